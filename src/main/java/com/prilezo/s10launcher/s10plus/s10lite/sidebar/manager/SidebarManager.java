/*
 * Keeps one overlay view attached to the window manager while the toolbar setting is on, and
 * removes it when the setting is off. update can be called again and again: it inflates and adds
 * the overlay only when none is attached, and it rebuilds the app icons on every call. The handle
 * toggles the panel, the add button broadcasts the current favourites, and tapping an icon closes
 * the panel and launches that app.
 */
package com.prilezo.s10launcher.s10plus.s10lite.sidebar.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

/**
 * The sidebar, over other apps at the right edge of the screen while the notification toolbar is
 * on: a handle that opens the panel with the favourite apps, the brightness bar and the memory dial.
 */
public class SidebarManager implements View.OnClickListener {
    private static final String TAG = "SidebarManager";
    private final Context context;
    private final WindowManager windowManager;
    /**
     * This is null whenever no overlay is attached. content and appsView are assigned together
     * with it and are only used once it exists.
     */
    View sidebar;
    private View content;
    private ViewGroup appsView;

    public SidebarManager(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Shows or removes the sidebar after the toolbar setting and shows the current favourite apps. */
    public void update(Context context) {
        // The context argument is used only to read settings. Inflation, icon loading, broadcasts
        // and launches use the context given to the constructor.
        if (!LauncherSettings.isNotificationToolbarEnabled(context)) {
            if (sidebar != null) {
                // removeView runs only while sidebar is non-null, because removing a view that was
                // never added throws.
                windowManager.removeView(sidebar);
                sidebar = null;
            }
            return;
        }
        if (sidebar == null) {
            // The parent is null because the window manager, not a view group, holds the view, and
            // params replace the root's layout attributes.
            View view = LayoutInflater.from(this.context).inflate(R.layout.sidebar, null);
            // TYPE_APPLICATION_OVERLAY is required from Android 8.0; older versions use
            // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Places the overlay on the end edge, centred vertically; in a left-to-right layout
            // the end edge is the right edge.
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            try {
                windowManager.addView(view, params);
            } catch (RuntimeException e) {
                // Drawing over other apps is not allowed.
                Log.w(TAG, "sidebar not shown: " + e);
                return;
            }
            // The fields are set only after addView succeeds, so a failed attempt leaves sidebar
            // null and the next update tries again.
            sidebar = view;
            content = view.findViewById(R.id.sidebar_content);
            appsView = view.findViewById(R.id.sidebar_apps);
            view.findViewById(R.id.sidebar_handle).setOnClickListener(this);
            view.findViewById(R.id.sidebar_add_apps).setOnClickListener(this);
        }
        // The icons are rebuilt from scratch, so a removed favourite disappears and the row
        // follows the stored order.
        appsView.removeAllViews();
        for (ComponentName app : AppUtils.parseComponentNames(LauncherSettings.getSidebarFavoriteApps(context))) {
            try {
                ImageView icon = new ImageView(this.context);
                // getActivityIcon throws when the activity no longer exists, and the catch below
                // absorbs that, so the other icons still appear.
                icon.setImageDrawable(this.context.getPackageManager().getActivityIcon(app));
                // The component tag is how onClick recognises an app icon and knows which app to
                // launch.
                icon.setTag(app);
                icon.setOnClickListener(this);
                appsView.addView(icon);
            } catch (Exception e) {
                // An uninstalled or unreadable app is left out.
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sidebar_handle) {
            // Each tap on the handle flips the panel between VISIBLE and GONE.
            content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v.getId() == R.id.sidebar_add_apps) {
            // The launcher opens the app picker; its result becomes the favourite apps.
            context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_TOUCHER_ADD_FAVORITE_APPS")
                    .putExtra("extra_toucher_add_favorite_apps_strings", LauncherSettings.getSidebarFavoriteApps(context)));
        } else if (v.getTag() instanceof ComponentName) {
            // The panel closes before the launch, so it is already gone whether or not the launch
            // succeeds.
            content.setVisibility(View.GONE);
            ComponentName app = (ComponentName) v.getTag();
            try {
                AppUtils.launchApp(context, app.getPackageName(), app.getClassName());
            } catch (RuntimeException e) {
                // A launch failure is only logged, and the overlay stays attached.
                Log.w(TAG, "cannot start " + app + ": " + e);
            }
        }
    }
}
