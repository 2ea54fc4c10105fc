/*
 * The frame widget's setup screen works in two steps. A tap on a frame name remembers its list
 * position and opens the system content picker for an image. When an image comes back, it is
 * decoded and shrunk so its longest side is at most MAX_SIZE. It is then saved to a file and
 * stored with the frame under the widget id from the starting intent. After the broadcast is sent,
 * the screen returns RESULT_OK to the launcher.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.util.BitmapFileUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;

import java.io.InputStream;

/**
 * The frame widget's setup screen, started with the widget's id: a frame is chosen, then a
 * picture from the gallery. Both are stored under the id and FrameWidgetHelper.ACTION_CREATE is
 * sent, which places a dropped widget (WidgetAddReceiver) or shows them on a placed one.
 */
public class SelectRahmenActivity extends Activity implements AdapterView.OnItemClickListener {
    static final int REQUEST_PICTURE = 1;
    /** The longest side a picture is kept at. */
    static final int MAX_SIZE = 1024;
    /**
     * List position of the tapped frame name, used as the index into FrameWidgetHelper.FRAMES; 0
     * until a row is tapped.
     */
    private int frame;

    public static void start(Activity activity, int widgetId, boolean isDrop) {
        // Started for a result under the launcher's custom-widget request code, so the launcher
        // learns when setup finishes.
        activity.startActivityForResult(new Intent(activity, SelectRahmenActivity.class)
                .putExtra(FrameWidgetHelper.EXTRA_WIDGET_ID, widgetId).putExtra(FrameWidgetHelper.EXTRA_IS_DROP_WIDGET, isDrop),
                Launcher.REQUEST_CUSTOM_WIDGET_SETUP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.frame_names)));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        frame = position;
        // The frame is only remembered here; nothing is stored until a picture arrives.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or an empty result stores nothing and leaves the list
        // open for another try.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream gives null for data it cannot decode, and a failed open or read also
            // leaves picture null.
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Unreadable: nothing is stored.
        }
        // Example: a 4000x3000 image gets factor 1024/4000 = 0.256, becoming about 1024x768; a
        // 800x600 image is kept as is.
        if (picture != null && Math.max(picture.getWidth(), picture.getHeight()) > MAX_SIZE) {
            picture = BitmapUtils.scale(picture, (float) MAX_SIZE / Math.max(picture.getWidth(), picture.getHeight()));
        }
        // saveBitmap returns null for a null picture, so an unreadable image also ends here
        // without saving or broadcasting.
        String path = BitmapFileUtils.saveBitmap(this, picture);
        if (path == null) {
            return;
        }
        int widgetId = getIntent().getIntExtra(FrameWidgetHelper.EXTRA_WIDGET_ID, FrameWidgetHelper.NO_WIDGET_ID);
        // Frame and picture are committed before the broadcast, so receivers that read them by id
        // see the new values.
        FrameWidgetHelper.save(this, widgetId, frame, path);
        // The drop flag from the starting intent is passed on, telling the receiver whether to
        // place a new widget or refresh a placed one.
        sendBroadcast(new Intent(FrameWidgetHelper.ACTION_CREATE).putExtra(FrameWidgetHelper.EXTRA_WIDGET_ID, widgetId)
                .putExtra(FrameWidgetHelper.EXTRA_IS_DROP_WIDGET, getIntent().getBooleanExtra(FrameWidgetHelper.EXTRA_IS_DROP_WIDGET, false)));
        setResult(RESULT_OK);
        finish();
    }
}
