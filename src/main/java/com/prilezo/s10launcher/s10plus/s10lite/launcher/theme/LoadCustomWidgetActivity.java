/*
 * An activity that adds nothing to Activity's default behaviour.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import android.app.Activity;

public class LoadCustomWidgetActivity extends Activity {
}
