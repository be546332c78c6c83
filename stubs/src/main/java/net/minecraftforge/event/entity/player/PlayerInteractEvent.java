// Stand-in for the host (Forge): a player's right-clicks on blocks, items and entities.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;

    public PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public Level getLevel() { return getEntity().m_9236_(); }

    public BlockPos getPos() { return pos; }

    public ItemStack getItemStack() {
        return hand == InteractionHand.MAIN_HAND ? getEntity().m_21205_() : getEntity().m_21206_();
    }

    /**
     * Unlike Forge's, this click carries no hit result or face, and has no use-block or use-item
     * results to set.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand, pos);
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand, player.m_20183_());
        }
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target.m_20183_());
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
