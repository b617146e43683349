// Stand-in for Minecraft's LootParams: the level and the named values a loot roll sees.
package net.minecraft.world.level.storage.loot;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new LinkedHashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            return withParameter(param, value);
        }

        /** Refused, as in the game, when a required parameter is missing or one the set does not allow is given. */
        public LootParams create(LootContextParamSet set) {
            for (LootContextParam<?> p : params.keySet()) {
                if (!set.isAllowed(p)) {
                    throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + p);
                }
            }
            for (LootContextParam<?> p : set.getRequired()) {
                if (!params.containsKey(p)) {
                    throw new IllegalArgumentException("Missing required parameters: " + p);
                }
            }
            return new LootParams(level, new LinkedHashMap<>(params));
        }

        public LootParams m_287235_(LootContextParamSet set) {
            return create(set);
        }
    }
}
