/*
 * Robolectric tests check that LauncherSettings getters read what its setters and the preference
 * screens write to the default SharedPreferences. They also check that drawer defaults seed the
 * size presets, that restoreDefaults resets drawer values but keeps the new-install flag, and that
 * PrefsStore writes land in the named preference files. Each test uses the application context and
 * reads the same default preferences object directly to check the stored type and key.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.liblauncher.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default preferences file, read directly here to check how LauncherSettings stores each
     * value, not only that its getter returns it.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void unifiedSettersAreReadBackByTheGettersInUse() {
        // With nothing written yet the getter falls back to 5 rows, the same value restoreDefaults
        // returns to in the drawer test.
        assertEquals(5, LauncherSettings.getDesktopGridRows(context));
        LauncherSettings.setDesktopGridRows(context, 7);
        assertEquals(7, LauncherSettings.getDesktopGridRows(context));
        LauncherSettings.setAppsSortMode(context, 3);
        assertEquals(3, LauncherSettings.getAppsSortMode(context));
        // the sort list preference reads a String
        assertEquals("3", prefs.getString("pref_apps_sort_new_second", null));
        LauncherSettings.setIconStyle(context, "grid2");
        assertEquals("grid2", LauncherSettings.getIconStyle(context));
        LauncherSettings.setThemePackage(context, "native");
        assertEquals("native", LauncherSettings.getThemePackage(context));
        LauncherSettings.setDrawerGridColumns(context, 6);
        assertEquals(6, LauncherSettings.getDrawerGridColumns(context));
        LauncherSettings.setAllTextSize(context, 0.9f);
        // A zero delta demands the exact float back, so the value must be stored as a float
        // without any conversion.
        assertEquals(0.9f, LauncherSettings.getAllTextSize(context), 0f);
        LauncherSettings.setDesktopIconScale(context, 0.8f);
        assertEquals(0.8f, LauncherSettings.getDesktopIconScale(context), 0f);
        // Writing the desktop icon scale leaves getIconScale at its 1.0 default, so the two read
        // separate keys.
        assertEquals(1.0f, LauncherSettings.getIconScale(context), 0f);
    }

    @Test
    public void valuesWrittenByPreferenceScreensAreRead() {
        // The swipe action is stored as the string "1" but the getter returns the int 1, so it
        // parses the string.
        LauncherSettings.putString(context, "pref_guesture_swipe_down", "1");
        assertEquals(1, LauncherSettings.getSwipeDownAction(context));
        prefs.edit().putBoolean("pref_desktop_hide_notification_bar", true)
                .putBoolean("pref_common_lock_hidden_app", true)
                .putString("pref_drawer_slide_orientation", "List").commit();
        assertTrue(LauncherSettings.isStatusBarHidden(context));
        assertTrue(LauncherSettings.isHideAppsLocked(context));
        // A drawer slide orientation of "List" is enough for the transition effect to count as
        // disabled.
        assertTrue(LauncherSettings.isTransitionEffectDisabled(context));
    }

    @Test
    public void drawerDefaultsFeedTheSizePresetsAndRestoreKeepsRecords() {
        // After initDefaultDrawerPrefs the preset key holds the current drawer row count.
        LauncherSettings.initDefaultDrawerPrefs(context);
        assertEquals(LauncherSettings.getDrawerGridRows(context),
                LauncherSettings.getInt(context, "pref_drawer_grid_row_sizepref_default_size"));
        // The flag is written before the restore so that the last assertion can show
        // restoreDefaults left it alone.
        prefs.edit().putBoolean("key_new_install", false).commit();
        LauncherSettings.setDrawerGridRows(context, 9);
        LauncherSettings.setDrawerGroups(context, "1;Work;1;1;");
        LauncherSettings.restoreDefaults(context);
        // The 9 rows written above go back to the default of 5, and the groups go back to the
        // string resource.
        assertEquals(5, LauncherSettings.getDrawerGridRows(context));
        assertEquals(context.getString(com.prilezo.s10launcher.s10plus.R.string.default_drawer_groups), LauncherSettings.getDrawerGroups(context));
        assertFalse(prefs.getBoolean("key_new_install", true));
    }

    @Test
    public void prefsStoreWritesAreReadFromTheNamedFile() {
        // Both writes go into the file named by getPrefsName and are committed together; the
        // asserts read them from the default preferences.
        String name = PrefsStore.getPrefsName(context);
        PrefsStore.getInstance(context).putBoolean(name, "key_already_rate", true)
                .putInt(name, "key_primary_version", 4).commit(name);
        assertTrue(prefs.getBoolean("key_already_rate", false));
        assertEquals(4, prefs.getInt("key_primary_version", 0));
        // put and remove chain on one store; removing the absent key "x" leaves the stored long
        // readable from the "pref_astatis" file.
        PrefsStore.from(context).put("pref_astatis", "last_upload_times", 12L).remove("pref_astatis", "x");
        assertEquals(12L, context.getSharedPreferences("pref_astatis", 0).getLong("last_upload_times", 0));
    }
}
