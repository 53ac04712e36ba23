// Stand-in: Minecraft's CommandSourceStack, which prints replies.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public record CommandSourceStack(Object m_81373_) {

    public void m_81352_(Component message) {
        System.out.println(message.text());
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // The operator flag is ignored, unlike Minecraft, which may also notify operators.
        m_81352_(message.get());
    }
}
