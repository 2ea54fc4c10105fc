package com.prilezo.s10launcher.s10plus.s10lite.launcher.data;

/** One app of a drawer group: the group id and the app's short flattened component. */
public class GroupItem {
    public final String groupId;
    public final String component;

    public GroupItem(String groupId, String component) {
        this.groupId = groupId;
        this.component = component;
    }
}
