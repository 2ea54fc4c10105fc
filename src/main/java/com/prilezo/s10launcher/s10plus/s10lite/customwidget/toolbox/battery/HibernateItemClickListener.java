package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class HibernateItemClickListener implements View.OnClickListener {
    final HibernateAppAdapter adapter;
    final CheckBox checkBox;
    final HibernateItem item;

    HibernateItemClickListener(HibernateAppAdapter adapter, CheckBox checkBox, HibernateItem item) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
    }

    public final void onClick(View view) {
        // Hidden checkboxes in section 1 ignore row taps. toggle() fires no click listener, which
        // is why the item is updated here.
        if (checkBox.getVisibility() == View.VISIBLE) {
            checkBox.toggle();
            item.checked = checkBox.isChecked();
        }
    }
}
