/*
 * Tests RenterixHelper and RenterixAnalitik. Events are logged under the SDK's log tag until
 * statistics consent is refused. An external URL opens through ACTION_VIEW. openLiveStream gives
 * its listener a tokenised stream URL for the right password and an error otherwise. App versions
 * compare number by number, and reading a CheckConfig that was never saved throws.
 */
package com.renterix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtatia.minikacocuk.StubbedTest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenterixHelperTest extends StubbedTest {

    private static final String STREAM = "https://stream.media-service.example/live/minikacocuk/phone/index.m3u8";

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eventIsLoggedUnlessStatisticsWereRefused() throws Exception {
        Activity activity = activity();
        // A CheckConfig is saved before any event is sent; reading one that was never saved
        // throws, as the last test shows.
        new RenterixGDPRView.CheckConfig().jsonParse(new JSONObject("{\"active\":true,\"url\":\"u\",\"title\":\"t\",\"version\":\"1\",\"config\":\"c\"}")).save(activity);
        HashMap<String, String> data = new HashMap<>();
        // The null value is logged as none, as the expected message shows.
        data.put(RenterixParameter.PARAMETER_TITLE, null);

        RenterixAnalitik.sendEventName(activity, "Menu", data, true);
        assertEquals(1, ShadowLog.getLogsForTag("<*>TurquazSDK").size());
        // The message is the event name, then each key and value in brackets, each pair ending in
        // a comma.
        assertEquals("Menu => [title -> none,]", ShadowLog.getLogsForTag("<*>TurquazSDK").get(0).msg);

        // With statistics refused the second event adds no log line, so the count stays at one.
        RenterixHelper.setStatistic(activity, false);
        RenterixAnalitik.sendEventName(activity, "Menu", data, true);
        assertEquals(1, ShadowLog.getLogsForTag("<*>TurquazSDK").size());
    }

    @Test
    public void openExternalUrlOpensTheBrowser() {
        Activity activity = activity();
        RenterixHelper.openExternalUrl(activity, "https://www.studio.example/");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.studio.example/", browser.getDataString());
    }

    /**
     * Collects what the listener receives; settle() waits for the background request, so the list
     * is complete on return.
     */
    private static List<String> openLiveStream(Activity activity, String password) throws Exception {
        List<String> urls = new ArrayList<>();
        RenterixHelper.openLiveStream(activity, STREAM, "cocuk", "minikacocuk", "damla", password, new RenterixHelper.Listener() {
            @Override public void onSuccess(String streamUrl) { urls.add(streamUrl); }
            @Override public void onError(String streamUrl) { urls.add("error"); }
        });
        settle();
        return urls;
    }

    @Test
    public void liveStreamUrlComesWithItsTokensOnlyForTheRightPassword() throws Exception {
        Activity activity = activity();
        List<String> urls = openLiveStream(activity, "dolap123");
        assertEquals(1, urls.size());
        // On success token comes first, then the session ID from RenterixHelper.uuid, the stream
        // group, site and device group, in that order.
        assertTrue(urls.get(0).startsWith(STREAM + "?token="));
        assertTrue(urls.get(0).endsWith("&SessionID=" + RenterixHelper.uuid(activity)
                + "&StreamGroup=cocuk&Site=minikacocuk&DeviceGroup=android"));

        // A wrong password reaches onError exactly once and onSuccess never.
        assertEquals(List.of("error"), openLiveStream(activity, "yanlis"));
    }

    @Test
    public void newAppVersionComparesPartByPart() {
        // Parts compare as numbers, so 10 beats 9, and a version that extends an equal one counts
        // as newer; equal versions are not newer.
        assertTrue(RenterixHelper.isNewAppVersion("1.10", "1.9"));
        assertFalse(RenterixHelper.isNewAppVersion("1.9", "1.10"));
        assertFalse(RenterixHelper.isNewAppVersion("1.9", "1.9"));
        assertTrue(RenterixHelper.isNewAppVersion("1.2.1", "1.2"));
        assertFalse(RenterixHelper.isNewAppVersion("1.2", "1.2.1"));
    }

    /**
     * Robolectric starts each test with empty app storage, so get finds no saved config.
     */
    @Test(expected = JSONException.class)
    public void checkConfigWithNothingStoredThrows() throws Exception {
        new RenterixGDPRView.CheckConfig().get(activity());
    }
}
