/*
 * Ad event callbacks; subclasses must handle load and error, and the other events default to
 * no-ops.
 */
package com.google.ads.sdk.adutils;

public abstract class AdListener {

    public void onDisplay() {
    }

    public void onImpression() {
    }

    public void onClosed() {
    }

    public abstract void onError();

    public abstract void onLoaded();
}
