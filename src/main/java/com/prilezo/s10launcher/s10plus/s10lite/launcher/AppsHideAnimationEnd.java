package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs when the apps-hide animation ends. It puts every view into its final state and drops the
 * hardware layers used while animating.
 */
final class AppsHideAnimationEnd extends AnimatorListenerAdapter {
    final View addressInputView0;
    final View addressInputView1;
    final View addressInputView2;
    final View addressInputView3;
    final View addressInputView4;
    final AppsCustomizePagedView appsCustomizeView;
    final View workspaceView;
    final Runnable runnable;
    final Launcher launcher;

    AppsHideAnimationEnd(Launcher mLauncher, View view0, View view1, View view2, Runnable runnable, View view3, View view4, View view5, AppsCustomizePagedView view6) {
        this.launcher = mLauncher;
        this.workspaceView = view0;
        this.addressInputView0 = view1;
        this.addressInputView1 = view2;
        this.runnable = runnable;
        this.addressInputView2 = view3;
        this.addressInputView3 = view4;
        this.addressInputView4 = view5;
        this.appsCustomizeView = view6;
    }
    @Override
    public final void onAnimationEnd(Animator mAnimator) {
        // 4 is View.INVISIBLE, so the workspace keeps its layout space. The 8 on the next line is
        // View.GONE.
        this.workspaceView.setVisibility(4);
        this.addressInputView0.setVisibility(8);
        this.launcher.dispatchTransitionEnd(this.addressInputView0, true, true);
        this.launcher.dispatchTransitionEnd(this.addressInputView1, true, true);
        // The runnable may be null. It runs after the transition-end dispatch and before the
        // layers are cleared.
        if (this.runnable != null) {
            this.runnable.run();
        }
        // 0 is LAYER_TYPE_NONE. Each of the three optional views may be null and is then skipped.
        this.workspaceView.setLayerType(0, null);
        if (this.addressInputView2 != null) {
            this.addressInputView2.setLayerType(0, null);
        }
        if (this.addressInputView3 != null) {
            this.addressInputView3.setLayerType(0, null);
        }
        if (this.addressInputView4 != null) {
            this.addressInputView4.setLayerType(0, null);
        }
        this.appsCustomizeView.updatePageState(true);
        int i = this.appsCustomizeView.getChildCount();
        // All pages are made visible (0 is View.VISIBLE) after updatePageState has run.
        for (int i2 = 0; i2 < i; i2++) {
            this.appsCustomizeView.getChildAt(i2).setVisibility(0);
        }
        if (this.addressInputView2 != null) {
            // Resets the optional view to zero offset and full alpha, so it no longer shows the
            // animated transform.
            this.addressInputView2.setTranslationX(0.0f);
            this.addressInputView2.setTranslationY(0.0f);
            this.addressInputView2.setAlpha(1.0f);
        }
        // Commits the page the paged view was heading to, then resyncs the scroll.
        this.appsCustomizeView.setCurrentPage(this.appsCustomizeView.getNextPage());
        this.launcher.appsCustomizeContent.updateCurrentPageScroll();
    }
}
