package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

import com.prilezo.s10launcher.s10plus.R;

/**
 * The edit mode's widget panel: a tab for the app widgets and one for the launcher's own widgets,
 * both over the same EditModePagedView.
 */
public class EditModeTabHost extends TabHost implements TabHost.OnTabChangeListener {
    static final String TAB_APP_WIDGETS = "app_widgets";
    static final String TAB_CUSTOM_WIDGETS = "custom_widgets";
    private static final int TAB_DURATION = 200;
    View tabsContainer;
    View contentFrame;
    View animatedContent;
    private EditModePagedView pagedView;

    public EditModeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setup();
        tabsContainer = findViewById(android.R.id.tabs);
        contentFrame = getTabContentView();
        pagedView = (EditModePagedView) findViewById(R.id.edit_mode_paged_view);
        animatedContent = pagedView;
        TabContentProvider content = new TabContentProvider(this, pagedView);
        addTab(newTabSpec(TAB_APP_WIDGETS).setIndicator(getContext().getString(R.string.edit_mode_tab_app_widgets)).setContent(content));
        addTab(newTabSpec(TAB_CUSTOM_WIDGETS).setIndicator(getContext().getString(R.string.edit_mode_tab_custom_widgets)).setContent(content));
        setOnTabChangedListener(this);
    }

    /** The pages of the new tab slide in as the content fades in; the content shows once the tabs are laid out again. */
    @Override
    public void onTabChanged(String tabId) {
        contentFrame.setAlpha(0f);
        pagedView.setCustomTab(TAB_CUSTOM_WIDGETS.equals(tabId));
        post(new TabLayoutRunnable(this));
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(TAB_DURATION);
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(TAB_DURATION);
        fade.setAnimationListener(new TabAnimationListener(this, slide));
        contentFrame.startAnimation(fade);
    }
}
