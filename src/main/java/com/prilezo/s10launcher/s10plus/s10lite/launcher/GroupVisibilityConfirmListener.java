/*
 * Applies a confirmed visibility change: it flips the group's hasSelection, sets the icon to match
 * and saves all groups through the activity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

final class GroupVisibilityConfirmListener implements android.content.DialogInterface.OnClickListener {

    final AppsDrawerGroupsActivity activity;
    final ImageView iconView;
    final AppGroup group;
    final Context context;

    GroupVisibilityConfirmListener(AppsDrawerGroupsActivity appsDrawerGroupsActivity, ImageView imageview, AppGroup appgroup, Context context1) {
        activity = appsDrawerGroupsActivity;
        iconView = imageview;
        group = appgroup;
        context = context1;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The icon is set from the old value before the flip, so it ends selected exactly when
        // hasSelection becomes 1; any value other than 1, such as 0 or 2, becomes 1.
        iconView.setSelected(!(group.hasSelection == 1));
        group.hasSelection = group.hasSelection != 1 ? 1 : 0;
        activity.saveGroups(context);
    }

}
