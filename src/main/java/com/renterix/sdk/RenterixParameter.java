/*
 * Holds the SDK's shared string constants: service addresses, event names, and parameter names and
 * values.
 */
package com.renterix.sdk;

/**
 * Event names, parameter names and values, and service addresses of the SDK.
 */
public class RenterixParameter {

    /**
     * The service addresses that requests are sent to. LoadingActivity fetches the data-policy
     * config from URL_CHECK_CONFIG.
     */
    public static final String URL_TOKEN = "https://api.renterix.example/token";
    public static final String URL_VIDEO_TOKEN = "https://api.renterix.example/video/token";
    public static final String URL_CHECK_CONFIG = "https://api.gdpr-config.example/check/95";

    /**
     * Event names.
     */
    public static final String OPEN_BROWSER = "Open_Browser";
    public static final String ACTION_LIVESTREAM = "Action_LiveStream";

    /**
     * Parameter names paired with the values below.
     */
    public static final String PARAMETER_NAME = "name";
    public static final String PARAMETER_NAMEFORURL = "name_for_url";
    public static final String PARAMETER_TITLE = "title";
    public static final String PARAMETER_URL = "url";
    public static final String PARAMETER_FROM = "from";

    public static final String VALUE_NONE = "none";
    public static final String VALUE_LIVESTREAM = "Canlı Yayın";
    public static final String FROM_ANASAYFA = "anasayfa";
}
