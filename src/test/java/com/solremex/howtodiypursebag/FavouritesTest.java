/*
 * Tests the favourite toggle on the detail screen, the favourites screen reached from the drawer,
 * and the AddToFavourite store used directly. Favourites are keyed by video id. Different
 * AddToFavourite instances in one test see the same rows, so the test can add through one context
 * and check through another. Each screen's state is checked through the resource id of the menu
 * icon, the not_found view and the list's visibility and row count.
 */
package com.solremex.howtodiypursebag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.solremex.howtodiypursebag.Clases.AddToFavourite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Rule
    public final AppRun run = new AppRun();

    static int favouriteIcon(Activity_Dettaills detail) {
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        // getCreatedFromResId gives the drawable resource the icon was loaded from. That separates
        // the filled heart from the border-only heart.
        return shadowOf(menu.findItem(R.id.favourite).getIcon()).getCreatedFromResId();
    }

    @Test
    public void toggleAddsAndRemovesByVideoIdWithIconAndToast() {
        Activity_ListAll screen = run.start();
        AppRun.tap(AppRun.videoList(screen), 0);
        Activity_Dettaills detail = AppRun.next(screen, Activity_Dettaills.class);
        assertEquals(R.drawable.favorite_border, favouriteIcon(detail));

        // The first click on a video that is not yet a favourite adds it.
        shadowOf(detail).clickMenuItem(R.id.favourite);
        assertEquals("Added To Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite, favouriteIcon(detail));
        // dnmTote0001 is the yid of list row 0, so the stored key is the video id, not the title.
        assertTrue(new AddToFavourite(detail).isFavourite("dnmTote0001"));

        AppRun.tap(AppRun.videoList(screen), 0);
        // A fresh detail screen for the same row shows the filled icon, so the state is read from
        // the store and not carried by the screen. The second click removes the video.
        Activity_Dettaills again = AppRun.next(screen, Activity_Dettaills.class);
        assertEquals(R.drawable.favorite, favouriteIcon(again));
        shadowOf(again).clickMenuItem(R.id.favourite);
        assertEquals("Remove From Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_border, favouriteIcon(again));
        assertFalse(new AddToFavourite(detail).isFavourite("dnmTote0001"));
    }

    @Test
    public void navigationChecksVideosAndOpensFavouritesWhichListsOpensAndDropsRemoved() {
        Activity_ListAll screen = run.start();
        ListView nav = screen.findViewById(R.id.nav_list);
        // Row 0 of the drawer (videos) starts out checked.
        assertEquals(0, nav.getCheckedItemPosition());

        AppRun.tap(nav, 1);
        Activity_Favourits empty = AppRun.next(screen, Activity_Favourits.class);
        // With no favourites, the not_found view replaces the list.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.not_found).getVisibility());
        assertEquals(View.GONE, AppRun.videoList(empty).getVisibility());

        // Adding directly through the store and reopening the screen shows that the favourites
        // screen reads the store when it is built.
        new AddToFavourite(screen).addToFav("Zipper Pouch", "zipPouch005", "09:15", "A lined pouch with a zip.");
        AppRun.tap(nav, 1);
        // launch keeps the controller so the test can later pause and resume this same screen.
        ActivityController<Activity_Favourits> favourites = AppRun.launch(screen, Activity_Favourits.class);
        ListView list = AppRun.videoList(favourites.get());
        assertEquals(1, list.getCount());
        assertEquals(View.GONE, favourites.get().findViewById(R.id.not_found).getVisibility());

        AppRun.tap(list, 0);
        Activity_Dettaills detail = AppRun.next(favourites.get(), Activity_Dettaills.class);
        assertEquals("Zipper Pouch", detail.getIntent().getStringExtra("title"));
        assertEquals("09:15", detail.getIntent().getStringExtra("duration"));
        assertEquals("zipPouch005", detail.getIntent().getStringExtra("yid"));
        shadowOf(detail).clickMenuItem(R.id.favourite);
        // Removing the favourite on the detail screen and then pausing and resuming the favourites
        // screen empties its list. The screen therefore reloads the store on resume.
        favourites.pause().resume();
        assertEquals(0, AppRun.videoList(favourites.get()).getCount());
        assertEquals(View.VISIBLE, favourites.get().findViewById(R.id.not_found).getVisibility());
    }

    @Test
    public void storeKeepsRowsByVideoIdAndRemovesEveryRowOfOne() {
        AddToFavourite store = new AddToFavourite(RuntimeEnvironment.getApplication());
        assertEquals(0, store.getRecordCount());
        assertFalse(store.isFavourite("a"));
        // addToFav returns true for a duplicate too, so three adds give three rows, two of them
        // for id a.
        assertTrue(store.addToFav("Title A", "a", "1:00", "Desc A"));
        assertTrue(store.addToFav("Title A", "a", "1:00", "Desc A"));
        assertTrue(store.addToFav("Title B", "b", "2:00", "Desc B"));
        assertEquals(3, store.getRecordCount());

        // Removing by id drops both rows for a and leaves b's row.
        store.removeToFav("a");
        assertFalse(store.isFavourite("a"));
        assertTrue(store.isFavourite("b"));
        // try-with-resources closes the cursor. The columns are read as title, dur and desc.
        try (Cursor rows = store.getAll()) {
            assertTrue(rows.moveToFirst());
            assertEquals(1, rows.getCount());
            assertEquals("Title B", rows.getString(rows.getColumnIndex("title")));
            assertEquals("2:00", rows.getString(rows.getColumnIndex("dur")));
            assertEquals("Desc B", rows.getString(rows.getColumnIndex("desc")));
        }
    }
}
