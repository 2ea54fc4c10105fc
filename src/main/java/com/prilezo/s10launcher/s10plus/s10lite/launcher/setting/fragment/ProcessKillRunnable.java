package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/**
 * Posted by RestoreConfirmClickListener to run one second after a successful restore.
 */
final class ProcessKillRunnable implements Runnable {
    final RestoreConfirmClickListener confirmListener;

    ProcessKillRunnable(RestoreConfirmClickListener restoreconfirmclicklistener) {
        super(); confirmListener = restoreconfirmclicklistener;
    }

    @Override
    public final void run()
    {
        android.os.Process.myPid();
    }
}
