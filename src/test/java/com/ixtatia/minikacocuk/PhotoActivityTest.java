package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.brivotor.damlanindolabi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class PhotoActivityTest extends StubbedTest {

    private static PhotoActivity open(String id) {
        Intent intent = new Intent()
                .putExtra("PhotoURL", "https://img.media-service.example/img/" + id + ".png")
                .putExtra("PhotoID", id).putExtra("Width", 320).putExtra("Height", 240);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static File saved(String id) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ixtatia/" + id + ".jpg");
    }

    @Test
    public void downloadSavesThePhotoAndSaysSo() {
        PhotoActivity activity = open("7001");
        assertEquals(320, activity.findViewById(R.id.img_photo).getLayoutParams().width);
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals("Bilgi", dialogTitle());
        assertTrue(saved("7001").length() > 0);
    }

    @Test
    public void shareSavesThePhotoAndOpensTheChooser() {
        PhotoActivity activity = open("7003");
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file://" + saved("7003").getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved("7003").length() > 0);
    }

    @Test
    public void failedFetchShowsTheErrorAndCloseCloses() {
        PhotoActivity activity = open("9999");
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals("Hata", dialogTitle());
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals("Hata", dialogTitle());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
