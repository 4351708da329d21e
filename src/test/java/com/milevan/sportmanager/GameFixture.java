package com.milevan.sportmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;

/** Shared steps of the screen tests: the version page stand-in, taps, dialogs and a new game. */
public class GameFixture {

    /**
     * Serves http(s) from the system property "gamever.page" (absent: offline), so no test reaches
     * the network. The JVM takes one factory while each Robolectric sandbox reloads this class,
     * hence the system properties and the caught Error; "gamever.reader" is the reading thread.
     */
    static void versionPage(String page) {
        // With no page set, every read throws, so start behaves as if offline.
        if (page == null) System.clearProperty("gamever.page");
        else System.setProperty("gamever.page", page);
        // This is cleared so openStart waits for a read by the new start, not an earlier one.
        System.getProperties().remove("gamever.reader");
        // A second setURLStreamHandlerFactory throws an Error; the factory set first still reads
        // the current properties, so it follows the new page.
        try {
            // Returning null for other protocols leaves their default handlers in place.
            URL.setURLStreamHandlerFactory(p -> !p.startsWith("http") ? null : new URLStreamHandler() {
                protected URLConnection openConnection(URL u) {
                    return new HttpURLConnection(u) {
                        public InputStream getInputStream() throws IOException {
                            System.getProperties().put("gamever.reader", Thread.currentThread());
                            String s = System.getProperty("gamever.page");
                            // Only the one host checked here gets the page; any other URL fails
                            // like the offline case.
                            if (s == null || !u.getHost().equals("www.gamestudio.example")) throw new IOException("offline");
                            return new ByteArrayInputStream(s.getBytes());
                        }
                        public void connect() {}
                        public void disconnect() {}
                        public boolean usingProxy() { return false; }
                    };
                }
            });
        } catch (Error alreadySet) {
        }
    }

    /** start opened with the given version page, its update check done. */
    static start openStart(String page) {
        versionPage(page);
        start s = Robolectric.buildActivity(start.class).setup().get();
        try {
            // This waits up to 500 × 10 ms = 5 s for the reading thread to appear, then up to 5 s
            // more for it to end.
            for (int n = 0; n < 500 && !System.getProperties().containsKey("gamever.reader"); n++) Thread.sleep(10);
            ((Thread) System.getProperties().get("gamever.reader")).join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // This runs the main-looper tasks the check posted.
        idle(0);
        return s;
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap, then the time the code waits for its click fade. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(400);
    }

    static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    static TextView cell(Activity a, String name) {
        return (TextView) view(a, name);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The title and message of the latest dialog. */
    static String dialogText() {
        TextView t = dialog().findViewById(androidx.appcompat.R.id.alertTitle);
        TextView m = dialog().findViewById(android.R.id.message);
        return (t == null ? "" : t.getText()) + "|" + (m == null ? "" : m.getText());
    }

    static void answerDialog(int which) {
        dialog().getButton(which).performClick();
        idle(0);
    }

    /** Follows the activity that a has just started, which must be of class c. */
    static <T extends Activity> T follow(Activity a, Class<T> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (!i.getComponent().getClassName().equals(c.getName())) throw new AssertionError("started " + i);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Follows a into the waitactivity it started, run until its background work is done; returns the mains it opens. */
    static mains waitFor(Activity a) {
        // AsyncTask work runs inline, so it has finished before the loop below checks for a
        // started activity.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        waitactivity w = follow(a, waitactivity.class);
        // This allows up to 100 × 100 ms = 10 s of looper time for the next activity to start.
        for (int n = 0; n < 100 && shadowOf(w).peekNextStartedActivity() == null; n++) idle(100);
        return follow(w, mains.class);
    }

    /** The first club of a league, in the order start lists them. */
    static int club(int league) {
        // The lowest team index wins.
        for (int k = 1; k <= Team.Count; k++) if (Team.Leag[k] == league) return k;
        throw new AssertionError("no league " + league);
    }

    /** A new game for the first club of a league as start's team choice and waitactivity make it. */
    static mains newGame(int league) {
        start s = openStart(null);
        Main.W = club(league);
        s.Start_Game();
        return waitFor(s);
    }
}
