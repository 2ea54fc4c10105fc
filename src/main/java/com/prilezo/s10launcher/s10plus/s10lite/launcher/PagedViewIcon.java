package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** An app icon in the drawer: the icon above its title, with an optional divider above and edge marks. */
public class PagedViewIcon extends TextView {
    private final Paint dividerPaint = new Paint();
    private boolean dividerVisible;
    private boolean markLeft;
    private boolean markRight;

    public PagedViewIcon(Context context) {
        this(context, null);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0x33FFFFFF);
    }

    public void applyFromApplicationInfo(AppInfo info, AppsCustomizePagedView page) {
        applyIcon(info.iconBitmap, info.title, page.iconSize());
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, page.labelSize());
        setTextColor(LauncherSettings.getDrawerLabelColor(getContext()));
        setTypeface(FontUtils.getLabelTypeface(getContext()));
        setMaxLines(LauncherSettings.isDrawerTwoLines(getContext()) ? 2 : 1);
        setTag(info);
    }

    void applyIcon(android.graphics.Bitmap bitmap, CharSequence title, int iconSize) {
        FastBitmapDrawable icon = new FastBitmapDrawable(bitmap);
        icon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, icon, null, null);
        setText(title);
        setContentDescription(title);
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    /** Marks the left and right edges of an icon in the first or last column. */
    public void setEdgeMarks(boolean left, boolean right) {
        markLeft = left;
        markRight = right;
        invalidate();
    }

    /** Clears the pressed look and the marks a recycled icon may carry. */
    public void resetState() {
        setPressed(false);
        setAlpha(1f);
        setEdgeMarks(false, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerVisible) {
            canvas.drawRect(markLeft ? 0 : 8, 0, getWidth() - (markRight ? 0 : 8), 1, dividerPaint);
        }
    }
}
