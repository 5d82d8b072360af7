/*
 * Shows the info text from the live stream manager as HTML in a web view, with a progress dialog
 * until the page loads or fails, and closes on its back button.
 */
package com.ixtatia.minikacocuk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brivotor.damlanindolabi.R;

public class InfoActivity extends Activity implements View.OnClickListener {

	private ImageButton btnHome;
	private WebView vvInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_info);

		// Read once at creation; later changes to the manager's text are not shown until the
		// activity is created again.
		String infText = Globals.getInstance().jsonLiveStreamManager.infoText;

		vvInfo = findViewById(R.id.vv_info);
		vvInfo.setVerticalScrollBarEnabled(true);
		vvInfo.setHorizontalScrollBarEnabled(true);
		vvInfo.getSettings().setJavaScriptEnabled(true);
		vvInfo.getSettings().setLoadWithOverviewMode(true);
		vvInfo.loadDataWithBaseURL(null, infText, "text/html", "utf-8", null);

		// Create a progressdialog
		final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);

		// Show progressdialog
		progressDialog.show();

		// Both the finish and error callbacks dismiss the dialog, so it closes whichever way
		// loading ends; an error also shows a short toast.
		vvInfo.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressDialog.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				Toast.makeText(getApplicationContext(), "Bir hata oluştu", Toast.LENGTH_SHORT).show();

				progressDialog.dismiss();
			}
		});

		// Request focus in the downward direction
		vvInfo.requestFocus(View.FOCUS_DOWN);

		btnHome = findViewById(R.id.btn_back_info);
		btnHome.setOnClickListener(this);

	}

	@Override
	public void onClick(View btn) {

		if (btn.getId() == R.id.btn_back_info) {

			finish();

		}

	}

}
