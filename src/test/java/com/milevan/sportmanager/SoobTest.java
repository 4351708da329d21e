/*
 * Checks the mail through the same static calls the main screen uses. The test answers the opening
 * messages, steps the calendar until the user's match is due, plays it and reads the pre-match and
 * result messages.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mail as mains.Show_Soob, Soob_MakeAnswer and ButMain4 use it. */
@RunWith(RobolectricTestRunner.class)
public class SoobTest {

    /**
     * Returns the first index in 1..Soob.N holding type v, so with duplicate types only the
     * earliest is found.
     */
    static int find(int v) {
        for (int i = 1; i <= Soob.N; i++) if (Soob.V[i] == v) return i;
        throw new AssertionError("no message of type " + v);
    }

    /** Shows message i as Show_Soob does and gives its buttons. */
    static String buttons(int i) {
        Soob.Cur = i;
        Soob.Soob_GetTextVariants();
        // Builds a string of the buttons shown, one digit per non-empty variant. For example, Var1
        // and Var3 set give "13".
        return (Soob.Var1.isEmpty() ? "" : "1") + (Soob.Var2.isEmpty() ? "" : "2") + (Soob.Var3.isEmpty() ? "" : "3") + (Soob.Var4.isEmpty() ? "" : "4");
    }

    @Test
    public void newGameMailIsAnsweredTheCalendarMovesOnAndAMatchIsReported() {
        Context c = MTTest.newGame();
        assertEquals("1", buttons(find(-5)));
        int tasks = find(7);
        assertEquals("1", buttons(tasks));
        // An answer outside the offered buttons leaves the type at 7, while answer 1 sets it to 0.
        Soob.Soob_Answer(2); // not offered
        assertEquals(7, Soob.V[tasks]);
        Soob.Soob_Answer(1);
        assertEquals(0, Soob.V[tasks]);

        // Follows the same day step as SeasonTest.playSeason, but without the national-team check,
        // and stops as soon as a match is due. It is capped at 30 passes.
        for (int n = 0; !mp.NeedPlayMatch; n++) { // ButMain4 until our match is due
            assertTrue(n < 30);
            SeasonTest.answer(c);
            if (trans.TrDay == 0) {
                trans.Make_Transfers_AI(c); // waitactivity for the transfer window
                continue;
            }
            Soob.N = 0;
            Soob.Cur = 1;
            tsys.Calendar_Proschet(c);
            if (mp.NeedPlayMatch) Main.BeforeMatch(c);
        }
        assertEquals("123", buttons(find(-1)));
        assertTrue(Soob.T[find(-1)].contains(Team.Nam[mp.NextSoper]));

        mp.Start_Match(c); // as the match screen does, then its end
        // The scores are set between Start_Match and AfterMatch, so the result message must carry
        // 81:77.
        mp.Score1 = 81;
        mp.Score2 = 77;
        Main.AfterMatch(c);
        int result = find(-2);
        assertEquals("123", buttons(result));
        assertTrue(Soob.T[result].contains("81:77"));
        assertFalse(mp.NeedPlayMatch);
    }
}
