/*
 * Builds the open folder's view for the FolderIcon it belongs to. fromXml inflates the layout,
 * which runs onFinishInflate to find the name field and the grid, then links the launcher and the
 * icon and tints the background. populate rebuilds the grid from the folder's contents list,
 * saveTitle writes a changed name back, and the Done key on the name field asks the launcher to
 * close the folder. fromXml must run before populate or saveTitle, because both read the icon it
 * sets.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** An open folder over the home screen: its editable name and its apps, which start on a tap. */
public class Folder extends LinearLayout implements TextView.OnEditorActionListener {
    /**
     * FolderIcon saves each app's cell from its rank with this width: rank 5 gives cellX 1 and
     * cellY 1. This is separate from the grid's visible column count, which comes from the grid
     * profile.
     */
    static final int COLUMNS = 4;
    public TextView folderName;
    private GridLayout content;
    private Launcher launcher;
    private FolderIcon folderIcon;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Folder fromXml(Launcher launcher, FolderIcon icon) {
        Folder folder = (Folder) LayoutInflater.from(launcher).inflate(R.layout.user_folder, null);
        folder.launcher = launcher;
        folder.folderIcon = icon;
        // folderName is already set here because inflation ran onFinishInflate.
        folder.folderName.setText(icon.info.title);
        ((GradientDrawable) folder.getBackground().mutate()).setColor(LauncherSettings.getFolderBackgroundColor(launcher));
        return folder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        folderName = (TextView) findViewById(R.id.folder_name);
        content = (GridLayout) findViewById(R.id.folder_content);
        // The visible number of columns follows the grid profile's folder setting, not COLUMNS.
        content.setColumnCount(LauncherAppState.getInstance().getGridProfile().getConfig().folderMaxColumns);
        folderName.setOnEditorActionListener(this);
    }

    public FolderInfo getInfo() {
        return folderIcon.info;
    }

    /** Shows the folder's apps in their order. */
    void populate() {
        content.removeAllViews();
        // Every cell gets the same fixed width from this dimension, while its height wraps the
        // shortcut view.
        int size = getResources().getDimensionPixelSize(R.dimen.folder_cell_size);
        for (AppShortcutInfo item : folderIcon.info.contents) {
            View v = launcher.createShortcut(item, content);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            content.addView(v, lp);
        }
    }

    /** Saves a changed name to the folder, its icon and the database. */
    void saveTitle() {
        String title = folderName.getText().toString();
        FolderInfo info = folderIcon.info;
        // An unchanged name causes no work. A changed one goes to the model, the icon's label and
        // the TITLE column.
        if (!title.equals(String.valueOf(info.title))) {
            info.title = title;
            folderIcon.updateTitle(title);
            ContentValues values = new ContentValues();
            values.put(LauncherProvider.TITLE, title);
            LauncherModel.updateItemInDatabase(launcher, values, info);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the text view handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            launcher.closeFolder();
            return true;
        }
        return false;
    }
}
