/*
 * Tests workspace gestures and the actions they run, under Robolectric. Each gesture is stored
 * through LauncherSettings as an action number under a pref_guesture_ key, with a second key
 * holding a component string or intent URI for some actions. Touches are then replayed with
 * MotionEvent.obtain, or LauncherActions.handleGesture is called with a gesture code directly. The
 * pure Workspace.twoFingerGesture mapping is checked with fixed numbers, and the last test follows
 * a picked shortcut from the picker activity back to the workspace and the provider table.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds and dispatches one single-pointer event; down is the gesture's start time and at is
     * this event's own time.
     */
    private static void touch(View v, int action, long down, long at, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /**
     * Two taps 100 ms apart, each held 50 ms, at a point 5 pixels inside the workspace's
     * bottom-right corner.
     */
    private static void doubleTap(Workspace w) {
        long t = SystemClock.uptimeMillis();
        float x = w.getWidth() - 5, y = w.getHeight() - 5;
        touch(w, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(w, MotionEvent.ACTION_UP, t, t + 50, x, y);
        touch(w, MotionEvent.ACTION_DOWN, t + 100, t + 100, x, y);
        touch(w, MotionEvent.ACTION_UP, t + 100, t + 150, x, y);
    }

    @Test
    public void doubleTapRunsTheStoredActionOrOpensTheGestureSettings() {
        ComponentName alpha = TestApps.install(context, "com.example.alpha", "Alpha");
        // Action 6 with a stored "package;class;label" string makes the double tap start that
        // component.
        LauncherSettings.putString(context, "pref_guesture_desktop_double_tap", "6");
        LauncherSettings.putString(context, "pref_guesture_desktop_double_tap_string",
                alpha.getPackageName() + ";" + alpha.getClassName() + ";Alpha");
        ActivityController<Launcher> controller = TestApps.startLauncher();
        Launcher launcher = controller.get();
        doubleTap(launcher.workspace);
        assertEquals(alpha, shadowOf(launcher).getNextStartedActivity().getComponent());

        LauncherSettings.putString(context, "pref_guesture_desktop_double_tap", "0");
        // Pausing and resuming makes the launcher pick up the changed setting; action 0 then opens
        // SettingsActivity with extra_screen "gueture".
        controller.pause().resume();
        doubleTap(launcher.workspace);
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("gueture", settings.getStringExtra("extra_screen"));
    }

    @Test
    public void swipeUpFlingRunsItsActionAndTheStoredActionsReachTheirTargets() {
        LauncherSettings.putString(context, "pref_guesture_swipe_up", "8");
        Launcher launcher = TestApps.startLauncher().get();
        Workspace w = launcher.workspace;
        long t = SystemClock.uptimeMillis();
        float x = w.getWidth() / 2f, y = w.getHeight() - 10;
        // The finger rises 300 pixels from 10 pixels above the bottom within 40 ms, and with
        // action 8 stored this puts the workspace into overview mode.
        touch(w, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(w, MotionEvent.ACTION_MOVE, t, t + 20, x, y - 150);
        touch(w, MotionEvent.ACTION_UP, t, t + 40, x, y - 300);
        assertTrue(w.isInOverviewMode());

        // Action 7 starts the stored intent URI of the gesture (pinch out).
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"));
        LauncherSettings.putString(context, "pref_guesture_pinch_out", "7");
        LauncherSettings.putString(context, "pref_guesture_pinch_out_intent", web.toUri(0));
        // Gesture code 6 reads the pinch-out keys; action 7 parses the stored URI back into an
        // intent and starts it, so the data matches.
        LauncherActions.handleGesture(6, launcher);
        assertEquals(web.getData(), shadowOf(launcher).getNextStartedActivity().getData());

        // Action 14: the hidden apps, behind the pattern when the hidden apps are locked.
        LauncherSettings.putString(context, "pref_guesture_two_fingers_down", "14");
        // Gesture code 11 reads the two-fingers-down key; with action 14 and no lock it starts
        // request 1001 and hides the drag layer.
        LauncherActions.handleGesture(11, launcher);
        ShadowActivity.IntentForResult hidden = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1001, hidden.requestCode);
        assertEquals(View.INVISIBLE, launcher.getDragLayer().getVisibility());
        // With pref_common_lock_hidden_app on and a pattern stored, the same gesture starts
        // UnlockPatternActivity with request 1101 instead.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_common_lock_hidden_app", true).putString("pref_lock_pattern", "0124").commit();
        LauncherActions.handleGesture(11, launcher);
        ShadowActivity.IntentForResult unlock = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1101, unlock.requestCode);
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
    }

    @Test
    public void twoFingerMovesMapToTheirGestureCodes() {
        // Each array has three values and the threshold is 40. Moving the first value by -40 gives
        // 5 and by +50 gives 6; the second by +60 gives 13; the third by -100 gives 10 and by +100
        // gives 11; moves of 10 to 20 give 0.
        float[] start = {100f, 0f, 500f};
        assertEquals(5, Workspace.twoFingerGesture(start, new float[]{60f, 0f, 500f}, 40f));
        assertEquals(6, Workspace.twoFingerGesture(start, new float[]{150f, 0f, 500f}, 40f));
        assertEquals(13, Workspace.twoFingerGesture(start, new float[]{100f, 60f, 500f}, 40f));
        // Raising the second value by 300, from -170 to 130, gives 12 rather than the 13 of the
        // +60 move.
        assertEquals(12, Workspace.twoFingerGesture(new float[]{100f, -170f, 500f}, new float[]{100f, 130f, 500f}, 40f));
        assertEquals(10, Workspace.twoFingerGesture(start, new float[]{100f, 10f, 400f}, 40f));
        assertEquals(11, Workspace.twoFingerGesture(start, new float[]{100f, -10f, 600f}, 40f));
        assertEquals(0, Workspace.twoFingerGesture(start, new float[]{110f, 20f, 520f}, 40f));
    }

    @Test
    public void pickedShortcutIsPlacedOnThePendingScreenAndSaved() {
        ComponentName maker = new ComponentName("com.example.maker", "com.example.maker.MakeShortcut");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(maker);
        try {
            // The maker answers ACTION_CREATE_SHORTCUT so the picker lists it; the checked
            // exception from adding the filter is rethrown as an AssertionError to fail the test.
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Launcher launcher = TestApps.startLauncher().get();
        // Picking a shortcut starts request 1, and its intent is then used to build
        // ShortcutActivity directly.
        LauncherActions.pickShortcut(launcher, launcher.workspace);
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);

        ShortcutActivity picker = Robolectric.buildActivity(ShortcutActivity.class, pick.intent).setup().get();
        android.widget.ListView list = (android.widget.ListView) picker.findViewById(R.id.shortcut_list);
        // Row 0 is the maker, so the picker starts it for result with its component.
        list.performItemClick(null, 0, 0);
        Intent create = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(maker, create.getComponent());
        Intent made = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Mom")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123")))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(picker).receiveResult(create, android.app.Activity.RESULT_OK, made);
        // The picker's result wraps the shortcut intent and copies the name into its
        // shortcut_extra_name extra.
        Intent result = shadowOf(picker).getResultIntent();
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("Call Mom", shortcut.getStringExtra("shortcut_extra_name"));

        // Delivering that result to the launcher puts the shortcut at cell 0,0 of the first
        // workspace page.
        shadowOf(launcher).receiveResult(pick.intent, android.app.Activity.RESULT_OK, result);
        View icon = ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0, 0);
        assertEquals("Call Mom", ((AppShortcutInfo) icon.getTag()).title);
        // Exactly one provider row with item type 1 must exist, so the shortcut was saved once.
        Cursor c = context.getContentResolver().query(LauncherProvider.CONTENT_URI, null,
                LauncherProvider.ITEM_TYPE + "=?", new String[]{"1"}, null);
        assertEquals(1, c.getCount());
        c.close();
    }
}
