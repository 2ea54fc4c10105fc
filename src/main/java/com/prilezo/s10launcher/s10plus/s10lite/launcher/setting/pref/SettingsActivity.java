package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;
// TEMP-I4A local stand-in until issue 6 is in main; never committed.
public class SettingsActivity extends android.app.Activity {
    public static boolean settingsHasFocus;
    public static void startWithScreen(android.content.Context context, String screen) {
        context.startActivity(new android.content.Intent(context, SettingsActivity.class).putExtra("extra_screen", screen));
    }
}
