/*
 * Starts a test server with the plugin for each test, runs console or player lines through it and
 * checks the printed text for the command's help, reload, info, list and give subcommands and its
 * permission check. The tests expect /luckylogin, /ll and /lucky all to reach the same command.
 */
package dev.ellerix;

import static dev.ellerix.TestServer.check;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LuckyLoginCommandTest {

    /**
     * Weights 3 and 1 sum to 4, so the list test expects small at 3/4 = 75.0% and big at 1/4 =
     * 25.0%.
     */
    private static final String CONFIG = """
            cooldown: 3600
            rewards:
              - {id: small, name: "&aSmall", weight: 3, type: exp, amount: 5}
              - {id: big, name: "&bBig", weight: 1, type: exp, amount: 2, levels: true}
            """;

    @TempDir
    Path dir;

    @Test
    void helpShowsTheSubcommandsAndTheVersion() throws Exception {
        // A null config writes no config.yml, so the plugin starts on its default one.
        final String out = new TestServer(dir, null, true).run("/luckylogin");
        check(out, "[CONSOLE] LuckyLogin v1.0.0\n", "[CONSOLE] /luckylogin give <player> <reward_id> - give a reward");
    }

    @Test
    void reloadReadsTheChangedConfig() throws Exception {
        final TestServer server = new TestServer(dir, CONFIG, true);
        // The file is overwritten after start, so info shows the new count and cooldown only
        // because /ll reload ran first.
        TestServer.writeConfig(dir, "cooldown: 60\nrewards:\n  - {id: only, type: exp}\n");
        check(server.run("/ll reload", "/ll info"), "[CONSOLE] LuckyLogin reloaded.", "Rewards: 1", "Cooldown: 60s");
    }

    @Test
    void infoShowsRewardCountAndCooldown() throws Exception {
        check(new TestServer(dir, CONFIG, true).run("/lucky info"), "[CONSOLE]   Rewards: 2", "[CONSOLE]   Cooldown: 3600s");
    }

    @Test
    void listShowsChancesFromTheWeights() throws Exception {
        check(new TestServer(dir, CONFIG, true).run("/lucky list"),
                "[CONSOLE] ══ Rewards (2) ══", "[small] Small §8(exp, 75.0%)", "[big] Big §8(exp, 25.0%)");
    }

    @Test
    void giveRewardsTheNamedPlayerAndTellsTheSender() throws Exception {
        // Appends to the rewards list a reward whose type no handler knows, then a top-level sound
        // key that the output shows as ENTITY_PLAYER_LEVELUP.
        final TestServer server = new TestServer(dir, CONFIG + "  - {id: odd, type: nope}\nsound: minecraft:entity.player.levelup\n", true);
        server.run("join Steve");
        check(server.run("/luckylogin give Steve big"), "[Steve] levels: +2", "[Steve] sound: ENTITY_PLAYER_LEVELUP", "[CONSOLE] Gave Big to Steve.");
        check(server.run("/luckylogin give Steve odd"), "No handler for reward type: 'nope'", "!Gave");
        check(server.run("/luckylogin give Steve nope"), "[CONSOLE] No reward with id nope.", "![Steve]");
        // Alex never joined, so give must report that the player is not online.
        check(server.run("/luckylogin give Alex big"), "[CONSOLE] Player ? is not online.");
    }

    @Test
    void onlyAdminsMayRunTheCommand() throws Exception {
        final TestServer server = new TestServer(dir, CONFIG, true);
        server.run("join Bob", "join Ann luckylogin.admin");
        // Bob joined without luckylogin.admin, so the command must fail and print no info.
        check(server.run("as Bob /luckylogin info"), "[Bob] error:", "!Rewards:");
        check(server.run("as Ann /luckylogin info"), "[Ann]   Rewards: 2");
    }
}
