// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {
    public record PlayerLoggedInEvent(Player getEntity) {
    }

    /**
     * Lacks Forge's isEndConquered flag.
     */
    public record PlayerRespawnEvent(Player getEntity) {
    }
}
