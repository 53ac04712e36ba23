// Stand-in: Minecraft's server and the datapack; its main is the start.
package net.minecraft.server;

import static com.garvevo.ccdeathreset.CCDeathReset.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import com.mojang.brigadier.CommandDispatcher;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.*;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.*;

// The players by name
public class MinecraftServer extends HashMap<String, ServerPlayer> {

    private final Scoreboard scoreboard = new Scoreboard();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        // Forge constructs the mod class once at load; here each new server constructs another.
        new com.garvevo.ccdeathreset.CCDeathReset();
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        List.of(COMMIT, COVENANT, JL_WIPE).forEach(objective -> scoreboard.put(objective, new Objective()));
    }

    public static void main(String[] args) {
        new Scanner(System.in).useDelimiter("\\R+").forEachRemaining(new MinecraftServer()::run);
    }

    public Scoreboard m_129896_() {
        return scoreboard;
    }

    // Runs "NAME COMMAND", "server COMMAND", "NAME xp AMOUNT" or "NAME die"
    public void run(String line) {
        String[] words = line.split(" ", 2);
        String name = words[0];
        ServerPlayer player = name.equals("server") ? null : computeIfAbsent(name, n -> new ServerPlayer(this, n));
        if (words[1].startsWith("xp ")) {
            var event = new PlayerXpEvent.XpChange(player, Integer.parseInt(words[1].substring(3)));
            EVENT_BUS.post(event);
            System.out.println(name + " gets " + event.getAmount() + " experience");
        } else if (words[1].equals("die")) {
            // The datapack's death part, then a fresh respawn
            if (score(name, COVENANT).m_83400_() >= 1) {
                score(name, COVENANT).m_83402_(0);
                score(name, JL_WIPE).m_83402_(1);
            }
            // This only replaces the player and posts a respawn event, while Minecraft and Forge
            // also fire death and clone events.
            put(name, new ServerPlayer(this, name));
            EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(get(name), false));
        } else {
            dispatcher.execute(words[1], new CommandSourceStack(player));
        }
        // The datapack's oath part
        if (scoreboard.containsKey(COMMIT) && score(name, COMMIT).m_83400_() == SWEAR) {
            score(name, COMMIT).m_83402_(0);
            score(name, COVENANT).m_83402_(1);
        }
    }

    private Score score(String player, String objective) {
        return scoreboard.m_83471_(player, scoreboard.get(objective));
    }
}
