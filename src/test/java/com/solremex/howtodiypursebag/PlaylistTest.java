/*
 * Walks the app in Robolectric from the playlist list into one playlist's videos and then into one
 * video's details, checking the extras and titles each screen gets. It also checks that when the
 * playlist or video endpoint is missing, the screen's progress bar goes away and a toast names
 * what failed. The AppRun rule starts the app, waits for conditions, taps rows and returns the
 * activity each tap starts.
 */
package com.solremex.howtodiypursebag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.solremex.howtodiypursebag.Clases.List_PlayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void playlistOpensItsVideosAndAVideoOpensItsDetails() {
        Activity_ListAll screen = run.start();
        ListView playlists = AppRun.playlistList(screen);
        // The rows only arrive once the request finishes, so this polls until both playlists are
        // in the adapter rather than reading the list at once.
        AppRun.waitFor(() -> playlists.getCount() == 2);
        // Checking item 1 by title also shows that the served order is kept.
        assertEquals("Upcycled Bags", ((List_PlayList) playlists.getAdapter().getItem(1)).getPtitle());

        // Row 0 is "Sewing Basics": its id goes over as the "pid" extra and its title becomes the
        // action bar title.
        AppRun.tap(playlists, 0);
        Activity_PLListAll playlist = AppRun.next(screen, Activity_PLListAll.class);
        assertEquals("1", playlist.getIntent().getStringExtra("pid"));
        assertEquals("Sewing Basics", playlist.getSupportActionBar().getTitle().toString());
        ListView videos = AppRun.videoList(playlist);
        AppRun.waitFor(() -> videos.getCount() == 2);

        // Row 1's fields reach the details screen as the title, duration, desc and yid extras.
        AppRun.tap(videos, 1);
        Activity_Dettaills detail = AppRun.next(playlist, Activity_Dettaills.class);
        assertEquals("Lining a Bag", detail.getIntent().getStringExtra("title"));
        assertEquals("11:05", detail.getIntent().getStringExtra("duration"));
        assertEquals("Add a lining to any bag.", detail.getIntent().getStringExtra("desc"));
        assertEquals("sewBasic112", detail.getIntent().getStringExtra("yid"));
    }

    @Test
    public void failedRequestsStopSpinnersAndSaySo() {
        // Removing only the videos endpoint before start lets the playlist list still load, so
        // only the later video request fails.
        run.server.data.remove("howto-api-playlist-videos.php");
        Activity_ListAll screen = run.start();
        ListView playlists = AppRun.playlistList(screen);
        AppRun.waitFor(() -> playlists.getCount() == 2);
        AppRun.tap(playlists, 0);
        View spinner = AppRun.next(screen, Activity_PLListAll.class).findViewById(R.id.tab_progressBar);
        AppRun.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("Could not load the videos"));

        // Dropping the playlist endpoint and starting again makes the first request fail too; the
        // spinner is looked up under the list's parent view.
        run.server.data.remove("howto-api-playlist.php");
        View tabSpinner = ((View) AppRun.playlistList(run.start()).getParent()).findViewById(R.id.tab_progressBar);
        AppRun.waitFor(() -> tabSpinner.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("Could not load the playlists"));
    }
}
