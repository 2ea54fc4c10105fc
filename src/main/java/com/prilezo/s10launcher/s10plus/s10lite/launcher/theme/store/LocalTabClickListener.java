/*
 * Click handler that switches the theme activity to tab index 1 by calling showTab(1) on the
 * activity it was built with.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

final class LocalTabClickListener implements View.OnClickListener {
    /**
     * 主题Activity
     */
    final ThemeTabActivity activity;

    /**
     * 构造函数．
     * 
     * @param activity 主题Activity
     */
    LocalTabClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showTab(1);
    }

}
