package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.text.style.ClickableSpan;
import android.view.View;

// TEMP-I4A

/** The terms of service link in the first-run terms text. */
final class ServiceTermsSpan extends ClickableSpan {
    final LauncherLoadingTermsView termsView;

    ServiceTermsSpan(LauncherLoadingTermsView termsView) {
        this.termsView = termsView;
    }

    @Override
    public final void onClick(View widget) {
        /* TEMP-I4A openTerms */
    }
}
