/*
 * Shows the terms screen. Once inflated, it looks up its logo, title, detail, summary and go
 * views, shrinks the go button to 90% and wires its click listener. The detail text becomes a
 * spannable in which the terms-of-service and privacy-policy phrases each get their own span
 * object, half-transparent white colour and an underline.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

public class LauncherLoadingTermsView extends RelativeLayout {
    View hiddenView;
    private View logoView;
    private View goButton;
    private TextView titleView;
    private TextView detailView;
    private TextView summaryView;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the hidden view in hiddenView, so a later caller can find it and show it again.
     */
    public final void hideView(View view) {
        this.hiddenView = view;
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.logoView = this.findViewById(R.id.terms_logo);
        this.goButton = this.findViewById(R.id.terms_go);
        // The layout must contain every id looked up here; a missing go button would throw on this
        // first use.
        this.goButton.setScaleX(0.9F);
        this.goButton.setScaleY(0.9F);
        this.titleView = (TextView) this.findViewById(R.id.terms_title);
        this.detailView = (TextView) this.findViewById(R.id.terms_detail);
        this.summaryView = (TextView) this.findViewById(R.id.terms_summary);
        this.goButton.setOnClickListener(new TermsGoClickListener(this));
        String teamsServiceString = this.getResources().getString(R.string.teams_service);
        String privacyPolicyString = this.getResources().getString(R.string.privacy_policy);
        String teamsServiceDetailString = this.getResources().getString(R.string.teams_service_detail);
        SpannableStringBuilder spannable = new SpannableStringBuilder(teamsServiceDetailString);
        // Only the first occurrence of the phrase is styled. The detail string must contain the
        // phrase, otherwise indexOf returns -1 and setSpan throws.
        int start = teamsServiceDetailString.indexOf(teamsServiceString);
        int end = start + teamsServiceString.length();
        spannable.setSpan(new ServiceTermsSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0x80ffffff is white at alpha 128 of 255, about half opacity.
        spannable.setSpan(new ForegroundColorSpan(0x80ffffff), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The privacy-policy phrase gets the same three spans and follows the same rule that it
        // must appear in the detail string.
        start = teamsServiceDetailString.indexOf(privacyPolicyString);
        end = start + privacyPolicyString.length();
        spannable.setSpan(new PrivacyPolicySpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0x80ffffff), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to any clickable spans in it. Without it,
        // tapping the phrases would do nothing.
        this.detailView.setMovementMethod(LinkMovementMethod.getInstance());
        this.detailView.setText(spannable);
    }
}
