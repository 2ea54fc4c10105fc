/*
 * Robolectric tests of the theme store's wallpaper screens: the wallpaper tab's online and local
 * grids, deleting a cached wallpaper, opening an online one in the pager activity, downloading and
 * setting it, and the cropper's scrolling wallpaper. Tests that need the local ThemeStoreServer
 * start it first and stop it in finally, so a failed assertion does not leave it running. Results
 * are read back through Robolectric shadows: the WallpaperManager's system bitmap, the next
 * started activity, and the result intent or code. Background work is awaited with
 * StoreTestSupport.until, which is given the condition to wait for.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import static com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.StoreTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.WallpaperData;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the bitmap the shadow WallpaperManager holds for FLAG_SYSTEM, so a test can check
     * the width of what was set.
     */
    private Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * Returns the photo_grid of the first pager child that is an instance of the given page class.
     * It throws AssertionError naming the class when no child matches, so a missing page fails the
     * test rather than giving null.
     */
    private static GridView grid(ViewGroup pager, Class<?> page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (page.isInstance(pager.getChildAt(i))) {
                return (GridView) pager.getChildAt(i).findViewById(R.id.photo_grid);
            }
        }
        throw new AssertionError(page);
    }

    @Test
    public void wallpaperTabListsOnlineAndLocalWallpapersAndDeletes() throws Exception {
        ThemeStoreServer server = StoreTestSupport.startServer();
        try {
            ThemeDownloader.prepareCache();
            // beach.jpg is written into the cache folder before the activity is built, so the
            // local grid can list it when it is first filled.
            StoreTestSupport.image(new File(ThemeDownloader.cacheDir + "beach.jpg"), 30, 20);
            Activity tab = Robolectric.buildActivity(WallpaperTabActivity.class, new Intent(app, WallpaperTabActivity.class)).setup().get();
            ViewGroup pager = (ViewGroup) tab.findViewById(R.id.viewpage);
            final GridView online = grid(pager, WallpaperOnLineView.class);
            // The online grid fills only after the server's list arrives, so the test waits for
            // the single entry the test server serves.
            until(() -> online.getAdapter().getCount() == 1);
            GridView local = grid(pager, WallpaperLocalView.class);
            // With one cached image the local grid has two cells, and the image sits at position
            // 1. Its view is tagged with the file name without ".jpg".
            assertEquals(2, local.getAdapter().getCount());
            View beach = local.getAdapter().getView(1, null, local);
            assertEquals("beach", beach.getTag());

            // A long press asks for confirmation, and the dialog's positive button deletes the
            // file. The test waits for the file to disappear before expecting the grid to drop
            // back to one cell.
            local.getOnItemLongClickListener().onItemLongClick(local, beach, 1, 1);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> !new File(ThemeDownloader.cacheDir + "beach.jpg").exists());
            assertEquals(1, local.getAdapter().getCount());

            // Clicking the online cell starts the pager activity with the WallpaperData in the
            // serializable extra "wallpaper_data".
            View sea = online.getAdapter().getView(0, null, online);
            online.performItemClick(sea, 0, 0);
            Intent open = shadowOf(tab).getNextStartedActivity();
            assertEquals(WallpaperViewPagerActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("sea", ((WallpaperData) open.getSerializableExtra("wallpaper_data")).name);

            // A cell still loading from the server is bound again once the image is cached: the
            // cached image stays, the late download does not replace it.
            StoreTestSupport.image(new File(ThemeDownloader.cacheDir + "sea.jpg"), 30, 20);
            online.getAdapter().getView(0, null, online);
            ImageView cell = (ImageView) online.getAdapter().getView(0, sea, online).findViewById(R.id.wallpaperitem);
            // The rebound cell's tag holds the AsyncTask loading its image. Once it finishes, the
            // drawable must still be the 30-pixel-wide cached sea.jpg written above.
            final AsyncTask<?, ?, ?> load = (AsyncTask<?, ?, ?>) cell.getTag();
            until(() -> load.getStatus() == AsyncTask.Status.FINISHED);
            assertEquals(30, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        } finally {
            server.stop();
        }
    }

    @Test
    public void onlineWallpaperIsDownloadedAndSet() throws Exception {
        ThemeStoreServer server = StoreTestSupport.startServer();
        try {
            // Fetches the list from the server named by the "s10.theme.server" system property,
            // and passes its first entry to the pager as the tab would.
            WallpaperData sea = ThemeDownloader.parseWallpapers(ThemeDownloader.readText(
                    ThemeDownloader.open(System.getProperty("s10.theme.server") + "/wallpapers"))).get(0);
            Intent intent = new Intent(app, WallpaperViewPagerActivity.class).putExtra("wallpaper_data", sea);
            final WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class, intent).setup().get();
            // The "watting" view hides once the download ends, and the image is then expected in
            // the cache under the name "sea".
            until(() -> pager.findViewById(R.id.watting).getVisibility() == View.GONE);
            assertTrue(ThemeDownloader.listFileNames().contains("sea"));

            // Setting the wallpaper finishes the activity. The system wallpaper's width is then
            // the screen width, and the result intent carries order "finish".
            pager.findViewById(R.id.wallpaperset).performClick();
            until(pager::isFinishing);
            DisplayMetrics screen = app.getResources().getDisplayMetrics();
            assertEquals(screen.widthPixels, wallpaper().getWidth());
            assertEquals("finish", shadowOf(pager).getResultIntent().getStringExtra("order"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void cropperSetsAScrollingWallpaperAndKeepsTheImage() throws Exception {
        // No server is needed here: a 300×200 image in the app cache is handed to the cropper as a
        // file Uri.
        File photo = new File(app.getCacheDir(), "photo.jpg");
        StoreTestSupport.image(photo, 300, 200);
        Intent intent = new Intent(app, WallpaperCropperActivity.class).setData(Uri.fromFile(photo));
        final WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
        // The scroll type is chosen before apply, so the set wallpaper is expected to be twice the
        // screen width. The source image is kept in the theme cache as "photo".
        cropper.typeGroup.check(R.id.scroll_type);
        cropper.findViewById(R.id.apply).performClick();
        until(cropper::isFinishing);
        assertEquals(2 * cropper.getResources().getDisplayMetrics().widthPixels, wallpaper().getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(ThemeDownloader.listFileNames().contains("photo"));
    }
}
