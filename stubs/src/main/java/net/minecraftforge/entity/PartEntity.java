// Stand-in for Forge's PartEntity: one piece of a multipart entity, pointing at its parent.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.getType(), parent.level());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
