package com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;

/**
 * The frame widget's data and broadcast: SelectRahmenActivity stores the frame and picture under
 * the widget id it was started with and sends ACTION_CREATE with that id; the launcher places a
 * dropped widget (WidgetAddReceiver) and a placed one shows them (FrameWidgetView).
 */
public final class FrameWidgetHelper {
    public static final String ACTION_CREATE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FRAME_WIDGET_CREATE";
    public static final String EXTRA_WIDGET_ID = "extra_widget_id";
    public static final String EXTRA_IS_DROP_WIDGET = "extra_is_drop_widget";
    public static final int NO_WIDGET_ID = -1;
    /** The frames, in the order of the names in R.array.frame_names. */
    static final int[] FRAMES = {R.drawable.frame_rahmen_wood, R.drawable.frame_rahmen_white, R.drawable.frame_rahmen_black};

    private FrameWidgetHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("frame_widget_pre", Context.MODE_PRIVATE);
    }

    static void save(Context context, int widgetId, int frame, String picturePath) {
        prefs(context).edit().putInt("frame_" + widgetId, frame).putString("picture_" + widgetId, picturePath).commit();
    }

    static int getFrame(Context context, int widgetId) {
        return Math.min(prefs(context).getInt("frame_" + widgetId, 0), FRAMES.length - 1);
    }

    static String getPicture(Context context, int widgetId) {
        return prefs(context).getString("picture_" + widgetId, null);
    }

    /**
     * Called once the frame widget of the id is on the workspace; nothing more is needed there, as
     * its view reads its frame and picture by that id.
     */
    public static void onWidgetAdded(Launcher launcher, int widgetId) {
    }
}
