/*
 * Pages through the songs with a ViewPager backed by SongFragmentAdapter, with a circle indicator
 * that follows the pager. Left, right and back buttons all go to one onClick. Whenever the window
 * gains focus and no network is available, a dialog that cannot be cancelled asks the user to try
 * again.
 */
package com.ixtatia.minikacocuk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixtatia.minikacocuk.viewpagerindicator.CirclePageIndicator;
import com.ixtatia.minikacocuk.viewpagerindicator.PageIndicator;
import com.brivotor.damlanindolabi.R;

/**
 * SongsActivity <br>
 * Displays Songs in a series of pages. <br>
 */
public class SongsActivity extends FragmentActivity implements View.OnClickListener {

	private SongFragmentAdapter mAdapter;
	private ViewPager mPager;
	private PageIndicator mIndicator;
	private ImageButton btnHome;
	private ImageButton btnLeft;
	private ImageButton btnRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_songs);

		// getSupportFragmentManager is used because the adapter's pages are support fragments,
		// which needs this to be a FragmentActivity.
		mAdapter = new SongFragmentAdapter(getSupportFragmentManager());

		mPager = findViewById(R.id.song_pager);
		mPager.setAdapter(mAdapter);

		// The indicator is hooked up after the adapter is set, because it reads the page count and
		// the current item from the pager.
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

		btnHome = findViewById(R.id.btn_back_songs);
		btnHome.setOnClickListener(this);

		btnLeft = findViewById(R.id.btn_left_songs);
		btnLeft.setOnClickListener(this);

		btnRight = findViewById(R.id.btn_right_songs);
		btnRight.setOnClickListener(this);

	}

	@Override
	public void onClick(View btn) {

		// The three checks are independent, but a view has one id, so at most one branch runs per
		// click.
		if (btn.getId() == R.id.btn_back_songs) {

			finish();

		}

		// Left Button
		if (btn.getId() == R.id.btn_left_songs) {
			Log.d("SongsActivity", "Left Button Pressed");
			// On page 0 the press does nothing, which keeps the index from going negative.
			if (mPager.getCurrentItem() != 0) {

				Log.d("SongsActivity", "Go Left");
				mPager.setCurrentItem(mPager.getCurrentItem() - 1);

			}
		}

		// Right Button
		if (btn.getId() == R.id.btn_right_songs) {
			Log.d("SongsActivity", "Right Button Pressed");
			if (mPager.getCurrentItem() <= mAdapter.getCount() - 1) {

				Log.d("SongsActivity", "Go Right");
				// ViewPager clamps the requested item to its last page, so pressing right on the
				// last page leaves the pager where it is.
				mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			}
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// If no internet connection then inform user
		Reachability canConnect = new Reachability(getApplicationContext());
		// The Boolean is unboxed in the comparison below.
		Boolean connectStatus = canConnect.ConnectedToInternet();
		// Checked only on gaining focus, as the dialog's own focus would raise another one.
		if (hasFocus && connectStatus == false) {

			// The message is the two strings joined by a space, and the button shows the try_again
			// string.
			showAlertDialog(SongsActivity.this, getResources().getString(R.string.connection_required) + " "
					+ getResources().getString(R.string.no_connection), R.string.try_again);
		}
	}

	/**
	 * The dialog is built on the given context, and buttonText is a string resource id.
	 */
	public void showAlertDialog(final Context context, String message, final int buttonText) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setMessage(message);
		// Back presses and touches outside the dialog do not close it.
		alert.setCancelable(false);
		alert.setPositiveButton(getResources().getString(buttonText), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Reachability canConnect = new Reachability(context);
				// Rechecks the network when the button is pressed and dismisses the dialog
				// explicitly once a network is found. When the activity regains focus,
				// onWindowFocusChanged runs the check again.
				Boolean connectStatus = canConnect.ConnectedToInternet();

				if (connectStatus == true) {

					dialog.dismiss();

				}
			}
		});

		alert.show();
	}
}
