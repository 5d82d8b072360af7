package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Base of the tests that reach the stand-in server: starts it, creates Picasso's provider as a
 * device does at start, and idles the main looper while background requests finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubbedTest {

    @Before
    public void startStubs() throws Exception {
        StubServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brivotor.damlanindolabi.com.squareup.picasso");
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
