/*
 * Handles a tap on a row of the MaterialListPreference list. It runs the preference's
 * positive-button handling, then records the tapped position in ListPreference's private
 * clicked-index field through reflection, then closes the dialog. The preference's dialog must
 * already exist when a row is tapped.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.DialogInterface;
import android.preference.ListPreference;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;

final class MaterialListItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialListPreference preference;
    MaterialListItemClickListener(MaterialListPreference materialListPreference) {
        preference = materialListPreference;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long identifier) {
        ListPreference listPreference = preference;
        preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
        // A negative position or a list with no entry values skips the reflective write, but the
        // dialog is still dismissed below.
        if (position >= 0 && listPreference.getEntryValues() != null) {
            try {
                // ListPreference keeps the clicked index in a private field
                Field field = ListPreference.class.getDeclaredField("mClickedDialogEntryIndex");
                field.setAccessible(true);
                field.set(listPreference, position);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
        preference.dialog.dismiss();
    }
}
