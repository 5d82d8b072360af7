/*
 * Covers the first screens. MainActivity derives a device ID, then starts LoadingActivity when a
 * network is active or NoConnectionActivity when none is. NoConnectionActivity's retry button
 * starts loading only once a network is back. Network state is set through Robolectric's
 * ConnectivityManager shadow.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;


import com.brivotor.damlanindolabi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Intent startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainActivity.UniqueID, activity.getDeviceID());
        // The static UniqueID must end with a dash and the build serial, and getDeviceID must
        // return that same value.
        assertTrue(MainActivity.UniqueID.endsWith("-" + Build.SERIAL));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlineStartOpensLoading() {
        assertEquals(LoadingActivity.class.getName(), startMain().getComponent().getClassName());
    }

    @Test
    public void offlineStartOpensNoConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info is how these tests make the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NoConnectionActivity.class.getName(), startMain().getComponent().getClassName());
    }

    @Test
    public void noConnectionRetryOpensLoadingOnlyWhenOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the second half of the test can bring the default network back.
        NetworkInfo network = cm.getActiveNetworkInfo();
        NoConnectionActivity activity = Robolectric.buildActivity(NoConnectionActivity.class).setup().get();

        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_try_again).performClick();
        // While offline, the retry click must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.btn_try_again).performClick();
        assertEquals(LoadingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
