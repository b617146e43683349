/*
 * Defines the forever_love damage type and the damage source that uses it. DAMAGE_BUILDER runs
 * bootstrap for the damage type registry, which creates the type with DamageScaling.ALWAYS and
 * 0.1f. append merges that set into a given lookup provider. causeRandomDamage looks the key up in
 * the attacker's level registries and wraps the result in DamageSourceRandomMessages.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModDamageTypes {
    public static HolderLookup.Provider append(HolderLookup.Provider original){
        return DAMAGE_BUILDER.m_254929_(RegistryAccess.m_206165_(BuiltInRegistries.f_257047_),original);
    }

    public static void bootstrap(BootstapContext<DamageType> context) {
        context.m_255272_(FOREVER_LOVE,new DamageType("forever_love", DamageScaling.ALWAYS,0.1f));
    }

    /**
     * 创建永恒之爱类型的伤害来源
     * @param attacker 攻击者，某个实体
     * @return 一个DamageSource
     */
    public static DamageSource causeRandomDamage(Entity attacker){

        // The lookup goes through the attacker's level, so that level's damage type registry must
        // already contain the forever_love entry.
        return new DamageSourceRandomMessages(attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(ModDamageTypes.FOREVER_LOVE),attacker);
    }

    /**
     * Static fields initialise in text order; bootstrap reads this key when DAMAGE_BUILDER runs
     * it.
     */
    public static ResourceKey<DamageType> FOREVER_LOVE = ResourceKey.m_135785_(Registries.f_268580_, ResourceUtil.createInstance("forever_love"));

    public final static RegistrySetBuilder DAMAGE_BUILDER = new RegistrySetBuilder().m_254916_(Registries.f_268580_, ModDamageTypes::bootstrap);

    public static class DamageSourceRandomMessages extends DamageSource{

        public DamageSourceRandomMessages(Holder<DamageType> damageTypeHolder, @Nullable Entity entity) {
            super(damageTypeHolder, entity);
        }

        @Override
        public @NotNull Component m_6157_(LivingEntity attacked) {
            // The message ignores the attacker and the type's message id: it is always the
            // victim's display name followed by this fixed suffix.
            String suffix = " " + "的存在不被宇宙认可";
            return Component.m_237113_(attacked.m_5446_().getString() + suffix);
        }
    }
}
