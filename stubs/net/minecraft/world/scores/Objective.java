// Stand-in: Minecraft's Objective.
package net.minecraft.world.scores;

public class Objective extends java.util.HashMap<String, Score> {}
