/*
 * Long scenarios through mains' Next day: a transfer window, a cup draw, season ends with contract
 * messages, dismissal and re-hiring, a self-run pre-season tourney, and save-and-reload. The
 * helpers step days until Main.Season changes, answer a given message, find the first message of
 * kind 8 to 10, read the take-job item from a club profile, and reload the save through start
 * after ObnulPerem. Main.RejimOtladki is static, so debugOff resets it after each test to keep it
 * from reaching later tests.
 */
package com.milevan.sportmanager;

import static com.milevan.sportmanager.GameFixture.*;
import static com.milevan.sportmanager.MainsTest.answerMail;
import static com.milevan.sportmanager.MainsTest.nextDay;
import static com.milevan.sportmanager.SoobTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's longer jobs through mains' Next day (issue 13). The user's matches are played by the
 * code's debug switch Main.RejimOtladki = 10, so from the pre-season one press plays the season.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonFlowTest {

    @After
    public void debugOff() {
        Main.RejimOtladki = 0;
    }

    /** Next day pressed, the mail answered, into the next season's first day. */
    static mains toSeasonEnd(mains m) {
        int season = Main.Season;
        // At most ten presses; failing to reach the next season asserts instead of looping
        // forever.
        for (int n = 0; Main.Season == season; n++) {
            assertTrue(n < 10);
            m = nextDay(m);
        }
        return m;
    }

    /** Message i answered with button b on the main screen. */
    static void answer(mains m, int i, int b) {
        Soob.Cur = i;
        m.Show_Soob();
        click(m, b);
    }

    /** The message that ends a season: 8, 9 or 10. */
    static int contractMessage() {
        // The lowest-numbered message of kind 8, 9 or 10, or an AssertionError when there is none.
        for (int i = 1; i <= Soob.N; i++) if ((Soob.V[i] >= 8) && (Soob.V[i] <= 10)) return i;
        throw new AssertionError("no contract message");
    }

    /** Whether club t's profile offers "Возглавить команду". */
    static boolean offersTheJob(int t) {
        return ProfTest.menu(ProfTest.openTeam(t)).findItem(R.id.MenuTProf20).isVisible();
    }

    /** A saved game loaded from start's list in a fresh process. */
    static mains load() {
        // Clearing the static state first proves that the checked values come from the save; the
        // first row of start's load list is opened.
        Main.ObnulPerem();
        start s = openStart(null);
        click(s, R.id.butStart2);
        click(s, cell(s, "tStart1x1").getId());
        return follow(s, mains.class);
    }

    @Test
    public void aTransferWindowMovesThePlayersAndTheProfileListsThem() {
        mains m = newGame(1);
        int w = Main.W, k = MT.PlayerCount, seller = ProfTest.rival();
        long gone = MT.PId[k];
        trans.Contract[k] = -2; // injured, he turned his renewal down
        MT.Inj[k] = 2;
        Sostav.LoadSostav(seller); // and another club's player agreed to come, as playprof's talks leave it
        long bought = Sostav.SostI[1][0];
        trans.PredKol = 1;
        // The offer row: the player's id, the next field of his record, flag 1, sum 100, then 2
        // and fields 2 to 5, copied into offer slot 1.
        long[] offer = {bought, Sostav.SostI[1][1], 1, 100, 2, Sostav.SostI[1][2], Sostav.SostI[1][3], Sostav.SostI[1][4], Sostav.SostI[1][5]};
        System.arraycopy(offer, 0, trans.Pred[1], 0, offer.length);

        answerMail(m);
        // butMain4, confirmed, starts the transfer window. MD.WaitActivityTyp must be 1, and
        // waitFor returns the main screen once the wait ends.
        click(m, R.id.butMain4);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, MD.WaitActivityTyp);
        m = waitFor(m);
        // The injured player who refused renewal leaves, and the bought player takes slot k with
        // no injury, a positive contract and the seller recorded in ContractFromT.
        Sostav.LoadPlayer(gone);
        assertNotEquals(w, Sostav.PlayerTeam);
        Sostav.LoadPlayer(bought);
        assertEquals(w, Sostav.PlayerTeam);
        assertEquals(bought, MT.PId[k]);
        assertEquals(Sostav.PlayerNam, MT.PNam[k]);
        assertEquals(0, MT.Inj[k]);
        assertEquals(seller, trans.ContractFromT[k]);
        assertTrue(trans.Contract[k] > 0);
        // The window leaves a kind 6 message, which its first button closes.
        int n = find(6);
        answer(m, n, R.id.butSoobA1);
        assertEquals(0, Soob.V[n]);

        teamprof p = ProfTest.openTeam(seller);
        ProfTest.menu(p).performIdentifierAction(R.id.MenuTProf5, 0);
        int r = 1;
        while (!cell(p, "tEnTeam" + r + "x1").getText().toString().equals(MT.PNam[k])) assertTrue(++r < 20);
        assertEquals(Team.Nam[w], cell(p, "tEnTeam" + r + "x4").getText().toString());
        assertEquals("Трансферы " + Main.DayName(Main.Day, Main.Season) + ":", cell(p, "tEnTeam1x1").getText().toString());
    }

    @Test
    public void aCupDrawSkippedWithTwoGivesOurRivalsAndTheTourneyItsPairs() {
        Main.RejimOtladki = 10;
        mains m = newGame(1);
        for (int n = 0; n < 3; n++) m = nextDay(m); // the window, the invitation, then the season's draws
        // The draw message is of kind 13, and Dop[i][0] holds its tourney.
        int i = find(13), tourney = Soob.Dop[i][0];
        answer(m, i, R.id.butSoobA2);
        assertEquals(0, Soob.V[i]);
        assertEquals(View.GONE, m.findViewById(R.id.LinearLayoutJereb).getVisibility());
        assertTrue(Soob.T[i].startsWith("Итоги жеребьёвки"));
        assertFalse(MD.JerebDoNotRefreshCalendar);

        tsys.LoadTourney(tourney, Main.Season, false, m);
        int l = Tourney.GetIdByRealId(Main.W);
        assertTrue(l > 0);
        // Pairs are adjacent places in tsys.TId. With TiLeag 2, an odd place l pairs with l + 1
        // and an even one with l - 1. Otherwise a place divisible by TiLeag pairs with the one
        // before it and any other place with the one after; for example, TiLeag 4 pairs l = 3 with
        // 4 and l = 4 with 3.
        int rival = (tsys.TiLeag == 2) ? tsys.TId[(l % 2 == 1) ? l + 1 : l - 1] : tsys.TId[(l % tsys.TiLeag == 0) ? l - 1 : l + 1];
        assertTrue(Soob.T[i].contains("<b>" + Team.Nam[rival] + "</b>"));
    }

    @Test
    public void theSeasonEndsWithTheTablesRelegationsAndTasksAndTheExtendedContractStartsTheNext() {
        Main.RejimOtladki = 10;
        mains m = newGame(1);
        Team.Pow[Main.W] = 1; // a squad that loses every match: a new coach's board renews for one season
        int w = Main.W, season = Main.Season, rep = carrier.Rep;
        m = toSeasonEnd(m);
        assertEquals(season + 1, Main.Season);
        int[] places = new int[13];
        // In the top league each place from 1 to 12 must be held by exactly one club.
        for (int t = 1; t <= Team.Count; t++) if (Team.LLeag[t] == 1) {
            places[Team.LPos[t]]++;
            if (Team.LPos[t] >= 11) assertEquals(2, Team.Leag[t]); // the last two go down
        }
        for (int p = 1; p <= 12; p++) assertEquals(1, places[p]);
        // One career line: the club, its place in column 3 and the reputation change in column 4,
        // which is already added to Rep.
        assertEquals(1, carrier.CarrN);
        assertEquals(w, carrier.Carr[1][0]);
        assertEquals(Team.LPos[w], carrier.Carr[1][3]);
        assertEquals(rep + carrier.Carr[1][4], carrier.Rep);

        int i = contractMessage();
        // A losing first season gives kind 9. The free club offers the job before the answer; the
        // second button renews the contract, adds kind 7 for the new season, and withdraws the
        // offer.
        assertEquals(9, Soob.V[i]);
        assertTrue(offersTheJob(carrier.FreeTeams[0]));
        answer(m, i, R.id.butSoobA2);
        assertEquals(7, Soob.V[Soob.Cur]);
        assertTrue(Soob.T[Soob.Cur].startsWith("В сезоне " + Main.Season + "-"));
        assertFalse(offersTheJob(carrier.FreeTeams[0]));
        // The new season's league is loaded with its full team count, and the first future match
        // ends with №1.
        tsys.LoadTourney(Team.Leag[w] * 10, Main.Season, false, m);
        assertEquals(Tourney.TeamKol[Team.Leag[w]], tsys.Komand);
        assertTrue(cell(m, "tMSFutureM1").getText().toString().endsWith("№1"));
        m = nextDay(m);
        // The next press reaches day 6, with message 11 first.
        assertEquals(6, Main.Day);
        assertEquals(11, Soob.V[1]);
    }

    @Test
    public void metBonusTasksDoNotMakeUpForAFailedMainTask() {
        Main.RejimOtladki = 10;
        mains m = newGame(1);
        Team.Pow[Main.W] = 1; // a squad that loses every match misses its main task
        for (int i = 1; i <= 4; i++) { // and meets two bonus tasks that any place meets
            // Tasks 1 and 2 target the user's league with place 12 and are marked as bonus; tasks
            // 3 and 4 are cleared.
            carrier.ZadanT[i] = (i <= 2) ? Team.Leag[Main.W] * 10 : 0; carrier.ZadanP[i] = 12; carrier.ZadanBonus[i] = true;
        }
        toSeasonEnd(m);
        // Column 4 of the career line must be 10 even though both bonus tasks are met.
        assertEquals(10, carrier.Carr[1][4]);
    }

    @Test
    public void aTwoSeasonContractHoldsThroughTheNextSeasonAndTheBoardJudgesAfterIt() {
        Main.RejimOtladki = 10;
        mains m = newGame(7);
        Team.Pow[Main.W] = 400; // a squad that meets its tasks: the board offers two seasons
        m = toSeasonEnd(m);
        int i = contractMessage();
        // A winning squad gets kind 10. After it is taken, the next season end brings the two-year
        // verdict and kind 7 with no job offer, and contractMessage throws unless the following
        // season end has a contract message again.
        assertEquals(10, Soob.V[i]);
        answer(m, i, R.id.butSoobA2);
        m = toSeasonEnd(m);
        assertTrue(Soob.T[Soob.N - 1].startsWith("Ваш двухлетний контракт"));
        assertEquals(7, Soob.V[Soob.N]);
        assertTrue(Soob.T[Soob.N].startsWith("В сезоне " + Main.Season + "-"));
        assertFalse(offersTheJob(carrier.FreeTeams[0]));
        m = toSeasonEnd(m);
        contractMessage();
    }

    @Test
    public void aRelegatedCoachIsDismissedAndTakesAJobFromTheClubsList() {
        Main.RejimOtladki = 10;
        mains m = newGame(3);
        Team.Pow[Main.W] = 1; // a squad that loses every match
        m = toSeasonEnd(m);
        int i = contractMessage();
        // A losing squad in this game ends with kind 8, Main.W set to 0, and the header showing -.
        assertEquals(8, Soob.V[i]);
        assertEquals(0, Main.W);
        assertEquals("-", cell(m, "tMSHead1").getText().toString());

        MyTeamAct a = MyTeamTest.answer(m, i, R.id.butSoobA1);
        assertEquals(5, MD.ShowMTRej);
        int t = carrier.FreeTeams[0];
        Team.Pow[t] = carrier.Rep + carrier.RepAdditional; // a club of the coach's own reputation
        MyTeamTest.cell(a, 3, 2).performClick();
        teamprof p = follow(a, teamprof.class);
        assertFalse(p.isFinishing());
        ProfTest.menu(p).performIdentifierAction(R.id.MenuTProf20, 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // After the confirmed take-job item the test follows back to mains, and both Main.W and
        // the stored squad must name club t.
        m = follow(p, mains.class);
        assertEquals(t, Main.W);
        Sostav.LoadPlayer(MT.PId[1]);
        assertEquals(t, Sostav.PlayerTeam);
        // The new club's season starts with message 7 first, and the next press moves past day 0.
        assertEquals(7, Soob.V[1]);
        m = nextDay(m);
        assertTrue(Main.Day > 0);
    }

    @Test
    public void theCoachOrganisesHisOwnPreSeasonTourneyWithThreeInvitedClubs() {
        Main.RejimOtladki = 10;
        mains m = newGame(1);
        for (int n = 0; n < 2; n++) m = nextDay(m); // the window, then the invitation
        int i = find(11);
        // The second button turns message 11 into kind 12. Its first button then refuses with a
        // toast until three clubs are invited.
        answer(m, i, R.id.butSoobA2);
        assertEquals(12, Soob.V[i]);
        click(m, R.id.butSoobA1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Необходимо пригласить 3 команды"));

        // Column 3r - 1 of the future matches table lists opponent clubs; each is opened and
        // invited until slot 0 of MezSeasonInvite is set.
        for (int r = 1; Main.MezSeasonInvite[0] == 0; r++) { // the clubs of the next matches' table
            click(m, cell(m, "tMSFutureM" + (3 * r - 1)).getId());
            teamprof p = follow(m, teamprof.class);
            ProfTest.menu(p).performIdentifierAction(R.id.MenuTProf21, 0);
        }
        answer(m, i, R.id.butSoobA1);
        assertEquals(0, Soob.V[i]);
        // Once the tourney is organised, an invited club offers neither invite nor withdraw.
        Menu u = ProfTest.menu(ProfTest.openTeam(Main.MezSeasonInvite[0]));
        assertFalse(u.findItem(R.id.MenuTProf21).isVisible() || u.findItem(R.id.MenuTProf22).isVisible());
        // Each of the first three future matches is a pre-season game against one of the invited
        // clubs, in any order.
        for (int r = 1; r <= 3; r++) {
            assertTrue(cell(m, "tMSFutureM" + (3 * r - 2)).getText().toString().startsWith("Предсезонка"));
            int t = 0;
            while (!cell(m, "tMSFutureM" + (3 * r - 1)).getText().toString().equals(" " + Team.Nam[Main.MezSeasonInvite[t]])) assertTrue(++t < 3);
        }
        m = nextDay(m);
        tsys.LoadTourney(3001, Main.Season, false, m); // its final
        // The next day is expected to leave two teams in that final.
        assertEquals(2, tsys.Komand);
    }

    @Test
    public void aGameSavedAtTheTransferWindowAndAtTheSeasonsEndLoadsThereAndGoesOn() {
        Main.RejimOtladki = 10;
        mains m = newGame(1);
        answerMail(m);
        click(m, R.id.butMain4);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(m); // Make_Transfers_AI saves the game
        // The squad ids and TrDay are copied before the reload, and after it they must match, with
        // message n still of kind 6.
        long[] squad = MT.PId.clone();
        int tr = trans.TrDay, n = find(6);
        m = load();
        assertArrayEquals(squad, MT.PId);
        assertEquals(tr, trans.TrDay);
        assertEquals(6, Soob.V[n]);
        m = nextDay(m);
        assertEquals(11, Soob.V[1]);

        int season = Main.Season;
        m = toSeasonEnd(m);
        Main.SaveGame(m); // as mains.onDestroy when the user leaves
        // League assignments, the career line and the contract message's kind are copied, and must
        // come back unchanged from the save.
        int[] leag = Team.Leag.clone();
        int[] carr = carrier.Carr[1].clone();
        int i = contractMessage(), v = Soob.V[i];
        m = load();
        assertEquals(season + 1, Main.Season);
        assertArrayEquals(leag, Team.Leag);
        assertArrayEquals(carr, carrier.Carr[1]);
        assertEquals(v, Soob.V[i]);
        answer(m, i, R.id.butSoobA2);
        assertEquals(7, Soob.V[Soob.Cur]);
        m = nextDay(m);
        assertEquals(6, Main.Day);
    }
}
