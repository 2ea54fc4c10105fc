package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.widget.ListAdapter;

/** An adapter whose rows of some view types are section headers that PinnedSectionListView pins at its top. */
interface PinnedSectionAdapter extends ListAdapter {
    boolean isPinnedViewType(int viewType);
}
