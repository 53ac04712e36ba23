// Stand-in: JustLevelingFork's SyncAptitudeCapabilityCP.
package com.seniors.justlevelingfork.network.packet.client;

public record SyncAptitudeCapabilityCP(String tag) {}
