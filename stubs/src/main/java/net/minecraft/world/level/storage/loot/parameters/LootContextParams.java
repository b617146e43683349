// Stand-in for Minecraft's LootContextParams: the entity-loot parameters the mod passes.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final LootContextParam<Entity> THIS_ENTITY = create("this_entity");
    public static final LootContextParam<Player> LAST_DAMAGE_PLAYER = create("last_damage_player");
    public static final LootContextParam<DamageSource> DAMAGE_SOURCE = create("damage_source");
    public static final LootContextParam<Entity> KILLER_ENTITY = create("killer_entity");
    public static final LootContextParam<Entity> DIRECT_KILLER_ENTITY = create("direct_killer_entity");
    public static final LootContextParam<Vec3> ORIGIN = create("origin");
    public static final LootContextParam<Entity> f_81455_ = THIS_ENTITY;
    public static final LootContextParam<Player> f_81456_ = LAST_DAMAGE_PLAYER;
    public static final LootContextParam<DamageSource> f_81457_ = DAMAGE_SOURCE;
    public static final LootContextParam<Entity> f_81458_ = KILLER_ENTITY;
    public static final LootContextParam<Entity> f_81459_ = DIRECT_KILLER_ENTITY;
    public static final LootContextParam<Vec3> f_81460_ = ORIGIN;

    private static <T> LootContextParam<T> create(String name) {
        return new LootContextParam<>(new ResourceLocation(name));
    }
}
