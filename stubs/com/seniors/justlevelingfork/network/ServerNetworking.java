// Stand-in: JustLevelingFork's ServerNetworking.
package com.seniors.justlevelingfork.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerNetworking {

    public static void sendToPlayer(Object packet, ServerPlayer player) {
        // Prints the packet rather than sending it to the client.
        System.out.println("Sent " + packet + " to " + player.m_6302_());
    }
}
