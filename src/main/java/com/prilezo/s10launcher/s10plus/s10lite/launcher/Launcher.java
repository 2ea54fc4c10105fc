package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager.PageOrderComparator;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.GroupDao;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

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
        setupDrawer();
        model.startLoader();
        registerReceiver(exitReceiver, new IntentFilter(ACTION_EXIT_LAUNCHER));
        AdStatistics.uploadLaunchStatistics(this, false);
        AdStatistics.uploadDailyStatistics(this);
        startNotificationToolbar();
    }

    private void setupViews() {
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        dragController = new DragController(this);
        dragLayer.setup(this, dragController);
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
        reloadDrawer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onBackPressed() {
        closeFolder();
        if (appsSearchView.getVisibility() == View.VISIBLE) {
            AppsSearchView.closeSearch(appsSearchView);
        } else if (appsVisible) {
            showWorkspace(true, null);
        }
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
        closeFolder();
        dragController.cancelDrag();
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
            } else if (item instanceof FolderInfo) {
                View view = FolderIcon.fromXml(R.layout.folder_icon, this, workspace, (FolderInfo) item);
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
        refreshAllAppsView();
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
        if (workspaceBusy) {
            return;
        }
        if (tag instanceof AppShortcutInfo) {
            startActivitySafely(((AppShortcutInfo) tag).intent, tag);
            closeFolder();
        } else if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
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

    // The app drawer

    static final int DRAWER_TRANSITION_DURATION = 300;
    public static boolean isCompactScreen;
    public static boolean resetAppsTransform;
    public static boolean slideAllApps;
    public static ArrayList<AppGroup> appGroups;
    public static boolean appGroupsChanged;
    public AppsCustomizeTabHost appsCustomizeHost;
    public AppsCustomizePagedView appsCustomizeContent;
    public AppsCustomizeTabHost transitionIndicator;
    public AppsSearchView appsSearchView;
    public AnimatorSet stateAnimation;
    public float allAppsTranslationY;
    public float savedTranslationY = -1f;
    boolean appsVisible;
    private View dock;

    private void setupDrawer() {
        dock = findViewById(R.id.dock);
        appsCustomizeHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        appsCustomizeContent = (AppsCustomizePagedView) findViewById(R.id.apps_customize_paged_view);
        appsSearchView = (AppsSearchView) findViewById(R.id.apps_search_view);
        transitionIndicator = appsCustomizeHost;
        appGroups = loadAppGroups();
        appsCustomizeHost.setup(this);
        findViewById(R.id.all_apps_button).setOnClickListener(new ShowAppsClickListener(this));
    }

    /** Back from another screen: the groups, hidden apps and order may have changed there. */
    private void reloadDrawer() {
        dragLayer.setVisibility(View.VISIBLE);
        appGroups = loadAppGroups();
        appsCustomizeHost.reload();
        refreshAllAppsView();
    }

    /** Rebuilds the drawer from the loaded apps. */
    public void refreshAllAppsView() {
        appsCustomizeContent.setApps(new ArrayList<>(allApps));
    }

    public ArrayList<AppGroup> loadAppGroups() {
        return loadAppGroups(this);
    }

    /** The stored drawer groups; a string whose field count is not a multiple of 4 gives none. */
    static ArrayList<AppGroup> loadAppGroups(Context context) {
        ArrayList<AppGroup> groups = new ArrayList<>();
        String[] fields = LauncherSettings.getDrawerGroups(context).split(";");
        for (int i = 0; fields.length % 4 == 0 && i < fields.length; i += 4) {
            try {
                groups.add(new AppGroup(fields[i], fields[i + 1], Integer.parseInt(fields[i + 2]), Integer.parseInt(fields[i + 3]), true));
            } catch (NumberFormatException e) {
                Log.w(TAG, "Bad drawer group " + fields[i]);
            }
        }
        return groups;
    }

    /** Sorts the drawer apps as the sort setting says: 3 is the custom order, otherwise by name. */
    public static void sortApps(ArrayList<AppInfo> apps) {
        Context context = LauncherApplication.getAppContext();
        Collections.sort(apps, LauncherSettings.getAppsSortMode(context) == 3
                ? new PageOrderComparator(context) : LauncherModel.getAppNameComparator());
    }

    /** Leaves out the hidden apps and the apps kept in drawer folders. */
    public static void filterApps(Context context, ArrayList<AppInfo> apps) {
        HashSet<ComponentName> out = new HashSet<>(AppUtils.parseComponentNames(LauncherSettings.getHiddenApps(context)));
        synchronized (LauncherModel.folders) {
            for (FolderInfo folder : LauncherModel.folders.values()) {
                for (int i = 0; folder.container == ItemInfo.CONTAINER_DRAWER && i < folder.contents.size(); i++) {
                    out.add(folder.contents.get(i).getComponentName());
                }
            }
        }
        removeApps(apps, out);
    }

    /**
     * Leaves out the apps of shown groups that do not keep their apps in all apps, except those of
     * the given group (null for all apps).
     */
    public static void filterAppsByGroup(Context context, ArrayList<AppInfo> apps, String groupId) {
        HashSet<ComponentName> out = new HashSet<>();
        for (AppGroup group : loadAppGroups(context)) {
            if (group.hasSelection == 1 && group.keepApps == 0 && !group.id.equals(groupId)) {
                out.addAll(GroupDao.getInstance(context).getGroupComponents(group.id));
            }
        }
        removeApps(apps, out);
    }

    private static void removeApps(ArrayList<AppInfo> apps, HashSet<ComponentName> components) {
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (components.contains(apps.get(i).componentName)) {
                apps.remove(i);
            }
        }
    }

    /** Keeps the drawer folder's items whose components are listed, as after apps were hidden. */
    public void updateFolderContents(FolderInfo folder, List contents, boolean animate) {
        if (folder == null) {
            return;
        }
        for (int i = folder.contents.size() - 1; i >= 0; i--) {
            if (!contents.contains(folder.contents.get(i).getComponentName())) {
                folder.contents.remove(i);
            }
        }
        refreshAllAppsView();
    }

    void showAppsSearch() {
        appsSearchView.setVisibility(View.VISIBLE);
        appsSearchView.setApps(appsCustomizeContent.apps);
    }

    public void hideAppsSearch() {
        appsSearchView.setVisibility(View.GONE);
    }

    /** Shows the app in the drawer. */
    public void locateApp(AppInfo app) {
        appsCustomizeContent.locateApp(app.componentName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home closes the drawer; the notification toolbar's all-apps item opens it.
        if (intent.getBooleanExtra("EXTRA_IS_START_ALL_APPS", false)) {
            showAppsCustomize(true, LauncherState.Applications, true);
        } else if (appsVisible) {
            handler.post(new HideAppsRunnable(this, true));
        }
    }

    private void cancelStateAnimation() {
        AnimatorSet old = stateAnimation;
        stateAnimation = null;
        if (old != null) {
            old.cancel();
        }
    }

    /** Opens the drawer over the workspace; animated, the workspace fades out as the drawer fades in. */
    public void showAppsCustomize(boolean animated, LauncherState contentType, boolean resetPage) {
        if (appsVisible) {
            return;
        }
        appsVisible = true;
        cancelStateAnimation();
        appsCustomizeContent.setContentType(contentType);
        if (resetPage) {
            appsCustomizeContent.setCurrentPage(0);
        }
        if (!animated) {
            appsCustomizeHost.setVisibility(View.VISIBLE);
            appsCustomizeHost.bringToFront();
            workspace.setVisibility(View.INVISIBLE);
            dock.setVisibility(View.GONE);
            dispatchTransitionEnd(workspace, false, false);
            dispatchTransitionEnd(appsCustomizeHost, false, false);
            return;
        }
        transitionIndicator.setTransitioning(true);
        appsCustomizeContent.updatePageState(false);
        AnimatorSet anim = new AnimatorSet();
        stateAnimation = anim;
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f).setDuration(DRAWER_TRANSITION_DURATION);
        fade.addUpdateListener(new AlphaUpdateListener(this, workspace, appsCustomizeHost));
        fade.addListener(new AppsHideAnimationEnd(this, workspace, dock, workspace, null, appsCustomizeHost, null, null, appsCustomizeContent));
        anim.play(fade);
        anim.addListener(new AllAppsShowListener(this, contentType, appsCustomizeHost, workspace, true));
        Runnable reveal = new AllAppsRevealRunnable(this, anim, appsCustomizeHost, 0f, workspace, true);
        appsCustomizeHost.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRunnableListener(this, reveal, appsCustomizeHost));
        appsCustomizeHost.requestLayout();
    }

    /** Closes the drawer; animated, the drawer fades out as the workspace fades in. */
    public void showWorkspace(boolean animated, Runnable onComplete) {
        if (!appsVisible) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        if (!animated) {
            hideAppsImmediately();
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        appsVisible = false;
        cancelStateAnimation();
        hideAppsSearch();
        workspace.setVisibility(View.VISIBLE);
        dock.setVisibility(View.VISIBLE);
        transitionIndicator.setTransitioning(true);
        dispatchTransitionStart(appsCustomizeHost, true);
        dispatchTransitionStart(workspace, true);
        AnimatorSet anim = new AnimatorSet();
        stateAnimation = anim;
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f).setDuration(DRAWER_TRANSITION_DURATION);
        fade.addUpdateListener(new FadeOutUpdateListener(this, appsCustomizeHost, workspace));
        fade.addListener(new HideViewsAnimationEnd(this, appsCustomizeHost, true, workspace, onComplete));
        anim.play(fade);
        anim.addListener(new ViewHideAnimatorListener(this, workspace, true, appsCustomizeHost, appsCustomizeHost,
                null, null, null, appsCustomizeContent, workspace));
        appsCustomizeHost.post(new PendingAnimatorStarter(this, anim));
    }

    public void hideAppsImmediately() {
        appsVisible = false;
        cancelStateAnimation();
        hideAppsSearch();
        appsCustomizeHost.setVisibility(View.GONE);
        workspace.setVisibility(View.VISIBLE);
        dock.setVisibility(View.VISIBLE);
        dispatchTransitionEnd(appsCustomizeHost, false, true);
        dispatchTransitionEnd(workspace, false, true);
        transitionIndicator.setTransitioning(false);
    }

    /** Gets the drawer ready to fade in from nothing. */
    static void prepareForReveal(AppsCustomizeTabHost host) {
        host.setAlpha(0f);
        host.contentView.setAlpha(1f);
    }

    void dispatchTransitionStart(View view, boolean animated) {
        if (animated) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if (view == appsCustomizeHost) {
            appsCustomizeContent.setTransitionFinished(false);
        }
    }

    /** t runs from 0 (workspace shown) to 1 (drawer shown). */
    void dispatchTransitionStep(View view, float t) {
        view.setAlpha(view == appsCustomizeHost ? t : 1f - t);
    }

    void dispatchTransitionEnd(View view, boolean animated, boolean toWorkspace) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.setAlpha((view == appsCustomizeHost) != toWorkspace ? 1f : 0f);
        if (view == appsCustomizeHost) {
            appsCustomizeContent.setTransitionFinished(true);
        }
    }

    /** Set once the unlock ad has been shown (WidgetPopupHelper.showUnlockAd). */
    public boolean unlockAdShown;

    /** Sent by the settings' exit item: the home screen closes. */
    public static final String ACTION_EXIT_LAUNCHER = "com.prilezo.s10launcher.s10plus.s10lite.launcher.broadcast.action_exit_launcher";

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public void openLauncherSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    // Drag and drop, folders, removal by package, refreshes and the item edit

    /** How long after a page snap the animation of an item bound on that page starts. */
    static final long pageSnapDelay = 250;
    public DragController dragController;
    /** Set while a drop settles; taps on items wait until it is cleared. */
    public boolean workspaceBusy;
    /** The refresh to apply when the launcher shows again; 0 when none is pending. */
    int pendingRefreshState;
    private Folder openFolder;
    private Runnable folderRemoval;

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    public Folder getOpenFolder() {
        return openFolder;
    }

    public void openFolder(FolderIcon icon) {
        closeFolder();
        if (folderRemoval != null) {
            dragLayer.removeCallbacks(folderRemoval);
            folderRemoval.run();
            folderRemoval = null;
        }
        Folder folder = icon.folder;
        folder.populate();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dragLayer.addView(folder, lp);
        openFolder = folder;
    }

    /** Closes the open folder, saving a changed name. */
    public void closeFolder() {
        Folder folder = openFolder;
        if (folder == null) {
            return;
        }
        openFolder = null;
        folder.saveTitle();
        // Removed after the touch that closes it has been handed out.
        folderRemoval = new RemoveViewRunnable(this, dragLayer, folder);
        dragLayer.post(folderRemoval);
    }

    /** Forgets a removed folder. */
    static void removeFolder(FolderInfo folder) {
        synchronized (LauncherModel.folders) {
            LauncherModel.folders.remove(folder.id);
        }
    }

    /** After a drag: the extra empty page goes when nothing was dropped on it. */
    void exitSpringLoadedDragMode(boolean success, boolean animated) {
        if (!dragController.isDragging()) {
            workspace.stripEmptyScreens();
        }
    }

    /** Binds one item again: its old view goes, and the new one bounces once its page is in view. */
    public void bindItem(ItemInfo item) {
        if (waitUntilResume(new BindItemRunnable(this, item))) {
            return;
        }
        View old = workspace.getViewForTag(item);
        if (old != null) {
            workspace.getParentCellLayoutForView(old).removeView(old);
        }
        View view;
        if (item instanceof AppShortcutInfo) {
            view = createShortcut((AppShortcutInfo) item, workspace);
        } else if (item instanceof FolderInfo) {
            view = FolderIcon.fromXml(R.layout.folder_icon, this, workspace, (FolderInfo) item);
        } else {
            return;
        }
        workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        ArrayList<Animator> bounce = new ArrayList<>();
        bounce.add(ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f)).setDuration(300));
        int page = item.container == ItemInfo.CONTAINER_HOTSEAT ? workspace.getNextPage() : (int) item.screenId;
        workspace.post(new SnapToPageRunnable(this, page, new PlayAnimatorSetRunnable(this, new AnimatorSet(), bounce)));
    }

    /** The apps of removed packages leave the pages, the dock and the folders. */
    void bindPackagesRemoved(final HashSet<String> packageNames) {
        if (waitUntilResume(new Runnable() {
            @Override
            public void run() {
                bindPackagesRemoved(packageNames);
            }
        })) {
            return;
        }
        workspace.removeItemsByPackageName(packageNames);
    }

    /** Loads the model again and binds it. */
    public void refresh() {
        model.startLoader();
    }

    /** Refreshes now, or when the launcher shows again while it is paused. */
    public void refresh(boolean workspaceChanged, boolean animate) {
        if (workspaceChanged) {
            pendingRefreshState = 1;
        }
        Runnable r = new RefreshWorkspaceRunnable(this);
        if (!waitUntilResume(r)) {
            r.run();
        }
    }

    void applyRefreshState(int state) {
        if (state != 0) {
            handler.post(new RefreshRunnable(this));
        }
    }

    void finishPendingRefresh() {
        pendingRefreshState = 0;
    }

    /** Sets the dock to the grid config and binds the pages again. */
    public void updateWorkspace() {
        hotseat.setGridSize(LauncherAppState.getInstance().getGridProfile().getConfig().numHotseatIcons, 1);
        refresh(true, false);
    }

    /** The grid sizes changed in the settings (or the dock shrank): the workspace follows. */
    @Override
    protected void onStart() {
        super.onStart();
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        if (config.numRows != LauncherSettings.getDesktopGridRows(this) || config.numColumns != LauncherSettings.getDesktopGridColumns(this)
                || config.numHotseatIcons != LauncherSettings.getHotseatCount(this, 0)) {
            LauncherAppState.getInstance().setLauncher(this);
            workspace.post(new LauncherWorkspaceRunnable(workspace));
        }
    }

    /** The mask of the edit-icon dialog's round styles, loaded once. */
    static BitmapDrawable roundMask;
    IconEditDialog iconEditor;

    public IconEditDialog getIconEditor(View view, EditSource source) {
        iconEditor = new IconEditDialog(this, view, source);
        return iconEditor;
    }

    /** After an edit: the edited item is bound again, with its new icon and title. */
    public void refreshAfterEdit() {
        if (iconEditor != null && iconEditor.info != null && workspace.getViewForTag(iconEditor.info) != null) {
            handler.post(new RebindItemRunnable(this, iconEditor.info));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == IconEditDialog.REQUEST_PICK_IMAGE || requestCode == IconEditDialog.REQUEST_ICON_PACK)
                && iconEditor != null) {
            iconEditor.onActivityResult(requestCode, resultCode, data);
        }
    }

    ItemGestureDialog itemGestureDialog;
    private LauncherAppWidgetHost appWidgetHost;

    public LauncherAppWidgetHost getAppWidgetHost() {
        if (appWidgetHost == null) {
            appWidgetHost = new LauncherAppWidgetHost(this);
        }
        return appWidgetHost;
    }

    /** A removed widget's view leaves its page; its id goes back to the host on DeleteAppWidgetThread. */
    public void removeAppWidget(AppWidgetItemInfo info) {
        View view = workspace.getViewForTag(info);
        if (view != null) {
            workspace.getParentCellLayoutForView(view).removeView(view);
        }
    }

    /** Packages badged besides the badge setting's list (read by NotificationAccessService). */
    public static ArrayList<String> badgePackages;
    public static ArrayList<String> extraBadgePackages;
    public static ArrayList<String> systemBadgePackages;
    public static ArrayList<String> customBadgePackages;

    /** The notification toolbar is shown again when the launcher starts, e.g. after a reboot, if it is on. */
    private void startNotificationToolbar() {
        if (LauncherSettings.isNotificationToolbarEnabled(this)) {
            startService(new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR")
                    .setPackage(getPackageName()).putExtra("extra_tools_notify_operation", 100));
        }
    }
}
