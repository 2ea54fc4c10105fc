package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class SettingsButtonClickListener implements View.OnClickListener {
    final Launcher launcher;
    // One runnable, so that a tap within the delay takes back the one still pending.
    private final SettingsButtonRunnable runnable = new SettingsButtonRunnable(this);

    SettingsButtonClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
        // Handling is delayed by CLICK_DELAY, so the action runs after the click has returned.
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.CLICK_DELAY);
    }
}
