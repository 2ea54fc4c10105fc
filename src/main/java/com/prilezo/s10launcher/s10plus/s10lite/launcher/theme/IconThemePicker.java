/*
 * Builds and shows a dialog listing installed icon packs. With queryMode 1, showIconPackDialog
 * asks the PackageManager for activities matching five theme intents and wraps each result in an
 * IconThemeItem. It then shows them through IconThemeAdapter, and IconThemeItemClickListener
 * reports the tapped item to the caller's callback. The inflater field set during that call is
 * read later by the adapter, so the adapter only works for a picker whose dialog has been built.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IconThemePicker {
    public static int pickerFlags = 196609;

    private Context context;
    LayoutInflater inflater;
    private final int maxCount = Integer.MAX_VALUE;
    /**
     * Stays 0 unless enableIconPacks is called. Only 1 makes showIconPackDialog scan for packs, so
     * otherwise the dialog always shows the empty message.
     */
    private int queryMode;

    public IconThemePicker() {
		queryMode = 0;
	}

    /**
     * Linear scan comparing package names with TextUtils.equals, which also counts two null names
     * as equal. It costs one pass over the list for each candidate.
     */
    private static boolean containsPackage(ArrayList<IconThemeItem> scanItems , IconThemeItem item) {
	    Iterator<IconThemeItem> iter = scanItems.iterator();
        while (iter.hasNext()) {
	        IconThemeItem scanItem = iter.next();
	        if (TextUtils.equals(scanItem.getPackageName(), item.getPackageName())) {
	            return true;
	        }
        }
		return false;
    }

	public final void enableIconPacks() {
        queryMode = 1;
    }

    public final void showIconPackDialog(Context context, ThemeSelectionCallback callback) {
        ResolveInfo info;
        // The inflater and PackageManager come from the application context. The dialog below is
        // built on the caller's context parameter, which shadows this field.
        this.context = LauncherApplication.getAppContext();
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PackageManager manager = this.context.getPackageManager();
        ArrayList<IconThemeItem> scanItems = new ArrayList<IconThemeItem>(5);
        int flags = 0;
        if (queryMode == 1) {
            int iconItemCount;
            int i;
            // Items from this first query are added without the package check; only the later
            // queries are compared against the list.
            List apps = manager.queryIntentActivities(
                    new Intent("com.gau.go.launcherex.theme"), flags);
            iconItemCount = apps.size();
            i = 0;
            while (i < iconItemCount) {
                info = (ResolveInfo) apps.get(i);
                IconThemeItem item = new IconThemeItem(this,
                        info.loadIcon(manager), info.loadLabel(manager).toString(),
                        info.activityInfo.packageName);
                scanItems.add(item);
                i++;
            }


            // From here on, a pack whose package already appears is skipped. The earlier query
            // therefore decides the icon and label kept for a package that answers several
            // intents.
            apps = manager.queryIntentActivities(
                    new Intent("org.adw.launcher.THEMES"),0);
            for (i = 0; i < apps.size(); i++) {
                info = (ResolveInfo) apps.get(i);
                IconThemeItem item = new IconThemeItem(this,
                        info.loadIcon(manager), info.loadLabel(manager).toString(),
                        info.activityInfo.packageName);
                if (!containsPackage(scanItems, item)) {
                    scanItems.add(item);
                }
            }

            apps = manager.queryIntentActivities(
                    new Intent("com.super.launcher.themes"), 0);
            for (i = 0; i < apps.size(); i++) {
                info = (ResolveInfo) apps.get(i);
                IconThemeItem item = new IconThemeItem(this,
                        info.loadIcon(manager), info.loadLabel(manager).toString(),
                        info.activityInfo.packageName);
                if (!containsPackage(scanItems, item)) {
                    scanItems.add(item);
                }
            }

            // These last two queries match by category on ACTION_MAIN rather than by a dedicated
            // action.
            Intent intent;
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("com.fede.launcher.THEME_ICONPACK");
            apps = manager.queryIntentActivities(intent, 0);
            for (i = 0; i < apps.size(); i++) {
                info = (ResolveInfo) apps.get(i);
                IconThemeItem item = new IconThemeItem(this,
                        info.loadIcon(manager), info.loadLabel(manager).toString(),
                        info.activityInfo.packageName);
                if (!containsPackage(scanItems, item)) {
                    scanItems.add(item);
                }
            }
            Intent anddoesintent = new Intent(Intent.ACTION_MAIN);
            anddoesintent.addCategory("com.anddoes.launcher.THEME");
            apps = manager.queryIntentActivities(anddoesintent, 0);
            for (i = 0; i < apps.size(); i++) {
                info = (ResolveInfo) apps.get(i);
                IconThemeItem item = new IconThemeItem(this,
                        info.loadIcon(manager), info.loadLabel(manager).toString(),
                        info.activityInfo.packageName);
                if (!containsPackage(scanItems, item)) {
                    scanItems.add(item);
                }
            }
        }

        IconThemeAdapter adapter = new IconThemeAdapter(this, this.context, scanItems);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.HoloLightAlertDialog);
        builder.setTitle(R.string.pref_icon_theme_title);
        // With no packs found, the dialog shows a message instead of a list.
        if (scanItems.isEmpty()) {
            builder.setMessage(R.string.no_icon_pack_tip);
        } else {
            // No listener is passed here; the list view's own item listener is attached after
            // create so it can reach the dialog and the scanned items.
            builder.setAdapter(adapter, null);
        }
        AlertDialog dialog = builder.create();
        ListView listView = dialog.getListView();
        // The null check covers the message-only dialog, which may have no list view.
        if (listView != null) {
            listView.setOnItemClickListener(new IconThemeItemClickListener(this, dialog, callback, scanItems));
        }
        dialog.show();
    }
}
