/*
 * Callback that receives the index of the page the pager now shows.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

public interface OnPageChangeCallback {
    void onPageChanged(int position);
}
