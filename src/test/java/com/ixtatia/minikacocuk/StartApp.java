/*
 * Walks the real start sequence. Each activity is built and drawn off screen at 800 by 480 into a
 * numbered PNG. The intent it starts is then used to build the next activity, until a MenuActivity
 * is reached. Native graphics mode lets Canvas produce real pixels, and the screen qualifiers
 * match the bitmap size.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test suite): starts the stand-in, launches
 * MainActivity, follows the screens it opens up to the menu and saves a PNG of each in
 * target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class StartApp extends StubbedTest {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no loop condition: it ends at the break on the menu, or through waitUntil
        // timing out if a screen starts nothing.
        for (int n = 1; ; n++) {
            waitUntil(() -> true);
            save(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            if (activity instanceof MenuActivity) {
                break;
            }
            Intent[] next = new Intent[1];
            Activity current = activity;
            waitUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            // The next activity is built from the started intent itself, so its extras reach it as
            // on a device.
            activity = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        }
        assertEquals(MenuActivity.class, activity.getClass());
    }

    private static void save(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Measuring and laying out by hand gives the decor view the same 800 by 480 size as the
        // bitmap it is drawn into.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 480);
        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
    }
}
