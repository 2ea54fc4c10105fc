/*
 * An Activity that overrides nothing, so it runs entirely with the platform defaults.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.app.Activity;

public class HomeReset extends Activity {
}
