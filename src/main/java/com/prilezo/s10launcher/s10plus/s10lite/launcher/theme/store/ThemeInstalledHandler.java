package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.os.Handler;

/**
 * The installed-themes view's handler, on the main thread, that runs the delayed theme applying.
 */
final class ThemeInstalledHandler extends Handler {
    final ThemeInstalledView view;

    ThemeInstalledHandler(ThemeInstalledView view) {
        this.view = view;
    }
}
