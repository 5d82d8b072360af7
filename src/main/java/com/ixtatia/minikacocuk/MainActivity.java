/*
 * Activity that records a device identifier, then opens the loading screen when a network is
 * reachable or the no-connection screen otherwise. onCreate stores the identifier in the static
 * UniqueID, so other code can read it once this activity has been created. onBackPressed does
 * nothing, so back cannot leave this screen.
 */
package com.ixtatia.minikacocuk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.Tracker;
import com.brivotor.damlanindolabi.R;

public class MainActivity extends AppCompatActivity {

    public Context context = this;
    public static String UniqueID;
    public Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //benzersiz id alma
        UniqueID = getDeviceID();
        Log.i("UniqueID :", UniqueID);

        //bağlantı varsa yükleme ekranını, yoksa bağlantı yok ekranını aç
        if(new Reachability(getApplicationContext()).ConnectedToInternet() == true) {
            Log.i("", "networking available");
            Intent intent = new Intent(MainActivity.this, LoadingActivity.class);
            startActivity(intent);
        } else {
            Log.i("", "networking not available");
            Intent intent = new Intent(MainActivity.this, NoConnectionActivity.class);
            startActivity(intent);
        }

    } //onCreate

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Setting screen name: ","MainActivity.java");
    }

    //Cihaz ID almak için
    public String getDeviceID() {
        String androidID;
        String serialID;

        // Builds "<androidID>-<serial>" from the secure Android ID and Build.SERIAL. When the
        // settings lookup returns null, a fixed sixteen-character string takes its place, so the
        // result keeps its two-part form.
        androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidID == null) {
            androidID = "0000000000000000"; }

        serialID = Build.SERIAL;

        return (androidID + "-" + serialID);
    }

    //back button click
    @Override
    public void onBackPressed() {
        //disable go back to previous activity
    }

}
