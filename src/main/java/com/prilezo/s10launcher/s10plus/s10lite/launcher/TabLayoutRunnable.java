package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/**
 * Asks the tab strip to lay out again and makes the content frame fully opaque.
 */
final class TabLayoutRunnable implements Runnable {
    final EditModeTabHost tabHost;

    TabLayoutRunnable(EditModeTabHost tabHost) {
        super();
        this.tabHost = tabHost;
    }

    @Override
    public final void run() {
        this.tabHost.tabsContainer.requestLayout();
        this.tabHost.contentFrame.setAlpha(1.0F);
    }
}
