/*
 * Drives the folder settings page and checks the stored values, the reopened page and the folder
 * the launcher draws. It first builds a folder on desktop screen 1 from the first three dock
 * icons. It then sets the folder grid, icon scale, text size, preview style and background color,
 * and a custom preview background picked through a get-content and crop round trip. After
 * reopening the page and returning to the launcher, it checks the folder icon's preview image and
 * size and the opened folder's columns, color and label size.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.FolderIcon;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.FolderInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherModel;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.ImageStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderPreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void folderItemsAreStoredReadBackAndShownByTheLauncher() throws Exception {
        // Installs seven apps so the dock has icons in its first three cells to move into the
        // folder.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf"}) {
            TestApps.install(app, "com.example." + name.toLowerCase(), name);
        }
        SettingsActivity settings = Settings.openPaidFromLauncher();
        Launcher launcher = Settings.launcher.get();
        FolderInfo folder = new FolderInfo();
        // The folder is stored on desktop screen 1 at cell (0, 0), where the launcher later finds
        // its icon.
        LauncherModel.addItemToDatabase(app, folder, ItemInfo.CONTAINER_DESKTOP, 1, 0, 0);
        for (int x = 0; x < 3; x++) {
            // Each of the first three dock icons moves into the folder at cell (x, 0), giving the
            // folder three items.
            LauncherModel.moveItemInDatabase(app, (ItemInfo) launcher.hotseat.getChildAt(x, 0).getTag(), folder.id, 0, x, 0);
        }

        PreferenceFragment page = Settings.open(settings, "folder");
        // grid takes rows then columns: 3 rows and 2 columns.
        Settings.grid(page, "pref_max_folder_grid_size", 3, 2);
        assertEquals(3, LauncherSettings.getFolderMaxRows(app));
        assertEquals(2, LauncherSettings.getFolderMaxColumns(app));
        Settings.seek(page, "pref_folder_icon_scale", 30);
        Settings.seek(page, "pref_folder_text_size", 120);
        // The folder's icon-scale bar writes the shared icon scale read by getIconScale; bar 30
        // gives 0.8, and text bar 120 gives 1.2.
        assertEquals(0.8f, LauncherSettings.getIconScale(app), 0.001f);
        assertEquals(1.2f, LauncherSettings.getFolderTextSize(app), 0.001f);
        Settings.click(page, "pref_folder_style");
        // Row 2 stores preview style 2.
        Settings.tapRow(2);
        assertEquals(2, LauncherSettings.getFolderPreviewStyle(app));
        Settings.click(page, "pref_folder_background_color");
        ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(8).performClick();
        assertEquals(0xFF4CAF50, LauncherSettings.getFolderBackgroundColor(app));

        // a custom preview background: an image is picked, cropped into temp.png and saved
        Settings.click(page, "pref_key_folder_preview_background");
        // Row 2 is the custom background; it starts an ACTION_GET_CONTENT pick for a result.
        Settings.tapRow(2);
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answering the pick with an image uri makes the page start a crop for a result.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565);
        red.eraseColor(Color.RED);
        // Writes an 8 by 8 red bitmap as temp.png in the primary image folder, the file the crop
        // result is read from.
        ImageStorage.saveBitmap(red, new File(ImageStorage.primaryDir(), "temp.png").getPath());
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(((FolderPreFragment) page).iconChanged);
        assertEquals("custom", LauncherSettings.getFolderPreviewBackground(app));

        settings.onBackPressed();
        page = Settings.open(settings, "folder");
        // Opening the grid row shows the stored size in the dialog's two pickers.
        Settings.click(page, "pref_max_folder_grid_size");
        assertEquals(3, ((NumberPicker) Settings.inDialog(R.id.picker1)).getValue());
        assertEquals(2, ((NumberPicker) Settings.inDialog(R.id.picker2)).getValue());
        assertEquals("80%", page.findPreference("pref_folder_icon_scale").getSummary());
        assertEquals("120%", page.findPreference("pref_folder_text_size").getSummary());

        launcher = Settings.backToLauncher();
        // Looks up the cell view on screen 1, then maps its tag back to the FolderIcon the
        // workspace holds for it.
        FolderIcon icon = (FolderIcon) launcher.workspace.getViewForTag(launcher.workspace.getScreenWithId(1).getChildAt(0, 0).getTag());
        Bitmap preview = ((BitmapDrawable) ((ImageView) icon.findViewById(R.id.preview_background)).getDrawable()).getBitmap();
        // the preview is drawn on the cropped image, at the scale of all icons
        assertTrue(shadowOf(preview).getDescription().contains("images/temp.png"));
        // 52 dp at the device density times 0.8: at density 2 that is (int) (104 * 0.8) = 83 px.
        assertEquals((int) (52 * app.getResources().getDisplayMetrics().density * 0.8f), preview.getWidth());
        launcher.openFolder(icon);
        // The open folder's grid has the 2 columns set above, the chosen swatch color and labels
        // at 1.2 times the default size.
        GridLayout content = (GridLayout) launcher.getOpenFolder().findViewById(R.id.folder_content);
        assertEquals(2, content.getColumnCount());
        assertEquals(0xFF4CAF50, ((GradientDrawable) launcher.getOpenFolder().getBackground()).getColor().getDefaultColor());
        assertEquals(app.getResources().getDimension(R.dimen.icon_label_text_size) * 1.2f,
                ((TextView) content.getChildAt(0)).getTextSize(), 0.01f);
    }
}
