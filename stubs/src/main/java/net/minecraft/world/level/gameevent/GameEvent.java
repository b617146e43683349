// Stand-in for Minecraft's GameEvent.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change");
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
    public static final GameEvent ENTITY_DIE = new GameEvent("entity_die");
    public static final GameEvent f_223707_ = ENTITY_DIE;
    private final String name;

    /**
     * Takes no notification radius, which the game's events carry.
     */
    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }
}
