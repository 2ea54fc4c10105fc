/*
 * Checks that the icon cache keeps a database row with a label for each app and keeps rows and
 * memory in step with package updates and removals. label reads one row directly; drainWorker lets
 * queued work on the cache's worker thread finish before the rows are read. The second test checks
 * on its own that a schema downgrade empties the table.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IconCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the stored label of one flattened component, or null when it has no row; the cursor
     * is closed even if reading fails.
     */
    private static String label(IconCache cache, String component) {
        Cursor c = cache.iconDb.getReadableDatabase().query("icons", new String[]{"label"}, "componentName = ?",
                new String[]{component}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Lets the worker run the icon update task, one app per step, to its end. */
    private static void drainWorker(IconCache cache) throws InterruptedException {
        // Ten rounds allow for an update task that handles one app per step and queues the next
        // step behind itself.
        for (int i = 0; i < 10; i++) {
            // Advances the main looper by 5 ms so main-thread work that feeds the worker gets to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            final CountDownLatch latch = new CountDownLatch(1);
            // The worker runs posts in order, so once this marker has run, everything queued
            // before it has run too.
            cache.workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    latch.countDown();
                }
            });
            // The result of the wait is ignored, so a 5 s timeout does not fail here; the
            // assertions after it do.
            latch.await(5, TimeUnit.SECONDS);
        }
    }

    @Test
    public void iconsAndLabelsAreKeptAndFollowUpdatesAndRemovals() throws Exception {
        ComponentName alpha = TestApps.install(context, "com.example.alpha", "Alpha");
        // Its package differs from Alpha's only by '_' for '.', so the removal check can show that
        // deleting Alpha's rows leaves this one alone.
        ComponentName other = TestApps.install(context, "com.example_alpha", "Other");
        Launcher launcher = TestApps.startLauncher().get();
        IconCache cache = launcher.iconCache;
        assertEquals("Alpha", label(cache, alpha.flattenToString()));
        assertEquals("Alpha", ((AppShortcutInfo) launcher.hotseat.getChildAt(0, 0).getTag()).title.toString());

        // Updated while the launcher was away: the row and the memory get the new label.
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // A new label together with a newer lastUpdateTime makes the stored row out of date.
        pm.addActivityIfNotPresent(alpha).nonLocalizedLabel = "Alpha 2";
        pm.getInternalMutablePackageInfo("com.example.alpha").lastUpdateTime = 5000;
        // Labels kept for another language are read again too.
        ContentValues state = new ContentValues();
        state.put("system_state", "xx");
        // Stores a different system state on Other's row, so its label must be read again even
        // though its package did not change.
        cache.iconDb.getWritableDatabase().update("icons", state, "componentName = ?", new String[]{other.flattenToString()});
        pm.addActivityIfNotPresent(other).nonLocalizedLabel = "Other 2";
        launcher.model.startLoader();
        TestApps.waitForLoader();
        drainWorker(cache);
        assertEquals("Alpha 2", label(cache, alpha.flattenToString()));
        // The cache's in-memory title must follow the row as well.
        assertEquals("Alpha 2", cache.getTitle(alpha).toString());
        assertEquals("Other 2", label(cache, other.flattenToString()));

        // A removed package loses its rows, and only its own.
        pm.removeActivity(alpha);
        // The package manager forgets Alpha before the broadcast, so the launcher finds it gone
        // when the broadcast is handled.
        pm.removePackage("com.example.alpha");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha")));
        // Delivers the broadcast on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        TestApps.waitForLoader();
        assertNull(label(cache, alpha.flattenToString()));
        assertEquals("Other 2", label(cache, other.flattenToString()));
    }

    @Test
    public void aNewSchemaVersionDropsTheTable() {
        IconDatabaseHelper helper = new IconDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("componentName", "a/b");
        // Both columns are set so the insert goes through and the table is not empty before the
        // downgrade.
        row.put("profileId", 0);
        db.insert("icons", null, row);
        // Moving from version 8 to 7 must leave the table empty, which the count of 0 below
        // checks.
        helper.onDowngrade(db, 8, 7);
        Cursor c = db.query("icons", null, null, null, null, null, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
