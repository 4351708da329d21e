package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.milevan.sportmanager.GameFixture.cell;
import static com.milevan.sportmanager.GameFixture.click;
import static com.milevan.sportmanager.GameFixture.follow;
import static com.milevan.sportmanager.GameFixture.idle;
import static com.milevan.sportmanager.GameFixture.openStart;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /** Next day in mains, answering the mail that blocks it, until a match sends the user to the roster. */
    static roster toRoster(mains m) {
        // At most 30 days; the loop stops as soon as mains has started another screen.
        for (int d = 0; d < 30 && shadowOf(m).peekNextStartedActivity() == null; d++) {
            // Only mail with a positive V is answered here.
            for (int i = 1; i <= Soob.N; i++) if (Soob.V[i] > 0) {
                Soob.Cur = i;
                // A player's contract talks (type 2) are held in playprof, which answers the mail with their outcome.
                if (Soob.V[i] == 2) {Soob.Soob_Answer(3); continue;}
                m.Show_Soob();
                m.findViewById(R.id.butSoobA1).performClick(); idle(300);
            }
            // Next day.
            m.findViewById(R.id.butMain4).performClick(); idle(300);
        }
        return follow(m, roster.class);
    }

    /** A new game after its opening transfer window (as waitactivity runs it), at its first match. */
    static roster firstMatch() {
        Context c = MTTest.newGame();
        // The AI transfers run first, as they would before the season's first match.
        trans.Make_Transfers_AI(c);
        MD.DoNotHaveError = true;
        return toRoster(Robolectric.buildActivity(mains.class).setup().get());
    }

    static ActivityController<mat> start(roster r) {
        r.findViewById(R.id.butRosterStart).performClick();
        assertEquals(0, mp.GameSit); // from the tip-off, not where the last match stopped
        return Robolectric.buildActivity(mat.class, shadowOf(r).getNextStartedActivity()).setup();
    }

    static void menu(mat a, int item) {
        ((ViewGroup) a.findViewById(R.id.tMatTabloMyTeam).getParent()).getChildAt(3).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /** The clock runs for n tenths of a second; each question gets its first answer and each card choice the first card. */
    static void play(mat a, int n) {
        // Each pass idles 100 ms, so n = 3000 is five minutes of match clock; it stops early once
        // mat finishes.
        for (int k = 0; k < n && !a.isFinishing(); k++) {
            idle(100);
            if (mp.waitquest) a.findViewById(R.id.butQuest1).performClick();
            else if (mp.ESituat == -1) a.findViewById(R.id.matchCard1).performClick();
        }
    }

    /** The match played until its last answer hands over to mains, which Android then shows after stopping mat and its clock. */
    static mains playToEnd(ActivityController<mat> c) {
        play(c.get(), 3000);
        // mat is stopped and destroyed before following, so its clock cannot start another tick
        // after the handover.
        c.pause().stop().destroy();
        return follow(c.get(), mains.class);
    }

    @Test
    public void aLeagueMatchIsPlayedFromNextDayToItsResult() {
        roster r = firstMatch();
        // The pre-season tourney comes first: its matches are started the same way and their clock run out.
        int played = 1;
        // The tourney id is NextTourney / 10; anything other than the league is a pre-season
        // match.
        for (; !Tourney.IsLeague(mp.NextTourney / 10); played++) {
            ActivityController<mat> c = start(r);
            // The clock is put at the end of the last period with one side a point ahead, so these
            // matches end quickly and cannot finish level.
            mp.Period = 4; mp.Tim = 10 * mp.MinTurns; mp.Score1 = mp.Score2 + 1;
            r = toRoster(playToEnd(c));
        }
        String opponent = Team.Nam[mp.NextSoper];
        ActivityController<mat> c = start(r);
        mat a = c.get();
        // At speed 1, twenty 100 ms ticks are enough for the clock and the commentary to move.
        menu(a, R.id.MenuMatchSpeed1);
        assertEquals(1, mp.RaceSpeed);
        TextView comment = a.findViewById(R.id.MatchT);
        play(a, 20);
        String said = comment.getText().toString();
        int tim = mp.Tim;
        play(a, 20);
        assertTrue(mp.Tim > tim);
        assertNotEquals(said, comment.getText().toString());

        mains m = playToEnd(c);
        // The league match is played in full: both sides score and it is not a draw.
        assertTrue(mp.Score1 > 0 & mp.Score2 > 0 & mp.Score1 != mp.Score2);
        // The result message comes first, with V of -2.
        assertEquals(-2, Soob.V[1]);
        assertTrue(Soob.T[1].contains(opponent) & Soob.T[1].contains(mp.Score1 + ":" + mp.Score2));
        assertTrue(((TextView) m.findViewById(R.id.tSoobText)).getText().toString().contains(opponent));
        assertTrue(!mp.InMatch & !mp.NeedPlayMatch);

        Main.SaveGame(m);
        start s = openStart(null);
        click(s, R.id.butStart2);
        // Pre-season matches plus the league match, so the count depends on how many the loop
        // played.
        assertEquals(String.valueOf(played), cell(s, "tStart1x2").getText().toString()); // the saved games' "Игр"
    }

    @Test
    public void aGameSavedDuringAMatchReopensInIt() {
        ActivityController<mat> c = start(firstMatch());
        play(c.get(), 50);
        int score1 = mp.Score1, score2 = mp.Score2, tim = mp.Tim;
        String player = mp.MNam[1];
        // Without destroy, mat's own save on leaving is what ObnulPerem's cleared state is
        // reopened from.
        c.pause().stop(); // mat saves as it leaves the screen
        Main.ObnulPerem();

        start s = openStart(null);
        click(s, R.id.butStart2);
        // The first row of the saved-games list.
        click(s, cell(s, "tStart1x1").getId());
        mat a = follow(s, mat.class);
        assertTrue(mp.InMatch);
        assertEquals(player, mp.MNam[1]);
        assertTrue(mp.Score1 == score1 & mp.Score2 == score2 & mp.Tim == tim);
        play(a, 30);
        assertTrue(mp.Tim > tim);
    }

    @Test
    public void theLineupIsChangedByItsPlaceAndAnUnavailablePlayerIsRefused() {
        MTTest.newGame();
        // Two players who can't play, and a lineup with holes, as transfers leave it.
        int out = 0, loan = 0;
        for (int i = 1; i <= MT.PlayerCount; i++) {
            if (MT.Zai[i] == 1) out = i;
            if (MT.Zai[i] == 0) loan = i;
        }
        MT.Out[out] = 2;
        MT.Arenda[loan] = 3;
        // Clearing place 7 leaves a hole that roster must fill on opening.
        for (int i = 1; i <= MT.PlayerCount; i++) if (MT.Zai[i] == 7) MT.Zai[i] = 0;
        mp.NeedPlayMatch = true;
        MD.DoNotHaveError = true;
        roster r = Robolectric.buildActivity(roster.class).setup().get();

        // On opening, roster drops the player who is out and fills all eight places.
        assertEquals(0, MT.Zai[out]);
        for (int z = 1; z <= 8; z++) assertTrue(r.ZaiHolder(z) > 0);
        int p = r.ZaiHolder(2), q = r.ZaiHolder(6);
        TextView place = cell(r, "tRoster" + p + "x3");
        assertEquals("PG", place.getText().toString());
        place.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing SbC (place 6) for p swaps places: the player who held 6 takes p's old place 2.
        shadowOf(d.getListView()).performItemClick(5); // SbC
        assertEquals(6, MT.Zai[p]);
        assertEquals(2, MT.Zai[q]);
        assertEquals("SbC", place.getText().toString());

        cell(r, "tRoster" + loan + "x3").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(MT.PNam[loan]));
        // No new dialog is opened for the player on loan; only the toast names him.
        assertEquals(d, ShadowDialog.getLatestDialog());
        assertEquals(0, MT.Zai[loan]);

        // Taken out of the lineup, a place is empty and the match does not start.
        place.performClick();
        // Item 8 takes the player out of the lineup.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(8);
        assertEquals(0, MT.Zai[p]);
        r.findViewById(R.id.butRosterStart).performClick();
        assertEquals("В заявке не занято место SbC", ShadowToast.getTextOfLatestToast());
        assertTrue(!mp.InMatch & shadowOf(r).getNextStartedActivity() == null);

        // Opened by Next day, nothing is below it: Back goes to mains.
        r.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(r.isFinishing());
        assertEquals(mains.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardIsPlayedAndATimeoutQuestionAnswered() {
        mat a = start(firstMatch()).get();
        // Up to 500 ticks of 20 ms, answering questions on the way, until the match stops for a
        // card.
        for (int n = 0; n < 500 && mp.ESituat != -1; n++) {
            idle(20);
            if (mp.waitquest) a.findViewById(R.id.butQuest1).performClick();
        }
        assertEquals(-1, mp.ESituat); // the match waits for a card
        a.findViewById(R.id.matchCard1).performClick();
        assertNotEquals(-1, mp.ESituat);

        a.findViewById(R.id.butSpecAct1).performClick();
        assertEquals(1, mp.SpecAct[1][0][1]);
        // Question type 11 is the timeout question; other questions get the first answer and card
        // prompts the first card until it comes.
        for (int n = 0; n < 300 && !(mp.waitquest & mp.QuestTyp == 11); n++) {
            idle(20);
            if (mp.waitquest & mp.QuestTyp != 11) a.findViewById(R.id.butQuest1).performClick();
            else if (mp.ESituat == -1) a.findViewById(R.id.matchCard1).performClick();
        }
        assertTrue(mp.waitquest);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutMatQuest).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.tQuestZagl)).getText().toString().startsWith("Тайм-аут"));
        a.findViewById(R.id.butQuest1).performClick();
        // Answering it clears the wait and moves the timeout from slot 0 to slot 2.
        assertTrue(!mp.waitquest & mp.SpecAct[1][0][2] > 0 & mp.SpecAct[1][0][0] == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutMatShow).getVisibility());
    }

    @Test
    public void theMatchMenuChangesTheTableAndOpensTheOtherScreens() {
        ActivityController<mat> c = start(firstMatch());
        mat a = c.get();
        idle(500);
        menu(a, R.id.MenuMatchRTableRej4);
        assertEquals(4, mp.RTableRej);
        assertEquals("Статистика матча", ((TextView) a.findViewById(R.id.tRightTableZagl)).getText().toString());
        menu(a, R.id.MenuMatchRTableRej0);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.LayoutMatRightTable).getVisibility());

        menu(a, R.id.MenuMatch1);
        assertEquals(TourneyScreen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu(a, R.id.MenuMatch3);
        assertEquals(Team.Nam[mp.ETeam], ((TextView) a.findViewById(R.id.tMatTabloEnTeam)).getText().toString());
        assertEquals(teamprof.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mp.ETeam, MD.ShowTeam);

        // Our team during the match: the lineup is shown, not changed.
        menu(a, R.id.MenuMatch2);
        roster r = follow(a, roster.class);
        assertEquals(View.GONE, r.findViewById(R.id.butRosterStart).getVisibility());
        int p = r.ZaiHolder(1);
        cell(r, "tRoster" + p + "x3").performClick();
        assertEquals("Во время матча заявку менять нельзя", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MT.Zai[p]);

        // Back in the match, saved and quit from the menu; a new game started in the same process runs its calendar.
        c.pause().resume();
        assertTrue(mp.MatchMode);
        menu(a, R.id.MenuMatch5);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        // firstMatch follows a started roster, so it fails if the quit match left the new game's
        // calendar stuck.
        firstMatch();
    }
}
