/*
 * Builds the same dialog as IconListPreference through prepareDialog and the shared showDialog,
 * swapping in the image-row adapter and its own tap and cancel listeners. The stored value, the
 * change listener and the saved value go through the parent's code, and this class adds only its
 * own SavedState type.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

/**
 * The icon list with the icon drawn as the row's image (summary_listview_row2). Its entries are
 * not locked behind the purchase; choosing one tagged "isPrime" is only recorded.
 */
public class IconListPreference2 extends IconListPreference {

    public IconListPreference2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showDialog(Bundle state) {
        // prepareDialog must run before the adapter is set, because the adapter reads entryTitles,
        // selectedIndex and primeLocked, which this call fills in.
        DialogBuilder dialog = prepareDialog();
        ListView list = new ListView(getContext());
        list.setAdapter(new ImageIconListAdapter(this));
        list.setOnItemClickListener(new ImageIconItemClickListener(this, dialog));
        showDialog(dialog, list, new ImageIconDismissClickListener(this, dialog));
    }

    /**
     * Overriding this makes the parent's onSaveInstanceState write this class's SavedState, so
     * this class's CREATOR is the one used to read it back.
     */
    @Override
    SavedState newSavedState(Parcelable superState) {
        return new SavedState(superState);
    }

    static class SavedState extends IconListPreference.SavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new IconListSavedStateCreator();

        SavedState(Parcel source) {
            super(source);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
