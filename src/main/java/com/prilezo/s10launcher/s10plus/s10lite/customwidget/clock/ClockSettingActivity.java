/*
 * Builds the list from two parallel lists, keys and labels, and a single row position indexes
 * both. Extra themes are read from the theme package's own resources, but only when that package
 * is installed and defines its key list.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The clock widget's settings, opened for a result on a drop (101) and from its menu (102): the
 * two built-in themes and those of the clock theme package. A choice is stored and announced
 * with "action_clock_view_update", which places a dropped clock and redraws the placed ones.
 */
public class ClockSettingActivity extends Activity implements AdapterView.OnItemClickListener {
    static final String THEME_PACKAGE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.clockwidgettheme";
    /**
     * The two built-in keys come first, so clock_theme_names must list their labels first and in
     * the same order for positions to line up.
     */
    private final ArrayList<String> keys = new ArrayList<>(Arrays.asList(
            "kk_clock_theme_key_default_first", "kk_clock_theme_key_default_second"));

    public static void start(Activity activity, int requestCode, boolean isDrop) {
        activity.startActivityForResult(new Intent(activity, ClockSettingActivity.class)
                .putExtra("extra_is_drop_widget", isDrop), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.clock_theme_names)));
        try {
            // CONTEXT_IGNORE_SECURITY lets this app load the other package's resources.
            Resources res = createPackageContext(THEME_PACKAGE, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int keyList = res.getIdentifier("widget_clock_style_list_key", "array", THEME_PACKAGE);
            // getIdentifier returns 0 when the package has no such array, and then nothing is
            // added.
            if (keyList != 0) {
                keys.addAll(Arrays.asList(res.getStringArray(keyList)));
                // The same array is added to both lists, so each theme package key also serves as
                // its own label.
                names.addAll(Arrays.asList(res.getStringArray(keyList)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No theme package: the built-in themes only.
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // The stored key's index in keys picks the row that is shown as chosen.
        list.setItemChecked(keys.indexOf(LauncherSettings.getClockThemeKey(this)), true);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.setClockThemeKey(this, keys.get(position));
        // The drop flag is copied from the starting intent so that receivers can tell a dropped
        // widget from a menu change.
        sendBroadcast(new Intent(ClockView.ACTION_CLOCK_VIEW_UPDATE)
                .putExtra("extra_is_drop_widget", getIntent().getBooleanExtra("extra_is_drop_widget", false)));
        setResult(RESULT_OK);
        finish();
    }
}
