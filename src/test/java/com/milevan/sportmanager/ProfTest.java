/*
 * Robolectric tests of teamprof and playprof. Each test builds a game with MTTest.newGame and
 * writes what those screens read: matchres rows in Sostav.DB, history and trans files in the
 * external files directory, and static fields of MD, trans, carrier and Main. It then builds the
 * activity and reads its labels or taps its views and popup menu. openTeam sets MD.ShowTeam and
 * MD.ShowTeamRej before building, and the playprof tests set MD.ShowPlayer and the talk flags
 * first, because each screen reads them during setup. MyTeamTest and SeasonFlowTest reuse the
 * static helpers rival, openTeam, text, find, press, menu and started.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/** The team and player profiles (issue 9): each job through teamprof and playprof. */
@RunWith(RobolectricTestRunner.class)
public class ProfTest {

    /** The first other club of the user's league. */
    static int rival() {
        // Skips the user's club and every club of another league, so the result is the
        // lowest-numbered other club in the user's league; the loop relies on such a club
        // existing.
        int t = 1;
        while ((t == Main.W) || (Team.Leag[t] != Team.Leag[Main.W])) t++;
        return t;
    }

    static teamprof openTeam(int t) {
        // ShowTeamRej 0 opens the squad tab. setup runs create, start and resume, so the screen is
        // drawn before it is returned.
        MD.ShowTeam = t; MD.ShowTeamRej = 0;
        return Robolectric.buildActivity(teamprof.class).setup().get();
    }

    /**
     * A view that is not a TextView would throw ClassCastException here.
     */
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** The first shown view whose text holds caption, or null. */
    static View find(Activity a, String caption) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole decor view for any view whose text contains caption, so a caption
        // inside a longer label also matches.
        a.getWindow().getDecorView().findViewsWithText(found, caption, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * When no view holds the caption, find returns null and this throws NullPointerException,
     * failing the test at the press.
     */
    static void press(Activity a, String caption) { find(a, caption).performClick(); }

    static Menu menu(teamprof a) {
        press(a, "Меню");
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so a second call yields
     * the following started activity; with none left, this throws.
     */
    static String started(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getClassName(); }

    /** A transfer window's block of trans_<slot>.dat as trans.Make_Transfers_AI appends it: player pid from club from to club to. */
    static void transfer(Context c, long pid, int from, int to) throws Exception {
        // The file name carries the game slot, and the writer is opened in append mode so earlier
        // blocks stay.
        FileWriter w = new FileWriter(new File(c.getExternalFilesDir(null), "trans_" + Main.GameSlot + ".dat"), true);
        // Six lines per block: 0 and 100 as they stand, the season, then the player id and the
        // source and destination clubs.
        w.append("0\n100\n" + Main.Season + "\n" + pid + "\n" + from + "\n" + to + "\n");
        w.close();
    }


    @Test
    public void teamProfileShowsTheSquadAndEachTabOfAnotherClub() throws Exception {
        Context c = MTTest.newGame();
        // The league's tourney number is its league times ten, the value stored in
        // matchres.TOURNEY and used by match below.
        int t = rival(), w = Main.W, leag = Team.Leag[w] * 10;
        // A match on day 10 of this season in which t scored 80 and the user's club 75; the
        // head-to-head tab later shows it as 75:80 and 0%.
        Sostav.DB.execSQL("INSERT INTO matchres (TOURNEY, DAY, SEASON, TOUR, TEAM1, TEAM2, RES1, RES2, OVERTIMEFLAG) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[]{leag, 10, Main.Season, 1, t, w, 80, 75, 0});
        FileWriter h = new FileWriter(new File(c.getExternalFilesDir(null), "history_t_" + Main.GameSlot + ".dat"));
        // A four-line history record: tourney, club t, place 2 and the previous season, which the
        // history tab shows as 2-е место.
        h.append(leag + "\n" + t + "\n2\n" + (Main.Season - 1) + "\n");
        h.close();
        // LoadSostav fills SostI and SostS for club t. Its first player is then recorded as bought
        // from the user's club, for the transfers tab.
        Sostav.LoadSostav(t);
        transfer(c, Sostav.SostI[1][0], w, t);

        teamprof a = openTeam(t);
        assertEquals(Team.Nam[t], text(a, R.id.tprofZagl));
        assertEquals(Sostav.SostS[1][0], text(a, R.id.tEnTeam1x1));
        // The price column is Sostav.Price of the sum of fields 2 to 5 of the player's row,
        // followed by a dollar sign.
        assertEquals(Sostav.Price(Sostav.SostI[1][2] + Sostav.SostI[1][3] + Sostav.SostI[1][4] + Sostav.SostI[1][5]) + "$", text(a, R.id.tEnTeam1x7));

        // Tab 1 lists the coming matches with names indented by a space, plus a past-matches
        // heading.
        menu(a).performIdentifierAction(R.id.MenuTProf1, 0);
        assertEquals("Предстоящие матчи", text(a, R.id.tEnTeam0x1));
        assertTrue(text(a, R.id.tEnTeam2x2).startsWith(" "));
        assertNotNull(find(a, "Прошедшие матчи"));
        // MenuTProf11 shows the same table with row 2 empty and no past-matches heading.
        menu(a).performIdentifierAction(R.id.MenuTProf11, 0); // no league matches
        assertEquals("", text(a, R.id.tEnTeam2x2));
        assertNull(find(a, "Прошедшие матчи"));
        menu(a).performIdentifierAction(R.id.MenuTProf2, 0);
        assertEquals(" " + Team.Nam[w], text(a, R.id.tEnTeam2x1));
        menu(a).performIdentifierAction(R.id.MenuTProf3, 0);
        assertEquals("75:80", text(a, R.id.tEnTeam1x3));
        assertEquals("0%", text(a, R.id.tEnTeam2x3));
        menu(a).performIdentifierAction(R.id.MenuTProf4, 0);
        assertEquals("2-е место", text(a, R.id.tEnTeam2x3));
        menu(a).performIdentifierAction(R.id.MenuTProf5, 0);
        assertEquals(Sostav.SostS[1][0], text(a, R.id.tEnTeam2x1));
        assertEquals(Team.Nam[w], text(a, R.id.tEnTeam2x4));

        // Tapping the league line opens TourneyScreen, with MD.ShowTourney set to the league's
        // tourney number plus Tourney.Fasa for that league.
        a.findViewById(R.id.tTPInfo1).performClick();
        assertEquals("com.milevan.sportmanager.TourneyScreen", started(a));
        assertEquals(leag + Tourney.Fasa[Team.Leag[w]], MD.ShowTourney);
    }

    /** A match of club t against club o as the tourneys store it: t scores a, o scores b. */
    static void match(int t, int o, int a, int b) {
        // Each call adds a row in the user's league tourney, day 10 of the current season, tour 1.
        Sostav.DB.execSQL("INSERT INTO matchres (TOURNEY, DAY, SEASON, TOUR, TEAM1, TEAM2, RES1, RES2, OVERTIMEFLAG) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[]{Team.Leag[Main.W] * 10, 10, Main.Season, 1, t, o, a, b, 0});
    }

    @Test
    public void aClubOfManySeasonsShowsItsPastMatchesAndItsRivals() {
        MTTest.newGame();
        int t = rival();
        // The opponent cycles through the 100 clubs after t, wrapped into 1..Team.Count. For
        // example, with t = 5 and Team.Count above 6, n = 0 gives (5 + 1 + 0) % Count + 1 = 7.
        for (int n = 0; n <= 1000; n++) match(t, (t + 1 + n % 100) % Team.Count + 1, 80, 75); // 1001 matches with 100 clubs
        teamprof a = openTeam(t);
        menu(a).performIdentifierAction(R.id.MenuTProf1, 0);
        // Even with over a thousand matches, both tabs still show their headings.
        assertNotNull(find(a, "Прошедшие матчи"));
        menu(a).performIdentifierAction(R.id.MenuTProf2, 0);
        assertNotNull(find(a, "Соперники из других лиг"));
    }

    @Test
    public void aNationalTeamsRivalsAreRankedWithinTheirRegionAndOutside() {
        MTTest.newGame();
        int s = 1, r = 0, o1 = 0, o2 = 0;
        while (!Team.IsSbor(s) || Team.Leag[s] != 0) s++; // a team outside the elite, as are the others below
        // Among the other such teams, r is the first in s's region and o1 and o2 are the first two
        // outside it; each stays 0 if none is found.
        for (int t = 1; t <= Team.Count; t++) if (Team.IsSbor(t) && Team.Leag[t] == 0 && t != s) {
            if (Team.Reg[t] == Team.Reg[s]) { if (r == 0) r = t; }
            else if (o1 == 0) o1 = t; else if (o2 == 0) o2 = t;
        }
        match(s, r, 70, 80); // lost to the region's rival, beat two others
        match(s, o1, 80, 70);
        match(s, o2, 80, 70);
        // ShowTeamRej 2 opens the rivals tab directly at setup.
        MD.ShowTeam = s; MD.ShowTeamRej = 2;
        teamprof a = Robolectric.buildActivity(teamprof.class).setup().get();
        // The region's rival heads the first table. The other two follow in rows 6 and 7 under
        // their own heading, in either order since each was beaten once.
        assertEquals(" " + Team.Nam[r], text(a, R.id.tEnTeam2x1));
        assertEquals("Прочие соперники", text(a, R.id.tEnTeam4x1));
        assertEquals("Команда", text(a, R.id.tEnTeam5x1));
        String rows = text(a, R.id.tEnTeam6x1) + "|" + text(a, R.id.tEnTeam7x1);
        assertTrue(rows, rows.equals(" " + Team.Nam[o1] + "| " + Team.Nam[o2]) || rows.equals(" " + Team.Nam[o2] + "| " + Team.Nam[o1]));
    }

    @Test
    public void aProfileOpenedWithNoGameLoadedClosesUndrawn() {
        MTTest.newGame();
        int t = rival();
        long pid = MT.PId[1];
        Main.ObnulPerem(); // the game's data gone, as in a process started anew on this screen
        MD.ShowPlayer = pid;
        playprof p = Robolectric.buildActivity(playprof.class).setup().get();
        // With no game loaded, each screen is expected to finish during setup and leave its header
        // empty.
        assertTrue(p.isFinishing());
        assertEquals("", text(p, R.id.tPProfZagl));
        teamprof a = openTeam(t);
        assertTrue(a.isFinishing());
        assertEquals("", text(a, R.id.tprofZagl));
    }

    @Test
    public void duringAJobChangeTheMenuTakesTheJob() {
        MTTest.newGame();
        int t = rival();
        // The club is placed first in FreeTeams and the reputation is set one above its power;
        // with these values the take-job item must be visible.
        carrier.InJobChange = true; carrier.FreeTeams[0] = t; carrier.Rep = (int) Team.Pow[t] + 1;
        teamprof a = openTeam(t);

        Menu m = menu(a);
        assertTrue(m.findItem(R.id.MenuTProf20).isVisible());
        m.performIdentifierAction(R.id.MenuTProf20, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation's positive button, GameFixture.idle lets queued work run before
        // the asserts.
        GameFixture.idle(10);

        assertEquals(t, Main.W);
        // The user's first squad player must belong to club t in the stored data too, not only in
        // Main.W.
        Sostav.LoadPlayer(MT.PId[1]);
        assertEquals(t, Sostav.PlayerTeam);
        assertEquals("com.milevan.sportmanager.mains", started(a));
    }

    @Test
    public void aClubIsInvitedToThePreSeasonTourneyAndWithdrawn() {
        MTTest.newGame();
        int t = rival();
        while (Team.Pow[t] > 2 * Team.Pow[Main.W] || 2 * Team.Pow[t] < Team.Pow[Main.W] || t == Main.W) t++;
        Main.MezSeasonTourRej = true;
        teamprof a = openTeam(t);

        Menu m = menu(a);
        assertFalse(m.findItem(R.id.MenuTProf22).isVisible());
        m.performIdentifierAction(R.id.MenuTProf21, 0);
        assertEquals("Команда приняла приглашение!", ShadowToast.getTextOfLatestToast());
        // The accepted club lands in MezSeasonInvite slot 2, and withdrawing sets that slot back
        // to 0.
        assertEquals(t, Main.MezSeasonInvite[2]);

        // The menu is opened again so its items reflect the invitation.
        m = menu(a);
        assertFalse(m.findItem(R.id.MenuTProf21).isVisible());
        m.performIdentifierAction(R.id.MenuTProf22, 0);
        assertEquals(0, Main.MezSeasonInvite[2]);
    }

    @Test
    public void ownPlayersProfileShowsHisStateAndContract() {
        MTTest.newGame();
        // With both talk flags cleared, playprof opens a squad player's plain profile.
        MD.ShowPlayer = MT.PId[3]; MD.PPInTalks = false; MD.PPInCubik = false;
        playprof p = Robolectric.buildActivity(playprof.class).setup().get();

        assertEquals(Team.Nam[Main.W], text(p, R.id.tProfInfo3V));
        assertEquals(Sostav.PosName(MT.Pos[3]), text(p, R.id.tProfInfo1V));
        // The user's own player shows 100 in row 8, a contract starting with действует, and a
        // one-club career, so career row 2 stays hidden.
        assertEquals("100", text(p, R.id.tProfInfo8V));
        assertEquals(View.VISIBLE, p.findViewById(R.id.TableRowProfile8).getVisibility());
        assertTrue(text(p, R.id.tProfInfo12V).startsWith("действует"));
        assertEquals(Team.Nam[Main.W], text(p, R.id.tCarrierInfo1v));
        assertEquals(View.GONE, p.findViewById(R.id.TRowPProfCar2).getVisibility());
    }

    @Test
    public void anotherClubsPlayerFromItsSquadShowsHisCareerAndOpensHisFormerClub() throws Exception {
        Context c = MTTest.newGame();
        int t = rival(), u = Main.W;
        Sostav.LoadSostav(t);
        long pid = Sostav.SostI[1][0];
        // The first player of club t is recorded as moved from the user's club, which gives him a
        // two-club career.
        transfer(c, pid, u, t);
        teamprof a = openTeam(t);
        // A tap on a squad name sets MD.ShowPlayer and starts playprof. The intent is taken and
        // used to build the screen, so the same extras reach it.
        a.findViewById(R.id.tEnTeam1x1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(pid, MD.ShowPlayer);

        playprof p = Robolectric.buildActivity(playprof.class, i).setup().get();
        assertEquals(Team.Nam[t], text(p, R.id.tProfInfo3V));
        // Row 8 is hidden for another club's player, while the own player's profile above shows
        // it.
        assertEquals(View.GONE, p.findViewById(R.id.TableRowProfile8).getVisibility());
        assertEquals(Team.Nam[u], text(p, R.id.tCarrierInfo1v));
        assertEquals(Team.Nam[t], text(p, R.id.tCarrierInfo2v));

        p.findViewById(R.id.tProfInfo3V).performClick();
        assertEquals("com.milevan.sportmanager.teamprof", started(p));
        assertEquals(t, MD.ShowTeam);
    }

    @Test
    public void contractTalksFromThePlayersMessageArePostponed() {
        MTTest.newGame();
        int pl = 2;
        // Contract -1, as the next test also uses for a player in talks, with TalkDay one day
        // before the current TrDay.
        trans.Contract[pl] = -1; trans.TrDay = 10; trans.TalkDay[pl] = 9;
        int n = ++Soob.N;
        // A kind 2 message naming player pl in Dop[n][0], made current.
        Soob.V[n] = 2; Soob.T[n] = "Спортсмен хочет обсудить продление контракта."; Soob.Dop[n][0] = pl; Soob.Cur = n;
        // as mains.Soob_MakeAnswer opens the talks
        MD.ShowPlayer = MT.PId[pl]; MD.PPInCubik = false; MD.PPTalkStage = 10; MD.PPInTalks = true;
        playprof p = Robolectric.buildActivity(playprof.class).setup().get();
        assertEquals(View.VISIBLE, p.findViewById(R.id.LinearLayoutContrTalks).getVisibility());

        // A press with no option chosen only shows a toast and changes neither the contract nor
        // the message.
        press(p, "Ответить");
        assertEquals("Выберите вариант ответа", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, trans.Contract[pl]);
        assertEquals(2, Soob.V[n]);

        // Option 4 sets Contract to 0, TalkDay to 6 and Await, and closes the message to kind 0.
        p.findViewById(R.id.radioButton4).performClick();
        press(p, "Ответить");
        assertEquals(0, trans.Contract[pl]);
        assertEquals(6, trans.TalkDay[pl]);
        assertTrue(trans.Await[pl]);
        assertEquals(0, Soob.V[n]);

        // A further press ends the talks, and the career section shows again.
        press(p, "Ответить");
        assertFalse(MD.PPInTalks);
        assertEquals(View.VISIBLE, p.findViewById(R.id.LinearLayoutPlayerCarrier).getVisibility());
    }

    @Test
    public void aPlayerInTalksOpenedFromTheRosterGetsTheRenewalTalk() {
        MTTest.newGame();
        trans.Contract[2] = -1;
        MD.PPTalkStage = -4; // left by an earlier talk
        MD.ShowPlayer = MT.PId[2]; MD.PPInTalks = false; MD.PPInCubik = false;
        playprof p = Robolectric.buildActivity(playprof.class).setup().get();
        // A player with Contract -1 opened from the roster restarts the renewal talk at stage 10,
        // whatever stage was left before.
        assertEquals(10, MD.PPTalkStage);
        assertTrue(text(p, R.id.radioButton1).startsWith("Контракт ключевого"));
    }

    @Test
    public void buyingAnotherClubsPlayerNeedsTheMoneyThenRunsThePriceTalksAndTheDice() {
        MTTest.newGame();
        int t = rival();
        Sostav.LoadSostav(t);
        String name = Sostav.SostS[1][0];
        long pid = Sostav.SostI[1][0];
        int price = Sostav.Price(Sostav.SostI[1][2] + Sostav.SostI[1][3] + Sostav.SostI[1][4] + Sostav.SostI[1][5]);
        // PlayerCanBuy1 is tied to this player's name through NameToNom modulo 7, and the offer
        // count starts at 0.
        trans.PlayerCanBuy1 = trans.NameToNom(name) % 7; trans.TransPop = 3; trans.PredKol = 0;
        trans.Contract[MT.PlayerCount] = -2; // a place in the squad falls free
        teamprof a = openTeam(t);

        // One short of the price, the tap shows the money toast, starts nothing and records no
        // offer.
        Main.D = price - 1;
        a.findViewById(R.id.tEnTeam1x7).performClick();
        assertEquals("Недостаточно денег для покупки спортсмена!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, trans.PredKol);

        // With three times the price in hand, the tap starts playprof at talk stage 0, and option
        // 2 moves the talks on.
        Main.D = 3 * price;
        a.findViewById(R.id.tEnTeam1x7).performClick();
        playprof p = Robolectric.buildActivity(playprof.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(0, MD.PPTalkStage);
        p.findViewById(R.id.radioButton2).performClick();
        press(p, "Ответить");
        // Each round rolls the three dice, idling long enough for each roll, then confirms. When
        // the stage is back at 1, option 3 is answered again, and the loop ends once the stage
        // goes negative.
        while (MD.PPTalkStage >= 0) {
            for (int id : new int[]{R.id.imTransCubik1, R.id.imTransCubik2, R.id.imTransCubik3}) {
                p.findViewById(id).performClick();
                GameFixture.idle(3000);
            }
            p.findViewById(R.id.butPPCubikDone).performClick();
            if (MD.PPTalkStage == 1) {
                p.findViewById(R.id.radioButton3).performClick();
                press(p, "Ответить");
            }
        }
        long[] offer = trans.Pred[trans.PredKol];
        assertEquals(pid, offer[0]);
        // Talks ending at stage -4 leave flag 1 at index 2 and take the sum at index 3 from
        // Main.D; any other end leaves flag 0 and the money untouched.
        if (MD.PPTalkStage == -4) {
            assertEquals(1, offer[2]);
            assertEquals(3 * price - offer[3], Main.D);
        } else {
            assertEquals(0, offer[2]);
            assertEquals(3 * price, Main.D);
        }
    }
}
