// Stand-in for DataFixerUpper's MapCodec: one named field of a JSON object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Reads and writes a plain Gson JsonObject directly, not through DynamicOps and MapLike as the
 * library does.
 */
public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final A defaultValue;
    private final boolean optional;

    public MapCodec(String name, Codec<A> codec, A defaultValue, boolean optional) {
        this.name = name;
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.optional = optional;
    }

    public A read(JsonObject object) {
        JsonElement json = object.get(name);
        if (json == null) {
            if (optional) {
                return defaultValue;
            }
            throw new IllegalArgumentException("No key " + name + " in " + object);
        }
        return codec.read(json);
    }

    public void write(JsonObject object, A value) {
        if (!optional || value != null && !value.equals(defaultValue)) {
            object.add(name, codec.write(value));
        }
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
