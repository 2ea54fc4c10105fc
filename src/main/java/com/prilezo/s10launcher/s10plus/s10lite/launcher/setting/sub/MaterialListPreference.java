/*
 * A list preference whose showDialog builds its own DialogBuilder in place of the platform dialog.
 * The dialog holds a ListView of radio rows, preselected at the current value's index. Item taps
 * go to MaterialListItemClickListener and the cancel button goes to MaterialListClickListener. The
 * preference is registered as the dismiss listener, and the DialogBuilder is kept in the dialog
 * field, which is replaced on each showDialog call.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

public class MaterialListPreference extends ListPreference {
    private Context context;
    DialogBuilder dialog;

    public MaterialListPreference(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaterialListPreference(Context context) {
        super(context);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void showDialog(final Bundle state) {
        // This check runs before any view is built, so a preference missing either array fails
        // when it is opened rather than showing an empty list.
        if (getEntries() == null || getEntryValues() == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        dialog = new DialogBuilder(context);
        // findIndexOfValue gives -1 when the stored value matches no entry value, for example when
        // no value is stored yet.
        int preselect = findIndexOfValue(getValue());

        final RadioListAdapter adapter = new RadioListAdapter(this, preselect);

        ListView lv = new ListView(getContext());
        lv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lv.setAdapter(adapter);
        lv.setDividerHeight(0);
        lv.setOnItemClickListener(new MaterialListItemClickListener(this));

        dialog.setOnDismissListener(this);
        dialog.setTitle(getDialogTitle()).setMessage(getDialogMessage()).setView(lv)
        .setNegativeButton(R.string.cancel, new MaterialListClickListener(this)).show();
    }
}
