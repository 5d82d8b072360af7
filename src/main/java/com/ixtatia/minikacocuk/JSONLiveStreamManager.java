/*
 * Fetches the channel's live stream JSON in the background and copies its fields into public
 * fields that other screens read. getLiveStreamData starts the request, and the result comes back
 * through dataReadComplete on the main thread. That method parses the body and then notifies the
 * one registered observer. The whole app shares one instance, so the fields keep the last
 * successful parse until a newer one replaces them.
 */
package com.ixtatia.minikacocuk;

import android.os.AsyncTask;
import android.util.Log;

import com.ixtatia.minikacocuk.manager.ObservableSubject;
import com.ixtatia.minikacocuk.manager.Observer;
import com.ixtatia.minikacocuk.urlconnectionwrapper.URLConnectionWrapper;
import com.ixtatia.minikacocuk.urlconnectionwrapper.URLConnectionWrapperResponse;

import org.json.JSONObject;

/**
 * Kanalın canlı yayın ve ayar JSON'unu alır: canlı yayın adresleri, reklam durumu, sosyal medya
 * sayfaları ve bilgi sayfası.
 */
public class JSONLiveStreamManager implements URLConnectionWrapperResponse, ObservableSubject {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static JSONLiveStreamManager instance = null;

    public String phoneJSONvideoUrl = null;
    public String tabletJSONvideoUrl = null;
    public boolean adStatusPhone = false;
    /**
     * "null" when the JSON came back empty or unreadable, "full" once it was read.
     */
    public String jsonNullStatus = "null";
    public String facebookURL = null;
    public String twitterURL = null;
    public String infoText = null;

    /**
     * Only one observer is held, so a later register replaces the earlier one.
     */
    private Observer observer;

    protected JSONLiveStreamManager(){}

    public static JSONLiveStreamManager getInstance () {
        if (instance == null){
            instance = new JSONLiveStreamManager();
        }
        return instance;
    }

    public void getLiveStreamData () {
        String url = Globals.getInstance().serverAddress + Globals.getInstance().servicePath
                + "LiveStream/?channel=" + Globals.getInstance().channel;

        URLConnectionWrapper connectionWrapper = new URLConnectionWrapper(url, this);
        // The thread pool executor lets this request run alongside the other loads instead of
        // waiting in AsyncTask's default serial queue.
        connectionWrapper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * The success flag is not checked here, and observers are notified even when parsing fails, so
     * a loading screen still counts this load as reported.
     */
    @Override public void dataReadComplete(Boolean success, String result) {
        Log.d("JSONLiveStream Manager", "Data:" + result);
        parseData(result);
        notifyObservers();
    }

    public void parseData (String data) {
        try {
            // If the constructor throws, no field below is assigned, so every field keeps its
            // previous value and only jsonNullStatus is reset in the catch.
            JSONObject json = new JSONObject(data);
            phoneJSONvideoUrl = stringOrNull(json, "phoneVideoUrl");
            tabletJSONvideoUrl = stringOrNull(json, "tabletVideoUrl");
            adStatusPhone = json.optBoolean("adStatusPhone", false);
            facebookURL = stringOrNull(json, "facebook");
            twitterURL = stringOrNull(json, "twitter");
            infoText = stringOrNull(json, "info");
            // A body of "{}" parses but has no keys, so it is marked "null" just as a parse
            // failure is.
            jsonNullStatus = json.length() == 0 ? "null" : "full";
        } catch (Exception ex) {
            Log.d("JSON", "JSON parse() failed");
            jsonNullStatus = "null";
        }
    }

    private static String stringOrNull(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null, and both give Java null. Any
        // other value is turned into text by optString, so a number 5 becomes "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    @Override
    public void register(Observer obj) {
        if (obj != null) {
            observer = obj;
        }
    }

    @Override
    public void unregister(Observer obj) {
        // Clears the observer whatever argument is passed.
        observer = null;
    }

    @Override
    public void notifyObservers() {
        if (observer != null){
            observer.update();
        }
    }

    @Override
    public Object getUpdate(Observer obj){
        // Returns the same name for every observer.
        return "JSONLiveStreamManager";
    }
}
