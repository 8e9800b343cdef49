package com.solremex.howtodiypursebag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import howtoapi.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as a person would: the stand-in API server on this machine, MainActivity first, and
 * each next screen from the intent that the one before it started. A rule: the server runs for
 * one test.
 */
public class AppRun extends ExternalResource {
    ApiServer server;

    @Override
    protected void before() throws Exception {
        server = new ApiServer(new File(System.getProperty("api.data", "stubs/server/api-data.json")));
        Activity_ListAll.backPressed = 1;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Waits out the splash and returns the list screen once its videos and ad settings loaded. */
    Activity_ListAll start() {
        Activity_ListAll list = afterSplash();
        waitFor(() -> videoList(list).getCount() > 0 && !Activity_ListAll.hande_service.isEmpty());
        return list;
    }

    static Activity_ListAll afterSplash() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return next(splash, Activity_ListAll.class);
    }

    /** Opens the screen that the given one started last, checking that it is of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return launch(from, screen).get();
    }

    static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps row i of a list as a person would, with the row view its adapter makes. */
    static void tap(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static ListView videoList(Activity screen) {
        return screen.findViewById(R.id.tab_listView);
    }

    /** Both tabs inflate content_main: the playlists are the playlist tab's own tab_PlistView. */
    static ListView playlistList(Activity_ListAll list) {
        for (Fragment tab : list.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TabPlaylist_Framgments) {
                return tab.getView().findViewById(R.id.tab_PlistView);
            }
        }
        throw new AssertionError("no playlist tab");
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
