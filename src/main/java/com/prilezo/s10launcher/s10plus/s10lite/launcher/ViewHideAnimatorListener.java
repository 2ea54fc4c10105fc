package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Cleans up after the hide transition ends: hides hideView, drops the hardware layers used during
 * the animation and brings alphaView back to full opacity.
 */
final class ViewHideAnimatorListener extends AnimatorListenerAdapter {
    final AppsCustomizePagedView pagedView;
    final View layerView3;
    final AppsCustomizeTabHost tabHost;
    final View layerView1;
    final View layerView2;
    final View alphaView;
    final View hideView;
    final boolean animateIn;
    final Launcher launcher;
    final View view;

    ViewHideAnimatorListener(Launcher launcher, View view, boolean animateIn, AppsCustomizeTabHost tabHost, View hideView, View layerView1, View layerView2, View layerView3, AppsCustomizePagedView pagedView, View alphaView) {
        this.launcher = launcher;
        this.view = view;
        this.animateIn = animateIn;
        this.tabHost = tabHost;
        this.hideView = hideView;
        this.layerView1 = layerView1;
        this.layerView2 = layerView2;
        this.layerView3 = layerView3;
        this.pagedView = pagedView;
        this.alphaView = alphaView;
    }

    public final void onAnimationEnd(Animator animator) {
        this.launcher.dispatchTransitionEnd(this.view, this.animateIn, false);
        this.launcher.dispatchTransitionEnd(this.tabHost, this.animateIn, false);
        // Not GONE, so hideView keeps its layout space.
        this.hideView.setVisibility(View.INVISIBLE);
        this.hideView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The extra layer views are optional and may be null.
        if (this.layerView1 != null) {
            this.layerView1.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (this.layerView2 != null) {
            this.layerView2.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (this.layerView3 != null) {
            this.layerView3.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (this.pagedView != null) {
            this.pagedView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        this.pagedView.setTransitionFinished(true);
        if (this.launcher.transitionIndicator != null) {
            this.launcher.transitionIndicator.setTransitioning(false);
        }
        this.alphaView.setAlpha(1.0F);
    }
}
