// Stand-in for Minecraft's SpawnerBlockEntity: the entity type that the spawner spawns.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    public static final BlockEntityType<SpawnerBlockEntity> TYPE = new BlockEntityType<>(SpawnerBlockEntity::new, Set.of(Blocks.SPAWNER));

    /**
     * Only the type is kept; the game's spawner entity holds a whole spawner with its delays.
     */
    private EntityType<?> entityType;

    public SpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public void setEntityId(EntityType<?> type, RandomSource random) {
        this.entityType = type;
        setChanged();
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }
}
