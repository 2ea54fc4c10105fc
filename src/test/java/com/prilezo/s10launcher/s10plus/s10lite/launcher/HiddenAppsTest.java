/*
 * Sets an unlock pattern, uses it to open the hidden-apps screen, hides one app there and checks
 * that the launcher's drawer drops it. The launcher starts two lock activities for result; the
 * test takes each recorded intent and builds that activity itself. The static draw helper gives
 * both lock screens the same 3x3 dot geometry. Later steps read state that earlier steps store:
 * the saved pattern, the lock preference and the hidden-app list.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.ChooseLockPattern;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.LockPatternView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {
    /**
     * The Robolectric application, passed to the DrawerTest and TestApps helpers and used to read
     * the stored settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Draws a stroke through the centres of the given dots of a 300x300 pattern view. */
    private static void draw(LockPatternView view, int... dots) {
        // Exact 300x300 measure and layout put the nine dots on a grid with centres at 50, 150 and
        // 250 on each axis.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        // Runs one step more than there are dots: step 0 is DOWN on the first dot, the middle
        // steps are MOVEs, and the extra step is UP with the index clamped to the last dot; each
        // event comes 1 ms after the one before.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Dot d sits in column d % 3 and row d / 3, so dot 5 lands at x = 50 + 200 = 250, y =
            // 50 + 100 = 150.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 50 + 100 * (dot % 3), 50 + 100 * (dot / 3), 0));
        }
    }

    @Test
    public void hiddenAppsLeaveTheDrawerBehindTheLockPattern() {
        DrawerTest.startWithApps(context, "Alpha", "Bravo", "Charlie");
        ActivityController<Launcher> controller = TestApps.startLauncher();
        Launcher launcher = controller.get();

        // The pattern is set first: too short is refused, then drawn twice.
        ChooseLockPattern.startChooseLockPattern(launcher, 1100);
        Intent choose = shadowOf(launcher).getNextStartedActivityForResult().intent;
        ChooseLockPattern chooser = Robolectric.buildActivity(ChooseLockPattern.class, choose).setup().get();
        LockPatternView chooserView = (LockPatternView) chooser.findViewById(R.id.lock_pattern_view);
        // Two dots are too few, so the chooser stays open.
        draw(chooserView, 0, 1);
        draw(chooserView, 0, 1, 2, 5);
        // One full drawing only asks for confirmation, so the chooser is still open until the same
        // four dots are drawn again.
        assertFalse(chooser.isFinishing());
        draw(chooserView, 0, 1, 2, 5);
        assertTrue(chooser.isFinishing());
        // The saved pattern is the dot indices in drawing order.
        assertEquals("0125", LauncherSettings.getLockPattern(context));
        // Turns on the lock for hidden apps, which the unlock step below expects.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_common_lock_hidden_app", true).commit();

        UnlockPatternActivity.startForResult(launcher, 1101, null, null);
        Intent unlock = shadowOf(launcher).getNextStartedActivityForResult().intent;
        UnlockPatternActivity unlocker = Robolectric.buildActivity(UnlockPatternActivity.class, unlock).setup().get();
        LockPatternView unlockView = (LockPatternView) unlocker.findViewById(R.id.lock_pattern_view);
        // 0-1-2 does not match the saved 0-1-2-5, so the unlocker stays open.
        draw(unlockView, 0, 1, 2);
        assertFalse(unlocker.isFinishing());
        draw(unlockView, 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(unlocker).getResultCode());
        Intent hide = shadowOf(unlocker).getNextStartedActivity();
        assertEquals(HideAppsShowActivity.class.getName(), hide.getComponent().getClassName());

        HideAppsShowActivity hider = Robolectric.buildActivity(HideAppsShowActivity.class, hide).setup().get();
        GridView apps = (GridView) hider.findViewById(R.id.apps_content);
        // Marks the app in grid position 0; the next assertion shows that this is Alpha.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        hider.findViewById(R.id.button_ok).performClick();
        // Hidden apps are stored as flattened component names, each ended by a semicolon.
        assertEquals("com.example.alpha/com.example.alpha.MainActivity;", LauncherSettings.getHiddenApps(context));

        // The drawer is read only after a pause and resume of the launcher.
        controller.pause().resume();
        assertEquals("[Bravo, Charlie]", DrawerTest.drawerTitles(launcher).toString());
    }
}
