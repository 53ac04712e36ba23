// Stand-in: Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {

    public record PlayerRespawnEvent(Object getEntity, boolean isEndConquered) {}
}
