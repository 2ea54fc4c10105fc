/*
 * Parcelable creator for TwoNumberPickerPreference.SavedState. createFromParcel passes the parcel
 * to the SavedState constructor to restore it, and newArray allocates an empty typed array of the
 * given size.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoNumberPickerSavedStateCreator implements Parcelable.Creator<TwoNumberPickerPreference.SavedState> {

	@Override
	public final TwoNumberPickerPreference.SavedState createFromParcel(Parcel source) {
		return new TwoNumberPickerPreference.SavedState(source);
	}

	@Override
	public final TwoNumberPickerPreference.SavedState[] newArray(int size) {
		return new TwoNumberPickerPreference.SavedState[size];
	}

}
