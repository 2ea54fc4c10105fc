package com.prilezo.s10launcher.s10plus.s10lite.launcher.db;

/** The place of one app in the custom drawer order; key is its flattened component. */
public class AppEntry {
    public int id;
    public String title;
    public String key;
    public int position;
}
