/*
 * Performs one GET in an AsyncTask. The whole body is read in doInBackground, and the flag and
 * text are handed to the response in onPostExecute. Any exception gives a null result with success
 * false.
 */
package com.ixtatia.minikacocuk.urlconnectionwrapper;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the url off the main thread and hands success and the body to the response on the main
 * thread; on failure the body is null.
 */
public class URLConnectionWrapper extends AsyncTask<Void, Void, String> {

    private String url;
    private URLConnectionWrapperResponse response;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask makes writes from
     * doInBackground visible to onPostExecute.
     */
    private boolean success = false;

    public URLConnectionWrapper(String url, URLConnectionWrapperResponse response) {
        this.url = url;
        this.response = response;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // For an HTTP error status, HttpURLConnection throws here, so the request counts as
            // failed.
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in chunks of at most 8192 bytes until read returns -1 at end of
            // stream. A 20000-byte body takes at least three reads.
            for (int n; (n = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
            input.close();
            success = true;
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return output.toString("UTF-8");
        } catch (Exception e) {
            Log.e("URLConnectionWrapper", "Veri alınamadı: " + url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        response.dataReadComplete(success, result);
    }
}
