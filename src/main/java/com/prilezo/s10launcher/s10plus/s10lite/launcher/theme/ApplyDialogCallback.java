/*
 * Connects the buttons of the apply-icon-pack confirmation dialog to IconThemeApplyActivity, so
 * that either choice ends the activity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyDialogCallback
  extends MaterialDialog.ButtonCallback
{
	final IconThemeApplyActivity activity;
  
	ApplyDialogCallback(IconThemeApplyActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Applies, reports RESULT_OK (-1) and finishes; onNegative only finishes.
	 */
	public final void onPositive(MaterialDialog dialog)
	{
		super.onPositive(dialog);
		// applyIconTheme only posts its work to a Handler. The posted runnable therefore runs
		// after this callback returns, even though finish is called first.
		activity.applyIconTheme();
		activity.setResult(-1);
		activity.finish();
	}

	public final void onNegative(MaterialDialog dialog)
	{
		super.onNegative(dialog);
		activity.finish();
	}
}
