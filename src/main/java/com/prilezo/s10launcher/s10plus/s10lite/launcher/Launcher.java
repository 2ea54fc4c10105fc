package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.charging.model.MobiOfferService;
import com.example.search.view.RippleView;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdManager;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.TaskRunner;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager.PageOrderComparator;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.GroupDao;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdStatistics;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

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
    public IconCache iconCache;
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
        sharedPrefs.registerOnSharedPreferenceChangeListener(homeSettingsListener);
        setContentView(R.layout.launcher);
        setupViews();
        setupDrawer();
        onThemeIconsChanged();
        registerReceiver(exitReceiver, new IntentFilter(ACTION_EXIT_LAUNCHER));
        AdStatistics.uploadLaunchStatistics(this, false);
        AdStatistics.uploadDailyStatistics(this);
        startNotificationToolbar();
        checkCameraPermission(getIntent());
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
        editModePagedView = (EditModePagedView) findViewById(R.id.edit_mode_paged_view);
        setupHomeControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        onResumeHome();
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
        } else if (workspace.isInOverviewMode()) {
            workspace.exitOverviewMode(true);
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
            View view = createItemView(item);
            if (view != null) {
                workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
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
        if (apps.isEmpty()) {
            showLoadAppsFailDialog();
        }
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
        loadUnreadSettings();
        updateUnreadViews(false);
    }

    /** A bound item's view: an app or shortcut, a folder, or a widget; null when a widget's provider is gone. */
    private View createItemView(ItemInfo item) {
        if (item instanceof AppShortcutInfo) {
            return createShortcut((AppShortcutInfo) item, workspace);
        } else if (item instanceof FolderInfo) {
            return FolderIcon.fromXml(R.layout.folder_icon, this, workspace, (FolderInfo) item);
        } else if (item instanceof AppWidgetItemInfo) {
            return createWidgetView((AppWidgetItemInfo) item);
        }
        return null;
    }

    View createShortcut(AppShortcutInfo info, ViewGroup parent) {
        BubbleTextView view = (BubbleTextView) getLayoutInflater().inflate(R.layout.application, parent, false);
        view.applyFromShortcutInfo(info, iconCache, iconSize(info.container));
        applyTextSize(view, info.container);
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
        if (interceptLockedApp(this, intent.getComponent())) {
            return false;
        }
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

    /** Sorts the drawer apps as the sort setting says: 1 by install date, 3 the custom order, otherwise by name. */
    public static void sortApps(ArrayList<AppInfo> apps) {
        Context context = LauncherApplication.getAppContext();
        int mode = LauncherSettings.getAppsSortMode(context);
        Collections.sort(apps, mode == 3 ? new PageOrderComparator(context)
                : mode == 1 ? LauncherModel.getInstallTimeComparator(context) : LauncherModel.getAppNameComparator());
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
        checkCameraPermission(intent);
        // Home closes the drawer; the notification toolbar's all-apps item opens it.
        if (intent.getBooleanExtra("EXTRA_IS_START_ALL_APPS", false)) {
            showAppsCustomize(true, LauncherState.Applications, true);
        } else if (appsVisible) {
            handler.post(new HideAppsRunnable(this, true));
        } else if (workspace.isInOverviewMode()) {
            handler.post(new WorkspaceShowRunnable(this));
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
        searchBar.setVisibility(View.INVISIBLE);
        if (allApps.isEmpty()) {
            showDrawerBlankDialog();
        }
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
        updateSearchBarVisibility();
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
        updateSearchBarVisibility();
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

    // Edit mode (overview), gestures, the search bar and the first-run screens

    /** Delay before an overview button's action runs, so that the button shows its press first. */
    public static final long CLICK_DELAY = 150;
    static final int STATE_WORKSPACE = 0;
    static final int STATE_OVERVIEW = 1;
    static final String TERMS_ACCEPTED_KEY = "pref_terms_accepted";
    static final String TEACHING_KEY = "cling_workspace_dismissed";
    static final int REQUEST_UNLOCK_APP = 1103;
    /** Whether the last search request started a search activity. */
    static boolean searchLaunched;
    /** Set when the settings open from the overview, which the launcher leaves on its return. */
    static boolean settingsFromOverview;
    /** 0 on the home screen, 1 in the overview. */
    public int state = STATE_WORKSPACE;
    public int systemUiFlags;
    AlertDialog searchNoticeDialog;
    View overviewPanel;
    View searchBar;
    LauncherLoadingTermsView termsView;
    private long pendingScreenId = -1;
    private boolean statusBarExpanded;
    private final Runnable buildLayersRunnable = new HardwareLayerRunnable(this);

    private void setupHomeControls() {
        overviewPanel = findViewById(R.id.overview_panel);
        findViewById(R.id.overview_widgets_button).setOnClickListener(new WidgetsButtonClickListener(this));
        findViewById(R.id.overview_wallpaper_button).setOnClickListener(new WallpaperClickListener(this));
        View settings = findViewById(R.id.overview_settings_button);
        settings.setOnClickListener(new SettingsButtonClickListener(this));
        settings.setOnLongClickListener(new SettingsLongClickListener(this));
        findViewById(R.id.overview_done_button).setOnClickListener(new ActionClickListener(this));
        final View.OnClickListener editModeClick = new EditModeClickListener(this);
        workspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                editModeClick.onClick(v);
                return true;
            }
        });
        RippleView bar = (RippleView) findViewById(R.id.search_bar);
        searchBar = bar;
        bar.setOnRippleClickListener(new SearchBarClickListener(this));
        bar.setOnRippleLongClickListener(new SearchBarLongClickListener(this));
        ((RippleView) findViewById(R.id.search_button)).setOnRippleClickListener(new SearchButtonClickListener(this));
        TaskRunner.execute(new LauncherSetupRunnable(this));
        getAppWidgetHost().startListening();
        loadGestureWidgetIds();
        registerActionReceiver();
        badgeReceiver = NotificationBadgeReceiver.register(this);
        termsView = (LauncherLoadingTermsView) findViewById(R.id.terms_view);
        if (!sharedPrefs.getBoolean(TERMS_ACCEPTED_KEY, false)) {
            termsView.setVisibility(View.VISIBLE);
            termsView.hideView(findViewById(R.id.home_content));
        }
    }

    private void onResumeHome() {
        Workspace.mDoubleTapGestureOn = LauncherSettings.getDesktopDoubleTapAction(this) != 0;
        Workspace.mSwipeGestureOn = LauncherSettings.getSwipeDownAction(this) != 0;
        handler.post(new SetBooleanRunnable(this, LauncherSettings.isStatusBarHidden(this)));
        handler.post(buildLayersRunnable);
        if (settingsFromOverview) {
            settingsFromOverview = false;
            workspace.exitOverviewMode(false);
        }
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    /** The workspace's long press and the menu key enter edit mode. */
    void handleEditModeClick() {
        workspace.enterOverviewMode(true);
    }

    /** The overview's widgets button: shows the widget panel of the edit mode. */
    void handleWidgetsClick() {
        findViewById(R.id.edit_mode_tab_host).setVisibility(View.VISIBLE);
        editModePagedView.onShow();
    }

    /** The overview's wallpaper button: the apps that set a wallpaper. */
    void handleWallpaperClick() {
        startActivitySafely(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                getText(R.string.wallpaper_chooser_title)), null);
    }

    /** Back to the plain home screen, out of the overview and the drawer. */
    void showWorkspace() {
        workspace.exitOverviewMode(true);
        showWorkspace(true, null);
    }

    /** The overview's done button leaves edit mode. */
    void onActionClick() {
        handler.post(new OverviewExitRunnable(this));
    }

    static void prepareLauncherSettings() {
        settingsFromOverview = true;
    }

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

    void onOverviewModeChanged(boolean overview) {
        state = overview ? STATE_OVERVIEW : STATE_WORKSPACE;
        overviewPanel.setVisibility(overview ? View.VISIBLE : View.GONE);
        dock.setVisibility(overview ? View.INVISIBLE : View.VISIBLE);
        updateSearchBarVisibility();
        if (overview) {
            // The pages keep their orientation while they are edited.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            handler.postDelayed(new UnlockOrientationRunnable(this), CLICK_DELAY);
            findViewById(R.id.edit_mode_tab_host).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** A long press of the menu key is the gesture 8. */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            LauncherActions.handleGesture(8, this);
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isTracking() && !event.isCanceled()) {
            if (!workspace.isInOverviewMode()) {
                new EditModeClickListener(this).onClick(workspace);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** The search bar: Google search, with a notice the first time. */
    @Override
    public boolean onSearchRequested() {
        searchLaunched = false;
        new GoogleSearchLauncher(this).onFinished();
        return true;
    }

    void onSearchNoticeShown() {
        AnalyticsLogger.logEvent(this, "search", "notice_shown");
    }

    void onSearchNoticeConfirmed() {
        searchNoticeDialog = null;
    }

    /** Starts an app's launch activity, unless the app lock asks for the pattern first (startActivitySafely). */
    public void launchComponent(ComponentName component) {
        if (component != null) {
            startActivitySafely(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(component), component);
        }
    }

    /** Shows the status bar while it expands over a full-screen home screen. */
    public void prepareStatusBarExpand() {
        if (LauncherSettings.isStatusBarHidden(this)) {
            LauncherActions.setFullScreen(this, false);
        }
    }

    public void onStatusBarExpanded() {
        statusBarExpanded = true;
    }

    public void setStatusBarHidden(boolean hidden) {
        applyState(hidden);
    }

    /** Applies the stored full-screen state to the window. */
    void applyState(boolean statusBarHidden) {
        LauncherActions.setFullScreen(this, statusBarHidden);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        launcherHasFocus = hasFocus;
        if (hasFocus && statusBarExpanded) {
            statusBarExpanded = false;
            applyState(LauncherSettings.isStatusBarHidden(this));
        }
    }

    public void setPendingScreenId(long screenId) {
        pendingScreenId = screenId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && pendingScreenId >= 0) {
            addShortcutFromPick(data, pendingScreenId);
            pendingScreenId = -1;
        }
        if ((requestCode == IconEditDialog.REQUEST_PICK_IMAGE || requestCode == IconEditDialog.REQUEST_ICON_PACK)
                && iconEditor != null) {
            iconEditor.onActivityResult(requestCode, resultCode, data);
        }
        onWidgetActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOM_WIDGET_SETUP && resultCode != RESULT_OK) {
            // Left without a choice: the custom widget no longer waits to be placed.
            editModePagedView.pendingAddInfo = null;
        }
        if (requestCode == REQUEST_SIDEBAR_APPS && resultCode == RESULT_OK && data != null) {
            LauncherSettings.setSidebarFavoriteApps(this, data.getStringExtra("intent_key_apps"));
            // The toolbar's service shows the sidebar again with them.
            startNotificationToolbar();
        }
    }

    /** Places the shortcut that ShortcutActivity returned in the first free cell of the screen. */
    private void addShortcutFromPick(Intent data, long screenId) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        int[] cell = new int[2];
        if (intent == null || !workspace.getScreenWithId(screenId).findCellForSpan(cell, 1, 1)) {
            return;
        }
        AppShortcutInfo info = new AppShortcutInfo();
        info.itemType = ItemInfo.ITEM_TYPE_SHORTCUT;
        info.intent = intent;
        info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        if (icon != null) {
            info.customIcon = icon;
        }
        LauncherModel.addItemToDatabase(this, info, ItemInfo.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
        workspace.addInScreen(createShortcut(info, workspace), info.container, screenId, cell[0], cell[1], 1, 1);
    }

    /** The first-run terms: its go button hides it and shows the home screen. */
    void acceptTerms() {
        sharedPrefs.edit().putBoolean(TERMS_ACCEPTED_KEY, true).apply();
        termsView.setVisibility(View.GONE);
        if (termsView.hiddenView != null) {
            termsView.hiddenView.setVisibility(View.VISIBLE);
        }
    }

    /** The teaching overlay; dismissing it stores its key. */
    void showTeachingView() {
        if (dragLayer.findViewById(R.id.cling) != null) {
            return;
        }
        final Cling cling = (Cling) getLayoutInflater().inflate(R.layout.workspace_cling, dragLayer, false);
        dragLayer.addView(cling);
        cling.findViewById(R.id.cling_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCling(cling, TEACHING_KEY, null);
            }
        });
    }

    void dismissCling(Cling cling, String key, Runnable onFinish) {
        cling.animate().alpha(0f).setDuration(CLICK_DELAY).withEndAction(new DismissClingRunnable(this, cling, key, onFinish)).start();
    }

    /** Asked when the loader found no apps: the user may report it once. */
    void showLoadAppsFailDialog() {
        if (sharedPrefs.getBoolean("load_allApps_fail", false)) {
            return;
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.load_apps_fail_title).setMessage(R.string.load_apps_fail_message);
        dialog.setPositiveButton(R.string.report, new LoadAllAppsFailClickListener(this, dialog));
        dialog.show();
    }

    /** Asked when the app drawer opened with nothing in it: the user may report it. */
    void showDrawerBlankDialog() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.drawer_blank_title).setMessage(R.string.drawer_blank_message);
        dialog.setPositiveButton(R.string.report, new DrawerBlankClickListener(this, dialog));
        dialog.show();
    }

    /** With the app lock on, a selected app opens only after the unlock pattern; true when it was asked. */
    public static boolean interceptLockedApp(Context context, ComponentName component) {
        if (component == null || !(context instanceof Activity)
                || !LauncherSettings.getFlag(context, "pref_common_enable_app_lock")
                || LauncherSettings.getLockPattern(context).isEmpty()
                || !AppUtils.parseComponentNames(LauncherSettings.getSelectedApps(context)).contains(component)) {
            return false;
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UnlockPatternActivity.start((Activity) context, REQUEST_UNLOCK_APP, null, launch);
        return true;
    }

    // The launcher's broadcasts (LauncherActionReceiver)

    static final String ACTION_PREFIX = "com.prilezo.s10launcher.s10plus.s10lite.launcher.";
    /** The apps ("package;class;label") whose icons show the missed calls and the unread SMS. */
    public static String missedCallCountString;
    public static String unreadSmsCountString;
    public static boolean missedCallSetting;
    public static boolean unreadSmsSetting;
    public static boolean themeIconsEnabled;
    /** While set, no ad popup shows. */
    public static boolean adPopupBlocked;
    public static boolean showAdditionPopup;
    /** The widget ids that gesture cover widgets hold ("component:id" entries of KEY_GESTURE_WIDGET_CN_ID). */
    public final ArrayList<Integer> gestureWidgetIds = new ArrayList<>();
    public int[] pendingWidgetCell;
    public boolean customWidgetAdded;
    public boolean launcherHasFocus;
    public boolean themeHasFocus;
    private LauncherActionReceiver actionReceiver;

    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        for (String action : new String[]{"ACTION_DRAWER_ADD_FOLDER_EVENT", "ACTION_HIDE_APPS_CHANGE",
                "ACTION_GESTURE_COVER_WIDGET_EVENT", "ACTION_ADD_CUSTOM_WIDGET_EVENT", "ACTION_APPLY_THEME",
                "ACTION_UPDATE_UNREAD", "ACTION_UNREAD_UPDATE_APP", "ACTION_KK_THEME_ICON_CHANGE", "ACTION_GROUPS_CHANGE",
                "ACTION_ALL_APPS", "ACTION_SHOW_TEACHING_VIEW", "ACTION_UPDATA_DRAWER_SOFT", "ACTION_ADD_DESKTOP_AD_ICON"}) {
            filter.addAction(ACTION_PREFIX + action);
        }
        for (String action : new String[]{".ACTION_TOUCHER_ADD_FAVORITE_APPS", ".ACTION_TOUCHER_CHANGE_BRIGHTNESS",
                ".ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS", ".VERSION_CONTROL_ACTION", ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION",
                ".UPDATE_DESKTOP_DRAWER_AD.ACTION"}) {
            filter.addAction(getPackageName() + action);
        }
        filter.addAction(AdManager.ACTION_SHOW_AD_DIRECT);
        filter.addAction("com.prilezo.s10launcher.s10plus_ACTION_FOCUS_STATE");
        actionReceiver = new LauncherActionReceiver(this);
        registerReceiver(actionReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(homeSettingsListener);
        unregisterReceiver(actionReceiver);
        unregisterReceiver(badgeReceiver);
        appWidgetHost.stopListening();
        super.onDestroy();
    }

    private void loadGestureWidgetIds() {
        for (String entry : sharedPrefs.getString("KEY_GESTURE_WIDGET_CN_ID", "").split(";")) {
            String[] parts = entry.split(":");
            if (parts.length == 2) {
                try {
                    gestureWidgetIds.add(Integer.valueOf(parts[1]));
                } catch (NumberFormatException e) {
                    Log.w(TAG, "Bad gesture widget " + entry);
                }
            }
        }
    }

    /** A new wallpaper, picked from the overview or elsewhere, shows on the home screen. */
    void onWallpaperChanged() {
        if (workspace.isInOverviewMode()) {
            workspace.exitOverviewMode(false);
        }
    }

    /** Clears what an earlier widget add left, before the next one. */
    void resetAddInfo() {
        pendingWidgetCell = null;
        customWidgetAdded = false;
    }

    /**
     * Binds a new widget id to the provider and places the widget's view at the cell; the widget
     * is saved in the database. customWidgetAdded tells whether the system allowed the binding.
     */
    void addCustomWidget(PendingWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        AppWidgetProviderInfo provider = info.providerInfo;
        int appWidgetId = appWidgetHost.allocateAppWidgetId();
        customWidgetAdded = AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, provider.provider);
        if (!customWidgetAdded) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        AppWidgetItemInfo item = new AppWidgetItemInfo(appWidgetId, provider.provider);
        item.spanX = span[0];
        item.spanY = span[1];
        LauncherModel.addItemToDatabase(this, item, container, screenId, cell[0], cell[1]);
        AppWidgetHostView view = appWidgetHost.createView(this, appWidgetId, provider);
        view.setTag(item);
        workspace.addInScreen(view, container, screenId, cell[0], cell[1], span[0], span[1]);
    }

    private void loadUnreadSettings() {
        missedCallCountString = LauncherSettings.getPrefString(this, "pref_more_missed_call_count_string");
        missedCallSetting = LauncherSettings.getMissedCallSetting(this);
        unreadSmsCountString = LauncherSettings.getPrefString(this, "pref_more_unread_sms_count_string");
        unreadSmsSetting = LauncherSettings.getUnreadSmsSetting(this);
    }

    /** Draws the missed calls and the unread SMS on the icons of the apps chosen for them; clear draws none. */
    void updateUnreadViews(boolean clear) {
        drawUnread(missedCallCountString, clear || !missedCallSetting ? 0 : countUnread(CallLog.Calls.CONTENT_URI,
                CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?", String.valueOf(CallLog.Calls.MISSED_TYPE), "1"));
        drawUnread(unreadSmsCountString, clear || !unreadSmsSetting ? 0 : countUnread(Uri.parse("content://sms/inbox"), "read=?", "0"));
        NotificationBadgeReceiver.draw(this, null);
    }

    /** The unread count of one app ("package;class"), when it is the missed-call or the SMS app. */
    void updateAppUnread(String component) {
        if (component != null && ((missedCallCountString + ";").startsWith(component + ";")
                || (unreadSmsCountString + ";").startsWith(component + ";"))) {
            updateUnreadViews(false);
        }
    }

    private int countUnread(Uri uri, String selection, String... args) {
        try (Cursor c = getContentResolver().query(uri, null, selection, args, null)) {
            return c == null ? 0 : c.getCount();
        } catch (RuntimeException e) {
            Log.w(TAG, "No unread count from " + uri + ": " + e);
            return 0;
        }
    }

    private void drawUnread(String component, int count) {
        if (component == null || component.isEmpty()) {
            return;
        }
        for (ViewGroup container : workspace.getAllLayouts()) {
            handler.post(new PackageIconUpdater(this, component, container, count));
        }
    }

    /**
     * At the start and after a theme or an icon pack is applied: the icon cache draws the apps'
     * icons as the stored theme says (unless it is the native one), and the pages, the dock, the
     * folders and the drawer are loaded and bound again with them.
     */
    void onThemeIconsChanged() {
        themeIconsEnabled = com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.ThemeConfigService
                .isThemeIconsEnabled(this);
        iconCache.flush();
        refresh();
    }

    /** The desktop ad icon comes from the offer SDK's app pick, asked for here when offers are on. */
    void addDesktopAdIcon() {
        if (MobiOfferService.isOfferEnabled(this)) {
            MobiOfferService.requestOffers(this, MobiOfferService.getOfferData(this));
        }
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

    /** After a drag: the extra empty page goes when nothing was dropped on it (not while a drag runs). */
    void exitSpringLoadedDragMode(boolean success, boolean animated) {
        workspace.stripEmptyScreens();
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
        View view = createItemView(item);
        if (view == null) {
            return;
        }
        workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        ArrayList<Animator> bounce = new ArrayList<>();
        bounce.add(ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f)).setDuration(300));
        int page = item.container == ItemInfo.CONTAINER_HOTSEAT ? workspace.getNextPage() : (int) item.screenId;
        workspace.post(new SnapToPageRunnable(this, page, new PlayAnimatorSetRunnable(this, new AnimatorSet(), bounce)));
    }

    /**
     * Removed packages: with permanent, their items leave the pages, the dock and the folders;
     * their apps leave the drawer.
     */
    public void bindItemLists(ArrayList packageNames, ArrayList removedApps, boolean permanent) {
        if (waitUntilResume(new BindTwoListsRunnable(this, packageNames, removedApps, permanent))) {
            return;
        }
        if (permanent) {
            workspace.removeItemsByPackageName(new HashSet<String>(packageNames));
        }
        allApps.removeAll(removedApps);
        refreshAllAppsView();
    }

    /** Apps of a newly installed package: their icons go on the pages and the apps into the drawer. */
    public void bindItems(ArrayList newScreens, ArrayList addNotAnimated, ArrayList addAnimated, ArrayList addedApps) {
        if (waitUntilResume(new BindFourListsRunnable(this, newScreens, addNotAnimated, addAnimated, addedApps))) {
            return;
        }
        for (Object screen : newScreens) {
            workspace.getScreenWithId((Long) screen);
        }
        bindItemRange(addNotAnimated, 0, addNotAnimated.size(), false);
        for (Object item : addAnimated) {
            bindItem((ItemInfo) item);
        }
        allApps.addAll(addedApps);
        Collections.sort(allApps, LauncherModel.getAppNameComparator());
        refreshAllAppsView();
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
        applyDockStyle();
        applySearchBar();
        if (homeSettingsChanged) {
            homeSettingsChanged = false;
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

    /** The app picker of the sidebar's favourite apps (LauncherActionReceiver). */
    static final int REQUEST_SIDEBAR_APPS = 51;
    /** Counts NotificationAccessService's badge broadcasts and draws them on the apps' icons. */
    private NotificationBadgeReceiver badgeReceiver;

    // The settings that the pages, the dock and the folders show. A change in the settings screen
    // reaches the launcher when it starts again (onStart): the grid config is read again from the
    // settings and the items are bound again.

    /** The keys whose change the home screen shows. */
    static final HashSet<String> HOME_SETTINGS = new HashSet<>(java.util.Arrays.asList(
            "pref_desktop_grid_row_size", "pref_desktop_grid_column_size", "pref_dock_icons",
            "pref_desktop_icon_scale", "pref_desktop_text_size", "pref_dock_icon_size", "pref_icon_scale",
            "pref_theme_all_text_size", "pref_theme_select_font", "pref_folder_text_size", "pref_folder_style",
            "pref_key_folder_preview_background", "pref_max_folder_grid_row_size", "pref_max_folder_grid_column_size",
            "pref_drawer_grid_row_size", "pref_drawer_grid_cloumn_size", "pref_drawer_landscape_grid_row_size",
            "pref_drawer_landscape_grid_cloumn_size", "pref_desktop_horizontal_margin", "pref_desktop_vertical_margin"));
    boolean homeSettingsChanged;
    // Kept here: the preferences hold their listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener homeSettingsListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    if (HOME_SETTINGS.contains(key)) {
                        homeSettingsChanged = true;
                    }
                }
            };

    /** The grid's icon size scaled for the dock, the desktop, or not at all in a folder. */
    int iconSize(long container) {
        float scale = container == ItemInfo.CONTAINER_HOTSEAT ? LauncherSettings.getDockIconScale(this)
                : container == ItemInfo.CONTAINER_DESKTOP ? LauncherSettings.getDesktopIconScale(this) : 1f;
        return (int) (LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx * scale);
    }

    /**
     * The label size: the size of all labels, scaled by the folder's or else the desktop's text
     * size; and the theme's font.
     */
    void applyTextSize(android.widget.TextView label, long container) {
        label.setTypeface(com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils.getLabelTypeface(this));
        float scale = LauncherSettings.getAllTextSize(this) * (container >= 0
                ? LauncherSettings.getFolderTextSize(this) : LauncherSettings.getDesktopTextSize(this));
        label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.icon_label_text_size) * scale);
    }

    /** The dock background that the dock settings chose: none, light or dark. */
    void applyDockStyle() {
        int[] colors = {android.graphics.Color.TRANSPARENT, getResources().getColor(R.color.hotseat_bg), getResources().getColor(R.color.hotseat_bg_dark)};
        int style = LauncherSettings.getDockStyle(this);
        dock.setBackgroundColor(colors[style >= 0 && style < colors.length ? style : 1]);
    }

    /** The search bar in the style chosen for it (0 rounded, 1 square, 2 transparent), at the top or in the dock. */
    void applySearchBar() {
        int style = LauncherSettings.getSearchBarStyle(this);
        searchBar.setBackgroundResource(style == 1 ? R.drawable.search_bar_bg_square : style == 2 ? android.R.color.transparent : R.drawable.search_bar_bg);
        ViewGroup place = (ViewGroup) (LauncherSettings.getFlag(this, "pref_hotseat_search") ? dock : findViewById(R.id.home_content));
        if (searchBar.getParent() != place) {
            ((ViewGroup) searchBar.getParent()).removeView(searchBar);
            place.addView(searchBar, 0);
        }
    }

    /** The search bar shows on the first page, and on every page when it is persistent; not in the overview. */
    void updateSearchBarVisibility() {
        boolean shown = !workspace.isInOverviewMode() && (workspace.getCurrentPage() == 0 || LauncherSettings.getFlag(this, "pref_persistent_search_bar"));
        searchBar.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    // Widgets from the edit mode's widget panel

    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_BIND_APPWIDGET = 11;
    /** A dropped custom widget's setup screen (clock, free-style, frame, contact), the clock's drop code. */
    public static final int REQUEST_CUSTOM_WIDGET_SETUP = 101;
    EditModePagedView editModePagedView;
    /** The dropped app widget (its place and span) while its bind or configure screen is open. */
    PendingWidgetInfo pendingAddInfo;
    AppWidgetProviderInfo pendingAddWidgetInfo;
    private int pendingAddWidgetId = -1;

    /** A widget dropped from the panel: bound (asking the user when needed), configured if it has a configure screen, placed. */
    void addAppWidgetFromDrop(PendingWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        info.container = container;
        info.screenId = screenId;
        info.cellX = cell[0];
        info.cellY = cell[1];
        info.spanX = span[0];
        info.spanY = span[1];
        pendingAddInfo = info;
        pendingAddWidgetInfo = info.providerInfo;
        if (info.boundWidget != null) {
            // Bound while it was dragged.
            addAppWidgetImpl(info.boundWidget.getAppWidgetId());
            return;
        }
        int appWidgetId = getAppWidgetHost().allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.componentName)) {
            addAppWidgetImpl(appWidgetId);
        } else {
            pendingAddWidgetId = appWidgetId;
            LauncherFlags.startActivityForResultSafely(this, new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName), REQUEST_BIND_APPWIDGET);
        }
    }

    private void addAppWidgetImpl(int appWidgetId) {
        if (pendingAddWidgetInfo.configure != null) {
            pendingAddWidgetId = appWidgetId;
            LauncherFlags.startActivityForResultSafely(this, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(pendingAddWidgetInfo.configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
                    REQUEST_CREATE_APPWIDGET);
            return;
        }
        completeAddAppWidget(appWidgetId, pendingAddInfo.container, pendingAddInfo.screenId, pendingAddInfo.boundWidget, pendingAddWidgetInfo);
        exitSpringLoadedDragMode(true, false);
    }

    /** Places the bound widget (its view, or a new one) at the pending cell and saves it. */
    void completeAddAppWidget(int appWidgetId, long container, long screenId, AppWidgetHostView hostView, AppWidgetProviderInfo provider) {
        AppWidgetItemInfo item = new AppWidgetItemInfo(appWidgetId, provider.provider);
        item.spanX = pendingAddInfo.spanX;
        item.spanY = pendingAddInfo.spanY;
        LauncherModel.addItemToDatabase(this, item, container, screenId, pendingAddInfo.cellX, pendingAddInfo.cellY);
        if (hostView == null) {
            hostView = getAppWidgetHost().createView(this, appWidgetId, provider);
        } else if (hostView.getParent() != null) {
            ((ViewGroup) hostView.getParent()).removeView(hostView);
        }
        hostView.setVisibility(View.VISIBLE);
        hostView.setTag(item);
        workspace.addInScreen(hostView, container, screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        pendingAddInfo = null;
    }

    /** The bind or configure screen's answer: on OK the widget goes on, otherwise its id is given back. */
    private void onWidgetActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingAddInfo == null || (requestCode != REQUEST_BIND_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET)) {
            return;
        }
        int appWidgetId = data == null ? pendingAddWidgetId : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingAddWidgetId);
        if (resultCode != RESULT_OK) {
            getAppWidgetHost().deleteAppWidgetId(appWidgetId);
            if (pendingAddInfo.boundWidget != null) {
                dragLayer.removeView(pendingAddInfo.boundWidget);
            }
            pendingAddInfo = null;
            exitSpringLoadedDragMode(false, false);
        } else if (requestCode == REQUEST_BIND_APPWIDGET) {
            addAppWidgetImpl(appWidgetId);
        } else {
            handler.post(new CompleteAddAppWidgetRunnable(this, appWidgetId, pendingAddInfo.boundWidget, resultCode));
        }
    }

    /** The shortcut activity dropped from the panel makes its shortcut; it goes on the page (onActivityResult 1). */
    void processShortcutFromDrop(ComponentName component, long container, long screenId, int[] cell) {
        setPendingScreenId(screenId);
        LauncherFlags.startActivityForResultSafely(this, new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(component), 1);
    }

    /** A custom widget with no setup screen: placed at once with a new widget id. */
    void addCustomWidgetFromDrop(PendingCustomWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        info.spanX = span[0];
        info.spanY = span[1];
        placeCustomWidget(info.providerInfo, info, container, screenId, cell);
    }

    /** Saves a custom widget under the pending widget id (a new one when none is pending) and shows its view. */
    void placeCustomWidget(AppWidgetProviderInfo provider, PendingCustomWidgetInfo info, long container, long screenId, int[] cell) {
        AppWidgetItemInfo item = new AppWidgetItemInfo((int) LauncherAppState.getInstance().takePendingWidgetId(), provider.provider);
        item.itemType = ItemInfo.ITEM_TYPE_CUSTOM_WIDGET;
        item.widgetType = info.customWidget.widgetType;
        item.spanX = info.spanX;
        item.spanY = info.spanY;
        LauncherModel.addItemToDatabase(this, item, container, screenId, cell[0], cell[1]);
        workspace.addInScreen(createWidgetView(item), container, screenId, cell[0], cell[1], item.spanX, item.spanY);
    }

    /** A saved widget's view: a custom widget's by its type, an app widget's from the host; null when its provider is gone. */
    View createWidgetView(AppWidgetItemInfo item) {
        View view;
        if (item.itemType == ItemInfo.ITEM_TYPE_CUSTOM_WIDGET) {
            view = WidgetView.create(this, item);
        } else {
            AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
            if (provider == null) {
                return null;
            }
            view = getAppWidgetHost().createView(this, item.appWidgetId, provider);
        }
        view.setTag(item);
        return view;
    }

    /** Sent by the notification toolbar when its torch could not open the camera. */
    static final String ACTION_CHECK_CAMERA = "com.prilezo.s10launcher.s10plus.s10lite.launcher.CHECK_ACMERA_ACTION";
    static final int REQUEST_CAMERA_PERMISSION = 60;

    /** The torch needs the camera: the launcher asks for its permission when the toolbar says so. */
    private void checkCameraPermission(Intent intent) {
        if (intent != null && ACTION_CHECK_CAMERA.equals(intent.getAction())
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }
}
