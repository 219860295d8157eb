/*
 * Drives joins and leaves on a test server to check the login reward against the cooldown: a
 * reward on first join, a cooldown message instead on a rejoin within the cooldown, every join
 * rewarded under luckylogin.bypass or a zero cooldown, no cooldown after a reward that fails, and
 * a broadcast to the other players.
 */
package dev.ellerix;

import static dev.ellerix.TestServer.check;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerJoinListenerTest {

    private static final String REWARD = "rewards:\n  - {id: five, name: \"&aFive XP\", type: exp, amount: 5}\n";

    @TempDir
    Path dir;

    @Test
    void firstJoinRewardsAndTheNextWithinTheCooldownDoesNot() throws Exception {
        final TestServer server = new TestServer(dir, "cooldown: 3600\n" + REWARD, true);
        check(server.run("join Steve"), "[Steve] exp: +5");
        // The cooldown is 3600 seconds, so right after the first join the remaining time starts
        // with 3, for example 3600 or 3599.
        check(server.run("leave Steve", "join Steve"), "[Steve] Your next login reward comes in 3", "!exp:");
    }

    @Test
    void bypassAndZeroCooldownRewardEveryJoin() throws Exception {
        final TestServer server = new TestServer(dir, "cooldown: 3600\n" + REWARD, true);
        server.run("join Ann luckylogin.bypass", "leave Ann");
        check(server.run("join Ann luckylogin.bypass"), "[Ann] exp: +5");
        // A separate directory gives this server its own data folder and config.
        final TestServer noCooldown = new TestServer(dir.resolve("zero"), "cooldown: 0\n" + REWARD, true);
        noCooldown.run("join Steve", "leave Steve");
        check(noCooldown.run("join Steve"), "[Steve] exp: +5");
    }

    @Test
    void aFailedRewardSetsNoCooldown() throws Exception {
        final TestServer server = new TestServer(dir, "rewards:\n  - {id: odd, type: bogus}\n", true);
        // The failed reward must start no cooldown, so the second join prints no cooldown message.
        check(server.run("join Steve", "leave Steve", "join Steve"), "No handler for reward type: 'bogus'", "!next login reward");
    }

    @Test
    void broadcastReachesTheOtherPlayers() throws Exception {
        final TestServer server = new TestServer(dir, "broadcast: true\n" + REWARD, true);
        server.run("join Alex");
        check(server.run("join Steve"), "[Alex] Steve got Five XP at login!");
    }
}
