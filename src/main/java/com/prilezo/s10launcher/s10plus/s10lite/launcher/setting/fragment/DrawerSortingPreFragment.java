/*
 * Settings screen for the drawer's sort mode and slide orientation, built from
 * settings_drawer_host_sorting. The quick A–Z bar is enabled only while the stored sort mode is 0.
 * Sort-mode changes go to DrawerSortModeListener, and a successful custom-order result switches
 * the screen to mode 3. A screen-off receiver is registered in onCreate and unregistered in
 * onDestroy; active and sortOrder are package-private state shared with the listener and receiver
 * classes.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.util.Log;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.IconListPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.DrawerOrientationLabel;

public class DrawerSortingPreFragment extends DividerListFragment {

    private IconListPreference appsSortPref;
    CheckBoxPreference quickAZBarPref;
    /**
     * True only between onCreate and onDestroy.
     */
    boolean active = false;
    /**
     * Stays at -1 until onCreate reads the stored sort mode.
     */
    int sortOrder = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 301 (the custom order) switches to sort mode 3,
        // and the A–Z bar is disabled because it is only enabled for mode 0.
        if (resultCode == Activity.RESULT_OK && requestCode == DrawerSortModeListener.REQUEST_CUSTOM_ORDER) {
            sortOrder = 3;
            quickAZBarPref.setEnabled(false);
            // The mode is passed as a string ("3") to select the matching list entry.
            appsSortPref.selectValue("" + sortOrder);
        }
    }

    /**
     * Built with a reference to this fragment when the fragment is constructed, but only
     * registered in onCreate.
     */
    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("LONGLauncher", "logg: 4");
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings_drawer_host_sorting);

        quickAZBarPref = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");

        final IconListPreference appSlideOrientationList = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (appSlideOrientationList != null) {
            appSlideOrientationList.setSummary(DrawerOrientationLabel.getOrientationLabel(hostActivity, LauncherSettings.getDrawerSlideOrientation(hostActivity)));
            appSlideOrientationList.setOnPreferenceChangeListener(new SortingOrientationChangeListener(this));
        }
        appsSortPref = (IconListPreference) findPreference("pref_apps_sort_new_second");
        if (appsSortPref != null) {
            appsSortPref.setOnPreferenceChangeListener(new DrawerSortModeListener(this));
        }
        active = true;
        // Registered on the activity, which onDestroy unregisters it from.
        getActivity().registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        sortOrder = LauncherSettings.getAppsSortMode(getActivity());
        // quickAZBarPref is used without a null check, so the A–Z bar key must be present in the
        // sorting XML.
        quickAZBarPref.setEnabled(sortOrder == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the nulling below make a repeated onDestroy do nothing. The swallowed
        // exception covers unregistering a receiver the activity no longer has registered.
        if (screenOffReceiver != null) {
            try {
                getActivity().unregisterReceiver(screenOffReceiver);
            } catch (Exception ignore) {
            }
            screenOffReceiver = null;
        }
        active = false;
        // Clearing these references means the fragment keeps no preference objects after it is
        // destroyed.
        appsSortPref = null;
        quickAZBarPref = null;
    }
}
