// Stand-in for Forge's FluidType: a fluid's shared description.
package net.minecraftforge.fluids;

public class FluidType {
    public static final FluidType EMPTY = new FluidType(Properties.create().descriptionId("block.minecraft.air"));

    private final String descriptionId;
    private final int density;
    private final int lightLevel;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.density = properties.density;
        this.lightLevel = properties.lightLevel;
    }

    public static final class Properties {
        private String descriptionId;
        private int density = 1000;
        private int lightLevel;

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String id) {
            this.descriptionId = id;
            return this;
        }
    }
}
