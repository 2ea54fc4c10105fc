/*
 * Fills an icon-and-label text view either from a shortcut, tagging the view with it, or from a
 * bare picture and title.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.TextView;

/** An app icon with its title below it. */
public class BubbleTextView extends TextView {
    public int badgeCount;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromShortcutInfo(AppShortcutInfo info, IconCache iconCache, int iconSize) {
        FastBitmapDrawable icon = new FastBitmapDrawable(info.getIcon(iconCache));
        // setCompoundDrawables draws with the bounds already set, so the size must be set first.
        icon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setContentDescription(info.title);
        // The tag lets click handlers find the shortcut behind the view.
        setTag(info);
    }

    /** A picture as the icon above a title, as the contact widget shows its contact. */
    public void setIconAndTitle(Bitmap icon, String title) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
        // Uses the grid's unscaled icon size, unlike the drawer's scaled size.
        int size = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        drawable.setBounds(0, 0, size, size);
        setCompoundDrawables(null, drawable, null, null);
        setText(title);
    }
}
