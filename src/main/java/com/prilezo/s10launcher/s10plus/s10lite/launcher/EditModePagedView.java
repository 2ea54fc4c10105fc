package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.AlertDialog;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.FrameWidgetHelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The edit mode's widget panel pages: the installed app widgets, or the launcher's own widgets,
 * with their previews. A long press drags one onto the workspace; an app widget is bound while it
 * is dragged. A custom widget whose setup screen is open waits in pendingAddInfo until the
 * screen's broadcast reaches WidgetAddReceiver.
 */
public class EditModePagedView extends PagedView implements View.OnLongClickListener, DragSource {
    /** How much longer each page further from the one in view waits before it draws its previews. */
    static final int PAGE_LOAD_DELAY = 200;
    static final int TRANSITION_DURATION = 250;
    static final String ACTION_FREE_STYLE_WIDGET_CREATE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CREATE";
    static final String ACTION_CLOCK_VIEW_UPDATE = "action_clock_view_update";
    /** The launcher's own widgets: type, label, span. */
    private static final int[][] CUSTOM_WIDGETS = {{8090, R.string.custom_widget_clock, 4, 2},
            {8088, R.string.custom_widget_contact, 1, 1}, {8091, R.string.custom_widget_free_style, 4, 1},
            {8087, R.string.custom_widget_frame, 2, 2}, {8092, R.string.custom_widget_boost, 1, 1}};

    public final Launcher launcher;
    final WidgetPreviewLoader previewLoader;
    /** Measured as a page, it gives the previews their largest size. */
    final WidgetPageLayout spacingLayout;
    /** Set while the panel opens; the pages out of view draw their previews after it. */
    boolean inTransition;
    final ArrayList<Runnable> deferredTasks = new ArrayList<>();
    final ArrayList<PageLoadTask> runningTasks = new ArrayList<>();
    /** The app widget bound while it is dragged: bindState 1 once its id is bound, 2 once its view is made. */
    int pendingAppWidgetId = -1;
    int bindState;
    /** The custom widget whose setup screen is open. */
    PendingCustomWidgetInfo pendingAddInfo;
    private boolean customTab;
    private final ArrayList<PendingWidgetInfo> widgets = new ArrayList<>();
    private final WidgetAddReceiver addReceiver = new WidgetAddReceiver(this);
    private Runnable bindRunnable;
    private Runnable viewRunnable;

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        previewLoader = new WidgetPreviewLoader(context);
        spacingLayout = new WidgetPageLayout(context);
    }

    /**
     * Opens the edit mode, where the folder of the apps chosen in the settings stays while it
     * holds apps; the first time a notice says so.
     */
    public static void show(Launcher launcher) {
        launcher.workspace.enterOverviewMode(true);
        if (!launcher.sharedPrefs.getBoolean("KEY_EVER_INTRO_SUPER_FOLDER", false)) {
            new AlertDialog.Builder(launcher).setMessage(R.string.super_folder_intro)
                    .setPositiveButton(R.string.got_it, new IntroDialogClickListener(launcher.editModePagedView)).show();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(FrameWidgetHelper.ACTION_CREATE);
        filter.addAction(ContactWidget.ACTION_SELECT_CONTACT);
        filter.addAction(ACTION_FREE_STYLE_WIDGET_CREATE);
        filter.addAction(ACTION_CLOCK_VIEW_UPDATE);
        getContext().registerReceiver(addReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(addReceiver);
        cancelAllTasks();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        spacingLayout.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    /** The panel opens: its pages are built again and fade in. */
    void onShow() {
        inTransition = true;
        syncPages();
        setAlpha(0f);
        animate().alpha(1f).setDuration(TRANSITION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                inTransition = false;
                ArrayList<Runnable> tasks = new ArrayList<>(deferredTasks);
                deferredTasks.clear();
                for (Runnable task : tasks) {
                    task.run();
                }
            }
        }).start();
    }

    /** The app widgets' tab, or the launcher's own widgets' tab. */
    void setCustomTab(boolean custom) {
        customTab = custom;
        syncPages();
    }

    private void cancelAllTasks() {
        for (PageLoadTask task : runningTasks) {
            task.cancel(false);
        }
        runningTasks.clear();
        deferredTasks.clear();
    }

    /** Lists the tab's widgets and builds their pages; the page in view draws its previews once laid out. */
    void syncPages() {
        cancelAllTasks();
        widgets.clear();
        if (customTab) {
            for (int[] w : CUSTOM_WIDGETS) {
                PendingWidgetInfo info = new PendingCustomWidgetInfo(customProvider(w[1]), w[0]);
                info.spanX = w[2];
                info.spanY = w[3];
                widgets.add(info);
            }
        } else {
            synchronized (LauncherModel.widgetsByPackage) {
                for (List<AppWidgetProviderInfo> providers : LauncherModel.widgetsByPackage.values()) {
                    for (AppWidgetProviderInfo provider : providers) {
                        PendingWidgetInfo info = new PendingWidgetInfo(provider);
                        int[] span = launcher.workspace.estimateSpan(provider.minWidth, provider.minHeight);
                        info.spanX = span[0];
                        info.spanY = span[1];
                        widgets.add(info);
                    }
                }
            }
        }
        for (PendingWidgetInfo info : widgets) {
            info.title = info.providerInfo.loadLabel(getContext().getPackageManager());
        }
        if (!customTab) {
            final Collator collator = Collator.getInstance();
            Collections.sort(widgets, new Comparator<PendingWidgetInfo>() {
                @Override
                public int compare(PendingWidgetInfo a, PendingWidgetInfo b) {
                    return collator.compare(String.valueOf(a.title), String.valueOf(b.title));
                }
            });
        }
        removeAllViews();
        setCurrentPage(0);
        int perPage = WidgetPageLayout.COLUMNS * WidgetPageLayout.ROWS;
        for (int page = 0; page * perPage < widgets.size(); page++) {
            addView(new WidgetPageLayout(getContext()));
            syncWidgetPageItems(page, page == 0, perPage);
        }
    }

    /** The launcher's own widget as a provider: the launcher's package, a label and a preview. */
    private AppWidgetProviderInfo customProvider(int label) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(getContext(), CustomWidgetView.class);
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = getContext().getPackageName();
        info.providerInfo.applicationInfo = getContext().getApplicationInfo();
        info.providerInfo.nonLocalizedLabel = getContext().getString(label);
        info.previewImage = R.drawable.custom_widget_preview;
        return info;
    }

    private void syncWidgetPageItems(int page, boolean immediate, int perPage) {
        WidgetPageLayout layout = (WidgetPageLayout) getPageAt(page);
        ArrayList<PendingWidgetInfo> items = new ArrayList<>(widgets.subList(page * perPage,
                Math.min(widgets.size(), (page + 1) * perPage)));
        for (PendingWidgetInfo info : items) {
            PagedViewWidget widget = (PagedViewWidget) LayoutInflater.from(getContext()).inflate(R.layout.edit_mode_widget, layout, false);
            widget.applyFromWidgetInfo(info);
            widget.setOnLongClickListener(this);
            layout.addView(widget);
        }
        layout.setOnLayoutListener(new PagePreviewLoadRunnable(this, spacingLayout.getCellWidth(), spacingLayout.getCellHeight(),
                layout, immediate, page, items));
    }

    /** Draws the previews of the page's widgets, unless the load was cancelled meanwhile. */
    static void loadPagePreviews(EditModePagedView pagedView, PageLoadTask task, PageTaskData data) {
        for (Object item : data.items) {
            if (task != null && task.isCancelled()) {
                return;
            }
            data.generatedImages.add(data.previewLoader.getPreview((PendingWidgetInfo) item, data.maxImageWidth, data.maxImageHeight));
        }
    }

    static void onPageLoaded(EditModePagedView pagedView, PageTaskData data) {
        if (data.page < pagedView.getPageCount()) {
            WidgetPageLayout layout = (WidgetPageLayout) pagedView.getPageAt(data.page);
            for (int i = 0; i < data.generatedImages.size() && i < layout.getChildCount(); i++) {
                ((PagedViewWidget) layout.getChildAt(i)).applyPreview(data.generatedImages.get(i));
            }
        }
        data.cleanUp(false);
    }

    /** Loads a page's previews in the background, the later the further the page is from the one in view. */
    static void preparePageLoadTask(EditModePagedView pagedView, int page, ArrayList items, int width, int height) {
        for (int i = pagedView.runningTasks.size() - 1; i >= 0; i--) {
            if (pagedView.runningTasks.get(i).page == page) {
                pagedView.runningTasks.remove(i).cancel(false);
            }
        }
        int delay = Math.abs(page - pagedView.getNextPage()) * PAGE_LOAD_DELAY;
        PageTaskData data = new PageTaskData(page, items, width, height, new DelayedTaskListener(pagedView, delay),
                new TaskCompleteListener(pagedView), pagedView.previewLoader);
        PageLoadTask task = new PageLoadTask(page);
        pagedView.runningTasks.add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }

    /** Drags a copy of the widget's item onto the workspace, out of the overview. */
    @Override
    public boolean onLongClick(View v) {
        if (!(v.getTag() instanceof PendingWidgetInfo) || launcher.dragController.isDragging()) {
            return false;
        }
        PendingWidgetInfo shown = (PendingWidgetInfo) v.getTag();
        PendingWidgetInfo info = shown instanceof PendingCustomWidgetInfo
                ? new PendingCustomWidgetInfo(shown.providerInfo, ((PendingCustomWidgetInfo) shown).customWidget.widgetType)
                : new PendingWidgetInfo(shown.providerInfo);
        info.spanX = shown.spanX;
        info.spanY = shown.spanY;
        info.title = shown.title;
        launcher.dragController.startDrag(v, info, this);
        launcher.workspace.exitOverviewMode(false);
        if (!(info instanceof PendingCustomWidgetInfo)) {
            // The app widget is bound and its view made while it is dragged.
            bindState = 0;
            bindRunnable = new WidgetBindRunnable(this, null, info);
            viewRunnable = new WidgetViewRunnable(this, info.providerInfo, info);
            post(bindRunnable);
            post(viewRunnable);
        }
        return true;
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        launcher.getDragLayer().animateViewIntoPosition(d.dragView, null, null);
        d.originalView.setVisibility(VISIBLE);
        launcher.workspaceBusy = false;
        // The launcher places a dropped widget with its view; a widget not dropped, or bound
        // without a view, gives its id back.
        if (!success || bindState == 1) {
            PendingWidgetInfo info = (PendingWidgetInfo) d.dragInfo;
            removeCallbacks(bindRunnable);
            removeCallbacks(viewRunnable);
            if (info.boundWidget != null) {
                launcher.getDragLayer().removeView(info.boundWidget);
                info.boundWidget = null;
            }
            if (bindState != 0) {
                launcher.getAppWidgetHost().deleteAppWidgetId(pendingAppWidgetId);
            }
        }
        bindState = 0;
        // After the drag has ended, as the workspace does, so that the empty page it added goes.
        launcher.handler.postDelayed(new DelayedStateRunnable(launcher, success ? 1 : 0), Workspace.EXIT_DRAG_MODE_DELAY);
    }

    /**
     * Places the custom widget that its setup screen finished, at the cell of its drop, or at the
     * first free cell of its page when cell is null; false when it does not fit there any more.
     */
    boolean addWidget(AppWidgetProviderInfo providerInfo, PendingCustomWidgetInfo info, int[] cell) {
        CellLayout page = launcher.workspace.getScreenWithId(info.screenId);
        int[] target = cell == null ? new int[2] : new int[]{cell[0], cell[1]};
        if (cell == null ? !page.findCellForSpan(target, info.spanX, info.spanY)
                : !page.isFree(target[0], target[1], info.spanX, info.spanY)) {
            return false;
        }
        launcher.placeCustomWidget(providerInfo, info, info.container, info.screenId, target);
        return true;
    }
}
