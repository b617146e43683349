// Stand-in for Forge's FluidType: a fluid's shared description.
package net.minecraftforge.fluids;

public class FluidType {
    public static final FluidType EMPTY = new FluidType(Properties.create().descriptionId("block.minecraft.air"));

    /**
     * Only the description id is kept, and there is no getter; Forge's FluidType offers
     * getDescriptionId.
     */
    private final String descriptionId;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
    }

    public static final class Properties {
        private String descriptionId;

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String id) {
            this.descriptionId = id;
            return this;
        }
    }
}
