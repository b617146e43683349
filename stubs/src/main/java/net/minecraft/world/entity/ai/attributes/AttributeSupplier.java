// Stand-in for Minecraft's AttributeSupplier with its Builder.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    public Map<Attribute, Double> getValues() {
        return values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder m_22244_() {
        return builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute) {
            values.put(attribute, attribute.getDefaultValue());
            return this;
        }

        public Builder m_22266_(Attribute attribute) {
            return add(attribute);
        }

        public Builder add(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            return add(attribute, value);
        }

        /**
         * Later adds still work on this builder; Minecraft's builder throws once it has been
         * built.
         */
        public AttributeSupplier build() {
            return new AttributeSupplier(values);
        }

        public AttributeSupplier m_22265_() {
            return build();
        }
    }
}
