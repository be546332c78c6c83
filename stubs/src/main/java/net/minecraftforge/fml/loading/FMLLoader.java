// Stand-in for the host (Forge): the side the loader runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    static Dist dist;

    public static Dist getDist() { return dist; }
}
