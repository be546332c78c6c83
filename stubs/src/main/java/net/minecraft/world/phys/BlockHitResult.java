// Stand-in for the host (Minecraft): where a click hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos pos) {
}
