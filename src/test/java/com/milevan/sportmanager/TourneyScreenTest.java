/*
 * Drives the tourney screen by setting the static MD.ShowTourney fields before building it. It
 * then checks grid cells, the stage line, popup menus and the activities and toasts it produces.
 * ShowTourney holds the tourney number times ten plus the stage, so 1203 is stage 3 of tourney
 * 120. Games are advanced by playWhile, which answers the mail and steps tsys.Calendar with the
 * debug switch on, inside a DB_StartSaveMatches and DB_FinishSaveMatches pair, so there are played
 * rounds and stored results to show. The cell helper maps row and column to tourneyTW ids, and
 * teams maps the names in a column back to team numbers.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The tourney screen as mains, mat and teamprof open it, its menus clicked through their PopupMenus. */
@RunWith(RobolectricTestRunner.class)
public class TourneyScreenTest {

    /** Days of the calendar as tsys.Calendar_Proschet runs them (Main.RejimOtladki = 10 plays the user's matches too) until the user's league has played `rounds` rounds. */
    static void playTo(int rounds, Context c) {
        // Team.Leag of the user's team indexes Tourney.Tour directly, so the league number doubles
        // as its tourney number.
        playWhile(() -> Tourney.Tour[Team.Leag[Main.W]] < rounds, c);
    }

    /** Days of the calendar, as playTo, until Main.Day reaches day. */
    static void playToDay(int day, Context c) {
        playWhile(() -> Main.Day < day, c);
    }

    private static void playWhile(BooleanSupplier more, Context c) {
        // LzeMode is turned off and match saving is opened for the loop. Afterwards saving is
        // closed and the debug switch reset.
        Main.RejimOtladki = 10;
        tsys.LzeMode = false;
        Sostav.DB_StartSaveMatches(c);
        while (more.getAsBoolean()) {
            // The mail is then emptied, as in playSeason, before each calendar step.
            SeasonTest.answer(c); // mains moves on only once the mail is answered
            Soob.N = 0;
            tsys.Calendar(c);
        }
        Sostav.DB_FinishSaveMatches(c);
        Main.RejimOtladki = 0;
    }

    /** A new game a few rounds into its season. */
    static void gameAtRound(int rounds) {
        playTo(rounds, MTTest.newGame());
    }

    /** Opens the screen for stage `stage` of this season, as mains.ButMain3 and the tourney cells do. */
    static TourneyScreen open(int stage) {
        // Rej 0 gives the standings table. With Rej 1 the screen shows rounds, as the tests below
        // set it.
        MD.ShowTourney = stage;
        MD.ShowTourneySeason = Main.Season;
        MD.ShowTourneyRej = 0;
        return Robolectric.buildActivity(TourneyScreen.class).setup().get();
    }

    static TextView cell(TourneyScreen a, int row, int col) {
        // Cells are numbered from 1, row by row, 18 per row. Row 1 column 0 is tourneyTW1, and row
        // 2 column 5 is tourneyTW24.
        return a.findViewById(a.getResources().getIdentifier("tourneyTW" + ((row - 1) * 18 + col + 1), "id", a.getPackageName()));
    }

    static String text(TourneyScreen a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int resId(Drawable d) {
        // Robolectric records the resource a drawable came from, so icons and backgrounds compare
        // as resource ids.
        return shadowOf(d).getCreatedFromResId();
    }

    /** Clicks a visible item of the popup shown last, as its android:onClick does. */
    static void pick(int id) {
        // Reads the popup shown last, so after a pick opens a nested popup, the next call works on
        // that one. The item must be visible, and performIdentifierAction must report it handled.
        Menu m = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertTrue(m.findItem(id).isVisible());
        assertTrue(m.performIdentifierAction(id, 0));
    }

    /** The menu button, then one of its items. */
    static void menu(TourneyScreen a, int id) {
        a.findViewById(R.id.button9).performClick();
        pick(id);
    }

    /** The teams named in column col of the visible rows after the header, up to the first empty one. */
    static List<Integer> teams(TourneyScreen a, int col) {
        List<Integer> l = new ArrayList<>();
        // Starts after the header at row 2 and stops at row 81, at the first hidden row or at the
        // first empty name. The rating tests rely on this cap, so at most 79 teams are returned.
        for (int r = 2; r <= 80 && a.findViewById(a.getResources().getIdentifier("TourneyTRow" + r, "id", a.getPackageName())).getVisibility() == View.VISIBLE; r++) {
            String n = cell(a, r, col).getText().toString().trim();
            if (n.isEmpty()) break;
            int t = 1;
            while (!Team.Nam[t].equals(n)) t++;
            l.add(t);
        }
        return l;
    }

    @Test
    public void leagueTableFromTheMainScreenHasPositionsZoneColoursAndArrows() {
        mains m = GameFixture.newGame(1);
        playTo(3, m);
        GameFixture.click(m, R.id.butMain3);
        TourneyScreen a = GameFixture.follow(m, TourneyScreen.class);
        int L = Team.Leag[Main.W];
        assertEquals(MD.TourneyName[L], text(a, R.id.tshowZagl));
        // After playTo(3) the table header shows round 3 of 22.
        assertEquals("Тур №3/22", text(a, R.id.tshowStage));
        assertEquals("№", cell(a, 1, 0).getText().toString());
        for (int p = 1; p <= 12; p++) {
            assertEquals(p + ".", cell(a, p + 1, 0).getText().toString());
            // Column 5 carries an arrow drawable on its left: up2, down2 or norm.
            int arrow = resId(cell(a, p + 1, 5).getCompoundDrawables()[0]);
            assertTrue(arrow == R.drawable.up2 || arrow == R.drawable.down2 || arrow == R.drawable.norm);
        }
        assertEquals(12, teams(a, 1).size());
        assertTrue(teams(a, 1).contains(Main.W));
        // Row 2, first place, has the champion background, and row 13, twelfth place, has the
        // relegation one.
        assertEquals(R.drawable.grad_poschamp, resId(cell(a, 2, 0).getBackground()));
        assertEquals(R.drawable.grad_posrel, resId(cell(a, 13, 0).getBackground()));
    }

    @Test
    public void playedRoundsBackAndForthThenFutureOnesFromTheSchedule() {
        gameAtRound(3);
        // Rej 1 with match 1000 opens the round view at the last played round, here round 3.
        MD.ShowTourney = Team.Leag[Main.W] * 10; // the result message's answer (mains.Soob_MakeAnswer)
        MD.ShowTourneyRej = 1;
        MD.ShowTourneyMatch = 1000;
        TourneyScreen a = Robolectric.buildActivity(TourneyScreen.class).setup().get();
        assertEquals("Тур 3.", text(a, R.id.tshowStage));
        // Played pairs show a score, with an optional star.
        for (int r = 1; r <= 6; r++) assertTrue(cell(a, r, 2).getText().toString().matches("\\d+:\\d+\\*?"));
        a.findViewById(R.id.buttShowPrev).performClick();
        assertEquals("Тур 2.", text(a, R.id.tshowStage));
        a.findViewById(R.id.buttShowNext).performClick();
        a.findViewById(R.id.buttShowNext).performClick();
        assertEquals("Тур 4.", text(a, R.id.tshowStage));
        Set<Integer> seen = new HashSet<>();
        // Round 4 is unplayed, so every score is a dash, and its six pairs must name 12 different
        // teams.
        for (int r = 1; r <= 6; r++) {
            assertEquals("-", cell(a, r, 2).getText().toString());
            for (int col : new int[] {1, 3}) {
                String n = cell(a, r, col).getText().toString().trim();
                for (int t = 1; t <= Team.Count; t++) if (Team.Nam[t].equals(n)) seen.add(t);
            }
        }
        assertEquals(12, seen.size());
        a.findViewById(R.id.buttShowNext).performClick();
        assertEquals("Тур 5.", text(a, R.id.tshowStage));
    }

    @Test
    public void playOffPairsAndTheStagesOfACup() {
        gameAtRound(3);
        // Tourney 120 is in stage 3 after round 3, so 1203 opens its last stage. Next is hidden
        // there, and row 3 is gone after the two pairs.
        assertEquals(3, Tourney.Fasa[120]);
        TourneyScreen a = open(1203); // Летняя Лига: groups, then 1/8, 1/4, 1/2
        assertEquals("1/2 финала", text(a, R.id.tshowStage));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttShowNext).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.TourneyTRow3).getVisibility());
        a.findViewById(R.id.buttShowPrev).performClick();
        assertEquals("1/4 финала", text(a, R.id.tshowStage));
        // In the play-off layout, column 1 holds the score of each of the four quarter-final
        // pairs.
        for (int r = 1; r <= 4; r++) assertTrue(cell(a, r, 1).getText().toString().matches("\\d+:\\d+"));
        a.findViewById(R.id.buttShowPrev).performClick();
        a.findViewById(R.id.buttShowPrev).performClick();
        // Two steps back from the quarter-finals reach the groups, where Prev hides. Row 9 column
        // 5 heads the second group, and teams stops after the first group's 6.
        assertEquals("Групповой этап", text(a, R.id.tshowStage));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttShowPrev).getVisibility());
        assertEquals("Лига", cell(a, 9, 5).getText().toString()); // the second group's header
        assertEquals(6, teams(a, 1).size());
        // MenuTourney4 brings the view back to the current stage.
        menu(a, R.id.MenuTourney4);
        assertEquals("1/2 финала", text(a, R.id.tshowStage));
    }

    @Test
    public void treeOfAllTourneysAndMyTourneysDownToATourneyAndBack() {
        gameAtRound(3);
        TourneyScreen a = open(Team.Leag[Main.W] * 10);
        // MenuTourney1 opens a country popup, and each pick replaces it with a nested one; Back
        // restores the country level.
        menu(a, R.id.MenuTourney1);
        Menu top = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals("Россия", top.findItem(R.id.MenuTourneyDop1).getTitle().toString());
        assertEquals(R.drawable.rus, resId(top.findItem(R.id.MenuTourneyDop1).getIcon()));
        assertEquals("США", top.findItem(R.id.MenuTourneyDop2).getTitle().toString());
        pick(R.id.MenuTourneyDop2);
        Menu usa = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals("NBA", usa.findItem(R.id.MenuTourneyDop1).getTitle().toString());
        assertFalse(usa.findItem(R.id.MenuTourneyDop6).isVisible());
        // A tourney not drawn yet only shows a toast, so the USA popup is still the latest and its
        // Back item can be picked.
        pick(R.id.MenuTourneyDop3); // Плей-офф NBA, not drawn yet
        assertEquals("Жеребьевка турнира ещё не состоялась!", ShadowToast.getTextOfLatestToast());
        pick(R.id.MenuTourneyDopBack);
        assertEquals("Россия", ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.MenuTourneyDop1).getTitle().toString());

        // MenuTourney2 lists the league first, then tourney 101. Picking 101 opens it at its
        // current stage, so ShowTourney becomes 1010 + Fasa[101].
        menu(a, R.id.MenuTourney2);
        Menu my = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(MD.TourneyName[Team.Leag[Main.W]], my.findItem(R.id.MenuTourneyDop1).getTitle().toString());
        assertEquals(MD.TourneyName[101], my.findItem(R.id.MenuTourneyDop2).getTitle().toString());
        pick(R.id.MenuTourneyDop2);
        assertEquals(MD.TourneyName[101], text(a, R.id.tshowZagl));
        assertEquals(1010 + Tourney.Fasa[101], MD.ShowTourney);
    }

    @Test
    public void ratingsOfNationalTeamsStrongestClubsAndTheCountrysClubs() {
        gameAtRound(3);
        TourneyScreen a = open(Team.Leag[Main.W] * 10);
        // The rating views hide the stage bar and show the rating info. The national-team list is
        // checked against the smaller of 79 and all national teams, because teams reads at most 79
        // rows.
        menu(a, R.id.MenuTourney31);
        assertEquals("Рейтинг сборных", text(a, R.id.tshowZagl));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tRatingInfo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.LayoutTShowFasa).getVisibility());
        assertEquals(Math.min(79, Team.SborKolvo()), teams(a, 1).size());
        for (int t : teams(a, 1)) assertTrue(Team.IsSbor(t));
        assertEquals("1", cell(a, 2, 0).getText().toString());

        menu(a, R.id.MenuTourney32);
        assertEquals("Сильнейшие клубы", text(a, R.id.tshowZagl));
        assertEquals(79, teams(a, 1).size());
        for (int t : teams(a, 1)) assertFalse(Team.IsSbor(t));

        // For a club the menu hides MenuTourney34 and MenuTourney4. MenuTourney33 lists the user's
        // club and only clubs whose league cup is 101.
        a.findViewById(R.id.button9).performClick();
        Menu m = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertFalse(m.findItem(R.id.MenuTourney34).isVisible());
        assertFalse(m.findItem(R.id.MenuTourney4).isVisible());
        pick(R.id.MenuTourney33);
        assertEquals("Клубы страны", text(a, R.id.tshowZagl));
        List<Integer> clubs = teams(a, 1);
        assertTrue(clubs.contains(Main.W));
        for (int t : clubs) assertEquals(101, Tourney.LeagueCup(Team.Leag[t]));
    }

    @Test
    public void nationalTeamsOfTheRegionForANationalTeam() {
        MTTest.newGame(201);
        // For a national team the main screen opens (league + 200) * 10. Its menu hides the
        // country-clubs item and lists only national teams of the user's region, fewer than all of
        // them.
        TourneyScreen a = open((Team.Leag[Main.W] + 200) * 10); // mains.ButMain3 for a national team
        a.findViewById(R.id.button9).performClick();
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.MenuTourney33).isVisible());
        pick(R.id.MenuTourney34);
        assertEquals("Сборные региона", text(a, R.id.tshowZagl));
        List<Integer> region = teams(a, 1);
        assertTrue(region.contains(Main.W));
        assertTrue(region.size() < Team.SborKolvo());
        for (int t : region) assertTrue(Team.IsSbor(t) && Team.Reg[t] == Team.Reg[Main.W]);
    }

    @Test
    public void historyAndWinnersOnceASeasonIsOver() {
        Context c = MTTest.newGame();
        int season = Main.Season;
        Main.RejimOtladki = 10;
        // Steps the calendar until the season number changes, without the transfer passes of
        // playSeason.
        while (Main.Season == season) { // mains.ButMain4
            SeasonTest.answer(c);
            Soob.N = 0;
            Soob.Cur = 1;
            tsys.Calendar_Proschet(c);
        }
        Main.RejimOtladki = 0;
        TourneyScreen a = open(Team.Leag[Main.W] * 10);
        // Prev goes from the new season's table back to the finished season, so row 2 holds its
        // champion.
        a.findViewById(R.id.buttShowPrev).performClick();
        assertEquals(season, MD.ShowTourneySeason);
        String champion = cell(a, 2, 1).getText().toString();

        // MenuTourney6 shows each team's history: the season heads column 4, and the champion
        // comes first, marked 1st, among 12 teams.
        menu(a, R.id.MenuTourney6);
        assertEquals(String.valueOf(season), cell(a, 1, 4).getText().toString());
        assertEquals(champion, cell(a, 2, 1).getText().toString());
        assertEquals("1st", cell(a, 2, 4).getText().toString());
        assertEquals(12, teams(a, 1).size());

        // MenuTourney7 lists winners by season, with the finished season in row 3, its champion's
        // name after a leading space and column 3 filled.
        menu(a, R.id.MenuTourney7);
        assertEquals(String.valueOf(season), cell(a, 3, 0).getText().toString());
        assertEquals(" " + champion, cell(a, 3, 1).getText().toString());
        assertFalse(cell(a, 3, 3).getText().toString().trim().isEmpty());

        // 3001 opens stage 1 of tourney 300 once day 202 is played. Rows 2 and 3 of its winners
        // list must each hold two comma-separated names.
        playToDay(202, c); // the new season's preseason tourney is over
        a = open(3001);
        menu(a, R.id.MenuTourney7);
        for (int r = 2; r <= 3; r++) assertEquals(2, cell(a, r, 3).getText().toString().split(",").length); // each season's own two

        // Moving StartSeason 15 seasons back gives sixteen seasons. Column 17 of the heading row
        // must then hold Season - 14, the oldest of the last fifteen.
        Main.StartSeason = Main.Season - 15; // a sixteenth season: the history shows the last fifteen
        menu(a, R.id.MenuTourney6);
        assertEquals(String.valueOf(Main.Season - 14), cell(a, 1, 17).getText().toString());
    }

    @Test
    public void aStageNotPlayedYetShowsItsFirstRound() {
        gameAtRound(3);
        // Tourney 301 has no round played yet, so its table lists 18 teams, the user's among them,
        // each with 0 in column 3.
        assertEquals(0, Tourney.Tour[301]);
        MD.ShowTourney = 3010 + Tourney.Fasa[301]; // a tourney cell of mains' next matches
        MD.ShowTourneyRej = 0;
        TourneyScreen a = Robolectric.buildActivity(TourneyScreen.class).setup().get();
        assertEquals(MD.TourneyName[301], text(a, R.id.tshowZagl));
        List<Integer> t = teams(a, 1);
        assertEquals(18, t.size());
        assertTrue(t.contains(Main.W));
        for (int r = 2; r <= 19; r++) assertEquals("0", cell(a, r, 3).getText().toString());

        // MenuTourney5 switches to the round view at round 1, with Prev hidden and nine unplayed
        // pairs.
        menu(a, R.id.MenuTourney5);
        assertTrue(text(a, R.id.tshowStage).endsWith("Тур 1."));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttShowPrev).getVisibility());
        for (int r = 1; r <= 9; r++) assertEquals("-", cell(a, r, 2).getText().toString());
    }

    @Test
    public void aTapOnATeamOpensItsProfileAndOnTheTitleItsTourney() {
        gameAtRound(3);
        int L = Team.Leag[Main.W];
        MD.ShowTourney = L * 10; // the result message's answer, as above
        MD.ShowTourneyRej = 1;
        MD.ShowTourneyMatch = 1000;
        TourneyScreen a = Robolectric.buildActivity(TourneyScreen.class).setup().get();
        // Tapping the title leaves the round view for the table and sets Rej to 0.
        a.findViewById(R.id.tshowZagl).performClick();
        assertEquals(0, MD.ShowTourneyRej);
        assertEquals("Тур №3/22", text(a, R.id.tshowStage));

        // Tapping the title leaves the round view for the table and sets Rej to 0.
        int other = teams(a, 1).get(0) == Main.W ? 3 : 2;
        cell(a, other, 1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("com.milevan.sportmanager.teamprof", i.getComponent().getClassName());
        // A team tap starts teamprof with MD.ShowTeam set to that team. Column 2 only toasts the
        // team's nationality and keeps the screen, while the user's own row opens the roster and
        // finishes the screen.
        assertEquals(teams(a, 1).get(other - 2).intValue(), MD.ShowTeam);
        cell(a, 2, 2).performClick();
        assertEquals(Main.NatFullName(Team.Nat[teams(a, 1).get(0)]), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        cell(a, teams(a, 1).indexOf(Main.W) + 2, 1).performClick();
        assertEquals("com.milevan.sportmanager.roster", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
