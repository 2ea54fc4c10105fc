/*
 * Lets the user rename one drawer group, set its keep-apps flag and pick its member apps from a
 * checklist. The caller opens it through start with request code 1001. onCreate fills the name and
 * flag from the intent extras, installs the button listeners and adapter, then starts
 * LoadAppsTask. ItemClick toggles a component in selectedComponents, which saveGroup writes to
 * GroupDao and to the group's record in the drawer-groups preference before broadcasting
 * ACTION_GROUPS_CHANGE. onDestroy empties and nulls the lists, after which ItemClick and
 * mergeSelectedApps do nothing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.GroupDao;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.GroupItem;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.ArrayList;

public class AppsDrawerGroupSelectAppsActivity extends BaseCompatActivity {
    /**
     * Components currently checked; ItemClick adds a component only when it is absent, so each is
     * held at most once.
     */
    ArrayList<ComponentName> selectedComponents;
    ArrayList<AppInfo> allApps;
    LauncherModel launcherModel;
    GroupDao groupStore;
    CheckBox keepAppsCheckBox;
    private EditText nameEdit;
    String groupId;
    GroupAppsAdapter adapter;
    ListView appList;
    Drawable defaultIcon;
    private LinearLayout buttonLayout;

    public static void start(Activity activity, AppGroup group) {
        Intent intent = new Intent(activity, AppsDrawerGroupSelectAppsActivity.class);
        // The extras are read back in onCreate; a missing keep-apps extra defaults to 1 there.
        intent.putExtra("extra_group_id", group.id);
        intent.putExtra("extra_group_name", group.name);
        intent.putExtra("extra_group_is_keepapps", group.keepApps);
        try {
            // 1001 is the request code AppsDrawerGroupsActivity.onActivityResult checks before
            // reloading its groups.
            activity.startActivityForResult(intent, 1001);
        } catch (Exception e) {
            // If the first start throws, it is retried once with FLAG_ACTIVITY_NEW_TASK; a second
            // failure propagates.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 1001);
        }
    }
    public void ItemClick(View view) {
        // The clicked row must carry its AppInfo as the view tag.
        AppInfo app = (AppInfo) view.getTag();
        CheckBox cb = (CheckBox) view.findViewById(R.id.mark);
        // Clicking toggles: a selected component is removed and unchecked, an unselected one added
        // and checked; before the list exists or after onDestroy the click is ignored.
        if (selectedComponents != null) {
            if (selectedComponents.contains(app.componentName)) {
                selectedComponents.remove(app.componentName);
                cb.setChecked(false);
            } else {
                selectedComponents.add(app.componentName);
                cb.setChecked(true);
            }
        }
    }
    public final void mergeSelectedApps(ArrayList<AppInfo> titles) {
        if (selectedComponents != null && selectedComponents.size() > 0) {
            // Appends to allApps each app in titles that is selected and not already present,
            // compared by the string form of the component; for example, with allApps holding A
            // and titles A and B both selected, only B is added.
            for (AppInfo info : titles) {
                if (selectedComponents.contains(info.componentName)) {
                    boolean appExistedInArrayList = false;
                    for (AppInfo app : allApps) {
                        if (TextUtils.equals("" + app.componentName, "" + info.componentName)) {
                            appExistedInArrayList = true;
                            break;
                        }
                    }
                    if (!appExistedInArrayList) allApps.add(info);
                }
            }
        }
    }
    /**
     * Replaces the group's stored items, then rewrites this group's record in the drawer-groups
     * preference. Records are "id;name;hasSelection;keepApps;", for example "g1;Games;1;0;"; a
     * ';' typed in the name is dropped so the record keeps its four fields.
     * Records with other ids are copied unchanged. On any exception it only logs, and RESULT_OK is
     * not set.
     */
    protected final void saveGroup() {
        try {
            if (groupStore == null) groupStore = GroupDao.getInstance(this);
            // Stored items are cleared before the re-add so that apps unchecked since the last
            // save drop out of the group.
            groupStore.clearGroup(groupId);
            for (ComponentName component : selectedComponents) {
                groupStore.addItem(new GroupItem(groupId, component.flattenToShortString()));
            }
            StringBuffer g = new StringBuffer();
            g.append(groupId).append(";")
                    .append(nameEdit.getText().toString().replace(";", "")).append(";")
                    .append(selectedComponents.size() != 0 ? 1 : 0).append(";")
                    .append(keepAppsCheckBox.isChecked() ? 1 : 0).append(";");;
            StringBuffer groups = new StringBuffer();
            String[] its = LauncherSettings.getDrawerGroups(this).split(";");
            // Stored records are walked four fields at a time; if none has this groupId, the
            // rewritten preference gets no record for it.
            for (int i = 0; i < its.length; i+=4) {
                if (TextUtils.equals(its[i], groupId)) {
                    groups.append(g.toString());
                } else {
                    groups.append(its[i]).append(";").append(its[i+1]).append(";").append(its[i+2]).append(";").append(its[i+3]).append(";");
                }
            }
            LauncherSettings.setDrawerGroups(this, groups.toString());
            // The broadcast is limited to this package with setPackage.
            sendBroadcast(new Intent(AppsDrawerGroupsActivity.ACTION_GROUPS_CHANGE).setPackage(getPackageName()));
            setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void refreshLauncher() {
        // Sorts, applies the launcher's app filter, then the group filter for groupId, in that
        // order.
        Launcher.sortApps(allApps);
        Launcher.filterApps(this, allApps);
        Launcher.filterAppsByGroup(this, allApps, groupId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_group_select_apps);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("extra_group_id");
        String name = intent.getStringExtra("extra_group_name");
        // A missing extra counts as 1, so the keep-apps box starts checked.
        int isKeepApps = intent.getIntExtra("extra_group_is_keepapps", 1);

        nameEdit = (EditText) findViewById(R.id.group_edit);
        View keepAppsLayout = findViewById(R.id.group_iskeepapps);
        keepAppsCheckBox = (CheckBox) findViewById(R.id.group_checkbox);
        appList = (ListView) findViewById(R.id.group_applist);

        LauncherAppState app = LauncherAppState.getInstance();
        launcherModel = app.getModel();
        defaultIcon = app.getIconCache().getDefaultIcon();

        setTitle(name);
        nameEdit.setText(name);
        keepAppsCheckBox.setChecked(isKeepApps == 1);

        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        buttonLayout.setVisibility(View.VISIBLE);
        Button done = (Button) findViewById(R.id.done);
        done.setOnClickListener(new SaveAndFinishClickListener(this));
        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new FinishClickListener(this));
        keepAppsLayout.setOnClickListener(new CheckToggleClickListener(this));
        adapter = new GroupAppsAdapter(this);
        appList.setAdapter(adapter);

        // Loading starts only after the adapter is attached to the list.
        new LoadAppsTask(this).execute();
    }
    @Override
    protected void onStart() {
        super.onStart();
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
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (allApps != null) allApps.clear();
        allApps = null;
        defaultIcon = null;
        groupStore = null;
        if (selectedComponents != null) selectedComponents.clear();
        selectedComponents = null;
    }
}
