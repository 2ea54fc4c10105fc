package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.StoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IconThemeApplyActivityTest {
    @Test
    public void okStoresTheAskingIconPack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreTestSupport.installPack(app, "com.example.icons", "Round Icons", "org.adw.launcher.THEMES");
        Intent ask = new Intent(app, IconThemeApplyActivity.class)
                .putExtra("com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.EXTRA_PKG", "com.example.icons");
        Activity activity = Robolectric.buildActivity(IconThemeApplyActivity.class, ask).setup().get();

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("com.example.icons", prefs.getString("pref_icon_pack_package", null));
        assertEquals("Round Icons", prefs.getString("pref_icon_pack_label", null));
        assertEquals("8", prefs.getString("pref_icon_style_option", null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
