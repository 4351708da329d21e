/*
 * Drives the main screen as a user would: a new game through GameFixture, then taps, dialogs and
 * toasts, and the activities each tap starts. answerMail and nextDay move the calendar forward.
 * They answer every open message, tap Next day, and when a transfer window dialog opens they
 * answer it and follow waitactivity back to a fresh mains. The tests read the static state in
 * Main, MD, Soob, mp and Team that the screens share.
 */
package com.milevan.sportmanager;

import static com.milevan.sportmanager.GameFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs: what it shows, where its taps lead, Next day and the draw panel. */
@RunWith(RobolectricTestRunner.class)
public class MainsTest {

    static String started(mains m) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started; if none was started the call fails on null.
        return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
    }

    /** Answers each open message with its first button (a draw is skipped with the second). */
    static void answerMail(mains m) {
        // Messages are numbered from 1 to Soob.N, and V above zero marks one still open; type 13,
        // a draw, is answered with the second button so its panel never opens.
        for (int i = 1; i <= Soob.N; i++) if (Soob.V[i] > 0) {
            // Show_Soob shows message Soob.Cur, so Cur is set first.
            Soob.Cur = i;
            m.Show_Soob();
            click(m, Soob.V[i] == 13 ? R.id.butSoobA2 : R.id.butSoobA1);
        }
    }

    /** Next day after the mail is answered, a transfer window's dialog answered "Да"; returns the mains on screen. */
    static mains nextDay(mains m) {
        answerMail(m);
        // If the latest dialog is the same one after the tap, no transfer window dialog opened and
        // the day passed on this screen.
        Dialog d = ShadowDialog.getLatestDialog();
        click(m, R.id.butMain4);
        if (ShadowDialog.getLatestDialog() == d) return m;
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        return waitFor(m);
    }

    @Test
    public void mainScreenShowsItsPartsAndOpensTheOtherScreens() {
        mains m = newGame(1);
        int w = Main.W;
        // The budget cell shows Main.D followed by "$".
        assertEquals(Main.D + "$", cell(m, "tMSHead1").getText().toString());
        assertEquals(Main.DayName(Main.Day, Main.Season), cell(m, "tMSHead4").getText().toString());
        click(m, R.id.tMSHead1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Бюджет команды"));

        String opponent = cell(m, "tMSFutureM2").getText().toString();
        click(m, R.id.tMSFutureM2);
        assertEquals(teamprof.class.getName(), started(m));
        // The cell holds the opponent's name with a leading space.
        assertEquals(opponent, " " + Team.Nam[MD.ShowTeam]);
        click(m, R.id.tMSFutureM1);
        assertEquals("com.milevan.sportmanager.TourneyScreen", started(m));
        assertEquals(Team.Leag[w], MD.ShowTourney / 10);

        // A new game opens with two messages, and Prev is hidden on the first.
        assertEquals("Сообщения: 1/2", cell(m, "tSoobZagl").getText().toString());
        assertEquals(View.GONE, m.findViewById(R.id.butSoobPrev).getVisibility());
        click(m, R.id.butSoobNext);
        assertEquals("Сообщения: 2/2", cell(m, "tSoobZagl").getText().toString());
        assertEquals(View.VISIBLE, m.findViewById(R.id.butSoobA1).getVisibility());
        click(m, R.id.butSoobPrev);
        click(m, R.id.butSoobA1); // the welcome message's answer: the rules
        assertEquals("com.milevan.sportmanager.MyTeamAct", started(m));
        assertEquals(-1, MD.ShowMTRej);

        click(m, R.id.butMain1);
        assertEquals("com.milevan.sportmanager.roster", started(m));
        click(m, R.id.butMain2);
        assertEquals("com.milevan.sportmanager.MyTeamAct", started(m));
        click(m, R.id.butMain3);
        assertEquals("com.milevan.sportmanager.TourneyScreen", started(m));
        assertEquals(Team.Leag[w] * 10, MD.ShowTourney);

        // From message 1, two Next taps reach this third message, whose hint dialog opens once.
        Soob.N++; // a match result, as Main.AfterMatch leaves it: its hint shows once
        Soob.T[Soob.N] = "Матч окончен.";
        Soob.V[Soob.N] = -2;
        click(m, R.id.butSoobNext);
        click(m, R.id.butSoobNext);
        assertTrue(((TextView) dialog().findViewById(R.id.alertDialogText)).getText().length() > 0);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Main.Tutorial[21] && Main.Tutorial[20]);

        m.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(dialogText().startsWith("Выход"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(m.isFinishing());
    }

    @Test
    public void withoutALoadedGameTheScreenClosesDrawingNothing() {
        // With the static state reset and DoNotHaveError false, mains, mat and roster each close
        // in onCreate.
        Main.ObnulPerem(); // as after the process was restarted on this screen
        MD.DoNotHaveError = false;
        mains m = Robolectric.buildActivity(mains.class).setup().get();
        assertTrue(m.isFinishing());
        assertEquals("", cell(m, "tSoobZagl").getText().toString());
        assertTrue(Robolectric.buildActivity(mat.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(roster.class).setup().get().isFinishing());
    }

    @Test
    public void nextDayWaitsForTheMailThenRunsTransfersTheCalendarAndTheMatch() {
        mains m = newGame(1);
        int day = Main.Day;
        click(m, R.id.butMain4);
        assertEquals("Прежде необходимо ответить на все сообщения...", ShadowToast.getTextOfLatestToast());
        assertEquals(day, Main.Day);

        answerMail(m);
        // The transfer window runs as wait type 1; it sets TrDay and leaves Day unchanged.
        click(m, R.id.butMain4); // no matches left before the transfer window
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, MD.WaitActivityTyp);
        m = waitFor(m);
        assertTrue(trans.TrDay > 0);
        assertEquals(day, Main.Day);

        m = nextDay(m);
        assertTrue(Main.Day > day);
        // The loop stops once a match is due, after at most ten days.
        for (int n = 0; !mp.NeedPlayMatch; n++) {
            assertTrue(n < 10);
            m = nextDay(m);
        }
        answerMail(m);
        // When a match is due, Next day opens the roster in mode 0 and closes mains.
        click(m, R.id.butMain4);
        assertEquals("com.milevan.sportmanager.roster", started(m));
        assertEquals(0, MD.RosterTableRejim);
        assertTrue(m.isFinishing());
    }

    @Test
    public void aDrawAnsweredWithOneIsShownInThePanelWithItsGroupsPlaces() {
        // The switch is static, so the finally block turns it off for the tests that run after
        // this one.
        Main.RejimOtladki = 10; // the code's debug switch: the user's matches are played without the match screen
        try {
            mains m = newGame(7);
            int draw = 0;
            for (int n = 0; draw == 0; n++) {
                assertTrue(n < 10);
                // Dop[i][0] / 10 takes off the last digit, so 1071 gives 107.
                for (int i = 1; i <= Soob.N; i++) if ((Soob.V[i] == 13) && (Soob.Dop[i][0] / 10 == 107)) draw = i; // the Italian cup: one group of six
                if (draw == 0) m = nextDay(m);
            }
            Soob.Cur = draw;
            m.Show_Soob();
            click(m, R.id.butSoobA1);
            assertEquals(View.VISIBLE, m.findViewById(R.id.LinearLayoutJereb).getVisibility());
            assertEquals(View.GONE, m.findViewById(R.id.LinearLayoutPochta).getVisibility());
            assertEquals("Начать", cell(m, "butJereb1").getText().toString());
            // The buttons step through the draw: Начать, then Далее..., then Завершить.
            click(m, R.id.butJereb1);
            assertEquals("Далее...", cell(m, "butJereb1").getText().toString());
            click(m, R.id.butJereb2);
            assertEquals("Завершить", cell(m, "butJereb2").getText().toString());
            boolean shown = false;
            // Rows 0 to 24 and columns 1 to 7 are searched for the user's team name, written with
            // a leading space.
            for (int r = 0; r <= 24; r++) for (int c = 1; c <= 7; c++)
                shown |= cell(m, "tJereb" + r + "x" + c).getText().toString().equals(" " + Team.Nam[Main.W]);
            assertTrue(shown);
            assertEquals("Группа A", cell(m, "tJereb0x2").getText().toString());
            for (int j = 1; j <= 6; j++) assertEquals(j + ".", cell(m, "tJereb" + j + "x1").getText().toString()); // beside its teams in columns 2 and 3
            // The last tap closes the panel, shows the mail again and marks the draw answered with
            // V set to 0.
            click(m, R.id.butJereb2);
            assertEquals(View.VISIBLE, m.findViewById(R.id.LinearLayoutPochta).getVisibility());
            assertEquals(0, Soob.V[draw]);
        } finally {
            Main.RejimOtladki = 0;
        }
    }
}
