package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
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
        // The authority is the app package followed by Picasso's package name.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brivotor.damlanindolabi.com.squareup.picasso");
    }

    /** Lets each request a test started end within that test. */
    @After
    public void finishRequests() throws InterruptedException {
        // Otherwise a request from one test could finish during the next and change the shared
        // Globals.
        settle();
    }

    /** Loads all content from the stand-in as the loading screen does; returns what it opened. */
    public static Intent load() throws InterruptedException {
        Globals globals = Globals.getInstance();
        // Globals is one instance across tests, so the lists are emptied to keep them from being
        // filled twice.
        globals.episodeManager.episodeList.clear();
        globals.songManager.songList.clear();
        globals.galleryManager.photoList.clear();
        return nextStarted(Robolectric.buildActivity(LoadingActivity.class).setup().get());
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The intent is captured the moment it appears, because getNextStartedActivity removes it
        // from the queue.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until no background task runs and the main looper is idle, three looks in a row. */
    public static void settle() throws InterruptedException {
        // AsyncTask's shared pool is a ThreadPoolExecutor, whose counts show running and queued
        // background work.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = new int[1];
        waitUntil(() -> {
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            // Any busy look resets the count. Three idle looks in a row also catch a task that
            // posts to the looper just as the pool empties.
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Twenty seconds in all, with a check about every 10 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Also moves the clock on, for the background loopers' delayed messages (Picasso's).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep lets background threads run; idleFor only advances the main looper.
            Thread.sleep(10);
        }
    }
}
