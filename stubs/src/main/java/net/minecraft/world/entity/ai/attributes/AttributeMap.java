// Stand-in for Minecraft's AttributeMap: one instance per attribute of the entity's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.getValues().forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    /** The instance of the attribute; one the supplier lacks is made with its default value. */
    public AttributeInstance getInstance(Attribute attribute) {
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, a.getDefaultValue()));
    }

    public double getValue(Attribute attribute) {
        return getInstance(attribute).getValue();
    }

    public double m_22181_(Attribute attribute) {
        return getValue(attribute);
    }
}
