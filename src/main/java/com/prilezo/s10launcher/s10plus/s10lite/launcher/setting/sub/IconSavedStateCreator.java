package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds IconListPreference.SavedState from a parcel.
 */
final class IconSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IconListPreference.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an empty typed array of the requested size.
        return new IconListPreference.SavedState[size];
    }
}
