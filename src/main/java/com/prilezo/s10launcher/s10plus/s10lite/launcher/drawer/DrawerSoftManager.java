package com.prilezo.s10launcher.s10plus.s10lite.launcher.drawer;

import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;

/** Keeps the drawer's app list up to date; update() reloads it from the package manager. */
public class DrawerSoftManager {
    private static DrawerSoftManager instance;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DrawerSoftManager();
        }
    }

    public static synchronized DrawerSoftManager getInstance(Context context) {
        init(context);
        return instance;
    }

    public void update() {
        LauncherAppState.getInstance().getModel().startLoader();
    }
}
