package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LoadingActivityTest extends StubbedTest {

    @Test
    public void loadingFillsManagersAndOpensMenu() throws Exception {
        Globals globals = Globals.getInstance();
        globals.episodeManager.episodeList.clear();
        globals.songManager.songList.clear();
        globals.galleryManager.photoList.clear();

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);

        assertEquals(MenuActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(6, globals.episodeManager.episodeList.size());
        assertEquals("Damla ve Kırmızı Elbise", globals.episodeManager.episodeList.get(0).title);
        assertEquals(10, globals.songManager.songList.size());
        assertEquals("78145", globals.galleryInfoManager.gallery.galleryID);
        assertEquals(5, globals.galleryManager.photoList.size());
        assertEquals(240, globals.galleryManager.photoList.get(1).photoWidth);
        assertEquals("full", globals.jsonLiveStreamManager.jsonNullStatus);
        assertEquals("DamlaninDolabi", globals.jsonLiveStreamManager.twitterURL);
    }
}
