/*
 * Installs an icon pack that colours Alpha, Charlie and Zulu red, starts the launcher, and stores
 * a user-chosen green icon on Charlie's dock item. It then opens IconThemeApplyActivity for that
 * pack and presses OK. The pack's package, label and icon style "8" must then be in the default
 * preferences, and the activity must finish with RESULT_OK. After the loader reruns, mapped apps
 * draw red except Charlie's stored dock icon, Bravo is unchanged, and the choice survives a fresh
 * launcher.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import static com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.StoreTestSupport.icons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherModel;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherProvider;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.StoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconThemeApplyActivityTest {
    @Test
    public void okStoresTheAskingIconPackWhoseIconsTheLauncherDraws() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName[] apps = StoreTestSupport.apps(app);
        // apps[0], apps[2] and apps[5] are Alpha, Charlie and Zulu, which get the red icon; Bravo
        // at apps[1] is left unmapped.
        StoreTestSupport.iconPack(app, "com.example.icons", "Round Icons", Color.RED, apps[0], apps[2], apps[5]);
        ActivityController<Launcher> home = TestApps.startLauncher();
        // Bravo's icons are captured before the pack is applied, so the end can show that they did
        // not change.
        String bravo = icons(home.get(), apps[1]);
        // Charlie's dock icon was set by the user: the edit-icon dialog stores it with the item.
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ContentValues values = new ContentValues();
        values.put(LauncherProvider.ICON, ItemInfo.bitmapToBytes(green));
        // The values carry only the icon column, written to the item in dock cell (2, 0), which is
        // Charlie's.
        LauncherModel.updateItemInDatabase(app, values, (ItemInfo) home.get().hotseat.getChildAt(2, 0).getTag());

        Intent ask = new Intent(app, IconThemeApplyActivity.class)
                .putExtra("com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.EXTRA_PKG", "com.example.icons");
        // setup takes the activity through create, start and resume, so its dialog is showing when
        // the positive button is clicked.
        Activity activity = Robolectric.buildActivity(IconThemeApplyActivity.class, ask).setup().get();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("com.example.icons", prefs.getString("pref_icon_pack_package", null));
        assertEquals("Round Icons", prefs.getString("pref_icon_pack_label", null));
        assertEquals("8", prefs.getString("pref_icon_style_option", null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The launcher's model reloads in the background; the icon checks below need it to finish
        // first.
        TestApps.waitForLoader();
        // ffff0000 is opaque red, the pack's colour, found on Alpha's dock and drawer icons.
        assertEquals("[dock ffff0000, drawer ffff0000]", icons(home.get(), apps[0]));
        // Charlie's dock icon keeps the stored green ff00ff00, while its drawer icon follows the
        // pack.
        assertEquals("[dock ff00ff00, drawer ffff0000]", icons(home.get(), apps[2]));
        assertEquals("[drawer ffff0000, page ffff0000]", icons(home.get(), apps[5]));
        assertEquals(bravo, icons(home.get(), apps[1]));
        home.pause().stop().destroy();
        // A new launcher instance reads the stored pack and still draws Alpha red.
        assertEquals("[dock ffff0000, drawer ffff0000]", icons(TestApps.startLauncher().get(), apps[0]));
    }
}
