/*
 * Robolectric tests of two wallpaper entry points. LauncherLiveWallpaper's grid must show its
 * first cell whole, and a click starts the system's live-wallpaper change screen for
 * TransparentWpaperService and finishes. WallpaperPickerActivity, started with
 * ACTION_SET_WALLPAPER, asks for an image with ACTION_GET_CONTENT and passes the returned Uri to
 * WallpaperCropperActivity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.WallpaperPickerActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.WallpaperCropperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherLiveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chooserOpensTheCameraLiveWallpaper() {
        Activity chooser = Robolectric.buildActivity(LauncherLiveWallpaper.class).setup().get();
        GridView grid = (GridView) chooser.findViewById(R.id.kk_wallpaper_grid);
        // The whole cell shows: the preview and the label's full line.
        View cell = grid.getChildAt(0);
        TextView label = (TextView) cell.findViewById(R.id.kk_wallpaper_name);
        // The laid-out height is read before measure() replaces the measured size. The cell passes
        // if the label ends within the cell and is at least as tall as its unconstrained height,
        // so its line is not clipped.
        int shown = label.getHeight();
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(label.getBottom() <= cell.getHeight() && shown >= label.getMeasuredHeight());
        // Clicking the first cell must start ACTION_CHANGE_LIVE_WALLPAPER naming
        // TransparentWpaperService, then finish the chooser.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent live = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        assertEquals(new ComponentName(app, TransparentWpaperService.class),
                live.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void pickerHandsThePickedImageToTheCropper() {
        Intent set = new Intent(Intent.ACTION_SET_WALLPAPER).setClass(app, WallpaperPickerActivity.class);
        Activity picker = Robolectric.buildActivity(WallpaperPickerActivity.class, set).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // The pick result is delivered as RESULT_OK with a content Uri. The next started activity
        // must be the cropper, carrying that Uri as its data.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(WallpaperCropperActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(image, crop.getData());
    }
}
