/*
 * Tests the icon edit dialog under Robolectric with native graphics, so bitmaps hold real pixels
 * that can be read back. The edit helper opens an item's menu through ItemMenuTest.pick, takes the
 * latest dialog and, when style is zero or more, taps the preview and picks that style row. The
 * confirm helper presses the positive button and runs the looper. The test checks three things:
 * the stored row through WorkspaceDragTest.row, the shown view, and the preview's centre pixel
 * after results return from the gallery and icon-pack activities.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemMenuTest.pick;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemMenuTest.pickRow;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.drag;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditIconTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the edit dialog of an item from its menu; optionally picks a style row. */
    private static Dialog edit(Launcher launcher, View v, int style) {
        // Menu entry 105 is the one whose dialog the following getLatestDialog returns. A negative
        // style leaves the dialog as opened, which the folder case relies on.
        pick(launcher, v, 105);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (style >= 0) {
            dialog.findViewById(R.id.icon_edit_preview).performClick();
            pickRow(style);
        }
        return dialog;
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.dialog_builder_positive).performClick();
        // Running the looper after the click lets work posted by the positive button finish before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int previewPixel(Dialog dialog) {
        // Reads the centre pixel of the preview, which must hold a BitmapDrawable; a uniformly
        // coloured source therefore reads back as that colour.
        Bitmap b = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.icon_edit_preview)).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void anIconIsRenamedRestyledReplacedAndReset() throws Exception {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        Launcher launcher = TestApps.startLauncher().get();
        // The first hotseat cell holds the first installed app's shortcut. Its info object is
        // kept, and later steps find its view again through workspace.getViewForTag(info).
        AppShortcutInfo info = (AppShortcutInfo) launcher.hotseat.getChildAt(0, 0).getTag();
        Dialog dialog = edit(launcher, launcher.hotseat.getChildAt(0, 0), 0);
        ((EditText) dialog.findViewById(R.id.icon_edit_title)).setText("Mail");
        confirm(dialog);
        // Columns 5 and 8 of the stored row are joined with a space; after the rename with style
        // row 0 they read "Mail" and 2.
        assertEquals("Mail 2", row(context, info.id)[5] + " " + row(context, info.id)[8]);
        assertEquals("Mail", ((TextView) launcher.workspace.getViewForTag(info)).getText().toString());

        // An image from the gallery (request 14).
        dialog = edit(launcher, launcher.workspace.getViewForTag(info), 3);
        // Style row 3 starts an activity for result. Returning a file URI for a red PNG must put
        // red at the centre of the preview.
        ShadowActivity.IntentForResult chooser = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(14, chooser.requestCode);
        File file = new File(context.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Try-with-resources closes the stream, so the PNG is fully written before its URI is
        // delivered.
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(launcher).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Color.RED, previewPixel(dialog));

        // An icon of an icon pack (request 16): the pack's icons open, the chosen one shows.
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // A package with an activity that answers org.adw.launcher.THEMES is enough for it to show
        // as an entry in the pack list opened by style row 2.
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.pack";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pm.installPackage(pi);
        ComponentName pack = new ComponentName(pi.packageName, "com.example.pack.Icons");
        pm.addActivityIfNotPresent(pack).nonLocalizedLabel = "Pack";
        pm.addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        dialog.findViewById(R.id.icon_edit_preview).performClick();
        pickRow(2);
        ListView packs = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The pack's row shows its icon, here the platform's adaptive default icon.
        ImageView packIcon = (ImageView) packs.getAdapter().getView(0, null, packs).findViewById(R.id.icon);
        assertTrue(packIcon.getDrawable() instanceof AdaptiveIconDrawable);
        // Tapping row 0 starts an activity for result with the pack's package name. The reply
        // names the drawable ic_folder_preview_stack in this app's own package, so the preview
        // loads it by package and name.
        packs.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult icons = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals("16 com.example.pack", icons.requestCode + " " + icons.intent.getStringExtra("package_name"));
        shadowOf(launcher).receiveResult(icons.intent, Activity.RESULT_OK, new Intent()
                .putExtra("package_name", context.getPackageName()).putExtra("icon_name", "ic_folder_preview_stack"));
        // The expected purple is the colour at the centre of ic_folder_preview_stack as drawn.
        int purple = Color.rgb(0x8E, 0x24, 0xAA);
        assertEquals(purple, previewPixel(dialog));
        confirm(dialog);
        // After confirming, the chosen bitmap is kept on info.customIcon with the same centre
        // pixel.
        assertEquals(purple, info.customIcon.getPixel(info.customIcon.getWidth() / 2, info.customIcon.getHeight() / 2));

        // Reset: the app's own icon again, nothing custom kept.
        confirm(edit(launcher, launcher.workspace.getViewForTag(info), 6));
        // The reset via style row 6 keeps the title "Mail", sets column 8 back to 0 and clears
        // customIcon.
        assertEquals("Mail 0", row(context, info.id)[5] + " " + row(context, info.id)[8]);
        assertEquals(null, info.customIcon);

        // A folder's title.
        drag(launcher, launcher.hotseat.getChildAt(2, 0), launcher.hotseat, 1, 0);
        FolderIcon folder = (FolderIcon) launcher.hotseat.getChildAt(1, 0);
        dialog = edit(launcher, folder, -1);
        ((EditText) dialog.findViewById(R.id.icon_edit_title)).setText("Work");
        confirm(dialog);
        assertEquals("Work", row(context, ((ItemInfo) folder.getTag()).id)[5]);
        // The renamed folder's tag still resolves to a FolderIcon view.
        assertTrue(launcher.workspace.getViewForTag(folder.getTag()) instanceof FolderIcon);
    }
}
