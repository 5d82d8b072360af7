/*
 * Screen shown while no network is reachable. Its single retry button re-checks Reachability on
 * each tap and opens LoadingActivity once a connection is found. A tap without a connection does
 * nothing and back is ignored, so the user stays here until connected.
 */
package com.ixtatia.minikacocuk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.brivotor.damlanindolabi.R;

public class NoConnectionActivity extends Activity {

    ImageButton btnTryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noconnection);
        addListenerOnButton();
    }

    public void addListenerOnButton() {

        btnTryAgain = findViewById(R.id.btn_try_again);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the connected case acts. This activity is not finished, so it stays beneath
                // the loading screen.
                if(new Reachability(getApplicationContext()).ConnectedToInternet() == true) {
                    Log.i("", "networking available");
                    Intent intent = new Intent(NoConnectionActivity.this, LoadingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    //back button click
    @Override
    public void onBackPressed() {
        //disable go back to previous activity
    }

}
