/*
 * Starts all the data loads when the loading screen is created and opens the menu once six
 * completions have been counted. Five manager singletons from Globals get this activity as their
 * observer and then start their own requests. A sixth request fetches the data-policy check config
 * through RenterixApi. Every completion, whether from a subject or from that request, ends in
 * update, which raises a shared counter.
 */
package com.ixtatia.minikacocuk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brivotor.damlanindolabi.R;
import com.ixtatia.minikacocuk.manager.ObservableSubject;
import com.ixtatia.minikacocuk.manager.Observer;
import com.renterix.sdk.RenterixApi;
import com.renterix.sdk.RenterixGDPRView;
import com.renterix.sdk.RenterixParameter;

import org.json.JSONObject;

/**
 * Starts every load (episodes, songs, gallery info, gallery photos, live stream JSON and the
 * data-policy check config) and opens the menu once all of them have reported.
 */
public class LoadingActivity extends Activity implements Observer {

    /**
     * Five subjects are registered below, and the config request adds one more call to update.
     */
    private static final int LOAD_COUNT = 6;
    private int loadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        Globals globals = Globals.getInstance();
        // Registration comes before the requests start, so no completion can arrive without an
        // observer.
        setObservable(globals.episodeManager);
        setObservable(globals.songManager);
        setObservable(globals.galleryInfoManager);
        setObservable(globals.galleryManager);
        setObservable(globals.jsonLiveStreamManager);

        globals.episodeManager.getEpisodeData();
        globals.songManager.getSongData();
        globals.galleryInfoManager.getGalleryInfoData();
        globals.galleryManager.getGalleryData();
        globals.jsonLiveStreamManager.getLiveStreamData();

        //veri politikası ayarlarını al ve sakla
        new RenterixApi(new RenterixApi.Listener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Parses the config and saves it through this activity's context. A parse
                    // failure is only logged.
                    new RenterixGDPRView.CheckConfig().jsonParse(new JSONObject(result)).save(LoadingActivity.this);
                } catch (Exception e) {
                    Log.d("LoadingActivity", "CheckConfig okunamadı");
                }
                // Runs on the main thread from onPostExecute. Both the success and the error path
                // call update, so a failed config request still lets the menu open.
                update();
            }

            @Override
            public void onError(String e) {
                update();
            }
        }).execute(RenterixParameter.URL_CHECK_CONFIG);
    }

    @Override
    public void setObservable(ObservableSubject subject) {
        subject.register(this);
    }

    @Override
    public void update() {
        loadedCount++;
        Log.d("LoadingActivity", "Loaded: " + loadedCount + "/" + LOAD_COUNT);
        // The test uses ==, so the menu starts at most once, exactly on the sixth call. Any
        // further calls push the count past six and are ignored.
        if (loadedCount == LOAD_COUNT) {
            Intent intent = new Intent(LoadingActivity.this, MenuActivity.class);
            startActivity(intent);
        }
    }

    //back button click
    @Override
    public void onBackPressed() {
        //disable go back to previous activity
    }

}
