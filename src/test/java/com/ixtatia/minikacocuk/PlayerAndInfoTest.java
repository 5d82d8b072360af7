/*
 * Checks LiveStreamActivity and InfoActivity. The player puts the VideoURL extra into its
 * VideoView and starts it. It finishes instead when no URL is given, showing a toast, or when
 * jsonNullorFull is null. InfoActivity loads the live-stream JSON's infoText into a WebView, and
 * its back button finishes it.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import com.brivotor.damlanindolabi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlayerAndInfoTest extends StubbedTest {

    private static LiveStreamActivity play(Intent intent) {
        return Robolectric.buildActivity(LiveStreamActivity.class, intent).setup().get();
    }

    @Test
    public void liveStreamPlaysTheUrl() {
        String url = "https://stream.media-service.example/vod/5001/index.m3u8";
        // With IsLiveStream false the VideoView gets the URL unchanged.
        LiveStreamActivity activity = play(new Intent().putExtra("VideoURL", url).putExtra("IsLiveStream", false));
        VideoView video = activity.findViewById(R.id.sv_livestream);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(true, video.isPlaying());
    }

    @Test
    public void liveStreamWithoutUrlOrWithEmptyJsonSaysSoAndCloses() {
        LiveStreamActivity noUrl = play(new Intent().putExtra("IsLiveStream", true));
        assertEquals("Video oynatılamıyor.", ShadowToast.getTextOfLatestToast());
        assertTrue(noUrl.isFinishing());

        // Even with a URL, the null JSON status makes the player close.
        LiveStreamActivity emptyJson = play(new Intent().putExtra("VideoURL", "https://a.example/x.m3u8")
                .putExtra("IsLiveStream", true).putExtra("jsonNullorFull", "null"));
        assertTrue(emptyJson.isFinishing());
    }

    @Test
    public void infoShowsTheJsonHtmlAndGoesBack() throws Exception {
        load();
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.vv_info);
        // infoText comes from the JSON that load() read and is loaded as HTML data with a base
        // URL.
        assertEquals(Globals.getInstance().jsonLiveStreamManager.infoText, shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Damla'nın Dolabı"));
        activity.findViewById(R.id.btn_back_info).performClick();
        assertTrue(activity.isFinishing());
    }
}
