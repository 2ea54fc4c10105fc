package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

final class ApplyDialogCallback
  extends n
{
	final IconThemeApplyActivity activity;
  
	ApplyDialogCallback(IconThemeApplyActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Applies, reports RESULT_OK (-1) and finishes; b only finishes.
	 */
	public final void a(h dialog)
	{
		super.a(dialog);
		activity.applyIconTheme();
		activity.setResult(-1);
		activity.finish();
	}

	public final void b(h dialog)
	{
		super.b(dialog);
		activity.finish();
	}
}
