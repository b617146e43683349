// Stand-in for Minecraft's DamageTypes: the keys, and the types behind them (a mod's from its damage_type JSON).
package net.minecraft.world.damagesource;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class DamageTypes {
    public static final ResourceKey<DamageType> IN_FIRE = key("in_fire");
    public static final ResourceKey<DamageType> ON_FIRE = key("on_fire");
    public static final ResourceKey<DamageType> LAVA = key("lava");
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    public static final ResourceKey<DamageType> MAGIC = key("magic");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> ARROW = key("arrow");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
    public static final ResourceKey<DamageType> f_268631_ = IN_FIRE;
    public static final ResourceKey<DamageType> f_268468_ = ON_FIRE;
    public static final ResourceKey<DamageType> f_268546_ = LAVA;
    public static final ResourceKey<DamageType> f_268722_ = GENERIC;
    public static final ResourceKey<DamageType> f_286979_ = GENERIC_KILL;
    public static final ResourceKey<DamageType> f_268724_ = FELL_OUT_OF_WORLD;

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation(name));
    }

    /** The type behind the key: data/<ns>/damage_type/<path>.json on the class path, else a plain vanilla type. */
    public static DamageType load(ResourceKey<DamageType> key) {
        ResourceLocation id = key.location();
        String path = "data/" + id.getNamespace() + "/damage_type/" + id.getPath() + ".json";
        JsonElement found = MinecraftServer.readJson(path);
        if (found != null) {
            JsonObject json = found.getAsJsonObject();
            // The effects and death_message_type fields, optional in Minecraft's damage type JSON,
            // are not read.
            DamageScaling scaling = DamageScaling.valueOf(json.get("scaling").getAsString().toUpperCase());
            return new DamageType(json.get("message_id").getAsString(), scaling, json.get("exhaustion").getAsFloat());
        }
        if (!id.getNamespace().equals("minecraft")) {
            throw new IllegalStateException("Missing damage type " + id);
        }
        // Any vanilla key without a file gets its path as message id and exhaustion 0.1;
        // Minecraft's differ, e.g. in_fire's message id is inFire and out_of_world's exhaustion 0.
        return new DamageType(id.getPath(), 0.1F);
    }
}
