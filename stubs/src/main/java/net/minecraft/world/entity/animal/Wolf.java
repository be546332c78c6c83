// Stand-in for the host (Minecraft): a wolf, which can take a target.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Wolf extends LivingEntity {
    private LivingEntity target;

    public Wolf(Level level) {
        super(level);
    }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public LivingEntity getTarget() { return target; }
}
