/*
 * Robolectric tests of the race ceremony. ceremonyOffered builds a game, posts message 37 through
 * bp.Soob_BestPlayers and answers it, leaving message 38 current. startedFromMains then answers 38
 * on mains and builds bestplayer from the started intent. The screen and the tests share bp's
 * static race state, so pilot arrays, positions and standings are read directly after the screen,
 * or bp.RaceSimulate, has run. stars gives the award expected per finishing place, and squadSlot
 * maps an id back to its MT slot so star totals can be compared before and after.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The best-player ceremony (issue 10): messages 37 and 38, the race on bestplayer, the simulated race. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {

    /** The seventh match's message 37 answered with candidate k, as mains hands it to Soob; leaves message 38 current. */
    static Context ceremonyOffered(int k) {
        Context c = MTTest.newGame();
        bp.Turn = 6;
        bp.Soob_BestPlayers();
        Soob.Cur = Soob.N;
        assertEquals(37, Soob.V[Soob.Cur]);
        // Candidate k is the answer number, and the newest message must then be of kind 38.
        Soob.Soob_Answer(k);
        Soob.Cur = Soob.N;
        assertEquals(38, Soob.V[Soob.Cur]);
        return c;
    }

    /** Stars for place pos, as the jury gives them. */
    static int stars(int pos) { return pos <= 7 ? new int[]{5, 4, 3, 2, 2, 1, 1}[pos - 1] : 0; }

    /**
     * Keeps the last matching slot; 0 means the id is not in the squad.
     */
    static int squadSlot(long id) { int e = 0; for (int i = 1; i <= MT.PlayerCount; i++) if (MT.PId[i] == id) e = i; return e; }

    static String text(bestplayer a, String id) {
        // Ids are resolved by name at run time, because the names are built from row and column.
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    /**
     * Joins column 2 of rows 1 to 10, so any change of order or name changes the string.
     */
    static String standings(bestplayer a) { String s = ""; for (int r = 1; r <= 10; r++) s += text(a, "tBestP" + r + "x2"); return s; }

    static void click(bestplayer a, String id) { a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick(); }

    /** Message 38 answered with its first button on mains' screen, which opens the race. */
    static ActivityController<bestplayer> startedFromMains() {
        mains m = Robolectric.buildActivity(mains.class).setup().get();
        GameFixture.click(m, R.id.butSoobA1);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(bestplayer.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(bestplayer.class, i).setup();
    }

    /**
     * Current pilot, its move, flash tick and coordinates, joined into one comparable string.
     */
    static String raceState() { return bp.CurPil + " " + bp.CurPilXod + " " + bp.TrackFlashTick + " " + java.util.Arrays.toString(bp.PCoor); }

    @Test
    public void aGameSavedDuringTheRaceReopensInIt() {
        ceremonyOffered(1);
        ActivityController<bestplayer> race = startedFromMains();
        ((ViewGroup) race.get().findViewById(R.id.LayoutBestPlayerMessage)).getChildAt(1).performClick(); // the race runs
        race.pause().stop().destroy(); // bestplayer saves as it closes
        String left = raceState();
        // Seven race steps of looper time pass; a timer still running would change raceState.
        GameFixture.idle(7 * bp.BPRaceSpeed);
        assertEquals("a closed race stands still", left, raceState());
        String pilots = "";
        for (int i = 1; i <= 10; i++) pilots += bp.Nam[i];
        // After the static state is cleared, the save opened from start's list must go straight to
        // bestplayer, with OnRace set and the same ten pilots.
        Main.ObnulPerem();

        start s = GameFixture.openStart(null);
        GameFixture.click(s, R.id.butStart2);
        GameFixture.click(s, GameFixture.cell(s, "tStart1x1").getId());
        GameFixture.follow(s, bestplayer.class);
        assertTrue(bp.OnRace);
        String again = "";
        for (int i = 1; i <= 10; i++) again += bp.Nam[i];
        assertEquals(pilots, again);
    }

    @Test
    public void theRaceIsPlayedOnTheScreenToItsEndAndReturnsToMains() {
        ceremonyOffered(2);
        // MyTeamPlayerBP(2) gives candidate 2's squad slot, and that player must become pilot 1.
        long chosen = MT.PId[bp.MyTeamPlayerBP(2)];
        bestplayer a = startedFromMains().get();
        assertEquals(chosen, bp.PlayerID[1]);
        int e1 = squadSlot(bp.PlayerID[1]), e2 = squadSlot(bp.PlayerID[2]);
        int star1 = MT.Star[e1], star2 = MT.Star[e2];

        assertEquals("Церемония выбора лучших игроков...", text(a, "tBPMessageText"));
        // a tap in the standings opens a club other than ours, or a player
        int r = 1;
        while (bp.BPTeam[bp.PilOnPos(r)] == Main.W) r++;
        click(a, "tBestP" + r + "x4");
        assertEquals(bp.BPTeam[bp.PilOnPos(r)], MD.ShowTeam);
        assertEquals(teamprof.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, "tBestP" + r + "x2");
        assertEquals(bp.PlayerID[bp.PilOnPos(r)], MD.ShowPlayer);
        assertEquals(playprof.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        String start = standings(a);
        View message = a.findViewById(R.id.LayoutBestPlayerMessage);
        boolean refused = false, cartoon = false, changed = false;
        // At most 2000 steps of one second each. A step closes a shown message through its second
        // child or answers a move prompt, then notes whether a cartoon played and whether the
        // standings moved.
        for (int t = 0; (t < 2000) && !a.isFinishing(); t++) {
            if (message.getVisibility() == View.VISIBLE) ((ViewGroup) message).getChildAt(1).performClick();
            else if (bp.waitplayerxod) {
                if (!refused) { // Super costs 6 of the 3 energy a pilot starts with
                    click(a, "butBPXod8");
                    assertEquals("Недостаточно энергии!", ShadowToast.getTextOfLatestToast());
                    assertTrue(bp.waitplayerxod);
                    refused = true;
                }
                // Move 2 when the pilot has at least one energy, otherwise move 1; either one
                // clears waitplayerxod.
                click(a, bp.Energy[bp.CurPil] >= 1 ? "butBPXod2" : "butBPXod1");
                assertFalse(bp.waitplayerxod);
            }
            if (bp.MultTyp > 0) cartoon = true;
            if (!standings(a).equals(start)) changed = true;
            GameFixture.idle(1000);
        }
        assertTrue(a.isFinishing());
        assertTrue(refused && cartoon && changed);
        int aiFinished = 0; // the AI pilots ran their own race
        // Pilots 1 and 2 are squad players, as the star checks show, so counting starts at 3; PCon
        // 100 marks a finished pilot.
        for (int i = 3; i <= 10; i++) if (bp.PCon[i] == 100) aiFinished++;
        assertTrue(aiFinished > 0);
        assertFalse(bp.OnRace);
        assertEquals("com.milevan.sportmanager.mains", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Soob.T[Soob.Cur].startsWith("Лучшим игроком месяца жюри признало спортсмена по имени <b>" + bp.Nam[bp.PilOnPos(1)]));
        // Each squad pilot gains stars by final place; for example, a pilot with 3 stars who
        // finishes 2nd ends with 7.
        assertEquals(star1 + stars(bp.PilPos(1)), MT.Star[e1]);
        assertEquals(star2 + stars(bp.PilPos(2)), MT.Star[e2]);
    }

    @Test
    public void theSimulatedRaceWritesItsResultIntoTheMessage() {
        Context c = ceremonyOffered(1);
        String offer = Soob.T[Soob.Cur];
        long chosen = MT.PId[bp.MyTeamPlayerBP(1)];
        int before = 0;
        for (int i = 1; i <= MT.PlayerCount; i++) before += MT.Star[i];

        bp.RaceSimulate(c); // mains' answer 2 to message 38, then Soob's
        Soob.Soob_Answer(2);
        // The message is closed, and its text is replaced by a verdict naming the winner.
        assertEquals(0, Soob.V[Soob.Cur]);
        assertNotEquals(offer, Soob.T[Soob.Cur]);
        assertTrue(Soob.T[Soob.Cur].contains(bp.Nam[bp.PilOnPos(1)]));
        assertEquals(chosen, bp.PlayerID[1]);
        assertFalse(bp.OnRace);
        int after = 0;
        for (int i = 1; i <= MT.PlayerCount; i++) after += MT.Star[i];
        // Only the two squad pilots add stars, so the squad total rises by exactly their two place
        // awards.
        assertEquals(before + stars(bp.PilPos(1)) + stars(bp.PilPos(2)), after);
    }
}
