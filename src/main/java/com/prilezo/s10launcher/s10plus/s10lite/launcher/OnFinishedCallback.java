package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** Told when a step has finished, so the next one can run. */
interface OnFinishedCallback {
    void onFinished();
}
