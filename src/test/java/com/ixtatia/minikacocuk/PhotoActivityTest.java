/*
 * Tests PhotoActivity, which shows one gallery photo from the URL, ID and size in its intent
 * extras. Its download and share buttons fetch the image in the background and save it under the
 * public Pictures folder, named by the ID. A download ends in a Bilgi dialog. A share opens a
 * chooser around an ACTION_SEND carrying a content URI. A failed fetch ends in a Hata dialog.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.brivotor.damlanindolabi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class PhotoActivityTest extends StubbedTest {

    private static PhotoActivity open(String id) {
        // Width 320 sets the image view's layout width, which the first test checks.
        Intent intent = new Intent()
                .putExtra("PhotoURL", "https://img.media-service.example/img/" + id + ".png")
                .putExtra("PhotoID", id).putExtra("Width", 320).putExtra("Height", 240);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    /** Waits for the dialog that a save or share ends with and returns its title. */
    private static String dialogTitle() throws InterruptedException {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
        // Reset so the next wait sees only a later dialog; otherwise the old one would satisfy it
        // at once.
        ShadowAlertDialog.reset();
        return title;
    }

    private static File saved(String id) {
        // Where the activity is expected to save; the tests read its length to prove bytes were
        // written.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ixtatia/" + id + ".jpg");
    }

    @Test
    public void downloadSavesThePhotoAndSaysSo() throws Exception {
        PhotoActivity activity = open("7001");
        assertEquals(320, activity.findViewById(R.id.img_photo).getLayoutParams().width);
        activity.findViewById(R.id.btn_download).performClick();
        // The photo is fetched off the main thread, so the click returns before the result.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Bilgi", dialogTitle());
        assertTrue(saved("7001").length() > 0);
    }

    @Test
    public void shareSavesThePhotoAndOpensTheChooser() throws Exception {
        // As on a device, the public folders lie under the external storage that the provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creating the FileProvider lets the test query the shared URI below for its name and
        // size.
        Robolectric.buildContentProvider(FileProvider.class).create();
        PhotoActivity activity = open("7003");
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Other apps get a content URI they may read, not a file path.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Without the read grant the receiving app could not open the URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor shared = activity.getContentResolver().query(stream, null, null, null, null)) {
            shared.moveToFirst();
            assertEquals("7003.jpg", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The reported size must equal the saved file's length, tying the URI to that same
            // file.
            assertEquals(saved("7003").length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertTrue(saved("7003").length() > 0);
    }

    @Test
    public void failedFetchShowsTheErrorAndCloseCloses() throws Exception {
        PhotoActivity activity = open("9999");
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals("Hata", dialogTitle());
        activity.findViewById(R.id.btn_share).performClick();
        // Share fails the same way, since it also needs the fetched image.
        assertEquals("Hata", dialogTitle());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
