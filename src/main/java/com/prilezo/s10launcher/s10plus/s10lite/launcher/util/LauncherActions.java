/*
 * Turns launcher gestures into actions and holds the system helpers those actions call: status
 * bar, recents, search, settings and shortcut picking. performAction first maps a gesture to an
 * action number read from preferences. It also records in two static fields the preference key of
 * a chosen app and an intent URI, which the app and intent actions then read. Because the fields
 * are static and shared, each gesture overwrites what the previous one left. Many helpers reach
 * platform classes by reflection and fall back or print the error when that fails.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.CellLayout;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.HideAppsShowActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ShortcutActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Workspace;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.search.SearchIntentHelper;

import java.lang.reflect.Method;

public final class LauncherActions {
    /**
     * Preference key that holds the "package;class" string for the app action. The gesture switch
     * in performAction sets it, and action 6 reads it when no component is passed.
     */
    private static String mGestureIntentSettingsKey = null;
    /**
     * Intent URI read by action 7, set from the stored preference for each gesture or from the
     * caller for gesture 9.
     */
    private static String mGestureIntentUri = null;

    /**
     * Reads the platform's internal status_bar_height dimension through
     * com.android.internal.R$dimen and converts it to pixels. Any failure, such as a missing class
     * or field, is printed and leaves 0.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            // The field holds a resource id, and its string form is parsed back into the int
            // passed to getDimensionPixelSize.
            int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
            height = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Maps the stored strings "0" to "14" to the same numbers, so "10" gives 10. Any other text,
     * such as "15" or "", gives -1, and a null value throws NullPointerException from equals.
     */
    public static int parseGestureAction(String value) {
        if (value.equals("0"))
            return 0;
        if (value.equals("1"))
            return 1;
        if (value.equals("8"))
            return 8;
        if (value.equals("2"))
            return 2;
        if (value.equals("3"))
            return 3;
        if (value.equals("4"))
            return 4;
        if (value.equals("5"))
            return 5;
        if (value.equals("6"))
            return 6;
        if (value.equals("7"))
            return 7;
        if (value.equals("9"))
            return 9;
        if (value.equals("10"))
            return 10;
        if (value.equals("11"))
            return 11;
        if (value.equals("12"))
            return 12;
        if (value.equals("13"))
            return 13;
        if (value.equals("14"))
            return 14;
        return -1;
    }

    /**
     * The action 0 passed here is replaced only for gestures 3 to 8 and 10 to 13. Gesture 9 and
     * every other gesture therefore run nothing.
     */
    public static void handleGesture(int gesture, Launcher launcher) {
        performAction(gesture, launcher, 0, null, null, null);
    }

    /**
     * componentString is read only by action 6, intentUri reaches action 7 only through gesture 9,
     * and extras are read only by action 13.
     */
    public static void performAction(int gesture, Launcher launcher, int action, String componentString,
            String intentUri, Bundle extras) {
        // The gesture decides which stored action runs; gesture 9 uses the given action and intent URI.
        switch (gesture) {
            // Each stored gesture reads its action number and intent URI from preferences under
            // its own key and records the matching "_string" key for action 6. Swipe up is shown
            // here, and the cases through 13 follow the same pattern.
            case 3:
                action = LauncherSettings.getSwipeUpAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_swipe_up_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher, "pref_guesture_swipe_up");
                break;
            case 4:
                action = LauncherSettings.getSwipeDownAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_swipe_down_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher, "pref_guesture_swipe_down");
                break;
            case 5:
                action = LauncherSettings.getPinchInAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_pinch_in_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher, "pref_guesture_pinch_in");
                break;
            case 6:
                action = LauncherSettings.getPinchOutAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_pinch_out_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher, "pref_guesture_pinch_out");
                break;
            case 7:
                action = LauncherSettings.getDesktopDoubleTapAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_desktop_double_tap_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher,
                        "pref_guesture_desktop_double_tap");
                break;
            case 8:
                action = LauncherSettings.getLongPressMenuAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_long_press_menu_button_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher,
                        "pref_guesture_long_press_menu_button");
                break;
            // Gesture 9 leaves the settings key as an earlier call set it, so action 6 here
            // depends on componentString being passed.
            case 9:
                LauncherActions.mGestureIntentUri = intentUri;
                break;
            case 10:
                action = LauncherSettings.getTwoFingersUpAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_two_fingers_up_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher,
                        "pref_guesture_two_fingers_up");
                break;
            case 11:
                action = LauncherSettings.getTwoFingersDownAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_two_fingers_down_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher,
                        "pref_guesture_two_fingers_down");
                break;
            case 12:
                action = LauncherSettings.getTwoFingersRotateCcwAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_two_fingers_rotate_ccw_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher,
                        "pref_guesture_two_fingers_rotate_ccw");
                break;
            case 13:
                action = LauncherSettings.getTwoFingersRotateCwAction(launcher);
                LauncherActions.mGestureIntentSettingsKey = "pref_guesture_two_fingers_rotate_cw_string";
                LauncherActions.mGestureIntentUri = LauncherSettings.getGestureIntentUri(launcher,
                        "pref_guesture_two_fingers_rotate_cw");
                break;
            // Unknown gestures force action 0, which the second switch ignores.
            default:
                action = 0;
                break;
        }
        // Fetched once before the action switch; actions 5 and 8 skip their work when it is null.
        Workspace workspace = launcher.getWorkspace();
        switch (action) {
            // Action 0 and any unlisted number do nothing.
            default:
                return;

            case 1:
                expandStatusBar(launcher);
                return;

            case 2:
                openSystemSettings(launcher);
                return;

            case 3:
                launcher.startActivity(new Intent(launcher, SettingsActivity.class));
                return;

            case 4:
                launcher.showAppsCustomize(true, LauncherState.Applications, true);
                return;

            case 5:
                if (workspace != null) {
                    workspace.moveToDefaultScreen(true);
                }
                return;

            case 6:
                try {
                    // A null componentString falls back to the preference under the key recorded
                    // above. The text must be "package;class", so "a.b;a.b.Main" gives package
                    // "a.b" and class "a.b.Main".
                    if (componentString == null)
                        componentString = LauncherSettings.getPrefString(launcher,
                                LauncherActions.mGestureIntentSettingsKey);
                    String[] parts = splitComponent(componentString);
                    ComponentName componentName = new ComponentName(parts[0], parts[1]);
                    // When Launcher.interceptLockedApp returns true, the app is not started here.
                    if (!Launcher.interceptLockedApp(launcher, componentName)) {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(componentName);
                        intent.setAction(Intent.ACTION_MAIN);
                        launcher.startActivity(intent);
                    }
                    return;
                } catch (Exception e) {
                    // Every failure ends here silently: a missing preference gives null parts,
                    // text without ";" leaves parts[1] out of bounds, and a failed start throws.
                    return;
                }

            case 7:
                try {
                    // The URI recorded by the first switch is parsed with no flags. A null or
                    // malformed URI, or no matching activity, is printed and ignored.
                    Intent intent = Intent.parseUri(LauncherActions.mGestureIntentUri, 0);
                    launcher.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case 8:
                if (workspace != null) {
                    workspace.enterOverviewMode(true);
                }
                return;

            case 9:
                showRecentApps(launcher);
                return;

            case 10:
                toggleStatusBar(launcher);
                return;
            case 11:
                startVoiceSearch(launcher);
                return;
            case 12:
                startSearch(launcher);
                return;
            case 13:
                // The target ComponentName comes from extras under "key_package_name"; without
                // extras nothing happens.
                if (extras != null) {
                    ComponentName componentName = (ComponentName) extras
                            .getParcelable("key_package_name");
                    launcher.launchComponent(componentName);
                }
                return;
            case 14:
                // When hidden apps are locked and a non-empty pattern is stored, the unlock screen
                // opens with request code 1101 and returns early. An empty or null pattern goes
                // straight on to the hidden-apps screen.
                if (LauncherSettings.isHideAppsLocked(launcher)) {
                    String pattern = LauncherSettings.getLockPattern(launcher);
                    if ((pattern != null) && (!pattern.isEmpty())) {
                        UnlockPatternActivity.startForResult(launcher, 1101, null, null);
                        return;
                    }
                }
                // The drag layer is hidden before the hidden-apps screen opens with request code
                // 1001.
                if (launcher.getDragLayer() != null)
                    launcher.getDragLayer().setVisibility(View.INVISIBLE);
                HideAppsShowActivity.startForResult(launcher, 1001);
                return;
        }
    }

    /**
     * Tries the search intent from SearchIntentHelper, then a web search intent in a new task. If
     * both fail to start, it shows the activity-not-found toast.
     */
    public static void startSearch(Activity activity) {
        Intent searchIntent = SearchIntentHelper.getSearchIntent(activity);
        try {
            activity.startActivity(searchIntent);
            return;
        } catch (Exception e) {
            try {
                Intent webSearchIntent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
                webSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(webSearchIntent);
                return;
            } catch (Exception e1) {
                Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores a system UI flag value on the Launcher and sets or clears FLAG_FULLSCREEN and
     * FLAG_LAYOUT_NO_LIMITS together. The context must be the Launcher activity, or the casts
     * throw ClassCastException.
     */
    public static void setFullScreen(Context context, boolean fullScreen) {
        if (fullScreen) {
            ((Launcher) context).systemUiFlags = 1796;
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attributes);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            return;
        }

        ((Launcher) context).systemUiFlags = 1792;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity) context).getWindow().setAttributes(attributes);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Opens the notification shade by reflection on android.app.StatusBarManager.
     */
    public static void expandStatusBar(Launcher launcher) {
        Object statusBarService = launcher.getSystemService("statusbar");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // On API 16 and later the launcher is prepared first and expandNotificationsPanel
                // is tried. A null service makes invoke throw, which also lands in the fallback.
                launcher.prepareStatusBarExpand();
                Class.forName("android.app.StatusBarManager").getDeclaredMethod("expandNotificationsPanel")
                        .invoke(statusBarService);
            } catch (Exception e) {
                // Falls back to the older expand method, called only when the service exists.
                try {
                    Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                    if (statusBarService != null) {
                        launcher.systemUiFlags = 1008;
                        statusBarManager.getDeclaredMethod("expand").invoke(statusBarService);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            try {
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                if (statusBarService != null) {
                    // Before API 16 the window leaves full screen before it expands.
                    setFullScreen(launcher, false);
                    launcher.systemUiFlags = 1008;
                    statusBarManager.getDeclaredMethod("expand").invoke(statusBarService);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, including a null service or both reflection calls failing.
        launcher.onStatusBarExpanded();
    }

    /**
     * Opens the settings screen under the key "gueture".
     */
    public static void openGestureSettings(Context context) {
        SettingsActivity.startWithScreen(context, "gueture");
    }

    /**
     * Starts the voice search intent when SearchIntentHelper supplies one, otherwise shows the
     * activity-not-found toast. An exception from this startActivity call is not caught here.
     */
    public static void startVoiceSearch(Activity activity) {
        Intent intent = SearchIntentHelper.getVoiceSearchIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
            return;
        }
        try {
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
        }
    }

    /**
     * First tries the Settings app by package and class through AppUtils.launchApp. If that
     * throws, it starts a generic ACTION_SETTINGS intent in a new task, and a failure there is
     * ignored.
     */
    public static void openSystemSettings(Context context) {
        try {
            AppUtils.launchApp(context, "com.android.settings", "com.android.settings.Settings");
            return;
        } catch (Exception e) {
        }

        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // An intent built only from an action has no component, so interceptLockedApp receives
        // null here.
        if (!Launcher.interceptLockedApp(context, intent.getComponent()))

            try {
                context.startActivity(intent);
                return;
            } catch (Exception e1) {
            }
    }

    /**
     * Posts an ExpandStatusBarTask on the decor view's handler: after 300 ms when the setting
     * hides the status bar, at once otherwise.
     */
    public static void expandStatusBarDelayed(Launcher launcher) {
        ExpandStatusBarTask expandTask = new ExpandStatusBarTask(launcher);
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(expandTask);
        int delay = LauncherSettings.isStatusBarHidden(launcher) ? 300 : 0;
        launcher.getWindow().getDecorView().getHandler().postDelayed(expandTask, delay);
    }

    /**
     * Stores the id of the screen in view as pending on the launcher, then starts ShortcutActivity
     * with request code 1.
     */
    public static void pickShortcut(Launcher launcher, Workspace workspace) {
        int page = workspace.getPageNearestToCenterOfScreen();
        // When no page is reported nearest the centre (-1), the page from getNextPage is used
        // instead.
        if (page == -1)
            page = workspace.getNextPage();
        long screenId = workspace
                .getIdForScreen((CellLayout) workspace.getChildAt(page));
        // A negative screen id skips the shortcut picker entirely.
        if (screenId >= 0L) {
            launcher.setPendingScreenId(screenId);
            launcher.startActivityForResult(new Intent(launcher, ShortcutActivity.class), 1);
        }
    }

    /**
     * Splits a "package;class" string, so "a.b;a.b.Main" gives ["a.b", "a.b.Main"]; null gives
     * null.
     */
    public static String[] splitComponent(String value) {
        if (value == null)
            return null;
        return value.split(";");
    }

    /**
     * On API 17 and later, tries the systemui recents activity by component: the "recent" class
     * name first, then "recents". If both fail, or on older versions, it toggles recents through
     * the status bar binder by reflection.
     */
    public static void showRecentApps(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            ComponentName recentsComponent = new ComponentName("com.android.systemui",
                    "com.android.systemui.recent.RecentsActivity");
            intent.setPackage("com.android.systemui");
            intent.setComponent(recentsComponent);
            try {
                activity.startActivity(intent);
                return;
            } catch (Exception e) {
                ComponentName newRecentsComponent = new ComponentName("com.android.systemui",
                        "com.android.systemui.recents.RecentsActivity");
                intent.setComponent(newRecentsComponent);
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Exception e2) {
                }
            }
        }
        // Fall back to toggling recents through the status bar service.
        try {
            // Gets the "statusbar" binder from ServiceManager and loads the interface class its
            // descriptor names. The first public member class's asInterface turns the binder into
            // a proxy, and toggleRecentApps is called on it. Any failure is printed.
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManager.getMethod("getService",
                    new Class[] { String.class });
            IBinder binder = (IBinder) getServiceMethod.invoke(serviceManager, new Object[] { "statusbar" });
            Class<?> statusBarInterface = Class.forName(binder.getInterfaceDescriptor());
            Object statusBar = statusBarInterface.getClasses()[0].getMethod("asInterface",
                    new Class[] { IBinder.class }).invoke(null, new Object[] { binder });
            Method toggleMethod = statusBarInterface.getMethod("toggleRecentApps", new Class[0]);
            toggleMethod.setAccessible(true);
            toggleMethod.invoke(statusBar, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the flipped state to the window first, then stores it.
     */
    public static void toggleStatusBar(Launcher launcher) {
        // The stored setting, not the current window, is taken as the present state.
        boolean hidden = LauncherSettings.isStatusBarHidden(launcher);
        launcher.setStatusBarHidden(!hidden);
        LauncherSettings.setStatusBarHidden(launcher, !hidden);
    }

    /**
     * Splits on "::", so "a::b" gives ["a", "b"]. String.split drops trailing empty strings, so
     * "a::" gives ["a"], and null gives null.
     */
    public static String[] splitPair(String value) {
        if (value == null)
            return null;
        return value.split("::");
    }
}
