/*
 * A clickable span that opens the privacy page with AboutPreFragment.openPrivacyPage, keeping the
 * terms view only to get a context.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.text.style.ClickableSpan;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.AboutPreFragment;

/** The privacy policy link in the first-run terms text. */
final class PrivacyPolicySpan extends ClickableSpan {
    final LauncherLoadingTermsView termsView;

    PrivacyPolicySpan(LauncherLoadingTermsView termsView) {
        this.termsView = termsView;
    }

    @Override
    public final void onClick(View widget) {
        // The tapped widget is not used; the context always comes from the held terms view.
        AboutPreFragment.openPrivacyPage(termsView.getContext());
    }
}
