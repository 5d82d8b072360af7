/*
 * Exercises LoadingActivity and the Globals managers it fills from the StubServer feeds. The cases
 * are a full load, an episode request for a category the server does not know, XML feeds that
 * break part way, and live-stream JSON that is empty or not JSON. The managers are shared
 * singletons, so each test clears the lists it checks before reading them, and the category test
 * restores categoryRef afterwards.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ixtatia.minikacocuk.manager.EpisodeManager;
import com.ixtatia.minikacocuk.manager.GalleryManager;
import com.ixtatia.minikacocuk.manager.ObservableSubject;
import com.ixtatia.minikacocuk.manager.Observer;

import org.junit.Test;

public class LoadingActivityTest extends StubbedTest {

    @Test
    public void loadingFillsManagersAndOpensMenu() throws Exception {
        // The assertions below rely on every manager being filled by the time LoadingActivity
        // starts the menu, which is when load() returns.
        Intent next = load();

        Globals globals = Globals.getInstance();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, globals.episodeManager.episodeList.size());
        assertEquals("Damla ve Kırmızı Elbise", globals.episodeManager.episodeList.get(0).title);
        assertEquals("https://stream.media-service.example/vod/5001/index.m3u8", globals.episodeManager.episodeList.get(0).videoURL);
        assertEquals(10, globals.songManager.songList.size());
        assertEquals("Renkler", globals.songManager.songList.get(1).title);
        assertEquals("78145", globals.galleryInfoManager.gallery.galleryID);
        assertEquals(5, globals.galleryManager.photoList.size());
        assertEquals(240, globals.galleryManager.photoList.get(1).photoWidth);
        assertEquals(3, globals.galleryManager.photoList.get(0).commentCount);
        assertEquals("full", globals.jsonLiveStreamManager.jsonNullStatus);
        assertEquals("DamlaninDolabi", globals.jsonLiveStreamManager.twitterURL);
    }

    @Test
    public void emptyFeedOfUnknownCategoryStillReports() throws Exception {
        Globals globals = Globals.getInstance();
        EpisodeManager manager = globals.episodeManager;
        manager.episodeList.clear();
        // A one-element array lets the anonymous observer set a flag that the lambda below reads;
        // a plain local boolean could not be changed from inside either.
        boolean[] reported = new boolean[1];
        manager.register(new Observer() {
            @Override public void update() { reported[0] = true; }
            @Override public void setObservable(ObservableSubject subject) { }
        });
        String categoryRef = globals.categoryRef;
        // A category with no feed: the manager must still notify its observers, leaving the list
        // empty, or waitUntil times out.
        globals.categoryRef = "bilinmeyen-dizi";
        try {
            manager.getEpisodeData();
            waitUntil(() -> reported[0]);
        } finally {
            // Restored in finally because Globals outlives the test; a timeout would otherwise
            // leave the wrong category for the tests that follow.
            globals.categoryRef = categoryRef;
        }
        assertEquals(0, manager.episodeList.size());
    }

    @Test
    public void malformedFeedsKeepWhatWasReadBeforeTheFault() {
        EpisodeManager episodes = Globals.getInstance().episodeManager;
        episodes.episodeList.clear();
        // The second teaser is never closed, so the document breaks at the closing XMLService tag
        // and only the teaser read before that stays in the list.
        episodes.parseData("<XMLService><TVPrimeNewsEpisodeTeasers><TVVideoTeaser ID=\"1\" Title=\"Bir\"/>"
                + "<TVVideoTeaser ID=\"2\" Title=\"İki\"></XMLService>");
        assertEquals(1, episodes.episodeList.size());
        assertEquals("Bir", episodes.episodeList.get(0).title);

        GalleryManager photos = Globals.getInstance().galleryManager;
        photos.photoList.clear();
        // Only the first medium has a whole-number Width; the 12px value and the missing Width
        // must not add entries, leaving one photo.
        photos.parseData("<XMLService><GalleryAlbumMedias><GalleryAlbumMedia ID=\"1\" Width=\"10\"/>"
                + "<GalleryAlbumMedia ID=\"2\" Width=\"12px\"/><GalleryAlbumMedia ID=\"3\"/></GalleryAlbumMedias></XMLService>");
        assertEquals(1, photos.photoList.size());

        episodes.episodeList.clear();
        // Null input must leave the list empty rather than throw.
        episodes.parseData(null);
        assertEquals(0, episodes.episodeList.size());
    }

    @Test
    public void liveStreamJsonEmptyOrBrokenIsMarkedNull() {
        JSONLiveStreamManager manager = JSONLiveStreamManager.getInstance();
        // Keys absent from the JSON leave their fields null, as facebookURL shows.
        manager.parseData("{\"phoneVideoUrl\":\"https://a.example/p.m3u8\",\"adStatusPhone\":false}");
        assertEquals("full", manager.jsonNullStatus);
        assertEquals("https://a.example/p.m3u8", manager.phoneJSONvideoUrl);
        assertNull(manager.facebookURL);

        // Both an empty object and text that is not JSON set jsonNullStatus to the string null,
        // which reaches LiveStreamActivity as the jsonNullorFull extra.
        manager.parseData("{}");
        assertEquals("null", manager.jsonNullStatus);
        manager.parseData("<html>");
        assertEquals("null", manager.jsonNullStatus);
    }
}
