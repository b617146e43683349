// Stand-in for Minecraft's LootDataManager: the loot tables, read from data/NAMESPACE/loot_tables/PATH.json on the class path.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** The table under that id; none found gives the empty table, as in the game. */
    public LootTable getLootTable(ResourceLocation id) {
        return tables.computeIfAbsent(id, k -> {
            JsonElement json = MinecraftServer.readJson("data/" + k.getNamespace() + "/loot_tables/" + k.getPath() + ".json");
            return json == null ? LootTable.EMPTY : LootTable.fromJson(json.getAsJsonObject());
        });
    }

    public LootTable m_278676_(ResourceLocation id) {
        return getLootTable(id);
    }
}
