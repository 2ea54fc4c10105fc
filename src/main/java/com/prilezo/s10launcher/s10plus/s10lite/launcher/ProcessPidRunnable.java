package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class ProcessPidRunnable implements Runnable {
    final IconEditDialog this$0;

    @Override
    public final void run() {
        // Reads the process id and discards it, so running this has no other effect.
        android.os.Process.myPid();
    }

    ProcessPidRunnable(final IconEditDialog this$0) {
        super();
        this.this$0 = this$0;
    }
}
