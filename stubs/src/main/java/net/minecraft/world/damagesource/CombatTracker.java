// Stand-in for Minecraft's CombatTracker: the damage an entity has taken, in order.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private final List<Entry> entries = new ArrayList<>();

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    public void recordDamage(DamageSource source, float damage) {
        entries.add(new Entry(source, damage));
    }

    public void m_289194_(DamageSource source, float damage) {
        recordDamage(source, damage);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public record Entry(DamageSource source, float damage) {
    }
}
