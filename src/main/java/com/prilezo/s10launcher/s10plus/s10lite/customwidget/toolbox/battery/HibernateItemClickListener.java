package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class HibernateItemClickListener implements android.view.View.OnClickListener {
    final HibernateAppAdapter adapter;
    final CheckBox checkBox;
    final HibernateItem item;

    HibernateItemClickListener(HibernateAppAdapter hibernateappadapter, CheckBox checkbox, HibernateItem s1) {
        adapter = hibernateappadapter;
        checkBox = checkbox;
        item = s1;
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
