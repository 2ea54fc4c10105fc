/*
 * Item click listener whose handler has an empty body, so taps on the items of a list it is set on
 * have no effect.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final boolean consumed;

    EmptyItemClickListener() {
        super();
    	consumed = false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
    }
}
