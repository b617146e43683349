// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

/**
 * Has no tick or eat, so exhaustion never costs saturation or food as it does in the game.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturation) {
        this.saturationLevel = saturation;
    }

    public void addExhaustion(float exhaustion) {
        this.exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public void m_38705_(int foodLevel) {
        setFoodLevel(foodLevel);
    }

    public void m_38717_(float saturation) {
        setSaturation(saturation);
    }

    public void setExhaustion(float exhaustion) {
        this.exhaustionLevel = exhaustion;
    }

    public void m_150378_(float exhaustion) {
        setExhaustion(exhaustion);
    }
}
