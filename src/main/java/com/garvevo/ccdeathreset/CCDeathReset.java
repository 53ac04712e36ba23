/*
 * Adds a command tree, a respawn handler and an experience handler, all of which read per-player
 * scoreboard values to track a permadeath covenant. Swearing takes two command steps: the bare
 * permadeath command only warns, and the confirm step writes SWEAR into the COMMIT objective and
 * cuts maximum health. A player counts as bound when their COVENANT score is 1 or more; a missing
 * objective or entry reads as 0. On respawn, a JL_WIPE score of 1 or more is cleared, and the
 * player's JustLeveling aptitudes are replaced with a fresh instance and synced to the client.
 */
package com.garvevo.ccdeathreset;

import com.mojang.logging.LogUtils;
import com.seniors.justlevelingfork.common.capability.AptitudeCapability;
import com.seniors.justlevelingfork.network.ServerNetworking;
import com.seniors.justlevelingfork.network.packet.client.SyncAptitudeCapabilityCP;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Score;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod("ccdeathreset")
public class CCDeathReset {

    public static final String MODID = "ccdeathreset";
    /**
     * A score of 1 or more marks a player as bound, and every check in this class uses that same
     * threshold.
     */
    public static final String COVENANT = "cc_permadeath";
    /**
     * A score of 1 or more requests a one-time aptitude wipe on the next respawn, and the respawn
     * handler sets it back to 0.
     */
    public static final String JL_WIPE = "cc_jlwipe";

    public static final String COMMIT = "cc_commit";
    /**
     * The value written into COMMIT by the confirm command; nothing in this class reads it back.
     */
    public static final int SWEAR = 777;

    /**
     * Fixed ID for the frailty modifier, so every call to applyFrailty uses the same key on a
     * player's health attribute.
     */
    private static final UUID FRAILTY_ID = UUID.fromString("f3a7c1d2-1111-4111-8111-111111111111");
    private static final double FRAILTY = 18.0;

    private static final Logger LOGGER = LogUtils.getLogger();

    public CCDeathReset() {
        // Registers this instance so its non-static @SubscribeEvent methods receive command,
        // respawn and experience events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Each command handler returns 1 when it succeeds and 0 when it refuses, sending an error
        // message in the refusal case.
        event.getDispatcher().register(
            Commands.m_82127_("chronicles")
                .then(Commands.m_82127_("permadeath")
                    .executes(ctx -> warnPermadeath(ctx.getSource()))
                    .then(Commands.m_82127_("confirm").executes(ctx -> swearCovenant(ctx.getSource())))
                )
                .then(Commands.m_82127_("status").executes(ctx -> status(ctx.getSource())))
        );
    }

    private static int warnPermadeath(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            if (getScore(player, COVENANT) >= 1) {
                source.m_81352_(Component.m_237113_("You have already sworn the Perpetual Covenant. There is no turning back."));
                return 0;
            }
            source.m_288197_(() -> Component.m_237113_(
                "The Perpetual Covenant is PERMANENT until you die.\n" +
                "While bound you gain the covenant's boons but grow frail, and ANY death wipes your character " +
                "(re-pick your origin, reset your levels) and ends the covenant.\n" +
                "Type  /chronicles permadeath confirm  to swear it.").m_130940_(ChatFormatting.GOLD), false);
            return 1;
        }
        source.m_81352_(Component.m_237113_("Only a living player can swear the Perpetual Covenant."));
        return 0;
    }

    private static int swearCovenant(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            // The commit objective is created by the accompanying datapack
            if (server == null || server.m_129896_().m_83477_(COMMIT) == null) {
                source.m_81352_(Component.m_237113_("The covenant is not ready (its datapack is not loaded)."));
                return 0;
            }
            if (getScore(player, COVENANT) >= 1) {
                source.m_81352_(Component.m_237113_("You have already sworn the Perpetual Covenant. There is no turning back."));
                return 0;
            }

            // The datapack picks up this value and performs the actual swearing
            setScore(player, COMMIT, SWEAR);
            // Frailty is applied here at once, in the same command call.
            applyFrailty(player);

            source.m_288197_(() -> Component.m_237113_("You kneel and speak the oath...").m_130940_(ChatFormatting.DARK_PURPLE), false);
            return 1;
        }
        source.m_81352_(Component.m_237113_("Only a living player can swear the Perpetual Covenant."));
        return 0;
    }

    // Lowers max health by FRAILTY, never below 2, and clamps current health to it
    private static void applyFrailty(ServerPlayer player) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr == null) {
            return;
        }
        // Runs with FRAILTY_ID before currentMax is read, so the target is worked out from the
        // value left after this call.
        attr.m_22120_(FRAILTY_ID);
        double currentMax = attr.m_22135_();
        // With a max of 20 the target is 2 and delta is -18; with 30 the target is 12 and delta is
        // -18; with 10 the target is 2 and delta is -8.
        double target = Math.max(2.0, currentMax - FRAILTY);
        double delta = target - currentMax;
        // When currentMax is already 2 or less, delta is zero or positive, so no modifier is added
        // and max health is never raised.
        if (delta < 0) {
            attr.m_22125_(new AttributeModifier(FRAILTY_ID, "covenant_frailty", delta, AttributeModifier.Operation.ADDITION));
        }
        // Only lowers health; a player at or below the target keeps their current health.
        if (player.m_21223_() > target) {
            player.m_21153_((float) target);
        }
    }

    private static int status(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            if (getScore(player, COVENANT) >= 1) {
                source.m_288197_(() -> Component.m_237113_(
                    "You are BOUND by the Perpetual Covenant - strong but frail. Death will unmake you.").m_130940_(ChatFormatting.DARK_PURPLE), false);
            } else {
                source.m_288197_(() -> Component.m_237113_("You are unbound. Use  /chronicles permadeath  to swear the covenant.").m_130940_(ChatFormatting.GRAY), false);
            }
            return 1;
        }
        source.m_81352_(Component.m_237113_("Only a player has a covenant standing."));
        return 0;
    }

    /**
     * Returns 0 for a null server, a missing objective, or a player with no entry, so absent data
     * always counts as unset.
     */
    private static int getScore(ServerPlayer player, String objective) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return 0;
        Scoreboard sb = server.m_129896_();
        Objective obj = sb.m_83477_(objective);
        if (obj == null) return 0;
        String name = player.m_6302_();
        if (!sb.m_83461_(name, obj)) return 0;
        return sb.m_83471_(name, obj).m_83400_();
    }

    /**
     * Silently does nothing when the objective does not exist.
     */
    private static void setScore(ServerPlayer player, String objective, int value) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        Scoreboard sb = server.m_129896_();
        Objective obj = sb.m_83477_(objective);
        if (obj == null) return;
        Score score = sb.m_83471_(player.m_6302_(), obj);
        score.m_83402_(value);
    }

    // Resets JustLeveling aptitudes after a death flagged by the datapack
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Runs at LOWEST priority, after handlers with higher priorities. A respawn after the End
        // is conquered is not a death, so no wipe happens then.
        if (event.isEndConquered()) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (getScore(player, JL_WIPE) < 1) {
            return;
        }
        // Cleared before the capability lookup, so the request is used up even if the capability
        // is missing and does not repeat on later respawns.
        setScore(player, JL_WIPE, 0);

        AptitudeCapability cap = AptitudeCapability.get(player);
        if (cap == null) {
            return;
        }
        cap.copyFrom(new AptitudeCapability());
        // Sends the serialized reset state so the client matches the server.
        ServerNetworking.sendToPlayer(new SyncAptitudeCapabilityCP(cap.serializeNBT()), player);

        LOGGER.info("[CCDeathReset] Wiped JustLeveling aptitudes for {} on covenant death.",
            player.m_36316_().getName());
    }

    // Bound players gain double experience
    @SubscribeEvent
    public void onXpChange(PlayerXpEvent.XpChange event) {
        // Zero and negative changes pass through untouched, so only gains are doubled; for
        // example, a gain of 7 becomes 14.
        if (event.getAmount() <= 0) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (getScore(player, COVENANT) < 1) {
            return;
        }
        event.setAmount(event.getAmount() * 2);
    }
}
