/*
 * Robolectric tests of the main video list and the screens it leads to. Each test starts from the
 * splash screen through AppRun, against a fresh server whose data a test may change first. Tests
 * that expect no rows to load use afterSplash instead of start, because start waits for rows and
 * ad settings. The tests cover served order, search filtering, pull-to-refresh, no network, a
 * failed request, and the path from a tapped row to the detail screen and then the player.
 */
package com.solremex.howtodiypursebag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solremex.howtodiypursebag.Clases.List_Video;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Rule
    public final AppRun run = new AppRun();

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The titles come from the adapter's current items, so they reflect any filtering or
            // any adapter that replaced the first.
            titles.add(((List_Video) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void startShowsServedVideosAfterSplashAndSkipsIncompleteEntry() {
        ListView list = AppRun.videoList(run.start());
        // Rows keep the served order. An entry that lacks a field is expected to be left out
        // without stopping the rest.
        assertEquals(Arrays.asList("Denim Tote Bag", "Crochet Clutch", "Leather Coin Purse", "Zipper Pouch"), titles(list));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("12:04", ((TextView) row.findViewById(R.id.litem_time)).getText().toString());
        assertEquals("dnmTote0001", ((TextView) row.findViewById(R.id.litem_yid)).getText().toString());
    }

    @Test
    public void searchFiltersByTitleAndClearingBringsAllBack() {
        Activity_ListAll screen = run.start();
        ListView list = AppRun.videoList(screen);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // An uppercase query still matches "Crochet Clutch", so title matching ignores case.
        // Passing false sets the text without submitting it. The wait allows for filtering
        // finishing after setQuery returns.
        search.setQuery("CLUTCH", false);
        AppRun.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("Crochet Clutch"), titles(list));
        // Clearing the query brings back all four rows.
        search.setQuery("", false);
        AppRun.waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void pullToRefreshShufflesTheSameRowsAndStopsSpinner() throws Exception {
        Activity_ListAll screen = run.start();
        ListView list = AppRun.videoList(screen);
        List<String> before = titles(list);
        ListAdapter adapter = list.getAdapter();
        SwipeRefreshLayout pull = screen.findViewById(R.id.pullToRefresh);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection. This breaks if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertFalse(pull.isRefreshing());
        // Refresh installs a new adapter and stops the spinner at once. The sorted comparison
        // shows the rows are the same, even though their order may differ.
        assertNotSame(adapter, list.getAdapter());
        List<String> after = titles(list);
        Collections.sort(before);
        Collections.sort(after);
        assertEquals(before, after);
    }

    @Test
    public void noNetworkShowsAlertWhoseOkClosesTheScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device offline. afterSplash is used because start
        // would wait for rows that never load.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_ListAll screen = AppRun.afterSplash();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please turn on internet connection to continue",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, AppRun.videoList(screen).getAdapter().getCount());
        // The alert's negative button is its OK, and pressing it finishes the list screen.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedRequestStopsSpinnerAndSaysSo() {
        // Removing the videos key from the served data makes the list request fail.
        run.server.data.remove("howto-api.php");
        View spinner = AppRun.afterSplash().findViewById(R.id.tab_progressBar);
        AppRun.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("Could not load the videos"));
    }

    @Test
    public void tappedRowOpensDetailsWhosePlayOpensThePlayer() {
        Activity_ListAll screen = run.start();
        // Row 1 is Crochet Clutch, so its duration and yid are checked on the detail intent.
        AppRun.tap(AppRun.videoList(screen), 1);
        Activity_Dettaills detail = AppRun.next(screen, Activity_Dettaills.class);
        assertEquals("18:30", detail.getIntent().getStringExtra("duration"));
        assertEquals("crcClutch02", detail.getIntent().getStringExtra("yid"));
        assertEquals("Crochet Clutch", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("A small clutch in single crochet.", ((TextView) detail.findViewById(R.id.txtDisc)).getText().toString());
        View spinner = detail.findViewById(R.id.progress_dt);
        // The detail spinner is awaited before play, so the screen has finished loading when the
        // button is pressed.
        AppRun.waitFor(() -> spinner.getVisibility() == View.GONE);

        detail.findViewById(R.id.button_play).performClick();
        Activity_PlayY player = AppRun.next(detail, Activity_PlayY.class);
        WebView web = player.findViewById(R.id.webView);
        // Activity_PlayY appends the yid to the YouTube embed path and adds an autoplay query, so
        // only the start of the URL is compared.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.youtube.com/embed/crcClutch02"));
    }
}
