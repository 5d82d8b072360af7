/*
 * Wraps a single SDK HTTP request in an AsyncTask. The caller sets up the form and the token
 * before calling execute, and an AsyncTask instance can be executed only once. doInBackground
 * sends the request and reads the body, recording any failure in the error field. onPostExecute
 * then calls exactly one listener method.
 */
package com.renterix.sdk;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One request of the SDK: a GET, or a form-encoded POST once a name-value pair is added. It runs
 * off the main thread; the listener hears the body, or the error, on the main thread.
 */
public class RenterixApi extends AsyncTask<String, Void, String> {

    private Listener listener;
    /**
     * Holds the form-encoded body. A non-empty form makes the request a POST.
     */
    private StringBuilder form = new StringBuilder();
    private String bearerToken;
    /**
     * Null means success. It is set either to "HTTP <code>" or to the text of the exception.
     */
    private String error;

    public RenterixApi(Listener listener) {
        this.listener = listener;
    }

    public void addNameValuepair(String name, String value) {
        try {
            // Each name and value is URL-encoded, and pairs after the first are joined with '&'.
            // Adding ("a b", "x&y") and then ("k", "v") gives "a+b=x%26y&k=v".
            form.append(form.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException ignored) {
        }
    }

    public void setBearerTokenHeader(String value) {
        // The value is sent as the Authorization header exactly as given, with no prefix added.
        bearerToken = value;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only the first URL passed to execute is used.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            if (bearerToken != null) {
                connection.setRequestProperty("Authorization", bearerToken);
            }
            if (form.length() > 0) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream output = connection.getOutputStream();
                output.write(form.toString().getBytes("UTF-8"));
                output.close();
            }
            // getResponseCode sends the request, including any body written above. Codes of 400
            // and up are reported as errors without reading the body.
            int code = connection.getResponseCode();
            if (code >= 400) {
                error = "HTTP " + code;
                return null;
            }
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            input.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            error = String.valueOf(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The choice is made on error rather than on result, so a successful empty body still goes
        // to onSuccess.
        if (error == null) {
            listener.onSuccess(result);
        } else {
            listener.onError(error);
        }
    }

    public interface Listener {
        void onSuccess(String result);

        void onError(String e);
    }
}
