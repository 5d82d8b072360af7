/*
 * Static helpers for consent, device identity and remote calls. Consent choices and the accepted
 * GDPR version are stored as booleans and a string in the GDPR_USER_SHOW preferences file, the
 * same file RenterixGDPRView.CheckConfig uses. gdprViewShow chains two RenterixApi requests, first
 * the GDPR config and then an IP country lookup, before it shows RenterixGDPRView. openLiveStream
 * chains a password token request and a video token request, then hands the built stream URL to a
 * Listener; isNewAppVersion compares dotted version strings.
 */
package com.renterix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.io.StringReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RenterixHelper {

    private static final String GDPR_USER_SHOW = "GDPR_USER_SHOW";
    private static final String IS_STATISTIC = "istatistik";
    private static final String IS_ADVERTISEMENT = "reklam";
    private static final String LOCAL_GDPR_VERSION = "localGDPRVersion";

    public static String uuid(Context context){

        // ANDROID_ID, used below as the SessionID in stream URLs; it is also written to the debug
        // log.
        String androidId = Settings.Secure.getString(context.getContentResolver() , Settings.Secure.ANDROID_ID);

        Log.d("<*>Renterix",androidId);

        return  androidId;
    }

    public static boolean isStatistic(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
        // Defaults to true, so statistics count as allowed until the dialog's OK stores a choice.
        return sharedPreferences.getBoolean(IS_STATISTIC , true);
    }

    protected static void setStatistic(Activity context, boolean value){
        SharedPreferences preferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(IS_STATISTIC, value);

        editor.commit();
    }

    protected static boolean isAdvertisement(Activity context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_ADVERTISEMENT , true);
    }

    protected static void setAdvertisement(Activity context, boolean value){
        SharedPreferences preferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(IS_ADVERTISEMENT, value);

        editor.commit();
    }

    private static final String CONFIG_GDPR_VERSION = "configGDPRVersion";
    private static final String CONFIG_GDPR_ACTIVE = "configGDPRActive";

    protected static String getGDPRLocalVersion(Activity context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
        // Defaults to "0.0" until the dialog stores an accepted version; gdprViewShow compares the
        // two versions as exact strings.
        return sharedPreferences.getString(LOCAL_GDPR_VERSION , "0.0");
    }

    protected static void setGDPRLocalVersion(Activity context, String value){
        SharedPreferences preferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(LOCAL_GDPR_VERSION, value);

        editor.commit();
    }

    public static void gdprViewShow(FragmentManager fragmentManager, Activity context){

        // Fallback config URL, used only when no stored CheckConfig can be read; a readable record
        // replaces it with its config field before the active check.
        String gdprConfigUrl = "https://api.gdpr-config.example/config/95";
        try {
            // A missing or unparseable record throws here, so the catch skips both early returns
            // and the dialog flow runs with the fallback URL.
            RenterixGDPRView.CheckConfig checkConfig = new RenterixGDPRView.CheckConfig().get(context);
            gdprConfigUrl = checkConfig.config;

            if(!checkConfig.active){
                return;
            }

            // Already accepted this GDPR version
            if(checkConfig.version.equals(RenterixHelper.getGDPRLocalVersion(context))){
                return;
            }

        }catch (Exception e){

        }

        // Both onError callbacks are empty and every parse failure is caught, so any failure just
        // leaves the dialog unshown.
        new RenterixApi(new RenterixApi.Listener() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject response = new JSONObject(result);
                    RenterixGDPRView.Config gdprConfig = new RenterixGDPRView.Config().jsonParse(response);

                    if(gdprConfig.status_code == 200){

                        // Show the dialog only for users from the listed countries
                        new RenterixApi(new RenterixApi.Listener() {
                            @Override
                            public void onSuccess(String result) {

                                try {
                                    // xmlParse returns "none" when the response has no CountryCode
                                    // element, so the check below treats that the same as an empty
                                    // code.
                                    String countryCode = RenterixHelper.xmlParse(result);

                                    if(countryCode != null && !countryCode.equals("") && !countryCode.equals("none")){

                                        // This is an exact, case-sensitive match against the
                                        // parsed countryList; for example, the code "DE" shows the
                                        // dialog only if "DE" is listed.
                                        if(gdprConfig.countryList.contains(countryCode)){

                                            RenterixGDPRView gdprView = new RenterixGDPRView(gdprConfig);
                                            gdprView.show(fragmentManager, gdprView.getTag());

                                        }
                                    }
                                }catch (Exception e){

                                }

                            }

                            @Override
                            public void onError(String e) {

                            }
                        }).execute(gdprConfig.ipCheckUrl);


                    }

                }catch (Exception e){

                }
            }

            @Override
            public void onError(String e) {

            }
        }).execute(gdprConfigUrl);

    }

    /**
     * Walks the XML with a pull parser and returns the text of the last CountryCode element seen,
     * or "none" if there is none. nextText moves the parser to that element's end tag, and next()
     * continues from there; malformed XML throws.
     */
    private static String xmlParse(String xml) throws Exception{

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();

        parser.setInput(new StringReader(xml));

        String countryCode = "none";

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT){
            String name = null;
            switch (eventType){
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("CountryCode")){
                        countryCode = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = parser.next();
        }

        return countryCode;
    }


    public static boolean isTablet(){
        return false;
    }

    /**
     * True when the system reports any active network; its connection state is not checked.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Starts the VIEW intent first, so a URL that no app can handle throws before the event is
     * logged; the event carries the URL under PARAMETER_URL.
     */
    public static void openExternalUrl(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);

        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(RenterixParameter.PARAMETER_URL,url);

        RenterixAnalitik.sendEventName(context, RenterixParameter.OPEN_BROWSER, hashMap, true);
    }

    public static void openLiveStream(Activity activity, String url, String streamGroup, String site, String username, String password, Listener listener) {

        // Step one is a password-grant token request with username and password. Its access_token
        // then authorizes step two, the video token request for url, whose data.Url is extended
        // into the stream URL.
        RenterixApi renterixApi = new RenterixApi(new RenterixApi.Listener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);

                    String accessToken = response.getString("access_token");

                    RenterixApi videoTokenApi = new RenterixApi(new RenterixApi.Listener() {
                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject response = new JSONObject(result);


                                // Example: data.Url "u?a=1" with group "g" and site "s" gives
                                // "u?a=1&SessionID=<ANDROID_ID>&StreamGroup=g&Site=s&DeviceGroup=android";
                                // each value is appended exactly as given.
                                String streamUrl = response.getJSONObject("data").getString("Url") + "&SessionID=" + uuid(activity);
                                streamUrl += "&StreamGroup=" + streamGroup;
                                streamUrl += "&Site=" + site;
                                streamUrl += "&DeviceGroup=android";

                                listener.onSuccess(streamUrl);
                            } catch (JSONException e) {
                                listener.onError(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(String e) {
                            Log.e("<*>Renterix", e);
                            listener.onError(e);
                        }
                    });
                    videoTokenApi.addNameValuepair("url",url);
                    videoTokenApi.setBearerTokenHeader("Bearer " + accessToken);
                    videoTokenApi.execute(RenterixParameter.URL_VIDEO_TOKEN);
                } catch (JSONException e) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                Log.e("<*>Renterix", e);
                listener.onError(e);
            }

        });
        renterixApi.addNameValuepair("username",username);
        renterixApi.addNameValuepair("password",password);
        renterixApi.addNameValuepair("grant_type","password");
        renterixApi.execute(RenterixParameter.URL_TOKEN);

        // The livestream event is logged right after the token request is issued, whatever the
        // requests later return.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(RenterixParameter.PARAMETER_TITLE, RenterixParameter.VALUE_LIVESTREAM);
        hashMap.put(RenterixParameter.PARAMETER_NAMEFORURL, url);
        hashMap.put(RenterixParameter.PARAMETER_FROM, RenterixParameter.FROM_ANASAYFA);

        RenterixAnalitik.sendEventName(activity, RenterixParameter.ACTION_LIVESTREAM, hashMap, false);
    }

    /**
     * Returns whether appVersionMinNew is greater. Only as many parts as appVersionMinNew has are
     * compared, so extra parts in appVersionMin are ignored and its missing parts count as "0".
     * Non-numeric parts, or joined digits beyond the int range, make Integer.parseInt throw
     * NumberFormatException.
     */
    public static boolean isNewAppVersion(String appVersionMinNew, String appVersionMin) {

        String[] appVersionMinNews = appVersionMinNew.split("\\.");
        String[] appVersionMins = appVersionMin.split("\\.");

        String appVersionMinNews2 = "";
        String appVersionMins2 = "";

        // Zero-pad each part to equal width, then compare the joined numbers
        for (int x = 0; x < appVersionMinNews.length; x++) {

            String valueMinNew = appVersionMinNews.length > x ? appVersionMinNews[x] : "0";
            String valueMin = appVersionMins.length > x ? appVersionMins[x] : "0";

            // Example: for "1.10" against "1.9", the first parts give "1" and "1", then "9" is
            // padded to "09" to match "10". The joined numbers are 110 and 109, so the result is
            // true.
            if(valueMinNew.length() > valueMin.length()){
                int len = (valueMinNew.length() - valueMin.length());
                for(int i=0;i<len; i++)
                {
                    valueMin = "0" + valueMin;
                }
            }else if(valueMin.length() > valueMinNew.length()){
                int len = (valueMin.length() - valueMinNew.length());
                for(int i=0;i<len; i++)
                {
                    valueMinNew = "0" + valueMinNew;
                }
            }

            appVersionMinNews2 += valueMinNew;
            appVersionMins2 += valueMin;
        }

        int appVersionMinNews3 = Integer.parseInt(appVersionMinNews2);
        int appVersionMins3 = Integer.parseInt(appVersionMins2);

        return appVersionMinNews3 > appVersionMins3;

    }

    /**
     * Result callback of openLiveStream: onSuccess receives the built stream URL, and onError
     * receives the message from a failed request or JSON parse.
     */
    public interface Listener {
        void onSuccess(String streamUrl);

        void onError(String error);
    }

}
