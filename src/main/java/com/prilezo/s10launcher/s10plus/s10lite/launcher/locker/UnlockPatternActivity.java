package com.prilezo.s10launcher.s10plus.s10lite.launcher.locker;
// TEMP-I4A local stand-in until issue 5 is in main; never committed.
public class UnlockPatternActivity extends android.app.Activity {
    public static void start(android.app.Activity activity, int requestCode, String title, android.content.Intent onUnlock) {
        startForResult(activity, requestCode, title, onUnlock);
    }
    public static void startForResult(android.app.Activity activity, int requestCode, String title, android.content.Intent onUnlock) {
        activity.startActivityForResult(new android.content.Intent(activity, UnlockPatternActivity.class).putExtra("on_unlock", onUnlock), requestCode);
    }
}
