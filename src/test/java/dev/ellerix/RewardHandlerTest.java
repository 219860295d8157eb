/*
 * Each test starts a server on the default config, lets Steve join and gives one reward by id with
 * /ll give, then checks the handler's printed effect and message; two tests use their own config
 * or no economy to cover a stack too big for the inventory, an unknown material and a missing
 * economy.
 */
package dev.ellerix;

import static dev.ellerix.TestServer.check;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The item, command, money and title handlers, through the example rewards of the default config.yml. */
class RewardHandlerTest {

    @TempDir
    Path dir;

    /**
     * The economy flag decides whether the server offers an economy service for MoneyRewardHandler
     * to find.
     */
    private String give(final String rewardId, final boolean economy) throws Exception {
        final TestServer server = new TestServer(dir, null, economy);
        server.run("join Steve");
        return server.run("/ll give Steve " + rewardId);
    }

    @Test
    void itemGoesIntoTheInventory() throws Exception {
        check(give("diamonds", true), "[Steve] item: 3 x DIAMOND", "[Steve] You received 3x DIAMOND!");
    }

    @Test
    void commandRunsAsConsoleWithThePlayersName() throws Exception {
        check(give("feast", true), "[server] CONSOLE dispatched: /give Steve cooked_beef 16");
        check(give("jackpot", true), "[server] CONSOLE dispatched: /give Steve diamond 10");
    }

    @Test
    void moneyIsDeposited() throws Exception {
        check(give("coins", true), "[Steve] deposit: $250.00", "[Steve] You received $250.00!");
    }

    @Test
    void titleIsShown() throws Exception {
        check(give("banner", true), "[Steve] title: Lucky login! | subtitle: Welcome, Steve (10/70/20 ticks)");
    }

    @Test
    void itemsThatDoNotFitAreDroppedAndUnknownMaterialGivesNothing() throws Exception {
        final TestServer server = new TestServer(dir, """
                rewards:
                  - {id: pile, type: item, material: diamond, amount: 2305, weight: 0}
                  - {id: bad, type: item, material: NOPE}
                """, true);
        server.run("join Steve");
        // Of 2305 diamonds the inventory takes 2304 (36 stacks of 64), and addItem returns the 1
        // left over, which is dropped at the player's feet.
        check(server.run("/ll give Steve pile"), "[Steve] item: 2304 x DIAMOND", "[world] dropped 1 x DIAMOND at the player's feet");
        check(server.run("/ll give Steve bad"), "WARNING: ItemRewardHandler: Unknown material 'NOPE'", "!item:", "!You received");
    }

    @Test
    void moneyWithoutAnEconomyGivesNothing() throws Exception {
        // Without an economy the handler returns after its warning, so neither a deposit nor a
        // message appears.
        check(give("coins", false), "WARNING: MoneyRewardHandler: No economy service", "!deposit", "!You received");
    }
}
