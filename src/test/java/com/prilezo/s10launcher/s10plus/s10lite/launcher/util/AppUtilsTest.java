/*
 * Robolectric tests of AppUtils against the default SharedPreferences: the once-only
 * version-upgrade check, the persisted prime flag that also turns ads off, and parsing a
 * semicolon-separated list of component names.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void versionUpgradeIsStoredOnce() {
        int current = AppUtils.getVersionCode(app);
        // Storing one less than the current version code makes the first check report an upgrade.
        // That check stores the current code and a nonzero install time, so the second call
        // reports none.
        prefs.edit().putInt("key_primary_version", current - 1).commit();
        assertTrue(AppUtils.checkVersionUpgrade(app));
        assertEquals(current, prefs.getInt("key_primary_version", -1));
        assertTrue(prefs.getLong("key_current_version_install_time", 0) > 0);
        assertFalse(AppUtils.checkVersionUpgrade(app));
    }

    @Test
    public void primeAndAdsFollowThePersistedPurchase() {
        // With no stored purchase both flags are false; key_prime_user set to true makes both
        // true.
        assertFalse(AppUtils.isPrimeUser(app));
        assertFalse(AppUtils.isAdRemoved(app));
        prefs.edit().putBoolean("key_prime_user", true).commit();
        assertTrue(AppUtils.isPrimeUser(app));
        assertTrue(AppUtils.isAdRemoved(app));
    }

    @Test
    public void componentListParsing() {
        // Entries are split on ';'. "bad" has no slash and yields a null entry that keeps its
        // place, ".Home" is expanded with its package to c.d.Home, and the trailing ';' adds
        // nothing. Null input gives an empty list.
        ArrayList<ComponentName> list = AppUtils.parseComponentNames("a.b/a.b.Main;bad;c.d/.Home;");
        assertEquals(3, list.size());
        assertEquals(new ComponentName("a.b", "a.b.Main"), list.get(0));
        assertNull(list.get(1));
        assertEquals(new ComponentName("c.d", "c.d.Home"), list.get(2));
        assertTrue(AppUtils.parseComponentNames(null).isEmpty());
    }
}
