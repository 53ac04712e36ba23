// Stand-in: Minecraft's Scoreboard.
package net.minecraft.world.scores;

public class Scoreboard extends java.util.HashMap<String, Objective> {

    public Objective m_83477_(String name) {
        return get(name);
    }

    public boolean m_83461_(String player, Objective objective) {
        return objective.containsKey(player);
    }

    public Score m_83471_(String player, Objective objective) {
        return objective.computeIfAbsent(player, p -> new Score());
    }
}
