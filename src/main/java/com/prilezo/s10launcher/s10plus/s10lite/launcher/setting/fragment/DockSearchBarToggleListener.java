/*
 * Tells the user by toast whether the dock search bar was just turned on or off.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;

/**
 * Holds the dock fragment only to get a context for the toasts.
 */
final class DockSearchBarToggleListener implements Preference.OnPreferenceChangeListener {
    final DockPreFragment dockFragment;

    DockSearchBarToggleListener(DockPreFragment defaultPreFragment) {
        this.dockFragment = defaultPreFragment;
    }

    /**
     * Shows a long toast for the new switch state. Both branches accept
     * the change so it is stored.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // obj is the switch's new Boolean value; a null value would throw on unboxing, and a
        // non-Boolean value would fail the cast.
        if (((Boolean) obj).booleanValue()) {
            Toast.makeText(this.dockFragment.getActivity(), R.string.enable_dock_search_bar_msg, Toast.LENGTH_LONG).show();
            return true;
        }
        Toast.makeText(this.dockFragment.getActivity(), R.string.disable_dock_search_bar_msg, Toast.LENGTH_LONG).show();
        return true;
    }
}
