/*
 * Hosts the theme store's tabs and reacts to loading broadcasts. onCreate inflates the layout and
 * registers the progress receiver, which stays registered until onDestroy. It then either asks for
 * storage permission through a dialog or starts the tab setup task at once. The permission result
 * either starts the same task or closes the store, and hideLoadingProgress removes the loading
 * overlay from the content layout.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;

/**
 * The theme store: a toolbar, a radio group choosing the "THEME" (ThemeTabActivity) or
 * "WALLPAPER" (WallpaperTabActivity) tab, and a loading overlay shown and hidden by broadcasts.
 * The tabs are set up once storage may be used.
 */
public class ThemeStoreTabHostActivity extends TabActivity {
    Toolbar toolbar;
    TabHost tabHost;
    RadioGroup radioGroup;
    String selectedTab;
    View loadingView;
    View loadingContainer;
    ViewGroup contentLayout;
    private ProgressReceiver progressReceiver;

    /** Opens the store at the theme tab. */
    public static void start(Context context) {
        start(context, null);
    }

    /** Opens the store at the given tab, "WALLPAPER" or (any other, or null) the theme tab. */
    public static void start(Context context, String tab) {
        Intent intent = new Intent(context, ThemeStoreTabHostActivity.class);
        intent.putExtra("EXTRA_TAB_STRING", tab);
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void onTabChanged(ThemeStoreTabHostActivity activity) {
        // The event name is built from the current tab tag, so a tag X gives tab_X.
        AnalyticsLogger.logEvent(activity, "ThemeStore", "tab_" + activity.tabHost.getCurrentTabTag());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_store_activity);
        contentLayout = (ViewGroup) findViewById(R.id.store_content);
        progressReceiver = new ProgressReceiver(this);
        // Registered once here and unregistered only in onDestroy, so the registration and the
        // unregistration stay paired.
        registerReceiver(progressReceiver,
                new IntentFilter("com.prilezo.s10launcher.s10plusupdate_loading_progress_action"));
        // Runtime permissions exist only from API 23. Below that, or when writing to external
        // storage is already granted, the tabs are set up at once.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            new MaterialDialog.Builder(this).title(getString(R.string.storage_permission_title))
                    .content(getString(R.string.storage_permission_message))
                    .negativeText(R.string.cancel).positiveText(R.string.ok)
                    .callback(new PermissionDialogCallback(this)).show();
        } else {
            new TabSetupTask(this).execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled, and only the last entry of grantResults decides. An
        // empty array, as with a cancelled request, closes the store.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                new TabSetupTask(this).execute();
            } else {
                finish();
            }
        }
    }

    /** The radio group stands in for the tab widget. */
    void setupTabViews() {
        tabHost.getTabWidget().setVisibility(View.GONE);
    }

    void hideLoadingProgress() {
        // The field is null once the overlay is removed, so a second call does nothing.
        if (loadingView != null) {
            contentLayout.removeView(loadingView);
            loadingView = null;
            loadingContainer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would leak with the
        // destroyed activity.
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
