/*
 * Full-screen viewer for one photo whose URL, ID and pixel size arrive as intent extras; Picasso
 * loads the image into a view sized to those extras. Download and share both fetch the image again
 * from the URL on a pool thread, re-encode it as JPEG and write it to <ID>.jpg in a subfolder of
 * the public Pictures directory. Download then reports the outcome in a dialog, while share hands
 * the file to a chooser. Every failure on those threads ends in an error dialog that
 * showAlertDialog posts to the main thread.
 */
package com.ixtatia.minikacocuk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.brivotor.damlanindolabi.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoActivity extends Activity implements View.OnClickListener {

    ImageView imgPhoto;
    ImageButton btnClose, btnDownload, btnShare;

    String imgURL;
    String imgName;

    int photoWidth;
    int photoHeight;

    final int PICTURE_ACTIVITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);


        // All four extras are read once here into fields that the click handlers later use on
        // worker threads.
        Intent intent = getIntent();
        imgURL = intent.getStringExtra("PhotoURL");
        imgName = intent.getStringExtra("PhotoID");
        // A missing Width or Height extra yields 0, and that value is written straight into the
        // layout params.
        photoWidth = intent.getIntExtra("Width",0);
        photoHeight = intent.getIntExtra("Height",0);

        Log.d("PhotoActivity","PhotoURL:" + imgURL);

        imgPhoto = findViewById(R.id.img_photo);

        // Picasso loads asynchronously, so the size set below is already in place when the image
        // arrives.
        Picasso.get().load(imgURL).into(imgPhoto);


        imgPhoto.getLayoutParams().width =  photoWidth;
        imgPhoto.getLayoutParams().height = photoHeight;

        btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);

        btnDownload = findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(this);

        btnShare = findViewById(R.id.btn_share);
        btnShare.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Each tap starts a new pool task, so repeated taps fetch and write the file again.
        if (view.getId() == R.id.btn_download) {

            // The photo is fetched on a worker thread, as the main thread may not use the network.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The path is the public Pictures directory plus a fixed subfolder. With a
                        // null PhotoID, string concatenation makes the name null.jpg.
                        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/Ixtatia/";

                        File dir = new File(folderPath);
                        File file = new File (dir, imgName+".jpg");
                        // mkdirs runs before the stream opens and its result is ignored. If the
                        // folder still cannot be created, FileOutputStream throws
                        // FileNotFoundException and the error dialog follows.
                        dir.mkdirs();

                        // Fetched before the file is opened; a null bitmap causes a
                        // NullPointerException that the generic catch turns into the error dialog.
                        Bitmap bmp = getBitmapFromURL(imgURL);

                        // An existing file with the same ID is truncated and overwritten.
                        OutputStream fOutputStream = new FileOutputStream(file);

                        // Quality 100 re-encodes the decoded bitmap as JPEG, whatever format the
                        // server sent.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                        fOutputStream.flush();
                        fOutputStream.close();

                        showAlertDialog("Bilgi","Resim ba\u015far\u0131yla kaydedildi.","Tamam");

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showAlertDialog("Hata","Resim indirilirken bir hata olu\u015ftu. L\u045ftfen tekrar deneyin.","Tamam");

                    } catch (IOException e) {
                        e.printStackTrace();
                        showAlertDialog("Hata","Resim indirilirken bir hata olu\u015ftu. L\u045ftfen tekrar deneyin.","Tamam");

                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertDialog("Hata","Resim indirilirken bir hata olu\u015ftu. L\u045ftfen tekrar deneyin.","Tamam");
                    }
                }
            });

        } else if (view.getId() == R.id.btn_share) {

            // The photo is fetched on a worker thread, as the main thread may not use the network.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/Ixtatia/";

                        File dir = new File(folderPath);
                        File file = new File (dir, imgName+".jpg");
                        dir.mkdirs();

                        // Share repeats the download steps so that the file exists on disk before
                        // a URI to it is built.
                        Bitmap bmp = getBitmapFromURL(imgURL);

                        OutputStream fOutputStream = new FileOutputStream(file);

                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

                        fOutputStream.flush();
                        fOutputStream.close();

                        // The chooser lets the user pick the target app, and the read-grant flag
                        // lets that app open the content URI.
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // Other apps get the file through the app's FileProvider, as a file URI may not leave it.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PhotoActivity.this, getPackageName() + ".fileprovider", file));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // startActivity is called here from the pool thread, after the file has
                        // been written.
                        startActivity(Intent.createChooser(shareIntent, "payla\u042f"));

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showAlertDialog("Hata","Resim payla\u042f\u042dl\u042drken bir hata olu\u042ftu. L\u045ftfen tekrar deneyin.","Tamam");
                    } catch (IOException e) {
                        e.printStackTrace();
                        showAlertDialog("Hata","Resim payla\u042f\u042dl\u042drken bir hata olu\u042ftu. L\u045ftfen tekrar deneyin.","Tamam");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertDialog("Hata","Resim payla\u042f\u042dl\u042drken bir hata olu\u042ftu. L\u045ftfen tekrar deneyin.","Tamam");
                    }
                }
            });

        } else if (view.getId() == R.id.btn_close) {
            finish();
        }

    }

    /**
     * Enables the view's drawing cache and returns its bitmap; caching stays on afterwards.
     */
    public static Bitmap loadBitmapFromView(View v) {
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    /**
     * Blocking HTTP fetch, so it must run off the main thread, as both callers do. It returns null
     * on any IOException, and BitmapFactory also returns null when the bytes cannot be decoded, so
     * callers must handle a null result.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            // The stream is decoded fully before disconnect closes the connection.
            connection.disconnect();

            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //PUT TITLE AND MESSAGE AND BUTTON TITLE
    private void showAlertDialog(final String title, final String message, final String buttonTitle) {

        // Save and share end on their worker thread; the dialog is shown on the main thread,
        // unless the screen has been closed meanwhile.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
                builder.setTitle(title);
                builder.setMessage(message);

                // Add the button
                builder.setNeutralButton(buttonTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                    }
                });

                builder.show();
            }
        });
    }

}
