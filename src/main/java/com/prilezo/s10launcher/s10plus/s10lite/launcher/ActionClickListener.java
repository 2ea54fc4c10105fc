/*
 * Forwards a click on the view it is attached to into the launcher's onActionClick, without using
 * the clicked view.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final Launcher launcher;
    ActionClickListener(Launcher mLauncher) {
        this.launcher = mLauncher;
    }
    @Override
    public final void onClick(View mView) {
        this.launcher.onActionClick();
    }
}
