/*
 * Drives MenuActivity after a full load. Each button starts its screen, and the live-stream button
 * passes the phone or tablet stream URL, the live flag and the JSON status. The ad view follows
 * adStatusPhone. The Facebook and Twitter buttons open the JSON web URL and fall back to an app
 * link when that URL is null. An offline start sends the menu to NoConnectionActivity.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.brivotor.damlanindolabi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class MenuActivityTest extends StubbedTest {

    /**
     * Loads every feed first, since the menu reads its URLs and flags from the managers that
     * load() fills.
     */
    private static MenuActivity menu() throws Exception {
        load();
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static Intent click(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        // Takes the next started intent off the shadow's queue; each click starts one, so the
        // queue stays in step with the clicks.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        MenuActivity menu = menu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.wv_ad).getVisibility());
        assertEquals(EpisodesActivity.class.getName(), click(menu, R.id.btn_episodes).getComponent().getClassName());
        assertEquals(SongsActivity.class.getName(), click(menu, R.id.btn_songs).getComponent().getClassName());
        assertEquals(GalleryActivity.class.getName(), click(menu, R.id.btn_gallery).getComponent().getClassName());
        assertEquals(InfoActivity.class.getName(), click(menu, R.id.btn_info).getComponent().getClassName());

        Intent live = click(menu, R.id.btn_livestream);
        assertEquals(LiveStreamActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://stream.media-service.example/live/minikacocuk/phone/index.m3u8", live.getStringExtra("VideoURL"));
        assertEquals(true, live.getBooleanExtra("IsLiveStream", false));
        assertEquals("full", live.getStringExtra("jsonNullorFull"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletGetsTheTabletStream() throws Exception {
        // The xlarge qualifier makes the screen count as a tablet, which switches the stream path
        // from phone to tablet.
        Intent live = click(menu(), R.id.btn_livestream);
        assertEquals("https://stream.media-service.example/live/minikacocuk/tablet/index.m3u8", live.getStringExtra("VideoURL"));
    }

    @Test
    public void adIsHiddenWhenTheJsonSaysSo() throws Exception {
        load();
        // Set after load() and before the menu is built, since the menu reads the flag as it is
        // created; INVISIBLE, not GONE, is expected.
        Globals.getInstance().jsonLiveStreamManager.adStatusPhone = false;
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.wv_ad).getVisibility());
    }

    /**
     * Registers a made-up activity for exactly this intent, so the package manager reports that
     * something can open it.
     */
    private static void installHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void facebookOpensTheAppOrTheWebPage() throws Exception {
        MenuActivity menu = menu();
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://touch.facebook.com/DamlaninDolabi")));
        // With the JSON URL set, the click opens that web page.
        assertEquals("https://touch.facebook.com/DamlaninDolabi", click(menu, R.id.btn_facebook).getDataString());

        // Nulling the JSON URL makes the menu fall back to the app page link, which needs its own
        // registered handler.
        Globals.getInstance().jsonLiveStreamManager.facebookURL = null;
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/151793344935925")));
        assertEquals("fb://page/151793344935925", click(menu, R.id.btn_facebook).getDataString());
    }

    @Test
    public void twitterOpensTheAppOrTheWebPage() throws Exception {
        MenuActivity menu = menu();
        // No handler is registered here, yet the web URL from the JSON still opens.
        assertEquals("https://www.twitter.com/DamlaninDolabi", click(menu, R.id.btn_twitter).getDataString());

        Globals.getInstance().jsonLiveStreamManager.twitterURL = null;
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // With the package installed and no JSON URL, the menu targets the profile screen
        // explicitly and passes the account in screen_name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
        Intent app = click(menu, R.id.btn_twitter);
        assertEquals(new ComponentName("com.twitter.android", "com.twitter.android.ProfileActivity"), app.getComponent());
        assertEquals("IxtatiaTV", app.getStringExtra("screen_name"));
    }

    @Test
    public void offlineMenuOpensNoConnection() throws Exception {
        load();
        // The network goes away after load() succeeded, so only the menu's own check can send it
        // to NoConnectionActivity.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(NoConnectionActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
