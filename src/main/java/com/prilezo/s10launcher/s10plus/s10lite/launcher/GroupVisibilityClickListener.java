/*
 * Asks the user to confirm hiding or showing a drawer group when its tab's visibility icon is
 * clicked. Unsaved groups are ignored. For a saved group, a dialog is built whose texts depend on
 * hasSelection, and only its confirm button, through GroupVisibilityConfirmListener, changes the
 * group.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;

final class GroupVisibilityClickListener implements android.view.View.OnClickListener {

    final ImageView iconView;
    final AppGroup group;
    final DrawerGroupTabAdapter adapter;

    GroupVisibilityClickListener(DrawerGroupTabAdapter drawergrouptabadapter, AppGroup appgroup, ImageView imageview) {
        adapter = drawergrouptabadapter;
        group = appgroup;
        iconView = imageview;
    }

    @Override
    public final void onClick(View v) {
        if(!group.saved) {
            return;
        } else {
            AppsDrawerGroupsActivity activity = adapter.activity;
            Context context = adapter.context;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            int titleRes;
            int messageRes;
            // When hasSelection is 1 the hide texts are used; any other value gets the show texts.
            if (group.hasSelection == 1) {
                titleRes = R.string.drawer_groups_hide_title;
                messageRes = R.string.drawer_groups_hide_content;
            } else {
                titleRes = R.string.drawer_groups_show_title;
                messageRes = R.string.drawer_groups_show_content;
            }
            builder.setTitle(titleRes);
            builder.setMessage(messageRes);
            builder.setPositiveButton(R.string.confirm, new GroupVisibilityConfirmListener(activity, iconView, group, context));
            // Cancel has no listener, so it only closes the dialog and leaves the group as it is.
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

}
