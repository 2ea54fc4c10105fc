// Stand-in for the Audience Network ads SDK, which is not rebuilt here: why an ad failed to load.
package com.facebook.ads;

public final class AdError {

    final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
