package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen: the workspace pages and the dock, bound from the LauncherModel.
 */
public class Launcher extends Activity implements View.OnClickListener {
    private static final String TAG = "Launcher";
    public static boolean isSmallScreen;

    public Workspace workspace;
    public HotseatCellLayout hotseat;
    public DragLayer dragLayer;
    public LauncherModel model;
    public LauncherCore iconCache;
    public SharedPreferences sharedPrefs;
    public final Handler handler = new Handler();
    final ArrayList<AppInfo> allApps = new ArrayList<>();
    private final ArrayList<Runnable> bindOnResumeCallbacks = new ArrayList<>();
    private boolean paused = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance();
        model = app.setLauncher(this);
        iconCache = app.getIconCache();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.launcher);
        setupViews();
        model.startLoader();
    }

    private void setupViews() {
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        workspace = (Workspace) findViewById(R.id.workspace);
        hotseat = (HotseatCellLayout) findViewById(R.id.hotseat);
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        hotseat.setGridSize(config.numHotseatIcons, 1);
        workspace.setup(this, hotseat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        ArrayList<Runnable> callbacks = new ArrayList<>(bindOnResumeCallbacks);
        bindOnResumeCallbacks.clear();
        for (Runnable r : callbacks) {
            r.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onBackPressed() {
        // The home screen has nothing to go back to.
    }

    /** Queues the bind while the activity is paused, so views change only when they show. */
    private boolean waitUntilResume(Runnable run) {
        if (paused) {
            bindOnResumeCallbacks.add(run);
            return true;
        }
        return false;
    }

    void startBinding() {
        bindOnResumeCallbacks.clear();
        workspace.removeAllViews();
        hotseat.removeAllViews();
    }

    /** Binds the workspace and dock items from start (inclusive) to end (exclusive). */
    public void bindItemRange(ArrayList items, int start, int end, boolean forceAnimate) {
        if (waitUntilResume(new BindListRangeRunnable(this, items, start, end, forceAnimate))) {
            return;
        }
        for (int i = start; i < end; i++) {
            ItemInfo item = (ItemInfo) items.get(i);
            if (item instanceof AppShortcutInfo) {
                View view = createShortcut((AppShortcutInfo) item, workspace);
                workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, 1, 1);
            }
        }
        if (workspace.getChildCount() == 0) {
            workspace.addEmptyScreen();
        }
    }

    public void bindItemMap(HashMap folderMap) {
        if (waitUntilResume(new BindMapRunnable(this, folderMap))) {
            return;
        }
    }

    public void bindApps(ArrayList apps) {
        if (waitUntilResume(new BindAppsRunnable(this, apps))) {
            return;
        }
        allApps.clear();
        allApps.addAll(apps);
    }

    void finishBindingItems(final boolean firstStart) {
        if (waitUntilResume(new Runnable() {
            @Override
            public void run() {
                finishBindingItems(firstStart);
            }
        })) {
            return;
        }
        if (firstStart) {
            LauncherApplication.markNotNewInstall(this);
        }
    }

    View createShortcut(AppShortcutInfo info, ViewGroup parent) {
        BubbleTextView view = (BubbleTextView) getLayoutInflater().inflate(R.layout.application, parent, false);
        view.applyFromShortcutInfo(info, iconCache, LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof AppShortcutInfo) {
            startActivitySafely(((AppShortcutInfo) tag).intent, tag);
        }
    }

    boolean startActivitySafely(Intent intent, Object tag) {
        try {
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Unable to launch " + tag + " intent=" + intent, e);
            return false;
        }
    }

    /** Packages badged besides the badge setting's list (read by NotificationAccessService). */
    public static ArrayList<String> badgePackages;
    public static ArrayList<String> extraBadgePackages;
    public static ArrayList<String> systemBadgePackages;
    public static ArrayList<String> customBadgePackages;
}
