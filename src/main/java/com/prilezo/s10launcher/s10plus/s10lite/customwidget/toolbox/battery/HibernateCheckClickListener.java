/*
 * Copies a checkbox's state into its item on each tap, since a CheckBox toggles before its click
 * listener runs and isChecked already reports the new value.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class HibernateCheckClickListener implements View.OnClickListener {
    final HibernateAppAdapter adapter;
    final HibernateItem item;

    HibernateCheckClickListener(HibernateAppAdapter adapter, HibernateItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        CheckBox itemCheck = (CheckBox) view;
        item.checked = itemCheck.isChecked();
    }
}
