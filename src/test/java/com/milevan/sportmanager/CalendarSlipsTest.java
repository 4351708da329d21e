package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Slips on the season's calendar: tsys and Tourney (issue 12, slips 1, 2, 3, 7). */
@RunWith(RobolectricTestRunner.class)
public class CalendarSlipsTest {

    @Test
    public void nbaTableCountsTheTwentyNineRoundsItPlays() {
        Context c = MTTest.newGame(20);
        // A tourney id is its league times 10, so 200 is league 20's table.
        tsys.LoadTourney(200, Main.Season, false, c);
        assertEquals(29, tsys.ChM);
    }

    @Test
    public void leaguesGiveNoPowerBonusAtTheSeasonsEnd() {
        Context c = MTTest.newGame(1);
        int[] before = new int[Team.Count + 1];
        for (int i = 1; i <= Team.Count; i++) before[i] = Team.PowKoef[i][0];
        // One calendar step is 250 units of Main.Day.
        Main.Day = 130 * 250; // the season's last step: the calendar closes every league
        tsys.Calendar_Proschet(c);
        // One Calendar_Proschet call advances Main.Day by exactly one.
        assertEquals(130 * 250 + 1, Main.Day);
        // PowKoef[i][0] must stay the same for every team.
        for (int i = 1; i <= Team.Count; i++) assertEquals(Team.Nam[i], before[i], Team.PowKoef[i][0]);
    }

    @Test
    public void aLeaguesPlayOffStopsAfterItsFinal() {
        Context c = MTTest.newGame(1);
        TourneyScreenTest.playToDay(120 * 250, c); // its final closed at step 119
        int tour = Tourney.Tour[201];
        // Six more steps must leave its round counter where the final left it.
        TourneyScreenTest.playToDay(126 * 250, c);
        assertEquals(tour, Tourney.Tour[201]);
    }

    @Test
    public void seasonsEndSeedsEachConferencesTopTenAndMovesTheNationalTeams() {
        Context c = MTTest.newGame(1);
        int season = Main.Season;
        SeasonTest.playSeason(c);

        // NBA: the play-in and the play-off take the ten best of each conference
        Set<Integer> seeded = new HashSet<>();
        for (int t : new int[] {2200, 2201}) {
            tsys.LoadTourney(t, season, false, c);
            for (int k = 1; k <= tsys.Komand; k++) seeded.add(tsys.TId[k]);
        }
        tsys.LoadTourney(200, season, false, c);
        // Reg 51 and 52 map to indexes 1 and 2; 999 starts above any points total.
        int[] least = {0, 999, 999}; // by conference (Reg 51, 52): the fewest points of a seeded team
        for (int k = 1; k <= tsys.Komand; k++) {
            int z = Team.Reg[tsys.TId[k]] - 50;
            if (seeded.contains(tsys.TId[k])) least[z] = Math.min(least[z], tsys.Pnt[k]);
        }
        // Ties are allowed: an unseeded team may equal a seeded team's points, but not exceed
        // them.
        for (int k = 1; k <= tsys.Komand; k++)
            if (!seeded.contains(tsys.TId[k])) assertTrue(Team.Nam[tsys.TId[k]], tsys.Pnt[k] <= least[Team.Reg[tsys.TId[k]] - 50]);

        // World Cup qualifiers: the best go back to their region's league, the others to none
        for (int fl = 405; fl <= 408; fl++) {
            // The qualifier tourneys are 4050, 4060, 4070 and 4080.
            tsys.LoadTourney(fl * 10, season, false, c);
            assertTrue(tsys.Komand > 0);
            // Places up to PromT keep their region as league; the rest get league 0.
            for (int k = 1; k <= tsys.Komand; k++)
                assertEquals(Team.Nam[tsys.TId[k]], (Tourney.TeamPos(k) <= tsys.PromT) ? Team.Reg[tsys.TId[k]] : 0, Team.Leag[tsys.TId[k]]);
        }
    }
}
