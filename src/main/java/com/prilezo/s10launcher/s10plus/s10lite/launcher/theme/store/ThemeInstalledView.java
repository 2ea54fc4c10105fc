/*
 * Shows the themes already on the device in a grid and applies the one the user picks. loadThemes
 * rebuilds the themes list and the positionByPackage index from three sources, in order: built-in
 * entries chosen by the theme tab style, third-party theme apps found through launcher theme
 * intents, and online themes whose folder exists under the theme directory. onInit must run before
 * onShow, because it binds the grid and creates the map and handler. setCurrentTheme should run
 * before loading, because each item's applied flag is computed from appliedPackage at load time. A
 * click opens a choice dialog whose Apply option leads to applyTheme.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.dialog.ListDialog;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.ThemeConfigService;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener {
	public static String installedThemeAction = "s9_launcheraction_installed_theme";
	List<ThemeItem> themes;
	private GridView gridView;
	private ThemeListAdapter adapter;
	/**
	 * True until the first onShow builds the adapter. reset also sets it false, so a reset view
	 * does not reload on later shows.
	 */
	private boolean needsLoad = true;

	/**
	 * Package of the current theme. setCurrentTheme sets it, using the launcher's own package when
	 * given null, and applyTheme replaces it for online themes. Every item's applied flag is
	 * derived from it.
	 */
	String appliedPackage;
	Context context;
	/**
	 * Maps a theme's package name to its index in themes. applyTheme uses it to find the
	 * previously applied item, and it is rebuilt together with the list on every load.
	 */
	HashMap<String, Integer> positionByPackage;
	Handler handler;
	private ProgressDialog progressDialog;
	/**
	 * When true, loadWallpaperFromTheme finds the drawable but does not apply it, and returns
	 * false.
	 */
	boolean skipWallpaper = false;

	public ThemeInstalledView(Context context) {
		super(context);
		this.context = context;
		inflateView();
	}

	public ThemeInstalledView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateView();
	}

	public ThemeInstalledView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateView();
	}

	/**
	 * Turns each resolved activity into a ThemeItem named with the app's label. Packages already
	 * in themes are skipped, so an app answering several theme queries appears once, at its first
	 * position. The position is taken as themes.size() before the add, so it equals the item's
	 * index; for example, with 3 built-ins the first new app gets 3.
	 */
	private void addResolvedThemes(PackageManager pm, List<ResolveInfo> apps) {
		ThemeItem item;
		for (int index = 0; index < apps.size(); index++) {
			ResolveInfo info = apps.get(index);
			item = new ThemeItem();
			item.packageName = info.activityInfo.packageName;
			item.name = info.activityInfo.loadLabel(pm).toString();
			item.applied = isApplied(item.packageName);
			item.position = themes.size();
			// The scan covers every item added so far, built-ins included, so a resolved package
			// equal to a built-in package name is dropped too.
			boolean found = false;
			for (ThemeItem i : themes) {
				if (TextUtils.equals(i.packageName, item.packageName)) {
					found = true;
					break;
				}
			}
			if (!found) {
				themes.add(item);
				positionByPackage.put(item.packageName, item.position);
			}
		}
	}

	/**
	 * Rebuilds themes and positionByPackage from scratch. download chooses between fetching the
	 * online config and reading the cached copy.
	 */
	private void loadThemes(boolean download) {
		if (themes != null) {
			themes.clear();
		} else {
			themes = new ArrayList();
		}
		if (positionByPackage == null) {
			positionByPackage = new HashMap();
		} else {
			positionByPackage.clear();
		}
		int style = LauncherSettings.getThemeTabStyle(this.context);
		Log.e("kk_ThemeInstalledView", "themeTabStyle = " + style);
		// Styles 0, 1 and 3 add three built-in entries (L, N, native) at indexes 0 to 2. Style 2
		// adds four (S, S unity, N, native) at 0 to 3. Any other style adds none, so resolved apps
		// start at index 0.
		switch (style) {
			case 0:
			case 1:
			case 3:
				ThemeItem androidLTheme = new ThemeItem();
				androidLTheme.name = String.format(this.context.getString(R.string.android_l_theme), new Object[]{"S9"});
				androidLTheme.packageName = "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidL";
				androidLTheme.applied = isApplied(androidLTheme.packageName);
				androidLTheme.position = themes.size();
				positionByPackage.put(androidLTheme.packageName, androidLTheme.position);
				themes.add(androidLTheme);
				ThemeItem androidNTheme = new ThemeItem();
				androidNTheme.name = this.context.getString(R.string.android_n_theme);
				androidNTheme.packageName = "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1";
				androidNTheme.applied = isApplied(androidNTheme.packageName);
				androidNTheme.position = themes.size();
				positionByPackage.put(androidNTheme.packageName, androidNTheme.position);
				themes.add(androidNTheme);
				ThemeItem nativeTheme = new ThemeItem();
				nativeTheme.name = this.context.getString(R.string.native_theme);
				nativeTheme.packageName = "native";
				nativeTheme.applied = isApplied(nativeTheme.packageName);
				nativeTheme.position = themes.size();
				positionByPackage.put(nativeTheme.packageName, nativeTheme.position);
				themes.add(nativeTheme);
				break;
			case 2:
				ThemeItem androidStheme = new ThemeItem();
				androidStheme.name = String.format(this.context.getString(R.string.android_S8_theme), new Object[]{"S9"});
				androidStheme.packageName = "com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S";
				androidStheme.applied = isApplied(androidStheme.packageName);
				androidStheme.position = themes.size();
				themes.add(androidStheme);
				positionByPackage.put(androidStheme.packageName, androidStheme.position);
				ThemeItem androidSUnityTheme = new ThemeItem();
				androidSUnityTheme.name = String.format(this.context.getString(R.string.android_S8_theme_unity), new Object[]{"S9"});
				androidSUnityTheme.packageName = "com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S.unity";
				androidSUnityTheme.applied = isApplied(androidSUnityTheme.packageName);
				androidSUnityTheme.position = themes.size();
				themes.add(androidSUnityTheme);
				positionByPackage.put(androidSUnityTheme.packageName, androidSUnityTheme.position);
				ThemeItem androidNThme = new ThemeItem();
				androidNThme.name = this.context.getString(R.string.android_n_theme);
				androidNThme.packageName = "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1";
				androidNThme.applied = isApplied(androidNThme.packageName);
				androidNThme.position = themes.size();
				themes.add(androidNThme);
				positionByPackage.put(androidNThme.packageName, androidNThme.position);
				ThemeItem nativeStyleTheme = new ThemeItem();
				nativeStyleTheme.name = this.context.getString(R.string.native_theme);
				nativeStyleTheme.packageName = "native";
				nativeStyleTheme.applied = isApplied(nativeStyleTheme.packageName);
				nativeStyleTheme.position = themes.size();
				themes.add(nativeStyleTheme);
				positionByPackage.put(nativeStyleTheme.packageName, nativeStyleTheme.position);
				break;
		}
		// Each query's results are appended in this order. An exception or out-of-memory error
		// stops the remaining queries but keeps what was already added, and is only reported to
		// analytics.
		try {
			PackageManager packageManager = this.context.getPackageManager();
			Intent myIntent = new Intent("com.gau.go.launcherex.theme");
			addResolvedThemes(packageManager, packageManager.queryIntentActivities(myIntent, 0));
			myIntent = new Intent("org.adw.launcher.THEMES");
			addResolvedThemes(packageManager, packageManager.queryIntentActivities(myIntent, 0));
			myIntent = new Intent("com.super.launcher.themes");
			addResolvedThemes(packageManager, packageManager.queryIntentActivities(myIntent, 0));
			myIntent = new Intent(Intent.ACTION_MAIN);
			myIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
			addResolvedThemes(packageManager, packageManager.queryIntentActivities(myIntent, 0));
			myIntent = new Intent(Intent.ACTION_MAIN);
			myIntent.addCategory("com.anddoes.launcher.THEME");
			addResolvedThemes(packageManager, packageManager.queryIntentActivities(myIntent, 0));
		} catch (Exception e) {
			AnalyticsLogger.logEvent(this.context, "ThemeStore", "ex_initThemeData");
		} catch (OutOfMemoryError e2) {
			AnalyticsLogger.logEvent(this.context, "ThemeStore", "oom_initThemeData");
		}
		String config = null;
		// Any failure while reading the config leaves it null, and the whole online section is
		// then skipped.
		try {
			if (download) {
				config = ThemeConfigService.fetchOnlineConfig();
			} else {
				config = ThemeConfigService.readCachedConfig();
			}
		} catch (Exception e3) {
		}
		if (config != null) {
			List<ThemeItem> onlineThemes = new ArrayList();
			try {
				// Items are collected separately and appended only after sorting. A JSON error
				// part-way therefore adds none of the online themes, while the built-in and
				// resolved entries stay.
				JSONArray array = new JSONObject(config).getJSONArray("themes");
				for (int index = 0; index < array.length(); index++) {
					JSONObject object = array.getJSONObject(index);
					ThemeItem item = new ThemeItem();
					item.packageName = object.optString("package_name");
					item.name = AppUtils.isChinese() ? object.optString("theme_name_cn") : object.optString("theme_name_en");
					item.dir = LauncherSettings.themeDir;
					item.previewUrl = object.optString("theme_preview");
					item.hotTag = object.optInt("new_hot_tag");
					item.apkUrl = object.optString("apk_url");
					item.online = true;
					// Records whether the entry came from a fresh download rather than the cached
					// config.
					item.remote = download;
					item.applied = isApplied(item.packageName);
					String dirName = item.name.replace(" ", "").trim();
					File dir = new File(item.dir + dirName);
					boolean exist = dir.exists();
					// Only online themes whose folder themeDir + name (without spaces) exists count as
					// installed.
					if (exist) {
						// The folder's modification time is stored on the item;
						// ThemeItemComparator then orders the collected online themes.
						item.modified = dir.lastModified();
						onlineThemes.add(item);
					}
				}
				Collections.sort(onlineThemes, new ThemeItemComparator(this));
				for (int index = 0; index < onlineThemes.size(); index++) {
					// Online themes follow all earlier entries, and each one's map index is
					// themes.size() at insertion. For example, 3 built-ins plus 2 resolved apps
					// put the first online theme at index 5.
					positionByPackage.put(onlineThemes.get(index).packageName, themes.size());
					ThemeItem item = onlineThemes.get(index);
					themes.add(item);
				}
				onlineThemes.clear();
			} catch (Exception e4) {
				e4.printStackTrace();
			}
		}
	}

	private void inflateView() {
		LayoutInflater.from(this.context).inflate(R.layout.theme_list_view, this, true);
	}

	/**
	 * TextUtils.equals treats two nulls as equal and a single null as unequal.
	 */
	private boolean isApplied(String packageName) {
		return TextUtils.equals(packageName, appliedPackage);
	}

	private void notifyAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Closes the progress dialog opened by applyTheme and redraws the grid so the changed applied
	 * flags show.
	 */
	final void onThemeApplied() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		notifyAdapter();
	}

	@Override
	protected final void onShow() {
		super.onShow();
		// Only the first show loads, always from the cache, and creates the adapter. Later shows
		// keep the existing list until refresh is called.
		if (needsLoad) {
			loadThemes(false);
			if (adapter != null) {
				// The previous adapter, if any, is released before it is replaced.
				adapter.release();
			}
			adapter = new ThemeListAdapter(this.context, themes);
			gridView.setAdapter(adapter);
			needsLoad = false;
		}
	}

	/**
	 * Does nothing for positions past the end or for a theme that is already applied. Otherwise it
	 * shows a progress dialog first. Online themes are then applied here directly, while other
	 * themes go to ApplyThemeRunnable, posted with a 100 ms delay on the handler.
	 */
	public final void applyTheme(int position) {
		if (themes.size() - 1 >= position) {
			ThemeItem item = themes.get(position);
			if (!item.applied) {
				progressDialog = new ProgressDialog(this.context);
				progressDialog.setMessage(this.context.getString(R.string.applying_theme));
				progressDialog.show();
				if (item.online) {
					// The previously applied item is found by its package. When appliedPackage is
					// not in the map, the item at index 1 is cleared instead.
					int preIndex = positionByPackage.get(appliedPackage) == null ? 1 : positionByPackage.get(appliedPackage).intValue();
					themes.get(preIndex).applied = false;
					appliedPackage = item.packageName;
					item.applied = true;
					String fileName = item.name;
					// Broadcasts the theme's display name and package; the file-name extra carries
					// the display name as well.
					Intent applyIntent = new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_APPLY_THEME");
					applyIntent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
					applyIntent.putExtra("EXTRA_THEME_PKG", item.packageName);
					applyIntent.putExtra("EXTRA_THEME_NAME", item.name);
					this.context.sendBroadcast(applyIntent);
					// The wallpaper is looked for at themeDir + name without spaces +
					// "/wallpaper.jpg". When that file exists, ThemeWallpaperTask runs on the
					// thread pool; otherwise onThemeApplied closes the dialog at once.
					String dirName = item.name.replace(" ", "").trim();
					String path = LauncherSettings.themeDir + dirName + "/wallpaper.jpg";
					if (FileUtils.exists(path)) {
						new ThemeWallpaperTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
					} else {
						onThemeApplied();
					}
					String launcherStyle;
					// Applying the N theme forces the "clip" style. Leaving N while in "clip"
					// switches to "grid2" when LauncherFlags.useGridIconShape is set, else keeps "clip".
					if (TextUtils.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1", item.packageName)) {
						launcherStyle = "clip";
						LauncherSettings.setIconStyle(this.context, launcherStyle);
					} else if (TextUtils.equals(LauncherSettings.getThemePackage(this.context), "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1") &&
							TextUtils.equals(LauncherSettings.getIconStyle(this.context), "clip")) {
						if (LauncherFlags.useGridIconShape) {
							launcherStyle = "grid2";
						} else {
							launcherStyle = "clip";
						}
						LauncherSettings.setIconStyle(this.context, launcherStyle);
					}
					// These settings are written last because the icon style check above reads
					// getThemePackage, which must still return the previous theme to detect
					// leaving the N theme.
					LauncherSettings.setThemeKey(this.context, dirName);
					LauncherSettings.setThemeName(this.context, item.name);
					LauncherSettings.setThemePackage(this.context, item.packageName);
					// Returning here means only non-online themes reach the delayed runnable
					// below.
					return;
				}
				handler.postDelayed(new ApplyThemeRunnable(this, position), 100);
			}
		}
	}

	@Override
	protected final void onInit(Bundle icicle) {
		super.onInit(icicle);
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		positionByPackage = new HashMap();
		handler = new ThemeInstalledHandler(this);
	}

	@Override
	public final void setCurrentTheme(String pkg) {
		// A null package becomes the launcher's own package, for which onItemClick offers no
		// Uninstall option.
		appliedPackage = pkg;
		if (appliedPackage == null) {
			appliedPackage = this.context.getPackageName();
		}
		super.setCurrentTheme(pkg);
	}

	@Override
	public final void refresh(boolean download) {
		loadThemes(download);
		notifyAdapter();
	}

	@Override
	protected final void reset() {
		super.reset();
		needsLoad = false;
		adapter.release();
		themes.clear();
		positionByPackage.clear();
	}

	/**
	 * Looks in the theme package for a string resource named "theme_wallpaper" whose value names a
	 * drawable, then sets that drawable as the wallpaper. It returns true only when the wallpaper
	 * was applied. A missing resource (id 0), a package that cannot be opened, or skipWallpaper
	 * all give false.
	 */
	protected final boolean loadWallpaperFromTheme(String packageName) {
		try {
			Resources res = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
			int id = res.getIdentifier("theme_wallpaper", "string", packageName);
			if (id > 0) {
				String name = res.getString(id);
				id = res.getIdentifier(name, "drawable", packageName);
				if (id > 0 && !skipWallpaper) {
					AppUtils.applyWallpaper(LauncherApplication.getAppContext(), res, id);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Builds a choice dialog with Apply and, except for the launcher's own package, Uninstall.
		// ThemeItemClickListener receives the position, package, title and dialog, and acts on the
		// choice.
		if (themes.size() - 1 >= position) {
			ListDialog dialog = new ListDialog(this.context);
			String packageName = this.themes.get(position).packageName;
			String title = this.themes.get(position).name;
			ListView listView = new ListView(this.context);
			List<String> valueList = new ArrayList();
			valueList.add(this.context.getString(R.string.theme_apply));
			if (!TextUtils.equals(this.context.getPackageName(), packageName)) {
				valueList.add(this.context.getString(R.string.theme_uninstall));
			}
			listView.setAdapter(new StringListAdapter(this.context, valueList));
			dialog.setListView(listView);
			listView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.theme_install_choose_list_wigth);
			listView.setOnItemClickListener(new ThemeItemClickListener(this, position, packageName, title, dialog));
			dialog.show();
		}
		// Logged for every click, including clicks on out-of-range positions.
		AnalyticsLogger.logEvent(this.context, "ThemeStore", "installedTab_clickPosition: " + position);
	}
}
