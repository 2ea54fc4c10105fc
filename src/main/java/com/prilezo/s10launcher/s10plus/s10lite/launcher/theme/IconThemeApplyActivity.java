/*
 * Confirms and applies an icon pack named by the launching intent. onCreate reads the package,
 * display name and style extras, then shows a confirmation dialog. The dialog's
 * ApplyDialogCallback calls applyIconTheme on OK, which posts ApplyThemeRunnable. That runnable
 * reads packageName and label directly, which is why those two fields are package-private.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prilezo.s10launcher.s10plus.R;

public class IconThemeApplyActivity extends Activity
{
	String packageName;
	String label;
	private String style;
	/**
	 * Does nothing without a package name; otherwise the actual work runs later on this thread's
	 * Handler.
	 */
	protected final void applyIconTheme()
	{
		if (packageName != null)
		{
			new Handler().post(new ApplyThemeRunnable(this));
			return;
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null)
		{
			packageName = intent
					.getStringExtra("com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.EXTRA_PKG");
			// Must come after packageName is read, because resolveLabel falls back to the
			// package's application label.
			label = resolveLabel(intent);
			style = intent.getStringExtra("com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.EXTRA_STYLE");
		}
		// The dialog is shown even when there is no intent; then label stays null and the message
		// prints "null" in its place.
		new MaterialDialog.Builder(this).title("Apply Icon Pack?")
				.content(String.format(
						"This will apply '%1$s' to Super S9 Launcher, changing app icons in the drawer and desktop.",
						label))
				.negativeText(R.string.cancel)
				.positiveText(R.string.ok)
				.callback(new ApplyDialogCallback(this)).show();
	}
	@Override
    protected void onDestroy() {
		super.onDestroy();
	}
	@Override
    protected void onPause() {
		super.onPause();
	}
	@Override
    protected void onResume() {
		super.onResume();
	}
	/**
	 * The label comes from the EXTRA_NAME extra first, then from the package's application label,
	 * and is "" when neither exists. For example, a missing extra plus an uninstalled package
	 * gives "" after printing the lookup error.
	 */
	private String resolveLabel(Intent intent)
	{
		String str = intent
				.getStringExtra("com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.EXTRA_NAME");
		if ((str == null) && (packageName != null))
		{
			PackageManager packageManager = getPackageManager();
			try
			{
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				str = packageManager.getApplicationLabel(
						applicationInfo).toString();
			} catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		if (str == null)
			return "";
		return str;
	}
}
