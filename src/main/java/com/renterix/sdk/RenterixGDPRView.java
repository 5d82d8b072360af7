/*
 * Bottom-sheet consent dialog that shows GDPR text from a server-fetched Config and lets the user
 * set two checkbox choices. On OK it saves them as the statistics and advertisement flags through
 * RenterixHelper. Config is passed through the fragment arguments so a recreated dialog can
 * rebuild its views in onCreateView. CheckConfig is a separate record, kept as a JSON string in
 * the GDPR_USER_SHOW preferences file, that supplies the policy link and the version written on
 * OK; RenterixHelper.gdprViewShow compares that version to decide whether to show the dialog
 * again.
 */
package com.renterix.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivotor.damlanindolabi.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenterixGDPRView extends BottomSheetDialogFragment implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {

    private Button buttonGdprOk;
    private LinearLayout linearLayoutSetting;
    private LinearLayout linearLayoutSettingView;
    /**
     * Whether the settings panel is expanded; it starts collapsed and flips on each click of
     * linearLayoutSetting.
     */
    private boolean isSettingView = false;
    private CheckBox checkBoxGdpr1;
    private CheckBox checkBoxGdpr2;

    /**
     * The checkbox choices saved on OK; onCreateView resets them to the config defaults, and
     * onCheckedChanged keeps them current after that.
     */
    private boolean checkBoxGdpr1Value = true;
    private boolean checkBoxGdpr2Value = true;

    private Config config;

    private TextView textViewGDPRTitle;
    private TextView textViewGDPRText;
    private TextView textViewGDPRUrl;
    /**
     * The CheckConfig last read from preferences; the policy-link click reads its url, so it stays
     * null when no stored record could be parsed.
     */
    private CheckConfig checkConfig;

    /**
     * Used by the system to recreate the dialog after a configuration change; config comes back
     * from the arguments.
     */
    public RenterixGDPRView() {
    }

    /**
     * Stores config both in the field and in the arguments under "config", because onCreate
     * reloads the field from the arguments; Config must therefore stay Serializable.
     */
    public RenterixGDPRView(Config config) {
        this.config = config;
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the no-argument constructor was used and no arguments were set, getArguments()
        // returns null and this line throws.
        config = (Config) getArguments().getSerializable("config");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gdpr_view, container, false);

        buttonGdprOk = v.findViewById(R.id.buttonGdprOk);
        buttonGdprOk.setOnClickListener(this);

        linearLayoutSetting = v.findViewById(R.id.linearLayoutSetting);
        linearLayoutSetting.setOnClickListener(this);

        linearLayoutSettingView = v.findViewById(R.id.linearLayoutSettingView);
        linearLayoutSettingView.setVisibility(View.GONE);

        checkBoxGdpr1 = v.findViewById(R.id.checkBoxGdpr1);
        checkBoxGdpr2 = v.findViewById(R.id.checkBoxGdpr2);
        checkBoxGdpr1.setText(config.button1Text);
        checkBoxGdpr2.setText(config.button2Text);
        // Listeners are attached before setChecked, so setChecked can also pass through
        // onCheckedChanged; the direct assignments below set the same values either way.
        checkBoxGdpr1.setOnCheckedChangeListener(this);
        checkBoxGdpr2.setOnCheckedChangeListener(this);
        // setChecked unboxes the Boolean defaults, so a Config parsed from a non-200 response,
        // whose fields stay null, makes this throw.
        checkBoxGdpr1.setChecked(config.button1DefaultValue);
        checkBoxGdpr2.setChecked(config.button2DefaultValue);
        checkBoxGdpr1Value = config.button1DefaultValue;
        checkBoxGdpr2Value = config.button2DefaultValue;

        textViewGDPRTitle = v.findViewById(R.id.textViewGDPRTitle);
        textViewGDPRTitle.setText(config.contentTitle);
        textViewGDPRText = v.findViewById(R.id.textViewGDPRText);
        textViewGDPRText.setText(config.contentText);

        textViewGDPRUrl = v.findViewById(R.id.textViewGDPRUrl);
        textViewGDPRUrl.setVisibility(View.GONE);

        // The link stays hidden unless a stored CheckConfig parses; when it does, its title
        // becomes underlined link text and a click opens its url.
        try {
            checkConfig = new CheckConfig().get(getActivity());
            textViewGDPRUrl.setText(checkConfig.title);
            textViewGDPRUrl.setVisibility(View.VISIBLE);
            textViewGDPRUrl.setOnClickListener(this);
            textViewGDPRUrl.setPaintFlags(textViewGDPRUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }catch (Exception e){

        }

        // Visibility follows each button's status flag; if the stored CheckConfig can't be read,
        // get throws before these lines and both checkboxes keep the layout's own visibility.
        try {
            checkConfig = new CheckConfig().get(getActivity());
            checkBoxGdpr1.setVisibility(config.button1StatusValue ? View.VISIBLE : View.GONE);
            checkBoxGdpr2.setVisibility(config.button2StatusValue ? View.VISIBLE : View.GONE);
        }catch (Exception e){
        }

        return v;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // OK writes both choices first and then the stored GDPR version as the accepted local
        // version. If that read fails, only the version step is skipped, so gdprViewShow may offer
        // the dialog again.
        if (id == R.id.buttonGdprOk) {

            RenterixHelper.setStatistic(getActivity(), checkBoxGdpr1Value);
            RenterixHelper.setAdvertisement(getActivity(), checkBoxGdpr2Value);
            try {
                checkConfig = new CheckConfig().get(getActivity());
                RenterixHelper.setGDPRLocalVersion(getActivity(), checkConfig.version);
            }catch (Exception e){
            }
            dismiss();

        } else if (id == R.id.linearLayoutSetting) {

            // Uses the state from before the toggle: collapsed (false) shows the panel, expanded
            // hides it.
            linearLayoutSettingView.setVisibility((isSettingView ? View.GONE : View.VISIBLE ));

            isSettingView = !isSettingView;
        } else if (id == R.id.textViewGDPRUrl) {

            try {
                // Opens VeriPolitikasiActivity with the policy URL as the "url" extra; if
                // checkConfig is null this throws and the catch ignores the click.
                Intent intent = new Intent(getActivity(), VeriPolitikasiActivity.class);
                intent.putExtra("url", checkConfig.url);
                startActivity(intent);
            }catch (Exception e){

            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.checkBoxGdpr1) {
            checkBoxGdpr1Value = isChecked;
        } else if (id == R.id.checkBoxGdpr2) {
            checkBoxGdpr2Value = isChecked;
        }
    }

    /**
     * Server GDPR settings for the dialog: the country list, the texts, each checkbox's default
     * state and visibility, and the IP lookup URL. Every field except status_code keeps its
     * initial value unless the response status is 200.
     */
    public static class Config implements Serializable {
        protected ArrayList<String> countryList = new ArrayList<>();
        protected String contentTitle;
        protected String contentText;
        protected String button1Text;
        protected String button2Text;
        protected Boolean button1DefaultValue;
        protected Boolean button2DefaultValue;

        protected  Boolean button1StatusValue;
        protected  Boolean button2StatusValue;

        protected String ipCheckUrl;
        protected int status_code;

        public Config(){

        }

        /**
         * Reads meta.status_code first and parses data.gdpr and data.ipCheckUrl only when it is
         * 200; any missing key throws JSONException. countryList is appended to, so parsing twice
         * into one instance repeats entries.
         */
        public Config jsonParse(JSONObject respons) throws JSONException {

            status_code = respons.getJSONObject("meta").getInt("status_code");

            if(status_code == 200){
                JSONObject data = respons.getJSONObject("data");
                JSONObject gdpr = data.getJSONObject("gdpr");

                JSONArray countryList = gdpr.getJSONArray("countryList");
                for(int x=0;x<countryList.length();x++){
                    this.countryList.add(countryList.getString(x));
                }
                this.contentTitle = gdpr.getString("contentTitle");
                this.contentText = gdpr.getString("contentText");
                this.button1Text = gdpr.getJSONObject("button1").getString("text");
                this.button2Text = gdpr.getJSONObject("button2").getString("text");
                this.button1DefaultValue = gdpr.getJSONObject("button1").getBoolean("defaultValue");
                this.button2DefaultValue = gdpr.getJSONObject("button2").getBoolean("defaultValue");
                this.button1StatusValue = gdpr.getJSONObject("button1").getBoolean("status");
                this.button2StatusValue = gdpr.getJSONObject("button2").getBoolean("status");

                this.ipCheckUrl = data.getString("ipCheckUrl");
            }

            return this;
        }

    }

    /**
     * Small GDPR record holding the active flag, version, policy url, link title and the config
     * URL that gdprViewShow fetches. jsonParse keeps the raw JSON so that save can store it
     * unchanged under the CheckConfig key.
     */
    public static class CheckConfig{

        protected String version;
        public String url;
        public String title;
        public String config;

        public boolean active;

        private String jsonObjectString;
        private static final String CheckConfig = "CheckConfig";
        private static final String GDPR_USER_SHOW = "GDPR_USER_SHOW";

        public CheckConfig(){

        }

        /**
         * All five keys are required; a missing one throws JSONException, and fields set before it
         * keep their new values.
         */
        public CheckConfig jsonParse(JSONObject respons) throws JSONException {

            jsonObjectString = respons.toString();

            active = respons.getBoolean("active");
            url = respons.getString("url");
            title = respons.getString("title");
            version = respons.getString("version");
            config = respons.getString("config");

            return this;
        }

        /**
         * Writes the raw string kept by the last jsonParse, or null on an instance that was never
         * parsed; commit writes synchronously.
         */
        public void save(Context context){
            SharedPreferences preferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(CheckConfig, jsonObjectString);

            editor.commit();
        }

        public CheckConfig get(Context context) throws JSONException {

            SharedPreferences preferences = context.getSharedPreferences(GDPR_USER_SHOW, Context.MODE_PRIVATE);
            // With nothing stored, the "none" default is not valid JSON, so the constructor throws
            // JSONException; every caller shown relies on catching this as "no record".
            JSONObject object = new JSONObject(preferences.getString(CheckConfig,"none"));

            return this.jsonParse(object);
        }

    }

}
