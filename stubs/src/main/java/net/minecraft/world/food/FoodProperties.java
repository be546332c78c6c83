// Stand-in for the host (Minecraft): what eating an item gives.
package net.minecraft.world.food;

/**
 * Holds no effects or eating flags, unlike Minecraft's.
 */
public record FoodProperties(int nutrition, float saturation) {
    public static class Builder {
        private int nutrition;
        private float saturation;

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturation) {
            this.saturation = saturation;
            return this;
        }

        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturation); }
    }
}
