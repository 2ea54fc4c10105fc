package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/**
 * A Runnable tied to an icon edit dialog that reads the current process id.
 */
final class ProcessPidRunnable implements Runnable {
    final IconEditDialog dialog;

    @Override
    public final void run() {
        android.os.Process.myPid();
    }

    ProcessPidRunnable(final IconEditDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
