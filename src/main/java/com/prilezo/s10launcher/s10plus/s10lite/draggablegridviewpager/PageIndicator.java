/*
 * Row of page markers that highlights the current page. Markers are kept in a list and in the
 * layout at the same index, and each is added dimmed. currentPage holds the highlighted index,
 * with -1 meaning none.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ArrayList<PageIndicatorMarker> markers;
    private int currentPage;
    private LayoutInflater inflater;

    public PageIndicator(Context ctx) {
        this(ctx, null);
    }

    public PageIndicator(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public PageIndicator(Context ctx, AttributeSet attrs, int ds) {
        super(ctx, attrs, ds);
        markers = new ArrayList<PageIndicatorMarker>();
        currentPage = -1;
        inflater = LayoutInflater.from(ctx);
    }

    public final void addMarker(int position) {
        // Out-of-range positions are clamped: with 3 markers, 7 appends at index 3 and -2 inserts
        // at index 0.
        position = Math.max(0, Math.min(position, markers.size()));

        PageIndicatorMarker marker =
                (PageIndicatorMarker) inflater.inflate(
                        R.layout.drag_page_indicator_marker,
                        this,
                        false /* attachToRoot */);
        marker.dim();
        markers.add(position, marker);
        addView(marker, position);
        // The highlighted marker moves up one when a marker goes in at or before it.
        if (currentPage >= position) currentPage++;
    }

    /**
     * A page past the last marker is ignored; otherwise the old marker is dimmed before the new
     * one is highlighted, so at most one marker stays bright.
     */
    public void onPageSelected(int position) {
        // Update the page indicator to know the current page
        if (position <= markers.size() - 1) {
            // Unmark the previously selected page
            if (currentPage >= 0) {
                PageIndicatorMarker lastSelectedMarker = markers.get(currentPage);
                if (lastSelectedMarker != null) {
                    lastSelectedMarker.dim();
                }
            }

            // Mark the newly selected page
            PageIndicatorMarker selectedMarker = markers.get(position);
            if (selectedMarker != null) {
                selectedMarker.highlight();
                currentPage = position;
            }
        }
    }

    /**
     * Only page selection changes the markers, while scroll progress and state are ignored.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing.
    }

    public void onPageScrollStateChanged(int state) {
        // Do nothing.
    }
}
