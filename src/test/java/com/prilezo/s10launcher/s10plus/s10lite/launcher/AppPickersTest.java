/*
 * Opens the app pickers on top of a launcher and ticks grid entries to check what each picker
 * returns or stores. pick ticks entries by grid position and presses OK. lastBroadcast reads the
 * newest broadcast the application sent. Three uses are covered in order: filling free-style
 * widget slots, returning a selection as a result intent, and choosing apps for a new drawer
 * folder. Grid positions index the four started apps sorted by name, so 0 is Alpha and 3 is Delta.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleAppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleWidgetStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPickersTest {
    private static final String WIDGET_CHANGE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds package com.example.<name> with class com.example.<name>.MainActivity. The assertions
     * compare these against the components the pickers return, so the test apps' components must
     * take this form.
     */
    private static ComponentName cn(String name) {
        return new ComponentName("com.example." + name, "com.example." + name + ".MainActivity");
    }

    /** Ticks the apps at the given positions of the picker's grid (sorted by name), then presses OK. */
    private static void pick(Activity picker, int... positions) {
        GridView grid = (GridView) picker.findViewById(R.id.apps_content);
        for (int position : positions) {
            // Each item view is made fresh from the adapter with no recycled view, and the
            // position doubles as the item id.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
        picker.findViewById(R.id.button_ok).performClick();
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        // This throws IndexOutOfBoundsException when nothing has been broadcast yet.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void pickersReturnPlaceOrFoldTheTickedApps() {
        Launcher launcher = DrawerTest.startWithApps(context, "Alpha", "Bravo", "Charlie", "Delta");

        // Free-style widget slots: Alpha keeps slot 1, new apps fill the free slots from the tapped one.
        AppsSelectActivity.startSelector(launcher, 7, 2, WIDGET_CHANGE,
                new ArrayList<>(Collections.singletonList(new FreeStyleAppInfo(1, cn("alpha")))), 3);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Delta is ticked before Bravo, yet the stored slots put Bravo in 2 and Delta in 0, while
        // Alpha keeps 1.
        pick(Robolectric.buildActivity(AppsSelectActivity.class, intent).setup().get(), 3, 1);
        StringBuilder slots = new StringBuilder();
        // Each stored slot is written as its position followed by its package, in the order
        // loadApps returns them.
        for (FreeStyleAppInfo app : FreeStyleWidgetStore.loadApps(context, 7, false)) {
            slots.append(app.getPosition()).append(app.getComponentName().getPackageName()).append(' ');
        }
        assertEquals("1com.example.alpha 2com.example.bravo 0com.example.delta ", slots.toString());
        assertEquals(WIDGET_CHANGE, lastBroadcast().getAction());
        // Widget id 7, passed to startSelector, comes back both as the id loadApps reads and as
        // the broadcast's extra.
        assertEquals(7, lastBroadcast().getIntExtra("intent_widget_id", -1));

        // For a result (type 201): the selection comes back with the type and folder id.
        Intent forResult = new Intent(context, AppsSelectActivity.class)
                .putParcelableArrayListExtra("apps", new ArrayList<>(Collections.singletonList(cn("bravo"))))
                .putExtra("appSelType", 5).putExtra("appDrawerFolderId", 9L);
        AppsSelectActivity selector = Robolectric.buildActivity(AppsSelectActivity.class, forResult).setup().get();
        // Bravo arrives already selected through the apps extra. Ticking position 2 adds Charlie,
        // and the result keeps Bravo first.
        pick(selector, 2);
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(Arrays.asList(cn("bravo"), cn("charlie")), result.getParcelableArrayListExtra("apps"));
        assertEquals(5, result.getIntExtra("appSelType", 0));
        assertEquals(9L, result.getLongExtra("appDrawerFolderId", 0));

        // A drawer folder (request 34): the ticked apps leave for a new folder; the result lists them.
        ChoseAppsActivity.start(launcher, new ArrayList<ComponentName>(), "Folder apps", 34);
        Intent chose = shadowOf(launcher).getNextStartedActivityForResult().intent;
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, chose).setup().get();
        pick(chooser, 0, 3);
        // Ticks 0 and 3 pick Alpha and Delta. The result joins their flattened names, each
        // followed by a semicolon, while the broadcast carries the same two as a parcelable list.
        assertEquals(cn("alpha").flattenToString() + ";" + cn("delta").flattenToString() + ";",
                shadowOf(chooser).getResultIntent().getStringExtra("intent_key_apps"));
        assertEquals(Arrays.asList(cn("alpha"), cn("delta")), lastBroadcast().getParcelableArrayListExtra("intent_key_apps"));
        assertEquals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT", lastBroadcast().getAction());
    }
}
