/*
 * Lists the app-drawer groups and opens the member editor for one when tapped. loadGroups rebuilds
 * the list from the drawer-groups preference with a fixed all-apps entry first, and saveGroups
 * writes the saved groups back and broadcasts ACTION_GROUPS_CHANGE. When the editor returns
 * RESULT_OK for request 1001, the list is reloaded from the preference and the adapter refreshed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.ArrayList;

public class AppsDrawerGroupsActivity extends BaseCompatActivity implements AdapterView.OnItemClickListener {
    static final String ACTION_GROUPS_CHANGE = "com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_GROUPS_CHANGE";
    ArrayList<AppGroup> groups;
    protected LayoutInflater layoutInflater;
    private DrawerGroupTabAdapter adapter;

    private void loadGroups() {
        // The first entry is the all-apps group with saved set to false, so saveGroups never
        // writes it and it cannot be opened for editing.
        if (groups == null) groups = new ArrayList<AppGroup>(); else groups.clear();
        groups.add(new AppGroup("APPS", getString(R.string.all_apps_button_label), 1, 1, false));
        String ts = LauncherSettings.getDrawerGroups(this);
        if (ts != null && !ts.isEmpty()) {
            String[] its = ts.split(";");
            // The whole preference is ignored unless its field count is a multiple of four; for
            // example "g1;Games;1;0;" splits into four fields, since split drops the trailing
            // empty string.
            if (its.length%4 == 0) {
                for (int i = 0; i < its.length; i += 4) {
                    try {
                        // A record with any empty field is skipped, and one whose third or fourth
                        // field is not an integer is dropped by the NumberFormatException catch;
                        // later records still load.
                        if (its[i] != null && !its[i].isEmpty()
                                && its[i+1] != null && !its[i+1].isEmpty()
                                && its[i+2] != null && !its[i+2].isEmpty()
                                && its[i+3] != null && !its[i+3].isEmpty()
                                ) {
                            AppGroup g = new AppGroup(
                                    its[i],
                                    its[i+1],
                                    Integer.parseInt(its[i+2]),
                                    Integer.parseInt(its[i+3]),
                                    true);
                            groups.add(g);
                        }
                    } catch (NumberFormatException e) {}
                }
            }
        }
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, AppsDrawerGroupsActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed start is retried once with FLAG_ACTIVITY_NEW_TASK, which starting an
            // activity from a non-activity context needs.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    protected final void saveGroups(Context context) {
        // With no groups nothing is written, and only groups marked saved are serialized as
        // id;name;hasSelection;keepApps; records.
        if (groups != null && groups.size() != 0) {
            StringBuffer g = new StringBuffer();
            for (AppGroup group : groups) {
                if (group.saved) {
                    g.append(group.id).append(";")
                            .append(group.name).append(";")
                            .append(group.hasSelection).append(";")
                            .append(group.keepApps).append(";");
                }
            }
            LauncherSettings.setDrawerGroups(context, g.toString());
            context.sendBroadcast(new Intent(ACTION_GROUPS_CHANGE).setPackage(context.getPackageName()));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (adapter != null) {
                        // The editor has already written the preference, so the list is rebuilt
                        // from it rather than patched.
                        loadGroups();
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_drawer_groups, null);
        ListView listView = (ListView) view.findViewById(R.id.groups_list);
        loadGroups();
        adapter = new DrawerGroupTabAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(view);
        setTitle(R.string.drawer_groups);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppGroup group = groups.get(position);
        // Only stored groups open the editor; tapping the all-apps entry shows a toast instead.
        if (group.saved) AppsDrawerGroupSelectAppsActivity.start(this, group); else Toast.makeText(this, R.string.drawer_groups_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
