/*
 * Loads the security and privacy preference XML, keeps the three checkbox preferences in fields,
 * and attaches click listeners to the unlock-pattern and app-selection rows. Once the view exists,
 * it replaces the list divider with a transparent drawable.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;

public class CommonSecurityAndPrivacyPreFragment extends DividerListFragment {
    private CheckBoxPreference hiddenAppPref;
    private CheckBoxPreference appLockPref;
    private CheckBoxPreference privateFolderPref;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings_common_security_and_privacy);
        // The casts expect the app's own CheckBoxPreference type for these keys. A key absent from
        // the XML leaves its field null without any error.
        hiddenAppPref = (CheckBoxPreference) findPreference("pref_common_lock_hidden_app");
        appLockPref = (CheckBoxPreference) findPreference("pref_common_enable_app_lock");
        privateFolderPref = (CheckBoxPreference) findPreference("pref_common_enable_private_folder");
        Preference findPreference = findPreference("pref_common_change_unlock_pattern");
        if (findPreference != null) {
            findPreference.setOnPreferenceClickListener(new LockPatternClickListener(this));
        }
        Preference findPreference2 = findPreference("pref_common_select_application");
        if (findPreference2 != null) {
            findPreference2.setOnPreferenceClickListener(new AppSelectClickListener(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ListView) view.findViewById(android.R.id.list)).setDivider(new ColorDrawable(Color.TRANSPARENT));
    }
}
