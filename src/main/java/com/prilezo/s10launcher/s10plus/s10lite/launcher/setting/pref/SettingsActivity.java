package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.ad.billing.BillingHelper;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.LauncherSettingFragment;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.HomeReset;

/**
 * The launcher's settings screen: a toolbar over the settings pages. The main page
 * (LauncherSettingFragment) opens each page as a preference fragment, kept on the back stack under
 * one tag. The screen records setting clicks and changes, holds the pro (prime) gate of the pages
 * and asks the system for the default home app.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    /** The page to open at start: the key of its item on the main page, e.g. "gueture". */
    public static final String EXTRA_SCREEN = "extra_screen";
    private static final String TITLE_ARGUMENT = ":android:show_fragment_title";

    /** Whether a settings screen has the window focus. */
    public static boolean settingsHasFocus;

    /** The tag of the page shown, the main page included. */
    String fragmentTag = "SETTINGS_FRAGMENT";
    /** The prime purchase, as the billing library answered when the screen was created. */
    boolean premiumUnlocked;

    public static void startWithScreen(Context context, String screen) {
        Intent intent = new Intent(context, SettingsActivity.class).putExtra(EXTRA_SCREEN, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void trackPreferenceClick(Preference preference) {
        AnalyticsLogger.logEvent(preference.getContext(), "settings_click", preference.getKey());
    }

    public static void trackPreferenceChange(Preference preference, Object newValue) {
        AnalyticsLogger.logEvent(preference.getContext(), "settings_change_" + preference.getKey(), String.valueOf(newValue));
    }

    /** Records the choice of a list entry that is tagged prime-only. */
    public static void onPrimeOptionSelected(String key, String title, Context context) {
        AnalyticsLogger.logEvent(context, "settings_prime_option_" + key, title);
    }

    /** Records where a settings feature was started from, as the item menu's gestures. */
    public static void startFrom(String source, String feature, Context context) {
        AnalyticsLogger.logEvent(context, source, feature);
    }

    /**
     * Puts a pro-only preference behind the purchase: its listeners are wrapped, so that a change
     * is refused and a click consumed unless the prime purchase is made. The page gives the row its
     * pro layout.
     */
    public static void applyProBadge(Context context, Preference preference) {
        preference.setOnPreferenceChangeListener(new PreferenceChangeWrapper(context, preference.getOnPreferenceChangeListener()));
        preference.setOnPreferenceClickListener(new PreferenceClickWrapper(context, preference.getOnPreferenceClickListener()));
    }

    private static Intent homeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    /** The home app the system starts: null if none, "android" while the user has chosen none. */
    public static ResolveInfo getDefaultHome(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null ? info : null;
    }

    public static boolean isDefaultLauncher(Context context) {
        ResolveInfo home = getDefaultHome(context);
        return home != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    /** The platform's chooser may be named only where this device lets other apps start it. */
    public static boolean shouldUseResolver(Context context) {
        try {
            return context.getPackageManager().getActivityInfo(
                    new ComponentName("android", "com.android.internal.app.ResolverActivity"), 0).exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The popup that lets the user choose the default home again: its button enables HomeReset, a
     * second home activity, so the system asks which home to use. HomeReset is disabled again when
     * the settings show again. Returns the popup shown, for a caller that follows its dismissal.
     */
    public static DialogBuilder openDefaultLauncherChooser(Activity activity) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.pref_set_default_launcher_title).setMessage(R.string.pref_set_default_launcher_popup_msg)
                .setPositiveButton(R.string.confirm, new HomeResetClickListener(dialog, activity))
                .setNegativeButton(R.string.cancel, null).show();
        return dialog;
    }

    public boolean isProVersion() {
        return premiumUnlocked;
    }

    /** The activity's title, which the action bar shows, so that onPostCreate keeps it. */
    public final void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        premiumUnlocked = BillingHelper.checkPurchase(this);
        setContentView(R.layout.settings_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getFragmentManager().addOnBackStackChangedListener(new BackStackTitleListener(this));
        String title = getString(R.string.settings_title);
        setToolbarTitle(title);
        if (savedInstanceState != null) {
            return;
        }
        LauncherSettingFragment main = new LauncherSettingFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_ARGUMENT, title);
        main.setArguments(args);
        getFragmentManager().beginTransaction().add(R.id.fragment_container, main, fragmentTag).commit();
        String screen = getIntent().getStringExtra(EXTRA_SCREEN);
        if (screen != null) {
            getFragmentManager().executePendingTransactions();
            Preference item = main.findPreference(screen);
            if (item != null && item.getFragment() != null) {
                onPreferenceStartFragment(main, item);
            }
        }
    }

    /** Opens the page that the item names, titled with the item's title, on the back stack. */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference preference) {
        Bundle args = new Bundle();
        args.putString(TITLE_ARGUMENT, String.valueOf(preference.getTitle()));
        Fragment page = Fragment.instantiate(this, preference.getFragment(), args);
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, page, fragmentTag)
                .addToBackStack(fragmentTag).commit();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, HomeReset.class),
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        settingsHasFocus = hasFocus;
    }

    /** The app-lock item asks for the pattern (request 1102); once it is given, security opens. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            CommonSecurityAndPrivacyPrefActivity.start(this);
        }
    }

    /** Back goes to the page before, then leaves the settings. */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
