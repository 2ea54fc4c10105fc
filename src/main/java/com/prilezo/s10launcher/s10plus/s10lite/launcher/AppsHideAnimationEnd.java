package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs when the workspace-hide animation (the drawer opening) ends. It puts every view into its
 * final state and drops the hardware layers used while animating.
 */
final class AppsHideAnimationEnd extends AnimatorListenerAdapter {
    final View hiddenView;
    final View transitionView;
    final View revealedView;
    final View layerView;
    final View otherLayerView;
    final AppsCustomizePagedView appsCustomizeView;
    final View workspaceView;
    final Runnable runnable;
    final Launcher launcher;

    AppsHideAnimationEnd(Launcher mLauncher, View workspaceView, View hiddenView, View transitionView, Runnable runnable, View revealedView, View layerView, View otherLayerView, AppsCustomizePagedView appsCustomizeView) {
        this.launcher = mLauncher;
        this.workspaceView = workspaceView;
        this.hiddenView = hiddenView;
        this.transitionView = transitionView;
        this.runnable = runnable;
        this.revealedView = revealedView;
        this.layerView = layerView;
        this.otherLayerView = otherLayerView;
        this.appsCustomizeView = appsCustomizeView;
    }
    @Override
    public final void onAnimationEnd(Animator mAnimator) {
        // INVISIBLE, so the workspace keeps its layout space.
        this.workspaceView.setVisibility(View.INVISIBLE);
        this.hiddenView.setVisibility(View.GONE);
        this.launcher.dispatchTransitionEnd(this.hiddenView, true, true);
        this.launcher.dispatchTransitionEnd(this.transitionView, true, true);
        // The runnable may be null. It runs after the transition-end dispatch and before the
        // layers are cleared.
        if (this.runnable != null) {
            this.runnable.run();
        }
        // Each of the three optional views may be null and is then skipped.
        this.workspaceView.setLayerType(View.LAYER_TYPE_NONE, null);
        if (this.revealedView != null) {
            this.revealedView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (this.layerView != null) {
            this.layerView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (this.otherLayerView != null) {
            this.otherLayerView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        this.appsCustomizeView.updatePageState(true);
        int i = this.appsCustomizeView.getChildCount();
        // All pages are made visible after updatePageState has run.
        for (int i2 = 0; i2 < i; i2++) {
            this.appsCustomizeView.getChildAt(i2).setVisibility(View.VISIBLE);
        }
        if (this.revealedView != null) {
            // Resets the optional view to zero offset and full alpha, so it no longer shows the
            // animated transform.
            this.revealedView.setTranslationX(0.0f);
            this.revealedView.setTranslationY(0.0f);
            this.revealedView.setAlpha(1.0f);
        }
        // Commits the page the paged view was heading to, then resyncs the scroll.
        this.appsCustomizeView.setCurrentPage(this.appsCustomizeView.getNextPage());
        this.launcher.appsCustomizeContent.updateCurrentPageScroll();
    }
}
