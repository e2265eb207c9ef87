/*
 * A developer settings screen built from an XML preference resource, with an options menu that
 * switches between two server presets. Each preset writes the same three server URL keys into the
 * default SharedPreferences. The change listener, registered in onCreate and removed in onDestroy,
 * calls MicroEarnApplication's loadServerUrls whenever one of those keys changes. This lets the
 * rest of the app pick up the new addresses.
 */
package com.fenvero.microearn.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;

public class EngineeringPreferenceActivity extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(
                R.layout.activity_preference_egoos);

        // Paired with the unregister call in onDestroy, so the preferences no longer reference
        // this activity after it is destroyed.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are the cases handled in onOptionsItemSelected.
        menu.add(1, 1, 1, "正式");
        menu.add(1, 2, 2, "测试");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 1:
                // commit writes the values synchronously. The change listener runs once for each
                // of the three keys whose value actually changes, so loadServerUrls can run up to
                // three times per preset.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("setting_server_url_api", "http://api.prod.example/")
                        .putString("setting_server_url_flight", "http://travel.prod.example/flight")
                        .putString("setting_server_url_hotel", "http://travel.prod.example/hotel")
                        .commit();
                break;
            case 2:
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("setting_server_url_api", "http://api.test.example/")
                        .putString("setting_server_url_flight", "http://travel.test.example/flight")
                        .putString("setting_server_url_hotel", "http://travel.test.example/hotel")
                        .commit();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the three server URL keys trigger a reload; changes to any other preference are
        // ignored.
        if ("setting_server_url_api".equals(key)) {
            MicroEarnApplication.getInstance().loadServerUrls();
        } else if ("setting_server_url_flight".equals(key)) {
            MicroEarnApplication.getInstance().loadServerUrls();
        } else if ("setting_server_url_hotel".equals(key)) {
            MicroEarnApplication.getInstance().loadServerUrls();
        }
    }

}
