/*
 * An empty Activity subclass that adds nothing to Activity.
 */
package com.renterix.sdk;

import android.app.Activity;

public class RenterixBaseApp extends Activity {
}
