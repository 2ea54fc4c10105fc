package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.ImageStorage;

/**
 * A folder's icon: a preview of its first apps (or its custom icon) above its title. An app
 * dropped on it joins the folder; a tap opens the folder.
 */
public class FolderIcon extends LinearLayout implements DropTarget {
    /** Columns, rows and the number of apps shown by each preview style: stack, fan, grid 2x2, grid 2x3, grid 3x3, line. */
    private static final int[][] STYLE_GRID = {{1, 1, 3}, {1, 1, 3}, {2, 2, 4}, {3, 2, 6}, {3, 3, 9}, {3, 1, 3}};
    FolderInfo info;
    int iconStyle;
    public Folder folder;
    private Launcher launcher;
    private TextView title;
    private ImageView preview;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo info) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.launcher = launcher;
        icon.info = info;
        icon.title.setText(info.title);
        icon.setTag(info);
        icon.setOnClickListener(launcher);
        icon.folder = Folder.fromXml(launcher, icon);
        icon.iconStyle = LauncherSettings.getFolderPreviewStyle(launcher);
        icon.updatePreview();
        return icon;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.folder_icon_name);
        preview = (ImageView) findViewById(R.id.preview_background);
    }

    /** The folder preview style setting: 0 stack, 1 fan, 2 grid 2x2, 3 grid 2x3, 4 grid 3x3, 5 line. */
    public void setIconStyle(int style) {
        iconStyle = style;
        updatePreview();
    }

    public void setTextVisible(boolean visible) {
        title.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void updateTitle(String text) {
        title.setText(text);
    }

    /** Shows the custom icon, or the preview of the folder's apps. */
    void updatePreview() {
        preview.setImageBitmap(info.hasCustomIcon && info.customIcon != null ? info.customIcon : renderPreview());
    }

    /** The preview background that the folder settings chose: the default, none, or their cropped image. */
    Drawable previewBackground() {
        String choice = LauncherSettings.getFolderPreviewBackground(getContext());
        if ("transparent".equals(choice)) {
            return null;
        }
        if ("custom".equals(choice)) {
            Bitmap custom = BitmapFactory.decodeFile(ImageStorage.primaryDir() + "/temp.png");
            if (custom == null) {
                custom = BitmapFactory.decodeFile(ImageStorage.secondaryDir() + "/temp.png");
            }
            if (custom != null) {
                return new BitmapDrawable(getResources(), custom);
            }
        }
        return getResources().getDrawable(R.drawable.folder_preview_background);
    }

    public Drawable getFolderIconDrawable(Launcher launcher) {
        return new FastBitmapDrawable(renderPreview());
    }

    /** Draws the folder background and its first apps in the order and places of the preview style. */
    Bitmap renderPreview() {
        int size = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bg = previewBackground();
        if (bg != null) {
            bg.setBounds(0, 0, size, size);
            bg.draw(canvas);
        }
        int style = iconStyle >= 0 && iconStyle < STYLE_GRID.length ? iconStyle : 0;
        int cols = STYLE_GRID[style][0];
        int rows = STYLE_GRID[style][1];
        int count = Math.min(info.contents.size(), STYLE_GRID[style][2]);
        int pad = size / 10;
        int cell = (size - 2 * pad) / Math.max(cols, rows);
        Rect r = new Rect();
        for (int i = count - 1; i >= 0; i--) {
            Bitmap app = info.contents.get(i).getIcon(launcher.iconCache);
            canvas.save();
            if (style <= 1) {
                // Stack: each app a little lower and right; fan: turned about the bottom centre.
                int s = size * 3 / 5;
                int offset = style == 0 ? i * (size - s - 2 * pad) / 2 : 0;
                r.set(pad + offset, pad + offset, pad + offset + s, pad + offset + s);
                if (style == 1) {
                    r.offset((size - s) / 2 - pad, (size - s) / 2 - pad);
                    canvas.rotate((i - 1) * 15f, size / 2f, size - pad);
                }
            } else {
                int x = pad + (i % cols) * cell + (size - 2 * pad - cols * cell) / 2;
                int y = pad + (i / cols) * cell + (size - 2 * pad - rows * cell) / 2;
                r.set(x + cell / 10, y + cell / 10, x + cell - cell / 10, y + cell - cell / 10);
            }
            canvas.drawBitmap(app, null, r, null);
            canvas.restore();
        }
        return bitmap;
    }

    /** Adds an app at the folder's end and saves it there. */
    public void addItem(AppShortcutInfo item) {
        int rank = info.contents.size();
        LauncherModel.addOrMoveItemInDatabase(getContext(), item, info.id, 0, rank % Folder.COLUMNS, rank / Folder.COLUMNS);
        info.add(item);
        onContentsChanged();
    }

    /** Saves the apps' places again after some left, and redraws the preview and the open folder. */
    void onContentsChanged() {
        for (int i = 0; i < info.contents.size(); i++) {
            AppShortcutInfo item = info.contents.get(i);
            if (item.cellX != i % Folder.COLUMNS || item.cellY != i / Folder.COLUMNS) {
                LauncherModel.moveItemInDatabase(getContext(), item, info.id, 0, i % Folder.COLUMNS, i / Folder.COLUMNS);
            }
        }
        updatePreview();
        folder.populate();
    }

    @Override
    public boolean isDropEnabled() {
        return getVisibility() == VISIBLE && isAttachedToWindow();
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return d.dragInfo instanceof AppShortcutInfo;
    }

    @Override
    public void onDrop(DragObject d) {
        // An app dragged from a page or the dock leaves it.
        if (d.originalView != null && d.originalView.getParent() instanceof CellLayout) {
            ((CellLayout) d.originalView.getParent()).removeView(d.originalView);
        }
        addItem((AppShortcutInfo) d.dragInfo);
    }

    @Override
    public void onDragEnter(DragObject d) {
        preview.setScaleX(1.2f);
        preview.setScaleY(1.2f);
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
        preview.setScaleX(1f);
        preview.setScaleY(1f);
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        launcher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        launcher.dragController.removeDropTarget(this);
    }
}
