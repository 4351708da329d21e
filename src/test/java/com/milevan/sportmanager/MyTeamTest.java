package com.milevan.sportmanager;

import static com.milevan.sportmanager.ProfTest.press;
import static com.milevan.sportmanager.ProfTest.started;
import static com.milevan.sportmanager.ProfTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The user's team screen (issue 11): each section the way mains opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    /** MyTeamAct as mains starts it, with MD.ShowMTRej already set; start has set DoNotHaveError. */
    static MyTeamAct open() {
        MD.DoNotHaveError = true;
        return Robolectric.buildActivity(MyTeamAct.class).setup().get();
    }

    static View cell(Activity a, int r, int c) {
        return a.findViewById(a.getResources().getIdentifier("tMT" + r + "x" + c, "id", a.getPackageName()));
    }

    static String cellText(Activity a, int r, int c) { return text(a, cell(a, r, c).getId()); }

    static void menu(Activity a, int item) {
        press(a, "Меню");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void theWelcomeMessagesAnswerShowsTheRulesSectionBySection() {
        MTTest.newGame();
        MD.ShowMTRej = -1; MD.ShowRulesRazdel = 0; // mains: the welcome message (V=-5) answered 1
        MyTeamAct a = open();
        assertTrue(text(a, R.id.tMTRulesText).startsWith("Об игре."));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.butMTRulesPrev).getVisibility());

        press(a, "След.");
        assertEquals(1, MD.ShowRulesRazdel);
        assertTrue(text(a, R.id.tMTRulesText).startsWith("Главный экран."));
        for (int i = 0; i < 20; i++) a.findViewById(R.id.butMTRulesNext).performClick();
        assertEquals(a.RulesCount - 1, MD.ShowRulesRazdel);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.butMTRulesNext).getVisibility());
        assertTrue(text(a, R.id.tMTRulesText).startsWith("Межсезонный турнир."));
        press(a, "Пред.");
        assertEquals(a.RulesCount - 2, MD.ShowRulesRazdel);
    }

    @Test
    public void aContractMessagesAnswerListsTheClubsThatOfferAJobAndOneIsTaken() {
        Context c = MTTest.newGame();
        int w = Main.W;
        carrier.CarrN = 1; carrier.Carr[1] = new int[]{w, Team.Leag[w], 3, 2, 10}; // a season behind him, as Before_SeasonEnd writes it
        carrier.Rep = 1000; // every club within reach
        carrier.After_SeasonStart(c);
        assertTrue(Soob.V[Soob.N] >= 9 && Soob.V[Soob.N] <= 10);
        MD.ShowMTRej = 5; // mains: the contract message answered 1
        MyTeamAct a = open();
        assertEquals("Репутация: 1000", text(a, R.id.tMTInfo));
        assertEquals(Team.Nam[w], cellText(a, 1, 2));
        assertEquals("3", cellText(a, 1, 4));
        assertEquals("+10", cellText(a, 1, 6));

        int k = 0;
        while (carrier.FreeTeams[k] == w || Team.IsSbor(carrier.FreeTeams[k])) k++;
        int t = carrier.FreeTeams[k];
        assertEquals(" " + Team.Nam[t], cellText(a, 3 + k, 2));
        assertEquals(MD.TourneyName[Team.Leag[t]], cellText(a, 3 + k, 3));
        assertEquals(String.valueOf((int) Team.Pow[t]), cellText(a, 3 + k, 4));

        cell(a, 3 + k, 2).performClick();
        assertEquals(t, MD.ShowTeam);
        teamprof p = Robolectric.buildActivity(teamprof.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ProfTest.menu(p).performIdentifierAction(R.id.MenuTProf20, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfTest.idle(10);
        assertEquals(t, Main.W);
        assertEquals("com.milevan.sportmanager.mains", started(p));
    }

    @Test
    public void theResultMessagesAnswerShowsThePlayersStatisticsAndANameOpensHisProfile() {
        MTTest.newGame();
        MT.PlayerStat[2] = new int[]{17, 9, 3, 1, 4, 5}; // as matches leave them
        MD.ShowMTRej = 6; // mains: the result message (V=-2) answered 2
        MyTeamAct a = open();
        assertEquals(MT.PNam[2], cellText(a, 2, 1));
        for (int j = 0; j <= 5; j++) assertEquals(String.valueOf(MT.PlayerStat[2][j]), cellText(a, 2, j + 2));

        cell(a, 2, 3).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        cell(a, 2, 1).performClick();
        assertEquals("com.milevan.sportmanager.playprof", started(a));
        assertEquals(MT.PId[2], MD.ShowPlayer);
    }

    @Test
    public void theMainButtonWorksForACoachWithoutAClubAndTheMenuChangesSection() {
        Context c = MTTest.newGame();
        Main.W = 0; MT.XarAbs[1][1] = 0; // dismissed: no squad
        carrier.After_SeasonStart(c);
        assertEquals(8, Soob.V[Soob.N]);
        MD.ShowMTRej = 0; // butMain2 sets nothing; 0 after start or load
        MyTeamAct a = open();
        assertFalse(a.isFinishing());
        assertEquals("Вы уволены и сейчас не возглавляете команду.", text(a, R.id.tMTInfo));
        assertEquals(View.GONE, a.findViewById(R.id.TRowMT0).getVisibility());

        menu(a, R.id.MenuMyTeam5);
        assertEquals(5, MD.ShowMTRej);
        assertEquals(" " + Team.Nam[carrier.FreeTeams[0]], cellText(a, 3, 2));
        menu(a, R.id.MenuMyTeamRules);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LLMTRules).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.SVMTTable).getVisibility());
    }
}
