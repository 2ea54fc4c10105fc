package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

/**
 * A list preference whose dialog shows each entry with an optional icon and summary and a check
 * mark. Entries tagged "isPrime" are prime-only: until the prime purchase is made, choosing one
 * starts the purchase and stores nothing. Icons, summaries and tags are arrays given in the XML.
 */
public class IconListPreference extends ListPreference {
    CharSequence[] entryTitles;
    Drawable[] icons;
    CharSequence[] summaries;
    String[] tags;
    /** The prime purchase is not made, so prime-only entries cannot be chosen. */
    boolean primeLocked;
    boolean showPrimeBadge;
    int selectedIndex = -1;

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconListPreference);
        int iconsId = a.getResourceId(R.styleable.IconListPreference_entryIcons, 0);
        if (iconsId != 0) {
            TypedArray array = context.getResources().obtainTypedArray(iconsId);
            icons = new Drawable[array.length()];
            for (int i = 0; i < icons.length; i++) {
                icons[i] = array.getDrawable(i);
            }
            array.recycle();
        }
        summaries = a.getTextArray(R.styleable.IconListPreference_entrySummaries);
        int tagsId = a.getResourceId(R.styleable.IconListPreference_entryTags, 0);
        tags = tagsId == 0 ? null : context.getResources().getStringArray(tagsId);
        showPrimeBadge = a.getBoolean(R.styleable.IconListPreference_showPrimeBadge, true);
        a.recycle();
    }

    @Override
    protected void showDialog(Bundle state) {
        DialogBuilder dialog = prepareDialog();
        ListView list = new ListView(getContext());
        list.setAdapter(new IconListAdapter(this));
        list.setOnItemClickListener(new IconItemClickListener(this, dialog));
        showDialog(dialog, list, new IconDismissClickListener(this, dialog));
    }

    /** Chooses the row of the value, as a tap on it would, but without asking the change listener. */
    public void selectValue(String value) {
        setValue(value);
        selectedIndex = findIndexOfValue(value);
    }

    /** Stores a value that another setting decided, such as the animation that the cards need. */
    public void updateValue(String value) {
        selectValue(value);
    }

    /** Reads the entries and the current choice; the dialog closes as cancelled unless a row says otherwise. */
    DialogBuilder prepareDialog() {
        entryTitles = getEntries();
        selectedIndex = findIndexOfValue(getValue());
        primeLocked = !AppUtils.isPrimeUser(getContext());
        onClick(null, DialogInterface.BUTTON_NEGATIVE);
        return new DialogBuilder(getContext());
    }

    void showDialog(DialogBuilder dialog, ListView list, View.OnClickListener cancelListener) {
        dialog.setOnDismissListener(this);
        dialog.setTitle(getDialogTitle()).setView(list).setNegativeButton(R.string.cancel, cancelListener).show();
    }

    /** A row chosen with the positive button stores its value, if the change listener agrees. */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult && selectedIndex >= 0 && getEntryValues() != null) {
            String value = getEntryValues()[selectedIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    SavedState newSavedState(Parcelable superState) {
        return new SavedState(superState);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = newSavedState(super.onSaveInstanceState());
        state.value = getValue();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        setValue(((SavedState) state).value);
    }

    /** The chosen value, kept across a recreation of the screen. */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new IconSavedStateCreator();
        String value;

        SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }
    }
}
