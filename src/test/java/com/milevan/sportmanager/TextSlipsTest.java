/*
 * Checks shown texts: the stage line of a future round of tourney 401, two transliteration cases
 * and the shortening of a long one-word name.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Slips in shown texts (issue 12, slips 10, 11 and 12). */
@RunWith(RobolectricTestRunner.class)
public class TextSlipsTest {

    @Test
    public void aFutureRoundOfAStagedTourneyKeepsTheStagesName() {
        Context c = MTTest.newGame();
        TourneyScreenTest.playTo(2, c); // the European Championship's groups are some rounds in
        int next = Tourney.Tour[401] + 1;
        // The next round is at most 5.
        assertTrue(next <= 5);
        // ShowTourney is the tourney times ten plus the stage, so 4010 opens tourney 401 at stage
        // 0. A match of -1 in round mode starts from the round after the current one.
        MD.ShowTourney = 4010;
        MD.ShowTourneyRej = 1;
        MD.ShowTourneyMatch = -1; // buttShowNext from the current round
        TourneyScreen a = Robolectric.buildActivity(TourneyScreen.class).setup().get();
        assertEquals("Групповой этап. Тур " + next + ".", TourneyScreenTest.text(a, R.id.tshowStage));
    }

    @Test
    public void translitTurnsCyIntoTsy() {
        assertEquals("Цырил", Sostav.RussianTranslit("Cyril"));
    }

    @Test
    public void translitGivesALetterUsedByACombinationOnce() {
        // The y used by Sh must not also give a letter of its own.
        assertEquals("Шям", Sostav.RussianTranslit("Shyam"));
    }

    @Test
    public void shortNameOfALongOneWordNameKeepsItsFirstLetters() {
        // ShName cuts to 8 characters by default and to the given length otherwise: Nascimento
        // gives Nascimen, or Nasciment with 9.
        assertEquals("Nascimen", Main.ShName("Nascimento"));
        assertEquals("Nasciment", Main.ShName("Nascimento", 9));
    }
}
