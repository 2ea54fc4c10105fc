/*
 * Turns a stored drawer orientation value into its localized label by comparing it against three
 * fixed strings and reading the matching string resource.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.content.Context;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.R;

public final class DrawerOrientationLabel
{
  public static String getOrientationLabel(Context context, String orientation)
  {
    if (TextUtils.equals(orientation, "Vertical"))
      return context.getString(R.string.pref_drawer_slide_orientation_vertical);
    if (TextUtils.equals(orientation, "Vertical with category"))
      return context.getString(R.string.pref_drawer_slide_orientation_vertical_category);
    if (TextUtils.equals(orientation, "List"))
      return context.getString(R.string.pref_drawer_slide_orientation_list);
    // Any other value, including null or an unknown string, gets the horizontal label.
    return context.getString(R.string.pref_drawer_slide_orientation_horizontal);
  }
}
