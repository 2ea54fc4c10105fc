/*
 * A settings row that can carry a preview view in its widget frame and runs a refresh hook each
 * time its row view is built. onBindView stores the bound row, and setPreviewWidget puts a square
 * preview into that row's widget frame. getView calls the registered ViewRefreshListener after the
 * row is built.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.R;

public class CustomPreference extends Preference {
    private View previewView;
    private ViewRefreshListener refreshCallback;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setPreviewWidget(View preview) {
        // Nothing happens until onBindView has stored a row, or when the row has no widget frame,
        // so calls made before the first bind are dropped.
        if (previewView != null) {
            ViewGroup widgetFrame = previewView.findViewById(android.R.id.widget_frame);

            if (widgetFrame != null) {
                widgetFrame.setVisibility(View.VISIBLE);

                // Width and height both come from the same dimension, so the preview is square.
                final int multiSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.icon_list_preference_preview_width);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(multiSpace, multiSpace);

                // 清空子控件
                int count = widgetFrame.getChildCount();
                if (count > 0) {
                    widgetFrame.removeViews(0, count);
                }
                // 将我们的预览图像放入父控件
                widgetFrame.addView(preview, params);
            }
        }
    }

    public final void setRefreshCallback(ViewRefreshListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);

        // This runs on every getView call, rebinds included, and the boolean that refresh returns
        // is ignored.
        if (refreshCallback != null)
            refreshCallback.refresh();

        return view;
    }

    @Override
    protected void onBindView(View view) {
        previewView = view;

        super.onBindView(view);
    }
}
