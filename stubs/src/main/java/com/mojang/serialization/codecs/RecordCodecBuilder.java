// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec of a JSON object from its fields.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Built<O>> builder) {
        Built<O> built = builder.apply(new Instance<>());
        // Fields are written in the order the group listed them; a value equal to an optional
        // field's default is left out.
        return Codec.of(value -> {
            JsonObject out = new JsonObject();
            for (RecordCodecBuilder<O, ?> f : built.fields) {
                f.writeTo(out, value);
            }
            return out;
        }, json -> built.reader.apply(json.getAsJsonObject()));
    }

    private void writeTo(JsonObject out, O value) {
        field.write(out, getter.apply(value));
    }

    private F readFrom(JsonObject object) {
        return field.read(object);
    }

    /** The fields of a record codec and the way to build the value from the read object. */
    public record Built<O>(List<RecordCodecBuilder<O, ?>> fields, Function<JsonObject, O> reader) {
    }

    /**
     * Only one- and two-field groups exist here, while the library offers groups of up to sixteen
     * fields, so P3 cannot be reached through Instance.
     */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public Built<O> apply(Instance<O> instance, Function<F1, O> fn) {
            return new Built<>(List.of(f1), json -> fn.apply(f1.readFrom(json)));
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public Built<O> apply(Instance<O> instance, BiFunction<F1, F2, O> fn) {
            return new Built<>(List.of(f1, f2), json -> fn.apply(f1.readFrom(json), f2.readFrom(json)));
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public Built<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> fn) {
            return new Built<>(List.of(f1, f2, f3), json -> fn.apply(f1.readFrom(json), f2.readFrom(json), f3.readFrom(json)));
        }
    }

    @FunctionalInterface
    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
