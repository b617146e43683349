// Stand-in for Minecraft's MinecraftServer: its levels (made as at world load), players, custom boss bars, loot tables and scoreboard.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.bossevents.CustomBossEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.scores.Scoreboard;

/**
 * Unlike Minecraft's abstract server, this one is built from a seed alone and keeps its levels in
 * a public map.
 */
public class MinecraftServer {
    private static final Pattern DIMENSION_FILE = Pattern.compile("data/([^/]+)/dimension/(.+)\\.json");

    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final long seed;
    private final PlayerList playerList = new PlayerList(this);
    private final CustomBossEvents customBossEvents = new CustomBossEvents();
    private final LootDataManager lootData = new LootDataManager();
    private final Scoreboard scoreboard = new Scoreboard();

    public MinecraftServer() {
        this(0L);
    }

    public MinecraftServer(long seed) {
        this.seed = seed;
    }

    /**
     * As at world load: the overworld, then one level per data/NAMESPACE/dimension/NAME.json on the
     * class path, its type read from dimension_type and its generator decoded through the codecs
     * registered in the chunk-generator registry (so registration must have run).
     */
    public void createLevels() {
        // Minecraft builds its levels from the level-stem registry of the loaded world settings;
        // this stub instead adds an overworld with no generator, then scans class-path JSON files.
        addLevel(new ServerLevel(Level.OVERWORLD, DimensionType.OVERWORLD, null, seed));
        for (Map.Entry<ResourceLocation, JsonElement> entry : findDimensionFiles().entrySet()) {
            ResourceKey<Level> key = ResourceKey.create(Level.DIMENSION, entry.getKey());
            // A dimension file for the overworld's id is skipped, since that level was already
            // added.
            if (levels.containsKey(key)) {
                continue;
            }
            LevelStem stem = LevelStem.CODEC.parse(JsonOps.INSTANCE, entry.getValue())
                    .getOrThrow(false, e -> { });
            addLevel(new ServerLevel(key, dimensionType(stem.type()), stem.generator(), seed));
        }
    }

    public void addLevel(ServerLevel level) {
        level.setServer(this);
        levels.put(level.dimension(), level);
    }

    private static DimensionType dimensionType(ResourceLocation id) {
        JsonElement json = readJson("data/" + id.getNamespace() + "/dimension_type/" + id.getPath() + ".json");
        if (json != null) {
            return DimensionType.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(false, e -> { });
        }
        if (id.equals(new ResourceLocation("overworld"))) {
            return DimensionType.OVERWORLD;
        }
        throw new IllegalStateException("Unknown dimension type " + id);
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : MinecraftServer.class.getClassLoader();
    }

    /** A JSON resource of the class path, or null when there is none. */
    public static JsonElement readJson(String resource) {
        try (InputStream in = loader().getResourceAsStream(resource)) {
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    private static Map<ResourceLocation, JsonElement> findDimensionFiles() {
        Map<ResourceLocation, JsonElement> found = new TreeMap<>(java.util.Comparator.comparing(ResourceLocation::toString));
        try {
            Enumeration<URL> roots = loader().getResources("data");
            for (URL root : Collections.list(roots)) {
                List<String> names = new ArrayList<>();
                if ("file".equals(root.getProtocol())) {
                    Path dir = Paths.get(root.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(dir.resolve("data"))) {
                        files.filter(Files::isRegularFile).forEach(p -> names.add(dir.relativize(p).toString().replace('\\', '/')));
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry e : Collections.list(jar.entries())) {
                        names.add(e.getName());
                    }
                }
                for (String name : names) {
                    Matcher m = DIMENSION_FILE.matcher(name);
                    if (m.matches()) {
                        found.putIfAbsent(new ResourceLocation(m.group(1), m.group(2)), readJson(name));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot list the dimensions on the class path", e);
        }
        return found;
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return getLevel(key);
    }

    public Iterable<ServerLevel> getAllLevels() {
        // A copy, unlike Minecraft, which returns a live view of its level map.
        return new ArrayList<>(levels.values());
    }

    /** One server tick: every level ticks, then the maker's loader gets its ServerTickEvent. */
    public void tick() {
        // Minecraft's own server tick does far more, taking a time budget and handling autosaves
        // and connections.
        for (ServerLevel level : getAllLevels()) {
            level.tick();
        }
        com.dalravan.w_loader.event.EventBus.post(new com.dalravan.w_loader.event.events.ServerTickEvent(this));
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public CustomBossEvents getCustomBossEvents() {
        return customBossEvents;
    }

    public CustomBossEvents m_129901_() {
        return getCustomBossEvents();
    }

    public LootDataManager getLootData() {
        return lootData;
    }

    public LootDataManager m_278653_() {
        return getLootData();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }
}
