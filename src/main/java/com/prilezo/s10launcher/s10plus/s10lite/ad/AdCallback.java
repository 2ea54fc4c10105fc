/*
 * Package-private callback whose success and failure hooks have empty bodies, so calling them has
 * no effect.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

final class AdCallback {
    public final void onSuccess(String response) {

    }


    public final void onFailure(String responseBody, Throwable error) {

    }
}
