package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.animation.Animation;

final class TabAnimationListener implements android.view.animation.Animation.AnimationListener {
    final Animation val$animation;
    final EditModeTabHost this$0;

    TabAnimationListener(EditModeTabHost tabHost, Animation animation) {
        super();
        this.this$0 = tabHost;
        this.val$animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Starts val$animation on animatedContent as soon as the watched animation starts, so both
        // run together. Nothing happens if either is null.
        if (this.val$animation != null && this.this$0.animatedContent != null) {
            this.this$0.animatedContent.startAnimation(this.val$animation);
        }

    }
}
