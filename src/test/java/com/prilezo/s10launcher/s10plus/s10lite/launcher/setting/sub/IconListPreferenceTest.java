/*
 * A test opens a settings page and adds an IconListPreference whose second row is tagged
 * "isPrime". Tapping that row leaves the dialog showing and the value unset, while tapping a plain
 * row closes the dialog and stores that row's value. A MaterialListPreference on the same page is
 * then checked to store its tapped row. The Settings helper opens the activity and page and taps
 * rows in the open dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IconListPreferenceTest {
    /**
     * Entries and values pair up by index: row 0 is "Classic" with value "0", row 1 is "Prime"
     * with value "1".
     */
    private static final CharSequence[] ENTRIES = {"Classic", "Prime"};
    private static final CharSequence[] VALUES = {"0", "1"};

    @Test
    public void listsStoreTheChosenRowAndPrimeRowsWaitForThePurchase() {
        SettingsActivity settings = Settings.openFromLauncher();
        PreferenceFragment page = Settings.open(settings, "more");
        IconListPreference icons = new IconListPreference(settings, null);
        icons.setKey("pref_test_icons");
        icons.setEntries(ENTRIES);
        icons.setEntryValues(VALUES);
        // Tags run parallel to the entries; null marks an ordinary row and "isPrime" marks the row
        // that must not be stored yet.
        icons.tags = new String[]{null, "isPrime"};
        page.getPreferenceScreen().addPreference(icons);

        // Clicking opens the list dialog whose rows tapRow then selects.
        icons.performClick(page.getPreferenceScreen());
        Settings.tapRow(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The prime row was tapped, yet no value was stored.
        assertNull(icons.getValue());
        Settings.tapRow(0);
        // A plain row closes the dialog and persists its value "0" under the preference key.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_test_icons", null));

        MaterialListPreference material = new MaterialListPreference(settings);
        material.setKey("pref_test_material");
        material.setEntries(ENTRIES);
        material.setEntryValues(VALUES);
        page.getPreferenceScreen().addPreference(material);
        material.performClick(page.getPreferenceScreen());
        Settings.tapRow(1);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_test_material", null));
    }
}
