/*
 * Shows the page given in the "url" extra inside a WebView.
 */
package com.renterix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivotor.damlanindolabi.R;

/**
 * Shows the data-policy page given in the "url" extra.
 */
public class VeriPolitikasiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veri_politikasi);

        WebView webView = findViewById(R.id.webViewVeriPolitikasi);
        // With a plain WebViewClient, links that are followed load inside this WebView instead of
        // going to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
