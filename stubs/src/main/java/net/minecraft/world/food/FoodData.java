// Stand-in for the host (Minecraft): a player's hunger and saturation.
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;
    public float saturationLevel = 5.0F;

    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }
}
