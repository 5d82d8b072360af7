package com.ixtatia.minikacocuk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.brivotor.damlanindolabi.R;

/**
 * Plays VideoURL: the live stream from the menu, an episode or a song. With no URL, or when the
 * live stream JSON came back empty, it says so and closes.
 */
public class LiveStreamActivity extends Activity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livestream);

        // Only the literal string "null" blocks playback. A missing jsonNullorFull extra lets the
        // video play.
        Intent intent = getIntent();
        String videoURL = intent.getStringExtra("VideoURL");
        boolean isLiveStream = intent.getBooleanExtra("IsLiveStream", false);
        String jsonNullorFull = intent.getStringExtra("jsonNullorFull");
        Log.d("LiveStreamActivity", "VideoURL: " + videoURL + " IsLiveStream: " + isLiveStream);

        if (videoURL == null || "null".equals(jsonNullorFull)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_video_play), Toast.LENGTH_SHORT).show();
            // The return stops onCreate before the VideoView is looked up or started for this
            // closing screen.
            finish();
            return;
        }

        videoView = findViewById(R.id.sv_livestream);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoURL));
        videoView.requestFocus();
        videoView.start();
    }

}
