// Stand-in for Minecraft's AttributeInstance: a base value (modifiers are not kept by the stand-in).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double value) {
        this.baseValue = value;
    }

    public void m_22100_(double value) {
        setBaseValue(value);
    }

    public double getValue() {
        return attribute.sanitizeValue(baseValue);
    }

    public double m_22135_() {
        return getValue();
    }
}
