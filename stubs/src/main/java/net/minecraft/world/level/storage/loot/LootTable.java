// Stand-in for Minecraft's LootTable: pools of weighted item entries; set_count fixes an entry's count.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private record Entry(ResourceLocation item, int weight, int count) {
    }

    private record Pool(int rolls, List<Entry> entries) {
    }

    private final List<Pool> pools;

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    /** Reads pools (rolls as a number), minecraft:item entries (name, weight) and a constant set_count. */
    public static LootTable fromJson(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement p : json.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                List<Entry> entries = new ArrayList<>();
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    // Other entry types are skipped, so an empty entry, which in the game takes
                    // its weight and yields nothing, no longer lowers the odds of the rest.
                    if (!entry.get("type").getAsString().endsWith("item")) {
                        continue;
                    }
                    int count = 1;
                    // Conditions, and functions other than a constant set_count, are ignored here.
                    if (entry.has("functions")) {
                        for (JsonElement f : entry.getAsJsonArray("functions")) {
                            JsonObject fn = f.getAsJsonObject();
                            if (fn.get("function").getAsString().endsWith("set_count") && fn.get("count").isJsonPrimitive()) {
                                count = fn.get("count").getAsInt();
                            }
                        }
                    }
                    entries.add(new Entry(new ResourceLocation(entry.get("name").getAsString()),
                            entry.has("weight") ? entry.get("weight").getAsInt() : 1, count));
                }
                // Rolls given as a range count as 1; the game draws them from the range.
                int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
                pools.add(new Pool(rolls, entries));
            }
        }
        return new LootTable(pools);
    }

    /** One roll of every pool, each roll picking an entry by weight. */
    public List<ItemStack> getRandomItems(LootParams params) {
        RandomSource random = params.getLevel().getRandom();
        List<ItemStack> drops = new ArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int r = 0; r < pool.rolls() && total > 0; r++) {
                int pick = random.nextInt(total);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        Item item = ForgeRegistries.ITEMS.getValue(entry.item());
                        if (item != null) {
                            drops.add(new ItemStack(item, entry.count()));
                        }
                        break;
                    }
                }
            }
        }
        return drops;
    }

    public List<ItemStack> m_287195_(LootParams params) {
        return getRandomItems(params);
    }
}
