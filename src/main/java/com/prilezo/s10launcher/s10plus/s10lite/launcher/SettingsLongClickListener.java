package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class SettingsLongClickListener implements View.OnLongClickListener {
    final Launcher launcher;
    // One runnable, so that a long press within the delay takes back the one still pending.
    private final SettingsLongClickRunnable runnable = new SettingsLongClickRunnable(this);

    SettingsLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
        // Delayed by CLICK_DELAY like the click handlers.
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.CLICK_DELAY);
        // Returns true so the long press is consumed and no click follows it.
        return true;
    }
}
