package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting;

import android.app.Activity;

/** The search bar style screen. */
public class SearchStyleActivity extends Activity {
}
