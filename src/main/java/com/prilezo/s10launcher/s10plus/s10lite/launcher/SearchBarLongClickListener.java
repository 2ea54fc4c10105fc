/*
 * Ripple click handler that calls the launcher's onSearchRequested. Its code matches
 * SearchBarClickListener and it has no long-press handling of its own.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import com.example.search.view.OnRippleClickListener;
import com.example.search.view.RippleView;

final class SearchBarLongClickListener implements OnRippleClickListener {
    final Launcher launcher;
    SearchBarLongClickListener(Launcher mLauncher) {
        this.launcher = mLauncher;
    }
    @Override
    public final void onRippleClick(RippleView mRippleView) {
        this.launcher.onSearchRequested();
    }
}
