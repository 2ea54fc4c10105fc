/*
 * Supplies single-choice radio rows for a MaterialListPreference dialog. Row text comes from the
 * preference's entries, one row per entry. The checked row is fixed when the adapter is built, so
 * a different selection needs a new adapter.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

final class RadioListAdapter extends BaseAdapter {
    final MaterialListPreference preference;
    /**
     * Index of the row shown as checked; a value that matches no position, such as -1, leaves
     * every radio unchecked.
     */
    final int checkedIndex;
    RadioListAdapter(MaterialListPreference materialListPreference, int checkIndex) {
        super();
        preference = materialListPreference;
        checkedIndex = checkIndex;
    }

    private CharSequence getEntry(int index) {
        return preference.getEntries()[index];
    }

    public final int getCount() {
        return preference.getEntries().length;
    }

    public final Object getItem(int position) {
        return getEntry(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(preference.getContext());
            convertView = inflater.inflate( R.layout.md_listitem_singlechoice, parent, false);
        }

        TextView mTitle = (TextView) convertView.findViewById(R.id.title);
        RadioButton mCheckbox = (RadioButton) convertView.findViewById(R.id.control);

        mTitle.setText(getEntry(position));

        // Set on every call, so a recycled row never keeps the checked state from its earlier
        // position. For example, with checkedIndex 2 only row 2 shows a checked radio.
        mCheckbox.setChecked(checkedIndex == position);

        return  convertView;
    }
}
