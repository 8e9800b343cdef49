/*
 * Robolectric tests that run the app from the splash screen through AppRun and check each ad
 * service the settings can name. Each test edits the first ad settings entry in the server's data
 * before calling run.start, because the list screen requests settings only in onCreate. The tests
 * then open a detail screen and the favourites screen and inspect their banner containers, the
 * Back behaviour, and the started intents. The rule gives each test its own server and resets
 * backPressed to 1, so press counting starts fresh in every test.
 */
package com.solremex.howtodiypursebag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public final AppRun run = new AppRun();
    Activity_ListAll screen;

    JSONObject settings() throws JSONException {
        // This object lives in the served data, so changes to it made before run.start are what
        // the list screen receives.
        return run.server.data.getJSONArray("howto-api-ads.php").getJSONObject(0);
    }

    /** Starts the app with the given ad service and opens the first video's detail screen. */
    Activity_Dettaills detailWith(String service) throws JSONException {
        settings().put("Hservice", service);
        screen = run.start();
        // Row 0 of the video list opens the detail screen. next builds that screen from the intent
        // the list started.
        AppRun.tap(AppRun.videoList(screen), 0);
        return AppRun.next(screen, Activity_Dettaills.class);
    }

    Activity_Favourits favourites() {
        // Row 1 of the navigation list is the row that starts Activity_Favourits.
        AppRun.tap((ListView) screen.findViewById(R.id.nav_list), 1);
        return AppRun.next(screen, Activity_Favourits.class);
    }

    /**
     * Collects every message logged under the AdStub tag so far, in logging order.
     */
    static List<String> adLog() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStub")) {
            shown.add(item.msg);
        }
        return shown;
    }

    static String openedLink() {
        // getNextStartedActivity removes the intent it returns. Successive calls therefore see
        // successive intents, and null once none are left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Presses Back BACK_PRESSES_PER_AD times; only the last press shows the interstitial. */
    static void backUntilInterstitial(Activity detail, String shownLine) {
        // backPressed starts at 1 and BACK_PRESSES_PER_AD is 3. The check before each press shows
        // the line absent after presses 1 and 2, and the check after the loop shows it after press
        // 3.
        for (int press = 1; press <= Activity_ListAll.BACK_PRESSES_PER_AD; press++) {
            assertFalse(adLog().contains(shownLine));
            detail.onBackPressed();
            AppRun.waitFor(() -> true);
        }
        assertTrue(adLog().contains(shownLine));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void listScreenLoadsAdSettings() {
        run.start();
        assertEquals("AdMob", Activity_ListAll.hande_service);
        assertEquals("banner-unit-6", Activity_ListAll.hande_bnner);
        assertEquals("interstitial-unit-6", Activity_ListAll.hande_inter);
        assertEquals(1, Activity_ListAll.modelArrayListBanner.size());
        // The served banner link has no scheme. The Qureka test below expects the opened intent to
        // carry an http prefix on it.
        assertEquals("quiz.example/banner", Activity_ListAll.modelArrayListBanner.get(0).getQlink());
        assertEquals("http://howto-api.example/HowTo/qureka.png", Activity_ListAll.modelArrayListInter.get(0).getQimg());
        assertEquals("https://quiz.example/inter", Activity_ListAll.modelArrayListInter.get(0).getQlink());
    }

    @Test
    public void facebookBannersAndInterstitialOnEveryThirdBackPress() throws JSONException {
        Activity_Dettaills detail = detailWith("Facebook");
        ViewGroup banner = detail.findViewById(R.id.bannerImgViewDesc);
        // Facebook puts a Facebook AdView as the first child of the banner container on both the
        // detail and favourites screens.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(((ViewGroup) favourites().findViewById(R.id.bannerImgViewFav)).getChildAt(0) instanceof com.facebook.ads.AdView);
        backUntilInterstitial(detail, "Facebook interstitial shown: interstitial-unit-6");
    }

    @Test
    public void adMobBannersAndInterstitialOnEveryThirdBackPress() throws JSONException {
        Activity_Dettaills detail = detailWith("AdMob");
        ViewGroup banner = detail.findViewById(R.id.bannerImgViewDesc);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(((ViewGroup) favourites().findViewById(R.id.bannerImgViewFav)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        backUntilInterstitial(detail, "AdMob interstitial shown: interstitial-unit-6");
    }

    @Test
    public void qurekaBannersOpenTheirLinkAndBackShowsInterstitialDialog() throws JSONException {
        Activity_Dettaills detail = detailWith("Qureka");
        ViewGroup banner = detail.findViewById(R.id.bannerImgViewDesc);
        // The Qureka banner image arrives asynchronously as the container's background. The click
        // waits until it is set.
        AppRun.waitFor(() -> banner.getBackground() != null);
        banner.performClick();
        assertEquals("http://quiz.example/banner", openedLink());
        ViewGroup favBanner = favourites().findViewById(R.id.bannerImgViewFav);
        AppRun.waitFor(() -> favBanner.getBackground() != null);
        favBanner.performClick();
        assertEquals("http://quiz.example/banner", openedLink());

        // For Qureka, the first Back already shows the dialog. The screen stays open until the
        // dialog's image is tapped, and that tap both finishes the screen and opens the
        // interstitial link.
        detail.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(detail.isFinishing());
        ImageView image = dialog.findViewById(R.id.img_interstitial);
        AppRun.waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(detail.isFinishing());
        assertEquals("https://quiz.example/inter", openedLink());

        AppRun.tap(AppRun.videoList(screen), 0);
        Activity_Dettaills closed = AppRun.next(screen, Activity_Dettaills.class);
        closed.onBackPressed();
        // The close control dismisses the dialog and finishes the screen. The assertNull below
        // shows it queued no intent, because openedLink already consumed the earlier ones.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_interstitialClose).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutQurekaAdsOrWithAnotherServiceBannerTapsOpenNothingAndBackJustGoesBack() throws JSONException {
        // Empty Qureka arrays leave nothing to show, so banner taps open nothing and Back finishes
        // at once with no dialog.
        settings().put("Hqbanner", new JSONArray());
        settings().put("Hqinter", new JSONArray());
        Activity_Dettaills qureka = detailWith("Qureka");
        qureka.findViewById(R.id.bannerImgViewDesc).performClick();
        favourites().findViewById(R.id.bannerImgViewFav).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        qureka.onBackPressed();
        assertTrue(qureka.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // A service name the app does not handle also finishes on the first Back. detailWith
        // starts the app a second time within this test.
        Activity_Dettaills none = detailWith("Other");
        none.onBackPressed();
        assertTrue(none.isFinishing());
    }
}
