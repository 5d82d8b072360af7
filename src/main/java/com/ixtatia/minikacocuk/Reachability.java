package com.ixtatia.minikacocuk;

import android.content.Context;

import com.renterix.sdk.RenterixHelper;

/**
 * Tells whether the device has an active network.
 */
public class Reachability {

    private Context context;

    public Reachability(Context context) {
        this.context = context;
    }

    /**
     * Checked anew on every call; nothing is cached.
     */
    public boolean ConnectedToInternet() {
        return RenterixHelper.isNetworkAvailable(context);
    }
}
