// Stand-in for Minecraft's Scoreboard: scores by holder name and objective.
package net.minecraft.world.scores;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Scoreboard {
    private final Map<String, Map<String, Integer>> scores = new LinkedHashMap<>();

    public void resetPlayerScore(String holder) {
        scores.remove(holder);
    }

    /** A dead non-player's scores (held under its UUID) are dropped. */
    public void entityRemoved(Entity entity) {
        if (!(entity instanceof Player) && !entity.isAlive()) {
            resetPlayerScore(entity.getStringUUID());
        }
    }

    public void m_83420_(Entity entity) {
        entityRemoved(entity);
    }
}
