/*
 * Robolectric tests for the episode, song and gallery screens, with data supplied through the load
 * and waitUntil helpers inherited from StubbedTest. Each screen test checks how many pages there
 * are and how many items appear on each. It then taps an item and reads the started intent, and
 * finally drives the left, right and back buttons through checkButtons. Finding views relies on
 * onPage, which looks up a page's fragment by its pager tag, and collect, which walks the view
 * tree. Other tests cover recreating a screen, the offline dialog, and page splitting with and
 * without a remainder on the shared Globals lists.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brivotor.damlanindolabi.R;
import com.ixtatia.minikacocuk.object.Episode;
import com.ixtatia.minikacocuk.object.Photo;
import com.ixtatia.minikacocuk.object.Song;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ContentScreensTest extends StubbedTest {

    /** The views with the id on the pager's page, in layout order. */
    private static List<View> onPage(FragmentActivity activity, int pagerId, int page, int id) {
        List<View> found = new ArrayList<>();
        // This is the tag FragmentPagerAdapter gives its page fragments. If a page has not been
        // created, the lookup returns null and getView throws.
        collect(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + page).getView(), id, found);
        return found;
    }

    /**
     * Walks the tree depth-first and checks each node before its children, so the matches come out
     * in layout order with the root included.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Left and right move the pager within its pages and back closes the screen. */
    private static void checkButtons(FragmentActivity activity, ViewPager pager, int left, int right, int back) {
        // Assumes the pager starts on page 0.
        int last = pager.getAdapter().getCount() - 1;
        // Pressing left on page 0 must leave the pager on page 0.
        activity.findViewById(left).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Presses right one more time than there are pages to move through, which checks that the
        // pager stays on the last page. With 2 pages, last is 1 and two presses still end on 1.
        for (int i = 0; i <= last; i++) {
            activity.findViewById(right).performClick();
        }
        assertEquals(last, pager.getCurrentItem());
        activity.findViewById(left).performClick();
        assertEquals(last - 1, pager.getCurrentItem());
        activity.findViewById(back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void episodesShowFourAPageAndPlayOnTap() throws Exception {
        load();
        EpisodesActivity activity = Robolectric.buildActivity(EpisodesActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.episode_pager);
        // Two pages of 4 and 2 labels means six episodes came from load.
        assertEquals(2, pager.getAdapter().getCount());
        List<View> labels = onPage(activity, R.id.episode_pager, 0, R.id.tv_label);
        assertEquals(4, labels.size());
        assertEquals("Damla ve Kırmızı Elbise", ((TextView) labels.get(0)).getText().toString());
        assertEquals(2, onPage(activity, R.id.episode_pager, 1, R.id.tv_label).size());
        ImageView thumbnail = (ImageView) onPage(activity, R.id.episode_pager, 0, R.id.img_cartoon).get(0);
        // Waits for the thumbnail to load asynchronously before the tap.
        waitUntil(() -> thumbnail.getDrawable() != null);

        onPage(activity, R.id.episode_pager, 0, R.id.img_cartoon).get(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveStreamActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://stream.media-service.example/vod/5002/index.m3u8", play.getStringExtra("VideoURL"));
        // The default passed here is true, so the assertion also fails if the extra is missing.
        assertEquals(false, play.getBooleanExtra("IsLiveStream", true));

        checkButtons(activity, pager, R.id.btn_left_episodes, R.id.btn_right_episodes, R.id.btn_back_episodes);
    }

    @Test
    public void songsShowNineAPageAndPlayOnTap() throws Exception {
        load();
        SongsActivity activity = Robolectric.buildActivity(SongsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.song_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Ten songs split into pages of 9 and 1.
        assertEquals(9, onPage(activity, R.id.song_pager, 0, R.id.tv_song).size());
        assertEquals(1, onPage(activity, R.id.song_pager, 1, R.id.tv_song).size());

        // The eighth button on page 0 plays the eighth song.
        onPage(activity, R.id.song_pager, 0, R.id.btn_song).get(7).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveStreamActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://stream.media-service.example/vod/6008/index.m3u8", play.getStringExtra("VideoURL"));

        checkButtons(activity, pager, R.id.btn_left_songs, R.id.btn_right_songs, R.id.btn_back_songs);
    }

    @Test
    public void galleryShowsFourAPageAndOpensThePhoto() throws Exception {
        load();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.gallery_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Five photos split into pages of 4 and 1.
        assertEquals(4, onPage(activity, R.id.gallery_pager, 0, R.id.img_cartoon).size());
        assertEquals(1, onPage(activity, R.id.gallery_pager, 1, R.id.img_cartoon).size());

        onPage(activity, R.id.gallery_pager, 0, R.id.img_cartoon).get(1).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // Tapping the second photo sends its path, id and size as extras.
        assertEquals("https://img.media-service.example/img/7002.png", photo.getStringExtra("PhotoURL"));
        assertEquals("7002", photo.getStringExtra("PhotoID"));
        assertEquals(240, photo.getIntExtra("Width", 0));
        assertEquals(320, photo.getIntExtra("Height", 0));

        checkButtons(activity, pager, R.id.btn_left_gallery, R.id.btn_right_gallery, R.id.btn_back_gallery);
    }

    @Test
    public void pagesComeBackWhenTheSystemRecreatesTheScreen() throws Exception {
        load();
        // recreate destroys the activity and builds it again, and the first page must still show
        // all of its items afterwards.
        ActivityController<EpisodesActivity> episodes = Robolectric.buildActivity(EpisodesActivity.class).setup().recreate();
        assertEquals(4, onPage(episodes.get(), R.id.episode_pager, 0, R.id.tv_label).size());
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class).setup().recreate();
        assertEquals(4, onPage(gallery.get(), R.id.gallery_pager, 0, R.id.img_cartoon).size());
        ActivityController<SongsActivity> songs = Robolectric.buildActivity(SongsActivity.class).setup().recreate();
        assertEquals(9, onPage(songs.get(), R.id.song_pager, 0, R.id.tv_song).size());
    }

    @Test
    public void frameFromALayoutHasItsImage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Builds the view from an empty attribute set, as inflation would, and checks that its
        // image field is set.
        assertNotNull(new FrameView(activity, Robolectric.buildAttributeSet().build()).imgCartoon);
    }

    @Test
    public void offlineScreenAsksToTryAgain() throws Exception {
        load();
        // With no active network, the Reachability check reports offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        EpisodesActivity activity = Robolectric.buildActivity(EpisodesActivity.class).setup().get();
        // Called directly, because Robolectric does not deliver window focus on its own.
        activity.onWindowFocusChanged(true);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(dialog);
        // The expected text is the connection_required and no_connection strings joined by a
        // space.
        assertEquals("İnternet bağlantısı gerekli. Bağlantı bulunamadı.", dialog.getMessage().toString());
    }

    /**
     * Builds a list of count fresh objects from the supplier.
     */
    private static <T> List<T> items(int count, Supplier<T> item) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(item.get());
        }
        return list;
    }

    @Test
    public void pagesSplitWithAndWithoutRemainder() {
        Globals globals = Globals.getInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Each case is {items, pages, items on the last page}. Eight items at four a page make 2
        // full pages, and nine make 3 pages with 1 on the last.
        int[][] cases = {{8, 2, 4}, {9, 3, 1}};
        for (int[] c : cases) {
            // The lists belong to the shared Globals singletons, so they are cleared before each
            // case.
            globals.episodeManager.episodeList.clear();
            globals.episodeManager.episodeList.addAll(items(c[0], Episode::new));
            globals.galleryManager.photoList.clear();
            globals.galleryManager.photoList.addAll(items(c[0], Photo::new));
            EpisodeFragmentAdapter episodes = new EpisodeFragmentAdapter(fm);
            GalleryPagerAdapter gallery = new GalleryPagerAdapter(fm);
            assertEquals(c[1], episodes.getCount());
            assertEquals(c[1], gallery.getCount());
            // getItem(pages - 1) is the last page. Gallery pages are counted by tv_label, just as
            // episode pages are.
            assertEquals(c[2], pageSize(activity, episodes.getItem(c[1] - 1), R.id.tv_label));
            assertEquals(c[2], pageSize(activity, gallery.getItem(c[1] - 1), R.id.tv_label));
        }
        // Songs go nine to a page. Nine songs fill 1 page, and twenty make 3 pages holding 9, 9
        // and 2.
        int[][] songCases = {{9, 1, 9}, {20, 3, 2}};
        for (int[] c : songCases) {
            globals.songManager.songList.clear();
            globals.songManager.songList.addAll(items(c[0], Song::new));
            SongFragmentAdapter songs = new SongFragmentAdapter(fm);
            assertEquals(c[1], songs.getCount());
            assertEquals(c[2], pageSize(activity, songs.getItem(c[1] - 1), R.id.tv_song));
        }
    }

    /** How many items the adapter's page shows once it is on screen. */
    private static int pageSize(FragmentActivity activity, Fragment page, int labelId) {
        // commitNow attaches the fragment synchronously, so its view exists when the labels are
        // counted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<View> found = new ArrayList<>();
        collect(page.getView(), labelId, found);
        return found.size();
    }
}
