/*
 * Connects the pager's page-change callback to the page indicator, passing each new page index to
 * onPageSelected so the matching marker is highlighted.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

final class PageIndicatorListener implements OnPageChangeCallback {
    final DraggableGridViewPagerTestActivity activity;
    final PageIndicator indicator;

    PageIndicatorListener(DraggableGridViewPagerTestActivity draggablegridviewpagertestactivity,
            PageIndicator pageindicator) {
        activity = draggablegridviewpagertestactivity;
        indicator = pageindicator;
    }

    public final void onPageChanged(int position) {
        indicator.onPageSelected(position);
    }
}
