/*
 * Builds a new game without the launcher's screens by running start's loading steps in turn and
 * then waitactivity's new-game work on the test thread, then checks the result through the shared
 * static game state. One test checks the club's squad, lineup, budget and league table. The other
 * checks that a reload gives back the squad and the mail.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTTest {

    static Context newGame() {
        return newGame(1);
    }

    /** The launcher's loading (start.onCreate), then a new game for the first club of league leag made by waitactivity.WaitDo. */
    static Context newGame(int leag) {
        Context c = RuntimeEnvironment.getApplication();
        // The static game state is reset before the team, league and tourney data are loaded into
        // it, so nothing left by an earlier test reaches the new game.
        Main.ObnulPerem();
        Scen.Load_DBTeams(c);
        Scen.Load_DBLeag(c);
        Scen.Load_Spec();
        MD.LoadTourneyNames(c);
        Main.W = GameFixture.club(leag);
        // WaitDo reads this type to choose its job; 2 is the one that makes a new game.
        MD.WaitActivityTyp = 2;
        // The activity is only built, with no setup or onCreate, so WaitDo alone runs, and it runs
        // synchronously before newGame returns.
        Robolectric.buildActivity(waitactivity.class).get().WaitDo();
        return c;
    }

    @Test
    public void newGameGivesTheClubsSquadALineupAndItsLeague() {
        Context c = newGame();
        int w = Main.W;
        for (int i = 1; i <= MT.PlayerCount; i++) {
            Sostav.LoadPlayer(MT.PId[i]);
            assertEquals(w, Sostav.PlayerTeam);
            assertEquals(Sostav.PlayerNam, MT.PNam[i]);
            assertTrue(trans.Contract[i] > 0);
        }
        // Each of the eight lineup places, 1 to 8, must be held by exactly one player; Zai 0 means
        // out of the lineup.
        for (int z = 1; z <= 8; z++) {
            int held = 0;
            for (int i = 1; i <= MT.PlayerCount; i++) if (MT.Zai[i] == z) held++;
            assertEquals("Zai " + z, 1, held);
        }
        assertTrue(MT.XarAbs[1][1] > 0);
        assertTrue(Main.D > 0);
        assertEquals(Main.StartSeason, Main.Season);

        tsys.LoadTourney(Team.Leag[w] * 10, Main.Season, false, c);
        assertEquals(Tourney.TeamKol[Team.Leag[w]], tsys.Komand);
        assertTrue(Tourney.GetIdByRealId(w) > 0);
    }

    @Test
    public void saveAndLoadKeepTheSquadAndTheMail() {
        Context c = newGame();
        String name = MT.PNam[5];
        long id = MT.PId[5];
        int zai = MT.Zai[5], n = Soob.N;
        String text = Soob.T[n];

        // Nothing is saved here, so LoadGame reads the save the new game left, and the values
        // taken just before must come back unchanged.
        assertTrue(Main.LoadGame(c));
        assertEquals(name, MT.PNam[5]);
        assertEquals(id, MT.PId[5]);
        assertEquals(zai, MT.Zai[5]);
        assertEquals(n, Soob.N);
        assertEquals(text, Soob.T[n]);
    }
}
