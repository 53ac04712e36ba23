// Stand-in: JustLevelingFork's AptitudeCapability, levels by aptitude (none when fresh).
package com.seniors.justlevelingfork.common.capability;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class AptitudeCapability extends TreeMap<String, Integer> {

    private static final Map<String, AptitudeCapability> BY_PLAYER = new HashMap<>();

    public static AptitudeCapability get(ServerPlayer player) {
        return BY_PLAYER.computeIfAbsent(player.m_6302_(), name -> new AptitudeCapability());
    }

    public void copyFrom(AptitudeCapability other) {
        clear();
        putAll(other);
    }

    // The levels as a tag in its text form
    public String serializeNBT() {
        // Gives the map's text here, not a CompoundTag.
        return toString();
    }
}
