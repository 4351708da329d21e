/*
 * Plays whole seasons through the game's static state, for four starting leagues. Each day, answer
 * clears the mail, and playSeason then steps the calendar until the next season is past its day 0.
 * playSeason switches Main.RejimOtladki to 10 for the loop and back to 0 after it. The test first
 * checks the loaded teams, rosters, tourney sizes and powers. After the season it checks the
 * stored results of the user's team.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

/** Whole seasons on the real calendar, as mains.ButMain4 drives it, for clubs of three leagues and a national team. */
@RunWith(RobolectricTestRunner.class)
public class SeasonTest {

    /** Answers the open messages as mains.Soob_MakeAnswer and playprof do; the season's contract message continues. */
    static void answer(Context c) {
        // Soob.N is read again on every pass, so zeroing it on a season-end message also ends the
        // loop.
        for (int i = 1; i <= Soob.N; i++) {
            Soob.Cur = i;
            int v = Soob.V[i];
            // Types 8 to 10 start the new season, and the remaining messages are dropped by
            // zeroing Soob.N before StartNewSeason runs.
            if ((v >= 8) && (v <= 10)) {
                Soob.N = 0;
                MT.StartNewSeason(c);
                return;
            }
            if (v == 11) tsys.MezSeason_Create(1, c);
            if (v == 13) {
                Soob.Soob_AfterJereb(Soob.Dop[i][0], c);
                MD.JerebDoNotRefreshCalendar = false;
            }
            if (v == 2) trans.Contract[Soob.Dop[i][0]] = 10; // the talks end in an extension
            // The answer given maps type 13 to 2, type 2 to 4 and any other positive type to 1.
            // Zero and negative types get no answer but must still pass the check below.
            if (v > 0) Soob.Soob_Answer((v == 13) ? 2 : (v == 2) ? 4 : 1);
            assertTrue("message type " + v + " stays open", Soob.V[i] <= 0);
        }
    }

    /** ButMain4 day after day, the user's matches played by the debug switch, into the next season. */
    static void playSeason(Context c) {
        Main.RejimOtladki = 10;
        int season = Main.Season;
        // The loop goes on while the season is unchanged or the new one is on day 0, so it ends
        // only after the new season's first day. d counts passes, transfer passes included, up to
        // 20.
        for (int d = 0; (Main.Season == season) || (Main.Day == 0); d++) {
            assertTrue(Team.Nam[Main.W] + ": no new season", d < 20);
            answer(c);
            // For a club, a zero TrDay means transfers are due, so that pass runs the AI transfers
            // instead of the calendar.
            if (!Team.IsSbor(Main.W) && (trans.TrDay == 0)) {
                trans.Make_Transfers_AI(c); // waitactivity
                continue;
            }
            Soob.N = 0;
            Soob.Cur = 1;
            tsys.Calendar_Proschet(c);
            if (mp.NeedPlayMatch) Main.BeforeMatch(c);
        }
        Main.RejimOtladki = 0;
    }

    @Test
    public void clubsAndANationalTeamPlayASeasonIntoTheNext() {
        // 201 is the national-team start, checked by the same assertions as the three club
        // leagues.
        for (int leag : new int[] {1, 17, 20, 201}) {
            Context c = MTTest.newGame(leag);
            int teams = 0;
            Scanner sc = new Scanner(c.getResources().openRawResource(R.raw.bm_teams));
            while (sc.hasNext()) {
                String s = sc.nextLine();
                // Lines shorter than three characters or starting with ! are skipped, so the count
                // matches the teams listed in the raw file.
                if ((s.length() >= 3) && !s.startsWith("!")) teams++;
            }
            assertEquals(teams, Team.Count);
            assertEquals(Team.Count * MT.PlayerCount, DatabaseUtils.queryNumEntries(Sostav.DB, "roster"));
            assertEquals(12, Tourney.TeamKol[1]);
            assertEquals(30, Tourney.TeamKol[20]);
            assertEquals(8, Tourney.TeamKol[27]);
            for (int n = 1; n <= 99; n++) if (Tourney.TeamKol[n] > 0) assertTrue("power of " + n, Tourney.Power[n] > 0);
            assertTrue(MD.TourneyAvl[leag]);

            playSeason(c);
            String[] w = {String.valueOf(Main.W), String.valueOf(Main.W)};
            // More than 20 stored results must involve the user's team, and none may pair it with
            // team 0.
            assertTrue(DatabaseUtils.queryNumEntries(Sostav.DB, "matchres", "TEAM1=? OR TEAM2=?", w) > 20);
            assertEquals(0, DatabaseUtils.queryNumEntries(Sostav.DB, "matchres", "(TEAM1=? AND TEAM2=0) OR (TEAM2=? AND TEAM1=0)", w));
        }
    }
}
