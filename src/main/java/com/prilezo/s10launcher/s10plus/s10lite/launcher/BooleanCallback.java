/*
 * Callback that is handed a single boolean through onChanged.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

public interface BooleanCallback {
    void onChanged(boolean value);
}
