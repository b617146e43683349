// Stand-in for DataFixerUpper's Codec: reads and writes one kind of value as JSON (Gson).
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);
    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);

    /** Writes the value; throws IllegalArgumentException when it cannot. */
    JsonElement write(A value);

    /** Reads the value; throws IllegalArgumentException (or Gson's exceptions) when it cannot. */
    A read(JsonElement json);

    static <A> Codec<A> of(Function<? super A, ? extends JsonElement> writer, Function<JsonElement, ? extends A> reader) {
        return new Codec<>() {
            @Override
            public JsonElement write(A value) {
                return writer.apply(value);
            }

            @Override
            public A read(JsonElement json) {
                return reader.apply(json);
            }
        };
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        try {
            return DataResult.success((T) write(input));
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e.getMessage()));
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(read((JsonElement) input));
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e.getMessage()));
        }
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, null, false);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> write(from.apply(s)), json -> to.apply(read(json)));
    }

    /**
     * A codec of objects that name their kind under typeKey: this codec reads the kind, and the
     * codec that the kind gives reads the rest of the same JSON object.
     */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return of(value -> {
            A kind = type.apply(value);
            JsonElement body = ((Codec<E>) codec.apply(kind)).write(value);
            JsonObject out = new JsonObject();
            out.add(typeKey, write(kind));
            body.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            return out;
        }, json -> {
            JsonElement kindJson = json.getAsJsonObject().get(typeKey);
            if (kindJson == null) {
                throw new IllegalArgumentException("No key " + typeKey + " in " + json);
            }
            return codec.apply(read(kindJson)).read(json);
        });
    }
}
