// Stand-in for Minecraft's DamageSource: its type, the causing and the direct entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    public static final DamageSource f_19317_ = new DamageSource("outOfWorld");
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(String msgId) {
        this(Holder.direct(new DamageType(msgId, 0.0F)), null, null);
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public String getMsgId() {
        return type.value().msgId();
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.unwrapKey().map(k -> k.equals(key)).orElse(false);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return is(key);
    }

    /** Only the kill and out-of-world types pass invulnerability. */
    public boolean bypassesInvulnerability() {
        return is(DamageTypes.FELL_OUT_OF_WORLD) || is(DamageTypes.GENERIC_KILL);
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public Entity m_7639_() {
        return getEntity();
    }

    public Component getLocalizedDeathMessage(LivingEntity victim) {
        // Name arguments are left out and .player is added whenever a causing entity is set;
        // Minecraft passes the victim's and attacker's names, using .player only with no source
        // entity but a kill credit.
        return Component.translatable("death.attack." + getMsgId() + (causingEntity == null ? "" : ".player"));
    }

    public Component m_6157_(LivingEntity victim) {
        return getLocalizedDeathMessage(victim);
    }

    @Override
    public String toString() {
        return "DamageSource (" + getMsgId() + ")";
    }
}
