/*
 * Parcelable creator for the pager's SavedState, where one method rebuilds a state from a Parcel
 * through its constructor and the other allocates a typed array of the given size.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
    implements Parcelable.Creator<DraggableGridViewPager.SavedState> {
  public final DraggableGridViewPager.SavedState createFromParcel(final Parcel source) {
    return new DraggableGridViewPager.SavedState(source);
  }

  public final DraggableGridViewPager.SavedState[] newArray(final int size) {
    return new DraggableGridViewPager.SavedState[size];
  }
}
