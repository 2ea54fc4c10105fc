package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/**
 * A drawer group as the drawer-groups setting keeps it: "id;name;hasSelection;keepApps;".
 * hasSelection 1 shows the group's tab; keepApps 1 leaves its apps in all apps as well.
 */
public class AppGroup {
    public final String id;
    public String name;
    public int hasSelection;
    public int keepApps;
    /** False for the built-in all-apps row, which is never stored. */
    public final boolean saved;

    public AppGroup(String id, String name, int hasSelection, int keepApps, boolean saved) {
        this.id = id;
        this.name = name;
        this.hasSelection = hasSelection;
        this.keepApps = keepApps;
        this.saved = saved;
    }
}
