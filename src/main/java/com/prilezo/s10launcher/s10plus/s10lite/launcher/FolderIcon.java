package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/** A folder's icon: its preview above its title. */
public class FolderIcon extends LinearLayout {
    FolderInfo info;
    int iconStyle;
    private TextView title;
    private ImageView preview;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo info) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.info = info;
        icon.title.setText(info.title);
        icon.setTag(info);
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
        preview.setImageLevel(style);
    }

    public void setTextVisible(boolean visible) {
        title.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
