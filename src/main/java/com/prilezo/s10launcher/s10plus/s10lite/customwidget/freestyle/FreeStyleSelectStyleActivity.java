package com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleWidgetStore;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;

/**
 * The free-style widget's setup screen, started with the new widget's id: the chosen style (a row
 * of 4, 5 or 6 app slots) is stored under the id and ACTION_FREE_STYLE_WIDGET_CREATE is sent,
 * which places the widget (WidgetAddReceiver).
 */
public class FreeStyleSelectStyleActivity extends Activity implements AdapterView.OnItemClickListener {
    /** The slots of the first style; each next style has one more. */
    static final int FIRST_STYLE_SLOTS = 4;

    public static void start(Activity activity, int widgetId, boolean isDrop) {
        activity.startActivityForResult(new Intent(activity, FreeStyleSelectStyleActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra(FreeStyleWidgetStore.EXTRA_IS_DROP_WIDGET, isDrop),
                Launcher.REQUEST_CUSTOM_WIDGET_SETUP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.free_style_styles)));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        FreeStyleWidgetStore.saveSlotCount(this, widgetId, FIRST_STYLE_SLOTS + position);
        sendBroadcast(new Intent(FreeStyleWidget.ACTION_CREATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(FreeStyleWidgetStore.EXTRA_IS_DROP_WIDGET, getIntent().getBooleanExtra(FreeStyleWidgetStore.EXTRA_IS_DROP_WIDGET, false)));
        setResult(RESULT_OK);
        finish();
    }
}
