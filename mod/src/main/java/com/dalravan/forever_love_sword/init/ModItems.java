package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.api.NoHidden;
import com.dalravan.forever_love_sword.items.ItemCuteDiamondSword;
import com.dalravan.forever_love_sword.items.ItemDead;
import com.dalravan.forever_love_sword.items.ItemDisplayStand;
import com.dalravan.forever_love_sword.items.ItemEternalHeartStarShardCrystal;
import com.dalravan.forever_love_sword.items.ItemEternalHeartStarcrystal;
import com.dalravan.forever_love_sword.items.ItemForeverLoveArmor;
import com.dalravan.forever_love_sword.items.ItemForeverLoveAxe;
import com.dalravan.forever_love_sword.items.ItemForeverLoveBow;
import com.dalravan.forever_love_sword.items.ItemForeverLoveFakeSword;
import com.dalravan.forever_love_sword.items.ItemForeverLoveHoe;
import com.dalravan.forever_love_sword.items.ItemForeverLovePickaxe;
import com.dalravan.forever_love_sword.items.ItemForeverLoveShovel;
import com.dalravan.forever_love_sword.items.ItemForeverLoveSword;
import com.dalravan.forever_love_sword.items.ItemGacha;
import com.dalravan.forever_love_sword.items.ItemGacha10;
import com.dalravan.forever_love_sword.items.ItemHertaSpawn;
import com.dalravan.forever_love_sword.items.ItemLavaBucket;
import com.dalravan.forever_love_sword.items.ItemStarRail;
import com.dalravan.forever_love_sword.items.ItemStarshineOathTable;
import com.dalravan.forever_love_sword.items.ItemStarshinePhantasmCrystal;
import com.dalravan.forever_love_sword.items.ItemTimeClock;
import com.dalravan.forever_love_sword.items.ItemTransfer;
import com.dalravan.forever_love_sword.items.ItemVoidBreaker;
import com.dalravan.forever_love_sword.items.ItemWaterBucket;
import com.dalravan.forever_love_sword.util.BytecodeUtils;
import com.dalravan.forever_love_sword.util.HiddenClassLoader;
import com.dalravan.w_loader.registry.Registries;

import java.lang.invoke.MethodHandles;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "forever_love_sword");
    /**
     * This is resolved once, on first class load. It stays null if the item was not registered by
     * then, because nothing here reassigns it.
     */
    public static ItemForeverLoveSword itemForeverLoveSword = (ItemForeverLoveSword)
            Registries.ITEMS.get("forever_love_sword:forever_love_sword").orElse(null);
    public static final RegistryObject<Item> FOREVER_LOVE_SWORD = REGISTRY.register("forever_love_sword", register(ItemForeverLoveSword.class));
    public static final RegistryObject<Item> FOREVER_LOVE_BOW = REGISTRY.register("forever_love_bow", register(ItemForeverLoveBow.class));
    public static final RegistryObject<Item> TIME_CLOCK = REGISTRY.register("time_clock", register(ItemTimeClock.class));
    public static final RegistryObject<Item> DEAD = REGISTRY.register("dead", register(ItemDead.class));
    public static final RegistryObject<Item> HERTA_SPAWN = REGISTRY.register("herta_spawn", register(ItemHertaSpawn.class));
    public static final RegistryObject<Item> TRANSFER = REGISTRY.register("transfer", register(ItemTransfer.class));
    public static final RegistryObject<Item> WATER_BUCKET = REGISTRY.register("water_bucket", register(ItemWaterBucket.class));
    public static final RegistryObject<Item> LAVA_BUCKET = REGISTRY.register("lava_bucket", register(ItemLavaBucket.class));
    public static final RegistryObject<Item> CUTE_DIAMOND_SWORD = REGISTRY.register("cute_diamond_sword", register(ItemCuteDiamondSword.class));
    public static final RegistryObject<Item> ETERNAL_HEART_STARCRYSTAL = REGISTRY.register("eternal_heart_starcrystal", register(ItemEternalHeartStarcrystal.class));
    public static final RegistryObject<Item> ETERNAL_HEART_STAR_SHARD_CRYSTAL = REGISTRY.register("eternal_heart_starshard_crystal", register(ItemEternalHeartStarShardCrystal.class));
    public static final RegistryObject<Item> GACHA = REGISTRY.register("gacha", register(ItemGacha.class));
    public static final RegistryObject<Item> GACHA10 = REGISTRY.register("gacha10", register(ItemGacha10.class));
    public static final RegistryObject<Item> VOID_BREAKER = REGISTRY.register("void_breaker", register(ItemVoidBreaker.class));
    public static final RegistryObject<Item> FOREVER_LOVE_FAKE_SWORD = REGISTRY.register("forever_love_fake_sword", register(ItemForeverLoveFakeSword.class));
    // 永恒之爱工具
    public static final RegistryObject<Item> FOREVER_LOVE_PICKAXE = REGISTRY.register("forever_love_pickaxe", register(ItemForeverLovePickaxe.class));
    public static final RegistryObject<Item> FOREVER_LOVE_AXE = REGISTRY.register("forever_love_axe", register(ItemForeverLoveAxe.class));
    public static final RegistryObject<Item> FOREVER_LOVE_SHOVEL = REGISTRY.register("forever_love_shovel", register(ItemForeverLoveShovel.class));
    public static final RegistryObject<Item> FOREVER_LOVE_HOE = REGISTRY.register("forever_love_hoe", register(ItemForeverLoveHoe.class));

    // 永恒之爱盔甲
    public static final RegistryObject<Item> FOREVER_LOVE_HELMET = REGISTRY.register("forever_love_helmet", register(ItemForeverLoveArmor.Helmet.class));
    public static final RegistryObject<Item> FOREVER_LOVE_CHESTPLATE = REGISTRY.register("forever_love_chestplate", register(ItemForeverLoveArmor.Chestplate.class));
    public static final RegistryObject<Item> FOREVER_LOVE_LEGGINGS = REGISTRY.register("forever_love_leggings", register(ItemForeverLoveArmor.Leggings.class));
    public static final RegistryObject<Item> FOREVER_LOVE_BOOTS = REGISTRY.register("forever_love_boots", register(ItemForeverLoveArmor.Boots.class));

    // 星隐幻境结晶和星辰誓约台
    public static final RegistryObject<Item> STARSHINE_PHANTASM_CRYSTAL = REGISTRY.register("starshine_phantasm_crystal", register(ItemStarshinePhantasmCrystal.class));
    public static final RegistryObject<Item> STARSHINE_OATH_TABLE = REGISTRY.register("starshine_oath_table", register(ItemStarshineOathTable.class));

    // 展示台
    public static final RegistryObject<Item> DISPLAY_STAND = REGISTRY.register("display_stand", register(ItemDisplayStand.class));

    // 星穹列车
    public static final RegistryObject<Item> STAR_RAIL = REGISTRY.register("star_rail", register(ItemStarRail.class));


    /**
     * Each supplier call builds a new instance, and it runs when the item registry fires. Either
     * path needs a no-arg constructor that reflection can reach.
     */
    private static <T extends Item> Supplier<Item> register(Class<T> clazz) {
        return () -> {
            // 检查是否带有@NoHidden注解
            if (clazz.isAnnotationPresent(NoHidden.class)) {
                try {
                    return clazz.getDeclaredConstructor().newInstance();
                } catch (Throwable fatal) {
                    throw new RuntimeException("无法构造物品：" + clazz.getName(), fatal);
                }
            }

            // Any Throwable in this block drops to plain reflection. That covers missing bytes, a
            // denied private lookup, a failed load and a result that is not an Item.
            try {
                // 加载类字节码
                byte[] bytes = BytecodeUtils.loadClassBytes(clazz);
                // 获取目标类的私有查找对象
                MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(
                        clazz, MethodHandles.lookup());

                // 创建自定义类加载器
                HiddenClassLoader loader = new HiddenClassLoader(lookup);
                // 实例化对象
                return (Item) loader.createInstance(bytes);
            } catch (Throwable ex) {
                // The message may be null, which prints "error null". The stack trace is not
                // printed.
                System.err.println("error " + ex.getMessage());
                try {
                    return clazz.getDeclaredConstructor().newInstance();
                } catch (Throwable fatal) {
                    // This is reached only when both the loader path and plain construction have
                    // failed. The original loader error is not chained in.
                    throw new RuntimeException("无法构造物品：" + clazz.getName(), fatal);
                }
            }
        };
    }
}
