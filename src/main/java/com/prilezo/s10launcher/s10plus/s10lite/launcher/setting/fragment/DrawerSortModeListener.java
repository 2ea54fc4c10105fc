package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager.DraggableGridViewPagerTestActivity;

/**
 * The sorting screen's sort list. Mode 3, the custom order, is not stored here: the order editor
 * opens (request 301) and stores it when the user is done; the screen then selects it. Any other
 * mode is stored, and the A–Z bar is enabled only for mode 0.
 */
final class DrawerSortModeListener implements Preference.OnPreferenceChangeListener {
    static final int REQUEST_CUSTOM_ORDER = 301;
    final DrawerSortingPreFragment fragment;

    DrawerSortModeListener(DrawerSortingPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int mode = Integer.parseInt((String) newValue);
        if (mode == 3) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), DraggableGridViewPagerTestActivity.class),
                    REQUEST_CUSTOM_ORDER);
            return false;
        }
        fragment.sortOrder = mode;
        fragment.quickAZBarPref.setEnabled(mode == 0);
        return true;
    }
}
