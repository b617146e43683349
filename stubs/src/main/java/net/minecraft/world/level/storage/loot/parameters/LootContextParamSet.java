// Stand-in for Minecraft's LootContextParamSet: the parameters a kind of loot roll requires and allows.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.HashSet;
import java.util.Set;

public class LootContextParamSet {
    private final Set<LootContextParam<?>> required;
    private final Set<LootContextParam<?>> all = new HashSet<>();

    public LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional) {
        this.required = Set.copyOf(required);
        all.addAll(required);
        all.addAll(optional);
    }

    public Set<LootContextParam<?>> getRequired() {
        return required;
    }

    public boolean isAllowed(LootContextParam<?> param) {
        return all.contains(param);
    }
}
