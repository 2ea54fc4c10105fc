/*
 * Parcelable creator for IconListPreference2.SavedState. createFromParcel hands the whole parcel
 * to the SavedState constructor to read back, and newArray only allocates an empty typed array.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class IconListSavedStateCreator implements Parcelable.Creator<IconListPreference2.SavedState> {

	@Override
	public final IconListPreference2.SavedState createFromParcel(Parcel source) {
		return new IconListPreference2.SavedState(source);
	}

	@Override
	public final IconListPreference2.SavedState[] newArray(int size) {
		return new IconListPreference2.SavedState[size];
	}
}
