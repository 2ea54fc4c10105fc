/*
 * Callback that is handed an ItemInfo through onLoaded.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

interface LoadCallback {
    void onLoaded(ItemInfo icon);
}
