package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Slips in the user's match, mp (issue 12, slips 5 and 6). */
@RunWith(RobolectricTestRunner.class)
public class MatchSlipsTest {

    /** A new game and the calendar run to the user's first match, as mains does. */
    static Context toFirstMatch() {
        // Each pass is one calendar day; twenty days without a match for the user fails the test
        // rather than looping forever.
        Context c = MTTest.newGame();
        for (int d = 0; !mp.NeedPlayMatch; d++) {
            assertTrue("no match", d < 20);
            SeasonTest.answer(c);
            // The day's mail is dropped once answered, so every day starts from an empty message
            // list.
            Soob.N = 0;
            Soob.Cur = 1;
            tsys.Calendar_Proschet(c);
        }
        return c;
    }

    @Test
    public void starsAndInjuredPlayersGetNoMoodOrInjuryEvents() {
        Context c = toFirstMatch();
        // The lineup is the squad's last eight (as the roster can set it): all stars, all hurt,
        // while the first four, out of the match, are in a bad mood and fit.
        for (int i = 1; i <= MT.PlayerCount; i++) {
            // Players 1 to 4 get place 0 (out of the lineup); player 5 gets place 1, player 6
            // place 2, and so on up the squad.
            MT.Zai[i] = Math.max(0, i - 4);
            MT.Star[i] = (i > 4) ? 1 : 0;
            MT.Inj[i] = MT.Star[i];
            MT.Mor[i] = 1;
        }
        Main.BeforeMatch(c);
        mp.Start_Match(c);
        for (int n = 0; n < 20; n++) {
            // Checked before each of the 20 generations, so the first check covers what
            // Start_Match itself left.
            assertEquals(0, mp.MorChange[0][1]);
            mp.MorChange_Generate();
        }
    }

    @Test
    public void aStaleFixtureDoesNotDecideHomeOrAway() {
        Context c = toFirstMatch();
        int m = 1;
        while ((tsys.TId[tsys.TeamMatch[m][0]] != Main.W) && (tsys.TId[tsys.TeamMatch[m][1]] != Main.W)) m++;
        // Home or away is taken from the fixture as it stands before BeforeMatch, and Start_Match
        // must reach the same answer.
        boolean home = tsys.TId[tsys.TeamMatch[m][0]] == Main.W;
        int[] pair = tsys.TeamMatch[m].clone();
        int komand = tsys.Komand;
        Main.BeforeMatch(c);
        // rows past this round's Komand/2 fixtures still hold an earlier tourney's, here the same pair reversed
        for (int k = komand / 2 + 1; k <= komand; k++) {
            tsys.TeamMatch[k][0] = pair[1];
            tsys.TeamMatch[k][1] = pair[0];
        }
        mp.Start_Match(c);
        assertEquals(home, mp.MatchHome);
    }
}
