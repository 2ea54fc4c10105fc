package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class FourthClickRunnable implements Runnable {
    final FourthClickListener clickSource;

    FourthClickRunnable(FourthClickListener clickSource) {
        this.clickSource = clickSource;
    }

    @Override
    public final void run() {
        // Runs on the decor view's handler after the click delay.
        clickSource.launcher.handleFourthClick();
    }
}
