/*
 * Runnable that applies the saved clock theme key to the widget's dial and hand images and decides
 * whether the second hand shows. The two built-in keys map straight to bundled drawables. Any
 * other key is looked up in the separate theme package, whose key, dial, hour, minute and second
 * arrays are parallel lists matched by index. If that package cannot be found, the widget falls
 * back to the first built-in theme and the saved key is reset to it. The second-hand flag set here
 * through setHideSecondHand is the ClockView.hideSecondHand that ClockHandsUpdater reads on each
 * tick.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * 时钟主题加载task
 */
final class ClockThemeLoader implements Runnable {
    final ClockView widget;

    ClockThemeLoader(ClockView widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        String currentTheme = LauncherSettings.getClockThemeKey(widget.getContext());
        if (TextUtils.equals(currentTheme, "kk_clock_theme_key_default_first")) {
            widget.dialImage.setImageResource(R.drawable.clock_theme_default_first_dial);
            widget.hourHand.setImageResource(R.drawable.clock_theme_default_first_hour);
            widget.minuteHand.setImageResource(R.drawable.clock_theme_default_first_minute);
            widget.secondHand.setImageResource(R.drawable.clock_theme_default_first_second);
            widget.setHideSecondHand(false);
        } else if (TextUtils.equals(currentTheme, "kk_clock_theme_key_default_second")) {
            widget.dialImage.setImageResource(R.drawable.clock_theme_default_second_dial);
            widget.hourHand.setImageResource(R.drawable.clock_theme_default_second_hour);
            widget.minuteHand.setImageResource(R.drawable.clock_theme_default_second_minute);
            widget.secondHand.setImageResource(R.drawable.clock_theme_default_second_second);
            widget.setHideSecondHand(false);
        } else {
            // get package context
            try {
                // createPackageContext gives access to the theme package's resources. It throws
                // NameNotFoundException when that package is not installed, which the catch below
                // handles.
                Context ctx = widget.getContext().createPackageContext(ClockSettingActivity.THEME_PACKAGE, Context.CONTEXT_IGNORE_SECURITY);
                if (ctx != null) {
                    Resources res = ctx.getResources();
                    // getIdentifier returns 0 when a named array does not exist, so each id is
                    // checked before it is used.
                    int keyResId = res.getIdentifier("widget_clock_style_list_key", "array", ClockSettingActivity.THEME_PACKAGE);
                    int dialResId = res.getIdentifier("widget_clock_style_list_dial", "array", ClockSettingActivity.THEME_PACKAGE);
                    int hourResId = res.getIdentifier("widget_clock_style_list_hour", "array", ClockSettingActivity.THEME_PACKAGE);
                    int minuteResId = res.getIdentifier("widget_clock_style_list_minute", "array", ClockSettingActivity.THEME_PACKAGE);
                    int secondResId = res.getIdentifier("widget_clock_style_list_second", "array", ClockSettingActivity.THEME_PACKAGE);

                    // The second-hand array is optional, but the key, dial, hour and minute arrays
                    // must all exist. Otherwise nothing is changed and the widget keeps the images
                    // it already had.
                    if (dialResId != 0 && keyResId != 0 && hourResId != 0 && minuteResId != 0) {
                        String[] keyList = res.getStringArray(keyResId);
                        TypedArray dialRes = res.obtainTypedArray(dialResId);
                        TypedArray hourRes = res.obtainTypedArray(hourResId);
                        TypedArray minuteRes = res.obtainTypedArray(minuteResId);
                        TypedArray secondRes = null;
                        // A theme package with no second-hand array hides the second hand. The
                        // second-hand TypedArray is obtained only when the flag says the hand is
                        // shown.
                        widget.setHideSecondHand(secondResId == 0);
                        if (!ClockView.hideSecondHand) {
                            secondRes = res.obtainTypedArray(secondResId);
                        }
                        // Index i of every list belongs to key i, so the key, dial, hour and
                        // minute lengths must all match or no theme is applied. With 4 keys and
                        // only 3 minute entries, the loop is skipped. The second-hand list is not
                        // length-checked here; a shorter list is handled per index below.
                        if (keyList.length == dialRes.length() && keyList.length == hourRes.length() && keyList.length == minuteRes.length()) {
                            for (int i = 0; i < keyList.length; i++) {
                                if (TextUtils.equals(currentTheme, keyList[i])) {

                                    widget.dialImage.setImageDrawable(res.getDrawable(dialRes.getResourceId(i, 0)));
                                    widget.hourHand.setImageDrawable(res.getDrawable(hourRes.getResourceId(i, 0)));
                                    widget.minuteHand.setImageDrawable(res.getDrawable(minuteRes.getResourceId(i, 0)));
                                    // A key beyond the second-hand list has no second hand.
                                    widget.setHideSecondHand(secondRes == null || i >= secondRes.length());
                                    // Example: with 5 keys and 3 second-hand entries, a match at i
                                    // = 4 still loads the dial, hour and minute images but leaves
                                    // the second hand hidden.
                                    if (!ClockView.hideSecondHand && secondRes != null) {
                                        widget.secondHand.setImageDrawable(res.getDrawable(secondRes.getResourceId(i, 0)));
                                    }
                                    // The first matching key wins. If no key matches, the images
                                    // stay unchanged, but the second-hand flag set before the loop
                                    // remains in effect.
                                    break;
                                }
                            }
                        }
                        // The TypedArrays are recycled whether or not a key matched, and secondRes
                        // only when it was obtained.
                        dialRes.recycle();
                        hourRes.recycle();
                        minuteRes.recycle();
                        if (secondRes != null) {
                            secondRes.recycle();
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // theme package is missing: fall back to the first default theme
                widget.dialImage.setImageResource(R.drawable.clock_theme_default_first_dial);
                widget.hourHand.setImageResource(R.drawable.clock_theme_default_first_hour);
                widget.minuteHand.setImageResource(R.drawable.clock_theme_default_first_minute);
                widget.secondHand.setImageResource(R.drawable.clock_theme_default_first_second);
                widget.setHideSecondHand(false);
                // Saving the default key means later runs take the built-in branch instead of
                // looking for the missing package again.
                LauncherSettings.setClockThemeKey(widget.getContext(), "kk_clock_theme_key_default_first");
            }
        }
    }
}
