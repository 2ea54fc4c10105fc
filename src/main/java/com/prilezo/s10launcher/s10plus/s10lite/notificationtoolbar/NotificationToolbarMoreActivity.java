/*
 * Builds a screen with a row of quick-switch widgets and a multiple-choice list of toolbar items.
 * The list holds the five fixed tools first, then every launcher activity sorted by display name.
 * keys and the adapter's labels are filled in the same order, so one list position indexes both.
 * Checking a row rebuilds the whole selection and rejects it above MAX_ITEMS; otherwise it saves
 * the selection as one semicolon-joined string and restarts the toolbar service if the toolbar is
 * on.
 */
package com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util.SwitchFactory;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util.SwitchOrderStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The toolbar's "more" screen: the quick switches in their stored order, the ring volume, and the
 * choice of the toolbar's items, tools and apps, at most one for each of the five slots.
 */
public class NotificationToolbarMoreActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * The tool keys share one semicolon-joined setting with flattened component names, so none of
     * them may contain a semicolon or equal a component's package/class text.
     */
    public static final String KEY_ALL_APPS = "all_apps";
    public static final String KEY_WIFI = "wifi";
    public static final String KEY_MOBILE_DATA = "mobile_data";
    public static final String KEY_TORCH = "torch";
    public static final String KEY_BOOST = "boost";
    /**
     * The upper bound on saved toolbar items, enforced in onItemClick and quoted in the limit
     * toast.
     */
    static final int MAX_ITEMS = 5;

    private final ArrayList<SwitchWidget> switches = new ArrayList<>();
    /** The item of each list row: a tool key or a flattened component. */
    private final ArrayList<String> keys = new ArrayList<>();
    private ListView itemsView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service, start this
     * screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationToolbarMoreActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_toolbar_more);
        ViewGroup switchesView = findViewById(R.id.more_switches);
        // A key for which SwitchFactory returns null is skipped, so switches holds only the
        // widgets that were added to the layout and will be refreshed.
        for (String key : SwitchOrderStore.load(this, 0)) {
            SwitchWidget widget = SwitchFactory.create(this, key);
            if (widget != null) {
                switches.add(widget);
                switchesView.addView(widget);
            }
        }

        ArrayList<String> labels = new ArrayList<>();
        // tools and titles are parallel arrays, with index i of one naming index i of the other,
        // so both must change together.
        String[] tools = {KEY_WIFI, KEY_MOBILE_DATA, KEY_TORCH, KEY_ALL_APPS, KEY_BOOST};
        int[] titles = {R.string.switcher_wifi, R.string.switch_apnswitch, R.string.switch_torch,
                R.string.switch_all_apps, R.string.switch_boost};
        for (int i = 0; i < tools.length; i++) {
            keys.add(tools[i]);
            labels.add(getString(titles[i]));
        }
        PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting happens before the app keys are added, which fixes the row order that both the
        // list positions and the saved order follow.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo app : apps) {
            // An app's key is its flattened component, in package/class form, which is the same
            // form the saved setting is matched against.
            keys.add(new ComponentName(app.activityInfo.packageName, app.activityInfo.name).flattenToString());
            labels.add(app.loadLabel(pm).toString());
        }

        itemsView = findViewById(R.id.more_toolbar_items);
        itemsView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        itemsView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // A stored key that matches no row, such as an app that has since been uninstalled, is
        // simply left unchecked and is dropped at the next save, because saving rebuilds the
        // selection from rows only.
        List<String> chosen = Arrays.asList(LauncherSettings.getNotificationToolbarItems(this).split(";"));
        for (int i = 0; i < keys.size(); i++) {
            itemsView.setItemChecked(i, chosen.contains(keys.get(i)));
        }
        itemsView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A setting may have been changed on a system screen that a switch opened.
        for (SwitchWidget widget : switches) {
            widget.refresh();
        }
    }

    /** Stores the checked items in list order and, if the toolbar is on, shows it again with them. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection comes from every checked position, not only the clicked row, so the saved
        // string always lists tools first and then apps by name, whatever order the user tapped
        // in.
        ArrayList<String> items = new ArrayList<>();
        SparseBooleanArray checked = itemsView.getCheckedItemPositions();
        for (int i = 0; i < keys.size(); i++) {
            if (checked.get(i)) {
                items.add(keys.get(i));
            }
        }
        // By this point the click has already checked the row, so a sixth checked row is unchecked
        // again and nothing is written; the five earlier items stay stored.
        if (items.size() > MAX_ITEMS) {
            itemsView.setItemChecked(position, false);
            Toast.makeText(this, getString(R.string.notification_toolbar_max_items, MAX_ITEMS), Toast.LENGTH_SHORT).show();
            return;
        }
        LauncherSettings.setNotificationToolbarItems(this, TextUtils.join(";", items));
        if (LauncherSettings.isNotificationToolbarEnabled(this)) {
            // The new items are written to settings before the service is started, so anything the
            // service reads from settings already holds them.
            startService(new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR")
                    .setPackage(getPackageName()).putExtra("extra_tools_notify_operation", 100));
        }
    }
}
