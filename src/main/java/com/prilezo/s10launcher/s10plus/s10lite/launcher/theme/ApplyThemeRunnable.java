/*
 * Applies the chosen icon pack. It writes the pack's label, package and icon style to
 * LauncherSettings, then broadcasts an icon-change intent. After that it tries to set a wallpaper
 * that the pack declares. IconThemeApplyActivity posts it, and it reads that activity's
 * packageName and label fields.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class ApplyThemeRunnable
  implements Runnable
{
	final IconThemeApplyActivity activity;
  
	ApplyThemeRunnable(IconThemeApplyActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		LauncherSettings.setIconPackLabel(activity, activity.label);
		LauncherSettings.setIconPackPackage(activity, activity.packageName);
		LauncherSettings.setIconStyleOption(activity, "8");
		// The launcher draws the pack's icons.
		activity.sendBroadcast(new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_KK_THEME_ICON_CHANGE"));
		// Settings and the broadcast are done before this block, so a failure here leaves the icon
		// pack applied and only skips the wallpaper.
		try
		{
			// A context for the pack's package is needed to read that package's own resources. If
			// the package is missing, the exception is caught below.
			Resources resources = activity
					.createPackageContext(activity.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
			// getIdentifier returns 0 when the name is absent, so a pack without a
			// "theme_wallpaper" string skips the wallpaper step.
			int nameId = resources.getIdentifier("theme_wallpaper", "string",
					activity.packageName);
			String wallpaperName;
			int wallpaperId;
			if (nameId > 0)
			{
				wallpaperName = resources.getString(nameId);
				// The string's value names a drawable in the pack. For example, a value "wp_blue"
				// makes the code look up the drawable wp_blue, and apply it only if that id is
				// above 0.
				wallpaperId = resources.getIdentifier(wallpaperName, "drawable",
						activity.packageName);
				if (wallpaperId > 0)
					AppUtils.applyWallpaper(LauncherApplication
							.getAppContext(), resources, wallpaperId);
			
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
