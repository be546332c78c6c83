// Stand-in for the host (Forge): what a packet handler is given.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private boolean packetHandled;

        public Context(NetworkDirection direction) {
            this.direction = direction;
        }

        public NetworkDirection getDirection() { return direction; }

        /**
         * Runs the work at once here, where Forge queues it for the game thread.
         */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }

        public boolean getPacketHandled() { return packetHandled; }
    }
}
