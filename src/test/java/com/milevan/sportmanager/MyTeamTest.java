/*
 * Robolectric tests that drive MyTeamAct the way the main screen opens it. A message is made
 * current in Soob, mains shows it, one of its answer buttons is clicked, and the started activity
 * is followed. Each test starts with newGame(1) and then writes straight into static game state
 * (Soob, MD, carrier, MT, Main) before the screen is built, because the activity reads those
 * fields as it sets itself up. The helpers answer, cell, cellText and menu wrap that path, the
 * lookup of a table cell by its built id, and the popup menu.
 */
package com.milevan.sportmanager;

import static com.milevan.sportmanager.GameFixture.answerDialog;
import static com.milevan.sportmanager.GameFixture.click;
import static com.milevan.sportmanager.GameFixture.follow;
import static com.milevan.sportmanager.GameFixture.newGame;
import static com.milevan.sportmanager.ProfTest.press;
import static com.milevan.sportmanager.ProfTest.started;
import static com.milevan.sportmanager.ProfTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The user's team screen (issue 11): each section the way mains opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    /** The message n answered with the button b on the main screen, which opens MyTeamAct. */
    static MyTeamAct answer(mains m, int n, int b) {
        // Soob.Cur has to name the message before Show_Soob draws it; otherwise the click would
        // answer whichever message was current.
        Soob.Cur = n;
        m.Show_Soob();
        click(m, b);
        return follow(m, MyTeamAct.class);
    }

    /**
     * Cells are found by a built name, so row 3, column 2 is the view named tMT3x2.
     */
    static TextView cell(Activity a, int r, int c) { return GameFixture.cell(a, "tMT" + r + "x" + c); }

    static String cellText(Activity a, int r, int c) { return cell(a, r, c).getText().toString(); }

    static void menu(Activity a, int item) {
        press(a, "Меню");
        // The latest popup menu is the one the Меню press just opened, and performIdentifierAction
        // runs the item as a tap would.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void theWelcomeMessagesAnswerShowsTheRulesSectionBySection() {
        mains m = newGame(1);
        // Scans from message 1 to the first message whose V is -5; that message is the one
        // answered below.
        int n = 1;
        while (Soob.V[n] != -5) n++;
        MD.ShowRulesRazdel = 4; // left by an earlier visit
        MyTeamAct a = answer(m, n, R.id.butSoobA1);
        // The answer resets the rules section to 0 however it was left, and the Prev button is
        // hidden on the first section.
        assertEquals(0, MD.ShowRulesRazdel);
        assertTrue(text(a, R.id.tMTRulesText).startsWith("Об игре."));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.butMTRulesPrev).getVisibility());

        press(a, "След.");
        assertEquals(1, MD.ShowRulesRazdel);
        assertTrue(text(a, R.id.tMTRulesText).startsWith("Главный экран."));
        // Twenty clicks overshoot the last section; the asserts expect the index to stop at
        // RulesCount - 1 with Next hidden.
        for (int i = 0; i < 20; i++) a.findViewById(R.id.butMTRulesNext).performClick();
        assertEquals(a.RulesCount - 1, MD.ShowRulesRazdel);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.butMTRulesNext).getVisibility());
        assertTrue(text(a, R.id.tMTRulesText).startsWith("Межсезонный турнир."));
        press(a, "Пред.");
        assertEquals(a.RulesCount - 2, MD.ShowRulesRazdel);
    }

    @Test
    public void aContractMessagesAnswerListsTheClubsThatOfferAJobAndOneIsTaken() {
        mains m = newGame(1);
        int w = Main.W;
        carrier.CarrN = 1; carrier.Carr[1] = new int[]{w, Team.Leag[w], 3, 2, 10}; // a season behind him, as Before_SeasonEnd writes it
        carrier.Rep = 1000; // every club within reach
        carrier.After_SeasonStart(m); // the next season's contract message
        // After_SeasonStart is expected to add, as the newest message Soob.N, one of kind 9 or 10.
        assertTrue(Soob.V[Soob.N] >= 9 && Soob.V[Soob.N] <= 10);
        MyTeamAct a = answer(m, Soob.N, R.id.butSoobA1);
        // The first button selects section 5. Row 1 shows the career entry written above: the club
        // name, 3 in column 4, and 10 in column 6 with a plus sign.
        assertEquals(5, MD.ShowMTRej);
        assertEquals("Репутация: 1000", text(a, R.id.tMTInfo));
        assertEquals(Team.Nam[w], cellText(a, 1, 2));
        assertEquals("3", cellText(a, 1, 4));
        assertEquals("+10", cellText(a, 1, 6));

        // Rows follow FreeTeams from row 3, so row 3 + k holds FreeTeams[k]. The test picks the
        // first listed club that is neither the user's club nor one for which IsSbor holds.
        int k = 0;
        while (carrier.FreeTeams[k] == w || Team.IsSbor(carrier.FreeTeams[k])) k++;
        int t = carrier.FreeTeams[k];
        // Names in the club list carry a leading space.
        assertEquals(" " + Team.Nam[t], cellText(a, 3 + k, 2));
        assertEquals(MD.TourneyName[Team.Leag[t]], cellText(a, 3 + k, 3));
        assertEquals(String.valueOf((int) Team.Pow[t]), cellText(a, 3 + k, 4));

        // The name opens teamprof. Its MenuTProf20 item, confirmed with the positive button, makes
        // t the user's club and returns to mains.
        cell(a, 3 + k, 2).performClick();
        teamprof p = follow(a, teamprof.class);
        assertEquals(Team.Nam[t], text(p, R.id.tprofZagl));
        ProfTest.menu(p).performIdentifierAction(R.id.MenuTProf20, 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(t, Main.W);
        assertEquals("com.milevan.sportmanager.mains", started(p));
    }

    @Test
    public void theResultMessagesAnswerShowsThePlayersStatisticsAndANameOpensHisProfile() {
        mains m = newGame(1);
        MT.PlayerStat[2] = new int[]{17, 9, 3, 1, 4, 5}; // as matches leave them
        Soob.N++; // a match result, as Main.AfterMatch leaves it
        Soob.T[Soob.N] = "Матч окончен.";
        Soob.V[Soob.N] = -2;
        // A kind -2 message answered with the second button opens section 6.
        MyTeamAct a = answer(m, Soob.N, R.id.butSoobA2);
        assertEquals(6, MD.ShowMTRej);
        assertEquals(MT.PNam[2], cellText(a, 2, 1));
        // Columns 2 to 7 of row 2 show the six stat values in order.
        for (int j = 0; j <= 5; j++) assertEquals(String.valueOf(MT.PlayerStat[2][j]), cellText(a, 2, j + 2));

        // Only the name column opens a profile; a stat cell starts nothing.
        cell(a, 2, 3).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        cell(a, 2, 1).performClick();
        assertEquals("com.milevan.sportmanager.playprof", started(a));
        assertEquals(MT.PId[2], MD.ShowPlayer);
    }

    @Test
    public void theMainButtonWorksForACoachWithoutAClubAndTheMenuChangesSection() {
        mains m = newGame(1);
        Main.W = 0; MT.XarAbs[1][1] = 0; // dismissed: no squad
        carrier.After_SeasonStart(m);
        // With no club, the season start adds a kind 8 message.
        assertEquals(8, Soob.V[Soob.N]);
        click(m, R.id.butMain2); // sets nothing: MD.ShowMTRej is 0 after start
        MyTeamAct a = follow(m, MyTeamAct.class);
        // The screen stays open and shows the no-club text even though section 0 has no squad; row
        // 0 of the table is hidden.
        assertFalse(a.isFinishing());
        assertEquals("Вы уволены и сейчас не возглавляете команду.", text(a, R.id.tMTInfo));
        assertEquals(View.GONE, a.findViewById(R.id.TRowMT0).getVisibility());

        // The menu switches sections in place. For section 5, the first listed club fills row 3.
        menu(a, R.id.MenuMyTeam5);
        assertEquals(5, MD.ShowMTRej);
        assertEquals(" " + Team.Nam[carrier.FreeTeams[0]], cellText(a, 3, 2));
        // The rules section swaps the table's scroll view for the rules layout.
        menu(a, R.id.MenuMyTeamRules);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LLMTRules).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.SVMTTable).getVisibility());
    }
}
