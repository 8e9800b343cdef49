package com.solremex.howtodiypursebag;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.solremex.howtodiypursebag.Clases.List_PlayList;
import com.solremex.howtodiypursebag.Clases.List_Video;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (README): MainActivity under Robolectric against the stand-in API server, then
 * prints what the list screen shows. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void start() {
        Activity_ListAll list = run.start();
        ListView playlists = AppRun.playlistList(list);
        AppRun.waitFor(() -> playlists.getCount() > 0);
        System.out.println("Videos:");
        ListAdapter videos = AppRun.videoList(list).getAdapter();
        for (int i = 0; i < videos.getCount(); i++) {
            List_Video video = (List_Video) videos.getItem(i);
            System.out.println("  " + video.getTitle() + " (" + video.getDuration() + ") https://img.youtube.com/vi/" + video.getVideoid() + "/0.jpg");
        }
        System.out.println("Playlists:");
        for (int i = 0; i < playlists.getCount(); i++) {
            List_PlayList playlist = (List_PlayList) playlists.getAdapter().getItem(i);
            System.out.println("  " + playlist.getPtitle() + " " + playlist.getPthumb());
        }
        System.out.println("Ads: " + Activity_ListAll.hande_service);
    }
}
