/*
 * Keeps the two numbers in the fields first and second. They are loaded from the stored string
 * when the preference starts, shown in two pickers from 1 to MAX when the dialog opens, and
 * written back as one string only when the dialog closes with the positive button. The fields, not
 * the pickers, carry the numbers between dialogs and through saved instance state.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * Two numbers picked side by side, rows and columns from 1 to 20, stored together as "rows,columns"
 * under the key.
 */
public class TwoNumberPickerPreference extends DialogPreference {
    /**
     * Upper bound of both pickers; the lower bound is 1.
     */
    private static final int MAX = 20;
    private int first = 1;
    private int second = 1;
    private NumberPicker picker1;
    private NumberPicker picker2;

    public TwoNumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.two_number_picker_preference_layout);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        // The pickers are set from the fields each time the dialog opens, so a cancelled edit does
        // not carry over to the next opening.
        picker1 = bind(view, R.id.picker1, first);
        picker2 = bind(view, R.id.picker2, second);
    }

    private static NumberPicker bind(View view, int id, int value) {
        NumberPicker picker = (NumberPicker) view.findViewById(id);
        picker.setMinValue(1);
        picker.setMaxValue(MAX);
        picker.setValue(value);
        return picker;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Joins the picker values, for example 4 and 5 as "4,5", which is the form that setValues
        // splits.
        String value = picker1.getValue() + "," + picker2.getValue();
        if (positiveResult && callChangeListener(value)) {
            // The fields are updated before persisting so that the next dialog opens on the new
            // numbers.
            setValues(value);
            persistString(value);
        }
    }

    private void setValues(String value) {
        // A null value gives no parts. Any string without exactly one comma leaves the fields as
        // they were, and " 3, 6 " is trimmed to 3 and 6.
        String[] parts = value == null ? new String[0] : value.split(",");
        if (parts.length == 2) {
            first = Integer.parseInt(parts[0].trim());
            second = Integer.parseInt(parts[1].trim());
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, a missing stored string reads as null and leaves the starting values 1
        // and 1. Otherwise the XML default from onGetDefaultValue is parsed.
        setValues(restorePersistedValue ? getPersistedString(null) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the two numbers are saved, and writeToParcel must write them in the same order that
        // the Parcel constructor reads them.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.first = first;
        state.second = second;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        first = ((SavedState) state).first;
        second = ((SavedState) state).second;
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TwoNumberPickerSavedStateCreator();
        int first;
        int second;

        SavedState(Parcel source) {
            super(source);
            first = source.readInt();
            second = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(first);
            dest.writeInt(second);
        }
    }
}
