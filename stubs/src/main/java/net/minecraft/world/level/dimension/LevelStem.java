// Stand-in for Minecraft's LevelStem: a dimension JSON, its type's id and its generator.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record LevelStem(ResourceLocation type, ChunkGenerator generator) {
    /**
     * Reads type only as an id string; the game also accepts an inline dimension type.
     */
    public static final Codec<LevelStem> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.xmap(ResourceLocation::new, ResourceLocation::toString).fieldOf("type").forGetter(LevelStem::type),
            ChunkGenerator.CODEC.fieldOf("generator").forGetter(LevelStem::generator)
    ).apply(i, LevelStem::new));
}
