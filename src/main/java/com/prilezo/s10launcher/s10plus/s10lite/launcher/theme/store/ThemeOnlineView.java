/*
 * Shows the online themes that have not yet been downloaded, meaning config entries whose folder
 * under the theme directory is missing, and offers to download them. The first onShow loads from
 * the cached config and shuffles the list. refresh(true) refetches the config and keeps its order,
 * then broadcasts to hide the loading indicator that onShow asks to show when the cached list is
 * empty. setup registers a broadcast receiver at construction, and reset unregisters it. onInit
 * must run before onShow so that the grid exists.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.ThemeConfigService;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.download.ThemeDownloadTask;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private List<ThemeItem> themes;
    private Context context;
    private ThemeListAdapter adapter;
    /**
     * True until the first onShow. reset also clears it, so no later show reloads.
     */
    private boolean firstLoad = true;
    /**
     * Never reset, so item positions keep counting across loads. A first load of 5 themes gives
     * positions 0 to 4, and a refresh of 5 more gives 5 to 9.
     */
    private int nextIndex = 0;
    public static String uninstalledThemeAction = "s9_launcheraction_uninstalled_theme";
    public static String testModeAction = "action_test_mode";

    public ThemeOnlineView(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setup();
    }

    /**
     * Reuses the same list and fills it from the network config when download is true, otherwise
     * from the cached config.
     */
    private void loadThemes(boolean download) {
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList();
        }
        if (download) {
            loadRemoteThemes();
        } else {
            loadCachedThemes();
        }
    }


    private void setup() {
        LayoutInflater.from(this.context).inflate(R.layout.theme_list_view, this, true);
        receiver = new OnlineViewReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The action is built from the package name, so the filter matches only this package's own
        // reward broadcast, which OnlineViewReceiver handles.
        filter.addAction(this.context.getPackageName() + "_action_fb_reward");
        this.context.registerReceiver(receiver, filter);
    }

    private void loadCachedThemes() {
        // A read failure leaves config null and the list empty.
        String config = null;
        try {
            config = ThemeConfigService.readCachedConfig();
        } catch (Exception e) {
        }
        if (config != null) {
            List<ThemeItem> onlineThemes = new ArrayList();
            try {
                // Items are gathered separately and appended only after the whole array is parsed,
                // so a JSON error part-way leaves the list empty.
                JSONArray array = new JSONObject(config).getJSONArray("themes");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    ThemeItem item = new ThemeItem();
                    item.packageName = object.optString("package_name");
                    item.name = AppUtils.isChinese() ? object.optString("theme_name_cn") : object.optString("theme_name_en");
                    item.dir = LauncherSettings.themeDir;
                    item.previewUrl = object.optString("theme_preview");
                    item.hotTag = object.optInt("new_hot_tag");
                    item.apkUrl = object.optString("apk_url");
                    item.online = true;
                    item.remote = false;
                    // A downloaded theme's folder is its name without spaces.
                    String dirName = item.name.replace(" ", "").trim();
                    boolean exist = new File(item.dir + dirName).exists();
                    // Themes whose folder already exists are treated as downloaded and left out;
                    // the installed tab lists those instead.
                    if (!exist) {
                        item.position = this.nextIndex++;
                        onlineThemes.add(item);
                    }
                }
                for (ThemeItem i : onlineThemes) {
                    this.themes.add(i);
                }
                // Only the cached list is shuffled, so a first show presents a random order; the
                // remote list keeps the config's order.
                Collections.shuffle(this.themes);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void loadRemoteThemes() {
        String config = null;
        try {
            config = ThemeConfigService.fetchOnlineConfig();
        } catch (Exception e) {
        }
        if (config != null) {
            List<ThemeItem> onlineThemes = new ArrayList();
            try {
                JSONArray array = new JSONObject(config).getJSONArray("themes");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    ThemeItem item = new ThemeItem();
                    item.packageName = object.optString("package_name");
                    item.name = AppUtils.isChinese() ? object.optString("theme_name_cn") : object.optString("theme_name_en");
                    item.dir = LauncherSettings.themeDir;
                    item.previewUrl = object.optString("theme_preview");
                    item.hotTag = object.optInt("new_hot_tag");
                    item.apkUrl = object.optString("apk_url");
                    item.online = true;
                    // Marks the entry as coming from a fresh fetch rather than the cache.
                    item.remote = true;
                    String dirName = item.name.replace(" ", "").trim();
                    boolean exist = new File(item.dir + dirName).exists();
                    if (!exist) {
                        item.position = this.nextIndex++;
                        onlineThemes.add(item);
                    }
                }
                for (ThemeItem i : onlineThemes) {
                    this.themes.add(i);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected final void onShow() {
        super.onShow();
        if (this.firstLoad) {
            loadThemes(false);
            if (this.adapter != null) {
                this.adapter.release();
            }
            this.adapter = new ThemeListAdapter(this.context, this.themes);
            this.adapter.enableOnlineMode();
            // Online mode uses its own column count, taken from resources.
            this.gridView.setNumColumns(this.context.getResources().getInteger(R.integer.theme_grid_columns_online));
            this.gridView.setAdapter(this.adapter);
            // An empty cached list triggers a broadcast asking for a loading indicator; refresh
            // later broadcasts the matching hide.
            if (this.themes == null || this.themes.size() == 0) {
                Intent intent = new Intent("com.prilezo.s10launcher.s10plusupdate_loading_progress_action");
                intent.putExtra("extra_show_progress", true);
                this.context.sendBroadcast(intent);
            }
            this.firstLoad = false;
        }
    }

    @Override
    protected final void onInit(Bundle icicle) {
        super.onInit(icicle);
        this.gridView = (GridView) findViewById(R.id.grid_view);
        this.gridView.setOnItemClickListener(this);
    }


    /**
     * Starts ThemeDownloadTask on the shared thread pool, so several downloads can run at the same
     * time.
     */
    protected final void downloadTheme(String url, String themeDir) {
        new ThemeDownloadTask(url, themeDir, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    BroadcastReceiver receiver;


    @Override
    public final void refresh(boolean download) {
        loadThemes(download);
        Intent intent = new Intent("com.prilezo.s10launcher.s10plusupdate_loading_progress_action");
        intent.putExtra("extra_show_progress", false);
        this.context.sendBroadcast(intent);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void reset() {
        super.reset();
        // Prevents a later onShow from rebuilding the list after reset.
        this.firstLoad = false;
        if (this.themes != null) {
            this.themes.clear();
        }
        if (this.adapter != null) {
            this.adapter.release();
        }
        if (this.receiver != null) {
            // The field is set to null so that a second reset does not unregister again, which
            // Android rejects with an IllegalArgumentException.
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeItem item = this.themes.get(position);
        // Online items open a confirmation dialog whose Download button hands apkUrl and dir to
        // DownloadClickListener. Other items open the store page for their package.
        if (item.online) {
            String url = item.apkUrl;
            String themeDir = item.dir;
            DialogBuilder dialogBuilder = new DialogBuilder(this.context);
            dialogBuilder.setTitle(R.string.download_them_dialog_title);
            dialogBuilder.setMessage(R.string.download_theme_dialog_message).setPositiveButton(R.string.download, new DownloadClickListener(this, url, themeDir, dialogBuilder)).setNegativeButton(R.string.cancel, null).show();
        } else {
            AppUtils.openPlayStore(this.context, item.packageName);
        }
        AnalyticsLogger.logEvent(this.context, "ThemeStore", "goToPlayStore");
        AnalyticsLogger.logEvent(this.context, "ThemeStore", "onLineTab_position: " + position);
    }
}
