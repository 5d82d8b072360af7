/*
 * Main menu screen. onCreate first sets up the data-policy link from the Renterix GDPR config.
 * Only when Reachability reports a connection does it go on: it shows or hides the ad web view by
 * the phone ad flag in Globals, wires seven buttons to onClick, applies the menu font and shows
 * the GDPR view. Without a connection it opens NoConnectionActivity and leaves the buttons
 * unwired. onClick maps the pressed button to an activity class by name and adds live-stream
 * extras from the shared JSON manager, or it opens a social page, trying an installed app before a
 * web page.
 */
package com.ixtatia.minikacocuk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivotor.damlanindolabi.R;
import com.renterix.sdk.RenterixGDPRView;
import com.renterix.sdk.RenterixHelper;
import com.renterix.sdk.VeriPolitikasiActivity;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    ImageButton btnLiveStream, btnEpisodes, btnSongs, btnGallery, btnFacebook, btnTwitter, btnInfo;

    ImageView imgAppLogo, imgCartoonLogo;
    TextView tvLiveStream, tvEpisodes, tvSongs, tvGallery;

    private TextView veriPolitikasi;
    private Activity activity;

    WebView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        activity = this;
        veriPolitikasi = findViewById(R.id.veriPolitikasi);

        // Any failure while reading the config is swallowed, so the link keeps the text from the
        // layout and gets no underline.
        try {
            String title = new RenterixGDPRView.CheckConfig().get(activity).title;
            veriPolitikasi.setText(title);
            veriPolitikasi.setPaintFlags(veriPolitikasi.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } catch (Exception e) {
        }

        veriPolitikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the config again on each tap rather than kept from
                // onCreate; if that read fails, the tap does nothing.
                try {
                    String url = new RenterixGDPRView.CheckConfig().get(activity).url;
                    Intent intent = new Intent(activity, VeriPolitikasiActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }catch(Exception e){
                }
            }
        });
        //bağlantı yoksa bağlantı yok ekranını aç, varsa menüyü hazırla
        if(new Reachability(getApplicationContext()).ConnectedToInternet() == true) {
            Log.i("", "networking available");

            //REKLAM
            adView = findViewById(R.id.wv_ad);
            // INVISIBLE, not GONE, keeps the ad's space in the layout when ads are off for phones.
            if (Globals.getInstance().jsonLiveStreamManager.adStatusPhone == true){
                adView.setVisibility(View.VISIBLE);
            }
            else {
                adView.setVisibility(View.INVISIBLE);
            }
            //REKLAM BİTİMİ


            btnLiveStream = findViewById(R.id.btn_livestream);
            btnEpisodes = findViewById(R.id.btn_episodes);
            btnSongs = findViewById(R.id.btn_songs);
            btnGallery = findViewById(R.id.btn_gallery);
            btnFacebook = findViewById(R.id.btn_facebook);
            btnTwitter = findViewById(R.id.btn_twitter);
            btnInfo = findViewById(R.id.btn_info);


            btnLiveStream.setOnClickListener(this);
            btnEpisodes.setOnClickListener(this);
            btnSongs.setOnClickListener(this);
            btnGallery.setOnClickListener(this);
            btnFacebook.setOnClickListener(this);
            btnTwitter.setOnClickListener(this);
            btnInfo.setOnClickListener(this);


            tvLiveStream = findViewById(R.id.tv_livestream);
            tvEpisodes = findViewById(R.id.tv_episodes);
            tvSongs = findViewById(R.id.tv_songs);
            tvGallery = findViewById(R.id.tv_gallery);
            // The font is loaded from assets once and shared by the four labels.
            Typeface tfMenu = Typeface.createFromAsset(getAssets(), "fonts/MenuFont.ttf");
            tvLiveStream.setTypeface(tfMenu);
            tvEpisodes.setTypeface(tfMenu);
            tvSongs.setTypeface(tfMenu);
            tvGallery.setTypeface(tfMenu);

            RenterixHelper.gdprViewShow(getSupportFragmentManager(), this);

        } else {
            Log.i("", "networking not available");
            Intent intent = new Intent(MenuActivity.this, NoConnectionActivity.class);
            startActivity(intent);
        }

    } //onCreate


    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        // className stays null for the two social buttons and for unknown IDs, which skips the
        // launch block below.
        String className = null;
        boolean isLiveStream = false;

        int buttonID = view.getId();

        if (buttonID == R.id.btn_livestream) {
            className = "com.ixtatia.minikacocuk.LiveStreamActivity";
            isLiveStream = true;
        } else if (buttonID == R.id.btn_episodes) {
            className = "com.ixtatia.minikacocuk.EpisodesActivity";
        } else if (buttonID == R.id.btn_songs) {
            className = "com.ixtatia.minikacocuk.SongsActivity";
        } else if (buttonID == R.id.btn_gallery) {
            className = "com.ixtatia.minikacocuk.GalleryActivity";
        } else if (buttonID == R.id.btn_facebook) {
            openFacebookPage();
        } else if (buttonID == R.id.btn_twitter) {
            openTwitterPage();
        } else if (buttonID == R.id.btn_info) {
            className = "com.ixtatia.minikacocuk.InfoActivity";
        } else {
            Toast.makeText(MenuActivity.this,"Item currently not available",Toast.LENGTH_SHORT).show();
        }

        if (className != null) {
            try{
                // Because the class is resolved by name, a wrong string only shows up at run time
                // as a ClassNotFoundException; it is printed and the tap is dropped.
                intent = new Intent(this, Class.forName(className));
                // REORDER_TO_FRONT brings an already running instance of the target activity
                // forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                if (isLiveStream) {

                    String videoURL = null;
                    // The stream URL depends on the device class: a tablet gets tabletJSONvideoUrl
                    // and a phone gets phoneJSONvideoUrl. Either value is passed on unchecked.
                    if (Globals.getInstance().isTablet(getApplicationContext())) {
                        videoURL = Globals.getInstance().jsonLiveStreamManager.tabletJSONvideoUrl;
                        Log.i("isTablet||Phone?", "Tablet");
                    } else {
                        videoURL = Globals.getInstance().jsonLiveStreamManager.phoneJSONvideoUrl;
                        Log.i("isTablet||Phone?", "Phone");
                    }
                    Log.d("MenuActivity", "LiveStream URL: " + videoURL);

                    String isJSONNull = Globals.getInstance().jsonLiveStreamManager.jsonNullStatus;

                    // LiveStreamActivity receives the URL, a live flag of true and the JSON status
                    // string under these extra keys.
                    intent.putExtra("VideoURL", videoURL);
                    intent.putExtra("IsLiveStream",true);
                    intent.putExtra("jsonNullorFull",isJSONNull);
                }

                startActivity(intent);

            } catch (ClassNotFoundException cnfe) {
                cnfe.printStackTrace();
            }
        }
    }

    public void openFacebookPage() {

        // The page ID comes from the shared JSON manager, and a fixed ID is used when it is null.
        String fbid = Globals.getInstance().jsonLiveStreamManager.facebookURL;

        if (fbid == null) {
            fbid = "151793344935925";
        }

        Uri uri = Uri.parse("fb://page/" + fbid);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // The app URI is launched only if some installed activity can handle it. Otherwise the
        // mobile web page is tried the same way, and if neither resolves, the tap does nothing.
        if (getPackageManager().queryIntentActivities(likeIng, 0).size() > 0) {
            startActivity(likeIng);
        } else {
            Uri webPage = Uri.parse("https://touch.facebook.com/" + fbid);
            Intent likeIngWeb = new Intent(Intent.ACTION_VIEW, webPage);
            if (getPackageManager().queryIntentActivities(likeIngWeb, 0).size() > 0) {
                startActivity(likeIngWeb);
            }
        }
    }

    public void openTwitterPage() {

        // A fixed screen name is used when the JSON manager has none.
        String t_screenName = Globals.getInstance().jsonLiveStreamManager.twitterURL;
        if (t_screenName == null) {
            t_screenName = "IxtatiaTV";
        }

        Intent twitterIntent;
        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed, which
            // sends control to the browser branch. A SecurityException from launching the profile
            // activity takes the same path.
            getPackageManager().getPackageInfo("com.twitter.android", 0);
            twitterIntent = new Intent(Intent.ACTION_VIEW);
            twitterIntent.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");
            twitterIntent.putExtra("screen_name", t_screenName);
            startActivity(twitterIntent);
        } catch (PackageManager.NameNotFoundException | SecurityException e) {
            // Not installed - open browser
            twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/" + t_screenName));
            startActivity(twitterIntent);
        }

    }


    //back button click
    @Override
    public void onBackPressed() {
        //disable go back to previous activity
    }


}
