package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

/**
 * Callback that CustomPreference runs each time it builds its row view.
 */
public interface ViewRefreshListener {
    /**
     * Called to apply refresh.
     */
    boolean refresh();
}
