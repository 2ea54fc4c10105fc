/*
 * Updates the settings screen's toolbar title whenever the fragment back stack changes. It takes
 * the title from the fragment registered under the activity's fragmentTag, and if no fragment has
 * that tag the title stays as it was.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.app.FragmentManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.DividerListFragment;

final class BackStackTitleListener implements FragmentManager.OnBackStackChangedListener {
    final SettingsActivity activity;

    BackStackTitleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final void onBackStackChanged() {
        DividerListFragment f = (DividerListFragment) activity.getFragmentManager().findFragmentByTag(activity.fragmentTag);
        if (f != null) {
            activity.setToolbarTitle(f.getTitle());
        }
    }
}
