package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/**
 * Posted by RestoreConfirmClickListener to run one second after a successful restore: ends the
 * process, so the launcher starts again on the restored settings and database.
 */
final class ProcessKillRunnable implements Runnable {
    final RestoreConfirmClickListener confirmListener;

    ProcessKillRunnable(RestoreConfirmClickListener restoreconfirmclicklistener) {
        super(); confirmListener = restoreconfirmclicklistener;
    }

    @Override
    public final void run()
    {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
