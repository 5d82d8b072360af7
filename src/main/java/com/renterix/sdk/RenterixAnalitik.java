/*
 * Blocks event reporting when the stored GDPR record is active and the user declined statistics,
 * then copies an event's key/value pairs into a Bundle and a debug log line. sendEventName reads
 * the GDPR record kept by RenterixGDPRView.CheckConfig and the statistics choice stored by
 * RenterixHelper; coreAnalitik has an empty body.
 */
package com.renterix.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RenterixAnalitik {

    private static final String VIEW_PAGE = "Pages_Views";

    private static final String EVENT_NAME = "event_name";

    /**
     * The datas map is changed in place, since null values are replaced with
     * RenterixParameter.VALUE_NONE before use; passing a null map throws.
     */
    public static void sendEventName(Context context, String eventName, HashMap<String,String> datas, Boolean eventViewPage) {

        // Skip sending when GDPR is active and the user declined statistics
        try {
            // If no GDPR record is stored, or it can't be parsed, get throws and the empty catch
            // lets the event through, so consent is only checked once a record exists.
            RenterixGDPRView.CheckConfig checkConfig = new RenterixGDPRView.CheckConfig().get(context);
            if(checkConfig.active){
                if(!RenterixHelper.isStatistic(context)){
                    return;
                }
            }
        }catch (Exception e){

        }

        // Log format example: event "open" with {url -> x} logs "open => [url -> x,]"; every pair
        // ends in a comma, and pairs appear in HashMap iteration order.
        String logFb = eventName + " => [";

        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : datas.entrySet()) {

            if(entry.getValue() == null){
                entry.setValue(RenterixParameter.VALUE_NONE);
            }

            bundle.putString(entry.getKey(), entry.getValue());

            logFb = logFb + entry.getKey() + " -> " + entry.getValue() + ",";

        }

        if (eventViewPage) {
            Bundle bundle1 = new Bundle();
            bundle1.putString(RenterixParameter.PARAMETER_NAME, eventName);
            bundle1.putString(RenterixParameter.PARAMETER_NAMEFORURL, eventName);
        }

        Log.d("<*>TurquazSDK", logFb + "]");

    }

    public static void coreAnalitik(Context context) {

    }

}
