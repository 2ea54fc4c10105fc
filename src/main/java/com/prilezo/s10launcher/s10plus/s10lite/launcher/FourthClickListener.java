package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class FourthClickListener implements View.OnClickListener {
    final Launcher launcher;

    FourthClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        FourthClickRunnable runnable = new FourthClickRunnable(this);
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
        // Handling is delayed by CLICK_DELAY, so the action runs after the click has returned.
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.CLICK_DELAY);
    }
}
