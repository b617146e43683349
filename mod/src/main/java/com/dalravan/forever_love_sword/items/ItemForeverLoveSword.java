/*
 * Defines a sword item whose combat and block hooks return extreme constants and whose display
 * hooks feed a custom cosmic renderer. The constructor passes a ForeverTier, Integer.MAX_VALUE
 * damage and -2.4 speed to SwordItem. When the item would become a world entity, it is replaced by
 * a ForeverLoveSwordItemEntity that copies the original's position, stack and motion. Using the
 * item starts a long use. Finishing it while entity.m_6144_() holds sends every non-player entity
 * within 300 units through ForeverUtils.killEntity and, where world.f_46443_ is false, broadcasts
 * a ClientEntitiesRemovePacket. The per-call holder hook stamps an Owner name into the stack tag,
 * and the tooltip reads it back.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.ForeverClientItemExtensions;
import com.dalravan.forever_love_sword.client.api.IColorItem;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ColorUtils;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.common.ForeverTier;
import com.dalravan.forever_love_sword.entity.ForeverLoveSwordItemEntity;
import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;
import com.dalravan.forever_love_sword.network.ClientEntitiesRemovePacket;
import com.dalravan.forever_love_sword.network.util.NetworkHandler;
import com.dalravan.forever_love_sword.util.ForeverUtils;
import com.dalravan.forever_love_sword.util.GodList;
import com.dalravan.forever_love_sword.world.worldgen.TreeGenerator;
import com.dalravan.w_loader.registry.Registries;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.entity.PartEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The ICosmicItem, IColorItem and ISpecialBackgroundItem methods below ignore their stack
 * arguments and return constants, so every stack of this item renders the same way whatever data
 * it carries.
 */
public class ItemForeverLoveSword extends SwordItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {
    /**
     * Every argument is a constant: MYTHIC converted by toMinecraftRarity goes to m_41497_, 0 goes
     * to m_41503_, and m_41486_ takes no argument, so every instance is configured identically.
     */
    public ItemForeverLoveSword(){
        super(
                new ForeverTier(),                      // Tier
                Integer.MAX_VALUE,                      // AttackDamage: 异常大伤害
                -2.4F,                                  // AttackSpeed: 默认武器攻速
                new Properties()
                        .m_41497_(ForeverRarity.MYTHIC.toMinecraftRarity())
                        .m_41503_(0)
                        .m_41486_()
                        // The key must match the ID registered in ModMain.onRegister.
                        .setId(Registries.ITEMS.key("forever_love_sword:forever_love_sword"))
        );
    }

    /**
     * Ignores both the stack and the block state and returns positive infinity for every block.
     */
    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        return Float.POSITIVE_INFINITY;
    }

    /**
     * No block state is ever rejected here, so the check is the same for every block.
     */
    @Override
    public boolean m_8096_(BlockState pState) {
        // 返回true表示对任何方块都是正确的工具
        return true;
    }

    @Override
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        // 返回true表示可以破坏方块
        return true;
    }


    /**
     * Returning true makes Forge call createEntity below whenever a stack of this item would be
     * placed in the world as an entity.
     */
    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    @Nullable
    @Override
    public Entity createEntity(Level world, Entity location, ItemStack itemstack) {
        // Builds the replacement from the registered ModEntities type at the source entity's
        // coordinates and gives it the same itemstack, so this method never returns null despite
        // @Nullable.
        ForeverLoveSwordItemEntity entityToSpawn = new ForeverLoveSwordItemEntity(ModEntities.FOREVER_LOVE_SWORD.get(), world);
        entityToSpawn.m_6034_(location.m_20185_(), location.m_20186_(), location.m_20189_());
        entityToSpawn.m_32045_(itemstack);

        // Only an ItemEntity source has its motion copied and passes a value to m_32010_: 40 when
        // ei.m_32063_() is true, otherwise 10. Any other source leaves the new entity with its
        // defaults.
        if (location instanceof ItemEntity ei) {
            entityToSpawn.m_20256_(ei.m_20184_());
            entityToSpawn.m_32010_(ei.m_32063_() ? 40 : 10);
        }

        return entityToSpawn;
    }

    public @NotNull UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    /**
     * Every stack reports 72000, a fixed value that does not depend on the stack.
     */
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }

    /**
     * Keeps the superclass result, then calls player.m_6672_(hand) and returns that earlier result
     * unchanged, so starting use does not alter what the caller receives.
     */
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = super.m_7203_(world, player, hand);

        player.m_6672_(hand);
        return result;
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int charge) {
        // The superclass runs first, and the charge argument is never read. Everything after it
        // depends only on entity.m_6144_().
        super.m_5551_(stack, world, entity, charge);
        if (entity.m_6144_()) {
            // Searches a 300.0 radius around the user. Null elements and every Player are skipped,
            // so only non-player entities reach killEntity, with the user passed as the second
            // argument.
            Entity[] entities = ForeverUtils.getInstance().fastFindAllEntities(entity, 300.0);
            for (Entity e : entities) {
                if (!(e instanceof Player) && e != null){
                    ForeverUtils.getInstance().killEntity(e,entity);
                }
            }
            // The loop runs on whichever side calls this method, but the packet is sent only when
            // f_46443_ is false. The packet is built with no arguments, so receivers get no list
            // of the affected entities.
            if (!(world.f_46443_)) {
                NetworkHandler.sendToAllPlayers(new ClientEntitiesRemovePacket());
            }

        }

    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {

        // A LivingEntity target goes straight to killEntity with the attacking player. The
        // f_12317_ sound plays at volume 1.0 and pitch 1.0 before the kill.
        if (entity instanceof LivingEntity livingEntity){
            player.m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);
            ForeverUtils.getInstance().killEntity(livingEntity,player);
        }

        // A PartEntity is handled through its parent: killEntity is applied to getParent(), and
        // only then is m_146870_ called on the part itself.
        if (entity instanceof PartEntity<?> partEntity) {
            player.m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);
            ForeverUtils.getInstance().killEntity(partEntity.getParent(), player);
            partEntity.m_146870_();  // 移除部件实体
        }
        // The superclass return value is passed through unchanged, whatever the two branches above
        // did.
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, world, entity, slot, selected);
        // defence and stepGrowTree run on every call for whatever entity holds the stack, in any
        // slot, whether or not it is selected and on either side.
        ForeverUtils.getInstance().defence(entity,true);
        TreeGenerator.stepGrowTree(entity);
        if (!world.f_46443_) {
            if (entity instanceof Player player) {
                // The Owner key is written only when absent, so the first Player holder seen where
                // f_46443_ is false keeps the name, and this method never overwrites it.
                // Non-player holders never set it.
                if (!stack.m_41784_().m_128441_("Owner")) {
                    stack.m_41784_().m_128359_("Owner", player.m_7755_().getString());
                }
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Hands the consumer exactly one ForeverClientItemExtensions, which wraps a newly created
        // PerspectiveModelRenderer.
        consumer.accept(new ForeverClientItemExtensions(new PerspectiveModelRenderer()));
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Ignores the stack, so every copy shows the same animated AQUA-to-PURPLE name.
        return ColorText.animatedGradient(
                "「永爱之刃」",
                ExtendedColor.AQUA,
                ExtendedColor.PURPLE
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The superclass lines come first, then thirteen gradient lore lines, and the owner line
        // always comes last.
        super.m_7373_(stack, level, tooltip, flag);

        // 13条描述，均为动态渐变叙述
        tooltip.add(ColorText.animatedGradient("永爱之刃，乃传说中用无尽誓约铸成的神剑，其光芒映照心灵深处的爱与忠诚。", ExtendedColor.MATERIAL_PURPLE, ExtendedColor.SKY_BLUE));
        tooltip.add(ColorText.animatedGradient("剑身镌刻着古老符文，每一次挥舞都仿佛能诉说千年的誓言与守护之力。", ExtendedColor.ROYAL_BLUE, ExtendedColor.CYAN));
        tooltip.add(ColorText.animatedGradient("持剑者若心怀真挚的爱意，剑锋将散发出耀眼的光辉，给予周围同伴力量与勇气。", ExtendedColor.FUCHSIA, ExtendedColor.ROSE_PINK));
        tooltip.add(ColorText.animatedGradient("这把剑曾在无数战役中现身，无论生死，永不背弃心中的誓约与信念。", ExtendedColor.CRIMSON, ExtendedColor.DEEP_RED));
        tooltip.add(ColorText.animatedGradient("剑刃寒气逼人，轻触便能感受到其中凝聚的岁月与情感，仿佛能与灵魂共鸣。", ExtendedColor.TEAL, ExtendedColor.ARCTIC_BLUE));
        tooltip.add(ColorText.animatedGradient("剑柄由深海珍珠与星辰金属打造，每一次握持都是对爱与忠诚的庄重宣誓。", ExtendedColor.SEA_GREEN, ExtendedColor.EMERALD));
        tooltip.add(ColorText.animatedGradient("永爱之刃不仅是武器，更是一段传奇，一段关于守护与牺牲的动人故事。", ExtendedColor.SUNSET_ORANGE, ExtendedColor.GOLDENROD));
        tooltip.add(ColorText.animatedGradient("传说中，若剑主心中充满怜悯与温暖，剑身会化作柔和光辉，为迷途者指引方向。", ExtendedColor.LAVENDER, ExtendedColor.SOFT_PURPLE));
        tooltip.add(ColorText.animatedGradient("剑锋所至之处，暗影无法停留，正如真爱的力量，无人能阻挡其光芒。", ExtendedColor.AQUA, ExtendedColor.DEEP_TURQUOISE));
        tooltip.add(ColorText.animatedGradient("永爱之刃，超越生死、跨越时空，它不仅守护世界，更守护每一份真挚的情感。", ExtendedColor.HOT_PINK, ExtendedColor.LIGHT_PURPLE));
        tooltip.add(ColorText.animatedGradient("每一次挥剑，仿佛都能听到久远时空的低语，带来无尽温暖。", ExtendedColor.LEMON_YELLOW, ExtendedColor.GOLD));
        tooltip.add(ColorText.animatedGradient("剑光所及之处，忧伤与黑暗都会被真爱化为光明。", ExtendedColor.AQUAMARINE, ExtendedColor.SPRING_GREEN));
        tooltip.add(ColorText.animatedGradient("持剑者的心若坚不可摧，永爱之刃将永远闪耀在世界之巅。", ExtendedColor.PLUM, ExtendedColor.VIOLET));

        // The tag is null-checked before it is read. A stack with no tag or no Owner key, for
        // example one never held where f_46443_ was false, shows 「虚无」; otherwise it shows the
        // stored string.
        String playerName = "「虚无」";
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("Owner")) {
            playerName = stack.m_41783_().m_128461_("Owner");
        }
        // 拥有者
        tooltip.add(ColorText.animatedGradient("握持其光者：" + playerName, ExtendedColor.AZURE, ExtendedColor.AMETHYST));
    }

    @Override
    public String getShaderName() {
        // The constant "cosmic" is returned for every stack, so all copies use the same shader
        // name.
        return "cosmic";
    }

    @Override
    public boolean isRainbow() {
        return true;
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // Returns WHITE for every stack, animProgress and beamIndex, so the beam colour does not
        // vary by index.
        return ColorUtils.Colors.WHITE;
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        return true;
    }

    @Override
    public boolean getTooltipLightning(ItemStack itemStack) {
        return true;
    }

    @Override
    public boolean getStar(ItemStack itemStack) {
        return true;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        return ModRenderType.riftSkyRenderType();
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        // The star type is requested in TRIANGLES mode, while the tooltip background above uses
        // riftSkyRenderType, which takes no mode argument.
        return ModRenderType.riftBlueRenderType(VertexFormat.Mode.TRIANGLES);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        builder.accept(ColorText.rainbowGradient("宇宙星星点点，灿烂如光"));
        builder.accept(ColorText.rainbowGradient("我无数次梦见你 梦见我喜欢的场景"));
        builder.accept(ColorText.rainbowGradient("我停止记数 感觉我可以尝试一下 我应该勇敢尝试"));
        builder.accept(ColorText.rainbowGradient("屏住呼吸 我不会让你苦苦等待"));
        builder.accept(ColorText.rainbowGradient("你非我莫属"));
        builder.accept(ColorText.rainbowGradient("Take me where your monsters hide"));
        builder.accept(ColorText.rainbowGradient("Shift+右键基岩丢掉永爱"));
    }

    @Override
    public void inventoryTick(ItemStack itemStack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        super.inventoryTick(itemStack, level, owner, slot);
        // This runs server-side each tick while the stack is in the inventory. Sneaking only
        // pauses re-adding; an existing GodList entry stays.
        if (owner instanceof Player player && !player.isShiftKeyDown()) {
            GodList.addGod(player);
        }
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The user is taken out of GodList and every sword stack is emptied, so neither this
        // class's inventoryTick nor ModMain.onLivingTick can restore the status. Sneaking is not
        // checked here.
        if (context.getLevel().getBlockState(context.getClickedPos()).getBlock() == Blocks.BEDROCK) {
            GodList.removeGod(context.getPlayer());
            if (context.getPlayer().getInventory() != null) {
                for (ItemStack inventoryStack : context.getPlayer().getInventory()) {
                    if (inventoryStack.getItem() instanceof ItemForeverLoveSword) {
                        inventoryStack.setCount(0);
                    }
                }
            }
        }
        return super.useOn(context);
    }

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity user) {
        // 72000 ticks is one hour at 20 ticks per second, so the use lasts until the player
        // releases.
        return 72000;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        return ItemUseAnimation.BOW;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return super.use(level, player, hand);
    }

    @Override
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int remainingTime) {
        // remainingTime is not checked, so releasing at any moment triggers the attack.
        attack(level, entity.getX(), entity.getY(), entity.getZ(), entity);
        return super.releaseUsing(itemStack, level, entity, remainingTime);
    }

    /**
     * This removes every entity in the level through ForeverUtils.killEntity, which spares players
     * carrying the sword. Any error while doing so is swallowed, so the lightning below still
     * spawns.
     */
    public static void attack(final LevelAccessor world, final double x, final double y, final double z, final LivingEntity player) {
        try {
            if (world instanceof final ClientLevel clientLevel) {
                clientLevel.entitiesForRendering().iterator().forEachRemaining(ForeverUtils::killEntity);
            }
            if (world instanceof final ServerLevel serverLevel) {
                serverLevel.getAllEntities().forEach(ForeverUtils::killEntity);
            }
        } catch (final Throwable e) {
        }
        // 120 RainbowLightingEntity instances are spawned one block below the user.
        for (int i = 0; i < 120; i++) {
            // This runs only on a server level; on the client the loop does nothing.
            if (player.level() instanceof final ServerLevel serverLevel) {
                // The offset spans -150 to +50 and is not centred. For example, a player at x=100
                // gives x2 between -50 and 150, rounded to a whole number.
                double x2 = Math.round(player.getX() - 150 + Math.random() * 200);
                double y2 = player.getY() - 1;
                double z2 = Math.round(player.getZ() - 150 + Math.random() * 200);

                Entity entityToSpawn = new RainbowLightingEntity(ModEntities.RAINBOW_LIGHTING.get(), serverLevel);
                if (entityToSpawn != null) {
                    entityToSpawn.setPos(x2, y2, z2);
                    entityToSpawn.setUUID(UUID.randomUUID());
                    serverLevel.addFreshEntity(entityToSpawn);
                }
            }
        }
    }

    @Override
    public Component getName(ItemStack itemStack) {
        return Component.literal(ColorText.makeColour("永爱之刃"));
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack itemStack, Player player, LivingEntity target, InteractionHand hand) {
        // discard removes the target with no death event and no loot.
        target.discard();
        return super.interactLivingEntity(itemStack, player, target, hand);
    }

    @Override
    public void hurtEnemy(ItemStack itemStack, LivingEntity mob, LivingEntity attacker) {
        ForeverUtils.killEntity(mob);
        super.hurtEnemy(itemStack, mob, attacker);
    }
}
