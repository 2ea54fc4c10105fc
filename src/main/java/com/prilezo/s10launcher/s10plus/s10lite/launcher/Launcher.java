package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.charging.model.MobiOfferService;
import com.example.search.view.RippleView;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.TaskRunner;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdManager;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdStatistics;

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
        AdStatistics.uploadLaunchStatistics(this, false);
        AdStatistics.uploadDailyStatistics(this);
    }

    private void setupViews() {
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        workspace = (Workspace) findViewById(R.id.workspace);
        hotseat = (HotseatCellLayout) findViewById(R.id.hotseat);
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        hotseat.setGridSize(config.numHotseatIcons, 1);
        workspace.setup(this, hotseat);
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onBackPressed() {
        // The home screen has nothing to go back to; the overview goes back to it.
        if (workspace.isInOverviewMode()) {
            workspace.exitOverviewMode(true);
        }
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
        findViewById(R.id.overview_widgets_button).setOnClickListener(new SecondClickListener(this));
        findViewById(R.id.overview_wallpaper_button).setOnClickListener(new FourthClickListener(this));
        View settings = findViewById(R.id.overview_settings_button);
        settings.setOnClickListener(new ThirdClickListener(this));
        settings.setOnLongClickListener(new LongClickListener(this));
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
        bar.setOnRippleClickListener(new SearchRippleClickListener(this));
        bar.setOnRippleLongClickListener(new SearchRippleLongPressListener(this));
        ((RippleView) findViewById(R.id.search_button)).setOnRippleClickListener(new SearchRippleTapListener(this));
        TaskRunner.execute(new LauncherSetupRunnable(this));
        appWidgetHost = new LauncherAppWidgetHost(this);
        appWidgetHost.startListening();
        loadGestureWidgetIds();
        registerActionReceiver();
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

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    /** The workspace's long press and the menu key enter edit mode. */
    void handleEditModeClick() {
        workspace.enterOverviewMode(true);
    }

    /** The overview's widgets button. */
    void handleSecondClick() {
        showWidgetsPanel();
    }

    /** Shows the widget panel of the edit mode, when the layout holds one. */
    void showWidgetsPanel() {
        View panel = findViewById(R.id.edit_mode_tab_host);
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    /** The overview's wallpaper button: the apps that set a wallpaper. */
    void handleFourthClick() {
        startActivitySafely(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                getText(R.string.wallpaper_chooser_title)), null);
    }

    /** The overview's done button leaves edit mode. */
    void onActionClick() {
        handler.post(new OverviewExitRunnable(this));
    }

    static void prepareLauncherSettings() {
        settingsFromOverview = true;
    }

    public void openLauncherSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    void onOverviewModeChanged(boolean overview) {
        state = overview ? STATE_OVERVIEW : STATE_WORKSPACE;
        overviewPanel.setVisibility(overview ? View.VISIBLE : View.GONE);
        hotseat.setVisibility(overview ? View.INVISIBLE : View.VISIBLE);
        searchBar.setVisibility(overview ? View.INVISIBLE : View.VISIBLE);
        if (overview) {
            // The pages keep their orientation while they are edited.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            handler.postDelayed(new UnlockOrientationRunnable(this), CLICK_DELAY);
            View panel = findViewById(R.id.edit_mode_tab_host);
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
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

    /** Starts an app's launch activity, unless the app lock asks for the pattern first. */
    public void launchComponent(ComponentName component) {
        if (component != null && !interceptLockedApp(this, component)) {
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

    /** Set once the unlock ad has been shown (WidgetPopupHelper.showUnlockAd). */
    public boolean unlockAdShown;
}
