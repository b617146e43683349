// Stand-in for Minecraft's GoalSelector: the goals a mob holds, by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    public void m_25352_(int priority, Goal goal) {
        addGoal(priority, goal);
    }

    public void removeAllGoals() {
        goals.clear();
    }

    public record WrappedGoal(int priority, Goal goal) {
    }
}
