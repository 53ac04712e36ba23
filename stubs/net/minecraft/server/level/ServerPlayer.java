// Stand-in: Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class ServerPlayer {

    private final MinecraftServer server;
    private final String name;
    private final AttributeInstance maxHealth = new AttributeInstance();
    private float health = 20;

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public String m_6302_() {
        return name;
    }

    public GameProfile m_36316_() {
        return new GameProfile(name);
    }

    /**
     * Any attribute gives max health here, while Minecraft returns the one asked for.
     */
    public AttributeInstance m_21051_(Object attribute) {
        return maxHealth;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = health;
    }
}
