// Stand-in: Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    GOLD, DARK_PURPLE, GRAY
}
