/*
 * Drives the launcher activity through the GameFixture helpers: opening it, clicking buttons and
 * table cells, answering dialogs and following the screens it starts. The tests read the static
 * game state the launcher leaves behind, such as Main.W, MD and MT.XarAbs, to confirm each flow. A
 * version page passed to openStart decides whether the newer-version dialog appears, while null
 * gives no dialog. One test holds the main looper's queue so that the version reply can only
 * arrive after a game has started.
 */
package com.milevan.sportmanager;

import static com.milevan.sportmanager.GameFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The launcher's jobs: launch, a new game, a career game and the saved games. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Both the site button and the dialog's positive answer must open this same view intent.
     */
    static void assertSite(Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.gamestudio.example", i.getDataString());
    }

    @Test
    public void launchLoadsTheGameShowsTheMenuAndOffersANewerVersion() {
        start s = openStart(null);
        assertTrue(Team.Count > 0 && MD.DoNotHaveError);
        assertEquals(View.VISIBLE, s.findViewById(R.id.butStart1).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.LayoutStartSelRejim).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.LayoutStartTable).getVisibility());
        // With no version page, no dialog may be open after launch.
        assertNull("offline is silent", ShadowDialog.getLatestDialog());
        click(s, R.id.butStart3);
        assertSite(shadowOf(s).getNextStartedActivity());
        click(s, R.id.butStart4);
        assertTrue(s.isFinishing());

        // A page with an ABM line makes the launcher offer a newer version. Accepting opens the
        // site and finishes the activity.
        s = openStart("<html>\nABM:20260901;\n</html>");
        assertTrue(dialogText().contains("новая версия"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertSite(shadowOf(s).getNextStartedActivity());
        assertTrue(s.isFinishing());
    }

    @Test
    public void aGameStartedBeforeTheVersionReplyShowsNoDialog() throws Exception {
        versionPage("<html>\nABM:20260901;\n</html>");
        // Holding the main looper queue's monitor during setup and Start_Game means the version
        // reader thread cannot queue its reply until the game has started.
        synchronized (Looper.getMainLooper().getQueue()) { // the reply waits, as on a slow network
            start s = Robolectric.buildActivity(start.class).setup().get();
            Main.W = club(1);
            s.Start_Game();
        }
        // Waits up to 500 times 10 ms for the reader thread to appear under the gamever.reader
        // system property, then up to 5 s for it to end, and then runs the looper.
        for (int n = 0; n < 500 && !System.getProperties().containsKey("gamever.reader"); n++) Thread.sleep(10);
        ((Thread) System.getProperties().get("gamever.reader")).join(5000);
        idle(0);
        // Once a game has started, the late reply must not show the dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newGameGoesThroughModeLeaguesAndTeamsToTheMainScreen() {
        start s = openStart(null);
        click(s, R.id.butStart1);
        assertEquals(View.VISIBLE, s.findViewById(R.id.LayoutStartSelRejim).getVisibility());
        ((CheckBox) s.findViewById(R.id.checkBox2)).setChecked(true);
        // With checkBox2 checked, butStart6 sets easy mode, leaves Russian names off and shows the
        // league table.
        click(s, R.id.butStart6);
        assertTrue(MD.NewGameEasy && !MD.NewGameRusNames);
        assertEquals(View.VISIBLE, s.findViewById(R.id.LayoutStartTable).getVisibility());
        // butStart9 stays hidden until a league is opened.
        assertEquals(View.GONE, s.findViewById(R.id.butStart9).getVisibility());
        String league = cell(s, "tStart1x1").getText().toString();

        // Tapping the league cell lists its teams with club(1) first. butStart9 then returns to
        // the league list and hides again.
        click(s, cell(s, "tStart1x1").getId());
        assertEquals(" " + Team.Nam[club(1)], " " + cell(s, "tStart1x1").getText());
        click(s, R.id.butStart9);
        assertEquals(league, cell(s, "tStart1x1").getText().toString());
        assertEquals(View.GONE, s.findViewById(R.id.butStart9).getVisibility());

        click(s, cell(s, "tStart1x1").getId());
        // The second team cell asks for a confirmation naming club(1) + 1. Confirming sets
        // WaitActivityTyp to 2, and the main screen opens as that club with level 1.
        click(s, cell(s, "tStart2x1").getId());
        assertTrue(dialogText().contains(Team.Nam[club(1) + 1]));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, MD.WaitActivityTyp);
        mains m = waitFor(s);
        assertEquals(club(1) + 1, Main.W);
        assertEquals(1, Main.GameLevel);
        assertTrue(MT.XarAbs[1][1] > 0);
        assertTrue(cell(m, "tSoobZagl").getText().toString().startsWith("Сообщения: 1/"));
    }

    @Test
    public void careerGameStartsWithAnOfferedClub() {
        start s = openStart(null);
        click(s, R.id.butStart1);
        click(s, R.id.butStart5);
        // Career mode shows row 20 but not 21, and its first cell names carrier.FreeTeams[0].
        assertEquals(View.VISIBLE, view(s, "TRowStart20").getVisibility());
        assertEquals(View.GONE, view(s, "TRowStart21").getVisibility());
        int offered = carrier.FreeTeams[0];
        assertEquals(Team.Nam[offered], cell(s, "tStart1x1").getText().toString());
        click(s, cell(s, "tStart1x1").getId());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(s);
        assertEquals(offered, Main.W);
        assertTrue(Team.Leag[offered] > 0 && MT.XarAbs[1][1] > 0);
    }

    @Test
    public void savedGamesAreListedLoadedAndDeleted() throws Exception {
        newGame(1);
        String name = Team.Nam[Main.W];
        // Main.ObnulPerem runs between saving and loading, so the values checked after loading
        // must come from the save.
        Main.ObnulPerem();

        start s = openStart(null);
        click(s, R.id.butStart2);
        assertEquals(name, cell(s, "tStart1x1").getText().toString());
        // With a single saved game, row 2 is hidden.
        assertEquals(View.GONE, view(s, "TRowStart2").getVisibility());
        click(s, cell(s, "tStart1x1").getId());
        follow(s, mains.class);
        assertEquals(club(1), Main.W);
        assertTrue(MT.XarAbs[1][1] > 0);

        s = openStart(null);
        click(s, R.id.butStart2);
        // Column 4 of the first row deletes that save after a confirmation naming it. Afterwards
        // row 1 is hidden and savedata.dat no longer holds the name.
        click(s, cell(s, "tStart1x4").getId());
        assertTrue(dialogText().contains(name));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, view(s, "TRowStart1").getVisibility());
        assertFalse(Files.readString(new File(s.getExternalFilesDir(null), "savedata.dat").toPath()).contains(name));
    }
}
