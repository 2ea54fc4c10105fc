/*
 * A Robolectric test of HibernateActivity: it installs two apps, marks one as running through the
 * ActivityManager shadow and waits for the list to load. It then checks the sectioned rows, which
 * rows can be checked, and that the hibernate button stops the checked package.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HibernateTest {
    /**
     * Polls up to 200 times, 20 ms apart (about 4 seconds), idling the main looper each round,
     * until the loading view is hidden; on timeout it returns quietly and leaves the failure to
     * the assertions.
     */
    static void waitForList(HibernateActivity activity) throws InterruptedException {
        for (int i = 0; i < 200 && activity.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Running apps are listed under their header and can be checked; the others can't; hibernate stops the checked ones. */
    @Test
    public void checkedRunningAppsAreStopped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestApps.install(context, "com.example.music", "Music");
        TestApps.install(context, "com.example.notes", "Notes");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only music gets a running process, so it lands under the running header and notes under
        // the other one.
        shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                "com.example.music", 1234, new String[]{"com.example.music"})));
        HibernateActivity activity = Robolectric.setupActivity(HibernateActivity.class);
        waitForList(activity);

        // Header rows use the same app_name view as app rows, so the expected texts interleave
        // headers and labels.
        String[] rows = {context.getString(R.string.hibernate_section_running), "Music",
                context.getString(R.string.hibernate_section_other), "Notes"};
        assertEquals(rows.length, activity.listView.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) activity.listView.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        View notes = activity.listView.getChildAt(3);
        // Row 3 is Notes, which is not running; its checkbox is INVISIBLE.
        assertEquals(View.INVISIBLE, notes.findViewById(R.id.item_check).getVisibility());
        View music = activity.listView.getChildAt(1);
        // Clicking the check layout, not the box itself, toggles the box.
        music.findViewById(R.id.item_check_layout).performClick();
        assertTrue(((CheckBox) music.findViewById(R.id.item_check)).isChecked());

        activity.findViewById(R.id.hibernate_button).performClick();
        // The shadow's getBackgroundPackage returns the package last passed to
        // killBackgroundProcesses, so this shows the checked app was stopped.
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
    }
}
