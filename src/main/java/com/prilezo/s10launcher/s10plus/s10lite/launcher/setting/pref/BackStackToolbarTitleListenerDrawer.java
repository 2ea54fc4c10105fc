/*
 * Keeps the drawer sorting screen's toolbar title matched to the fragment back stack. On each
 * change it reads the title of the fragment tagged SETTINGS_FRAGMENT, the tag
 * DrawerSortingPrefActivity uses when it adds its fragment.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.app.FragmentManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.DividerListFragment;

final class BackStackToolbarTitleListenerDrawer implements FragmentManager.OnBackStackChangedListener {
    final DrawerSortingPrefActivity activity;

    BackStackToolbarTitleListenerDrawer(DrawerSortingPrefActivity activity) {
        this.activity = activity;
    }

    public final void onBackStackChanged() {
        DividerListFragment f = (DividerListFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        activity.setToolbarTitle(f.getTitle());
    }
}
