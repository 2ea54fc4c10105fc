package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class TabLayoutRunnable implements Runnable {
    final EditModeTabHost this$0;

    TabLayoutRunnable(EditModeTabHost tabHost) {
        super();
        this.this$0 = tabHost;
    }

    @Override
    public final void run() {
        this.this$0.tabsContainer.requestLayout();
        // Content becomes fully opaque again once the tab strip has been asked to relayout.
        this.this$0.contentFrame.setAlpha(1.0F);
    }
}
