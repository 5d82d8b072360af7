/*
 * Tests the consent sheet RenterixGDPRView that MenuActivity adds as a fragment. The sheet shows
 * with the default stored setup, and its settings panel toggles. It stores the two consent choices
 * and the policy version, and is not shown again once answered. It returns after the activity is
 * recreated and stays away for two other stored config URLs. Both the menu and the sheet open the
 * policy page in VeriPolitikasiActivity.
 */
package com.renterix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.brivotor.damlanindolabi.R;
import com.ixtatia.minikacocuk.MenuActivity;
import com.ixtatia.minikacocuk.StubbedTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RenterixGDPRViewTest extends StubbedTest {

    private static MenuActivity menu() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // settle() lets the background requests the menu starts finish, so the sheet, if any, is
        // attached before the caller looks for it.
        settle();
        return menu;
    }

    /**
     * Returns null when no fragment of that type is attached, which is how the tests tell the
     * sheet was not shown.
     */
    private static RenterixGDPRView sheet(MenuActivity menu) {
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RenterixGDPRView) {
                return (RenterixGDPRView) fragment;
            }
        }
        return null;
    }

    private static void storeCheckConfig(String config) throws Exception {
        // Saves a CheckConfig that differs from the usual one only in its config URL, so the next
        // menu built decides on the sheet from it.
        new RenterixGDPRView.CheckConfig().jsonParse(new JSONObject().put("active", true).put("url", "https://www.studio.example/veri-politikasi")
                .put("title", "Veri Politikası").put("version", "1.1").put("config", config)).save(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sheetShowsForListedCountryStoresChoicesAndNotAgain() throws Exception {
        load();
        MenuActivity menu = menu();
        RenterixGDPRView sheet = sheet(menu);
        View view = sheet.getView();
        assertEquals("Gizliliğiniz", ((android.widget.TextView) view.findViewById(R.id.textViewGDPRTitle)).getText().toString());

        View settings = view.findViewById(R.id.linearLayoutSettingView);
        // The settings panel starts GONE and each click on its header flips it.
        assertEquals(View.GONE, settings.getVisibility());
        view.findViewById(R.id.linearLayoutSetting).performClick();
        assertEquals(View.VISIBLE, settings.getVisibility());
        view.findViewById(R.id.linearLayoutSetting).performClick();
        assertEquals(View.GONE, settings.getVisibility());

        // After this checkbox click, OK stores statistics off and advertisement on, along with the
        // version 1.1 from the config.
        view.findViewById(R.id.checkBoxGdpr1).performClick();
        view.findViewById(R.id.buttonGdprOk).performClick();
        assertFalse(RenterixHelper.isStatistic(menu));
        assertTrue(RenterixHelper.isAdvertisement(menu));
        assertEquals("1.1", RenterixHelper.getGDPRLocalVersion(menu));

        // Once the choices and version are stored, a freshly built menu shows no sheet.
        assertNull(sheet(menu()));
    }

    @Test
    public void sheetComesBackWhenTheSystemRecreatesTheScreen() throws Exception {
        load();
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        settle();
        // recreate() runs the save and restore path, and the sheet must be attached to the new
        // activity.
        controller.recreate();
        View view = sheet(controller.get()).getView();
        assertEquals("Gizliliğiniz", ((android.widget.TextView) view.findViewById(R.id.textViewGDPRTitle)).getText().toString());
    }

    @Test
    public void sheetStaysHiddenForUnlistedCountryOrUnknownConfig() throws Exception {
        load();
        storeCheckConfig("https://api.gdpr-config.example/config/96");
        assertNull(sheet(menu()));
        storeCheckConfig("https://api.gdpr-config.example/config/97");
        assertNull(sheet(menu()));
    }

    @Test
    public void policyLinksOpenThePolicyPage() throws Exception {
        load();
        MenuActivity menu = menu();
        menu.findViewById(R.id.veriPolitikasi).performClick();
        // The menu's own policy link passes the config URL in the url extra.
        Intent fromMenu = shadowOf(menu).getNextStartedActivity();
        assertEquals(VeriPolitikasiActivity.class.getName(), fromMenu.getComponent().getClassName());
        assertEquals("https://www.studio.example/veri-politikasi", fromMenu.getStringExtra("url"));

        // The link inside the sheet starts the same screen with the same URL.
        sheet(menu).getView().findViewById(R.id.textViewGDPRUrl).performClick();
        Intent fromSheet = shadowOf(menu).getNextStartedActivity();
        assertEquals("https://www.studio.example/veri-politikasi", fromSheet.getStringExtra("url"));

        // The page loads the url extra straight into its WebView.
        VeriPolitikasiActivity page = Robolectric.buildActivity(VeriPolitikasiActivity.class, fromSheet).setup().get();
        WebView web = page.findViewById(R.id.webViewVeriPolitikasi);
        assertEquals("https://www.studio.example/veri-politikasi", shadowOf(web).getLastLoadedUrl());
    }
}
