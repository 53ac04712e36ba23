// Stand-in: Minecraft's Component, as plain text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text) {

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /**
     * The formatting is ignored, unlike Minecraft, which styles the component.
     */
    public Component m_130940_(ChatFormatting style) {
        return this;
    }
}
