package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class HibernateCheckChangeListener implements android.view.View.OnClickListener {
    final HibernateAppAdapter adapter;
    final HibernateItem item;

    HibernateCheckChangeListener(HibernateAppAdapter hibernateappadapter, HibernateItem s1) {
        adapter = hibernateappadapter;
        item = s1;
    }

    /**
     * The CheckBox has already toggled itself when this runs. Its state is copied into the item so
     * it survives row recycling.
     */
    public final void onClick(View view) {
        CheckBox itemCheck = (CheckBox) view;
        item.checked = itemCheck.isChecked();
    }
}
