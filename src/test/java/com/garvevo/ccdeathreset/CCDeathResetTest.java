/*
 * Feeds typed command lines to a new server for each test and matches the printed output against
 * regexes, then reads health, max health and aptitudes directly. Aptitude maps are static and
 * keyed by player name, so they outlive each test's server.
 */
package com.garvevo.ccdeathreset;

import static org.junit.Assert.*;

import com.seniors.justlevelingfork.common.capability.AptitudeCapability;
import java.io.*;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;

public class CCDeathResetTest {

    private final MinecraftServer server = new MinecraftServer();

    // Feeds the server typed lines and checks what it prints
    private void expect(String regex, String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        java.util.Arrays.stream(lines).forEach(server::run);
        // The (?s) flag lets the pattern span several printed lines, and the whole captured output
        // becomes the failure message.
        assertTrue(out.toString(), out.toString().matches("(?s).*" + regex + ".*"));
    }

    @Test
    public void permadeathWarnsPlayersOnly() {
        expect("Only a living player.*PERMANENT", "server chronicles permadeath", "Ann chronicles permadeath");
    }

    @Test
    public void confirmSwearsOnceAndWeakensOnlyWithTheDatapack() {
        expect("unbound.*oath.*BOUND.*already sworn", "Ann chronicles status", "Ann chronicles permadeath confirm", "Ann chronicles status", "Ann chronicles permadeath confirm");
        // Both values are 2: max health starts from a base of 20, so the modifiers sum to -18.
        assertEquals(2, server.get("Ann").m_21223_(), 0);
        assertEquals(2, server.get("Ann").m_21051_(null).m_22135_(), 0);
        // Without this objective, the server's oath step after each command is skipped as well.
        server.m_129896_().remove(CCDeathReset.COMMIT);
        expect("not ready", "Bo chronicles permadeath confirm");
    }

    @Test
    public void experienceDoublesForASwornGainOnly() {
        // Only the positive gain after the oath is doubled, so 5 becomes 10, while -3 stays -3.
        expect("gets 5 .*gets 10 .*gets -3 ", "Ann xp 5", "Ann chronicles permadeath confirm", "Ann xp 5", "Ann xp -3");
    }

    @Test
    public void swornDeathWipesAptitudesAndEndsCovenant() {
        expect("oath", "Dee chronicles permadeath confirm", "Uma chronicles status");
        server.values().forEach(player -> AptitudeCapability.get(player).put("luck", 5));
        // Dee, who swore, gets an empty aptitude tag sent on respawn; Uma, who never swore, keeps
        // luck=5.
        expect("\\{}] to Dee\n.*unbound", "Dee die", "Uma die", "Dee chronicles status");
        assertEquals("{luck=5}", AptitudeCapability.get(server.get("Uma")).toString());
    }
}
