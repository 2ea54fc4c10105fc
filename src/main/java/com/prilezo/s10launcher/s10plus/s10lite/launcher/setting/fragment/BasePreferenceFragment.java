/*
 * Base class for the settings screens. It gives subclasses a shared change listener and click
 * listener that accept every change and click, a custom list layout, and a title that comes from
 * the fragment arguments. It also keeps the fragment's hidden or shown state across recreation:
 * onSaveInstanceState writes a flag that onCreate reads back. Clicks on preferences that name a
 * fragment go to the host activity when the activity implements the start-fragment callback.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.R;

public class BasePreferenceFragment extends PreferenceFragment {
    public Context hostActivity;
    protected final Preference.OnPreferenceChangeListener changeListener = new AcceptAllChangeListener(this);

    protected Preference.OnPreferenceClickListener clickListener = new AcceptAllClickListener(this);


    /**
     * Uses the title passed in the fragment arguments when it is present and not empty. Missing
     * arguments, a null title or an empty title all fall back to the app name.
     */
    public String getTitle() {
        String title;
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(":android:show_fragment_title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return getString(R.string.app_name);
    }

    public void onCreate(Bundle savedInstanceState) {
        boolean isHidden = false;
        super.onCreate(savedInstanceState);
        // Cached here, so hostActivity stays null until onCreate runs.
        this.hostActivity = getActivity();
        // Only a recreated fragment has saved state, so a first launch leaves visibility alone. A
        // recreated one is shown or hidden again to match the flag saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN")) {
                isHidden = true;
            }
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preference_list_fragment_material, container, false);
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Uses the default handling when the preference names no fragment or the activity cannot
        // open one itself. Otherwise the activity's result decides whether the click counts as
        // handled.
        if (preference.getFragment() == null || !(getActivity() instanceof OnPreferenceStartFragmentCallback)) {
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return ((OnPreferenceStartFragmentCallback) getActivity()).onPreferenceStartFragment(this, preference);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must stay under the same key that onCreate reads, or restored fragments always come back
        // shown.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }
}
