package com.prilezo.s10launcher.s10plus.s10lite.launcher;
// TEMP-I4A local stand-in until issue 5 is in main; never committed.
public class HideAppsShowActivity extends android.app.Activity {
    public static void startForResult(android.app.Activity activity, int requestCode) {
        activity.startActivityForResult(new android.content.Intent(activity, HideAppsShowActivity.class), requestCode);
    }
}
