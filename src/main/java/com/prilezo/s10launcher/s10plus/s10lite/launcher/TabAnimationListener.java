package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.animation.Animation;

final class TabAnimationListener implements android.view.animation.Animation.AnimationListener {
    final Animation contentAnimation;
    final EditModeTabHost tabHost;

    TabAnimationListener(EditModeTabHost tabHost, Animation animation) {
        super();
        this.tabHost = tabHost;
        this.contentAnimation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Starts contentAnimation on animatedContent as soon as the watched animation starts, so both
        // run together. Nothing happens if either is null.
        if (this.contentAnimation != null && this.tabHost.animatedContent != null) {
            this.tabHost.animatedContent.startAnimation(this.contentAnimation);
        }

    }
}
