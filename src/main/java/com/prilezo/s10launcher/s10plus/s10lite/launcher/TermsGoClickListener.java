package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

/** The go button of the first-run terms: accepting them shows the home screen. */
final class TermsGoClickListener implements View.OnClickListener {
    final LauncherLoadingTermsView termsView;

    TermsGoClickListener(LauncherLoadingTermsView termsView) {
        this.termsView = termsView;
    }

    @Override
    public final void onClick(View view) {
        ((Launcher) termsView.getContext()).acceptTerms();
    }
}
