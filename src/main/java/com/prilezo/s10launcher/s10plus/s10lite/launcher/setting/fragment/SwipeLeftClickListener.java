/*
 * Handles a tap on the swipe-left preference. When swipe-left is checked, infinite scrolling is
 * turned off, and a Google search check decides whether the click counts as handled.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class SwipeLeftClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    SwipeLeftClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        boolean handled = false;
        SettingsActivity.trackPreferenceClick(preference);
        // This mirrors InfiniteScrollingClickListener, so the two options are never both left
        // checked.
        if (this.fragment.swipeLeftPref.isChecked()) {
            if (this.fragment.infiniteScrollingPref != null) {
                this.fragment.infiniteScrollingPref.setChecked(false);
                this.fragment.infiniteScrollingPref.shouldCommit();
            }
            // The check's result becomes the return value, so a true result consumes the click.
            handled = DesktopPreFragment.checkGoogleSearchAvailable(this.fragment.getActivity(), this.fragment.swipeLeftPref);
        }
        // When swipe-left is unchecked, this returns false and default handling runs.
        return handled;
    }
}
