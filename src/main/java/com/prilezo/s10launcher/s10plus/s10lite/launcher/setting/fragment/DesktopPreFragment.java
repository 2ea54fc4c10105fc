/*
 * Builds the desktop settings screen. onCreate loads preference_desktop, fills summaries from
 * LauncherSettings and the inherited gridConfig, and hands each row to its own listener class. The
 * static dialog helpers take the fragment as a parameter and read its package-visible fields. Each
 * helper inflates a layout, seeds a number picker or seek bar from the current settings, and
 * passes those widgets plus the DialogBuilder to a confirm listener that applies the change.
 * checkGoogleSearchAvailable and showSwipeDownNotice work on a checkbox passed in by the caller,
 * resetting it or asking for confirmation.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

public class DesktopPreFragment extends DividerListFragment {
    /**
     * Row references are package-visible so the static helpers can reach them through the fragment
     * argument. showIconScaleDialog compares against iconScalePref by identity.
     */
    Preference gridSizePref;
    CheckBoxPreference hideNotificationBarPref;
    private CheckBoxPreference transparentStatusBarPref;
    CheckBoxPreference showNotificationPref;
    Preference iconScalePref;
    Preference textSizePref;
    CheckBoxPreference swipeLeftPref;
    CheckBoxPreference infiniteScrollingPref;

    /**
     * Builds a two-picker dialog for rows and columns. Each picker is limited to 2 through 10 and
     * starts at the current gridConfig value, truncated to int.
     */
    static void showGridSizeDialog(DesktopPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        // Max and min are set before the value, so the current size is applied against the 2 to 10
        // range.
        rowPicker.setValue((int) fragment.gridConfig.numRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(10);
        columnPicker.setMinValue(2);
        columnPicker.setValue((int) fragment.gridConfig.numColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        // The confirm listener receives the column picker before the row picker. That argument
        // order must match GridSizeConfirmListener's constructor, or rows and columns would be
        // swapped.
        dialogBuilder.setTitle(R.string.pref_desktop_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new GridSizeConfirmListener(fragment, columnPicker, rowPicker, activity, dialogBuilder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Any preference can be passed in, but only iconScalePref reads the stored desktop icon scale.
     * Any other preference starts the label at 0%.
     */
    static void showIconScaleDialog(DesktopPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar bar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        int i = 0;
        // This is a reference comparison, so only the exact iconScalePref instance held by the
        // fragment qualifies.
        if (preference == fragment.iconScalePref) {
            i = (int) (LauncherSettings.getDesktopIconScale(activity) * 100.0F);
        }
        percentText.setText(i + "%");
        // The seek bar starts at 50%
        i -= 50;
        // Example: a stored scale of 1.0 gives 100, shown as 100%, with progress 50. A scale of
        // 0.75 shows 75% at progress 25. For any other preference, i becomes -50, which the
        // SeekBar clamps to its minimum.
        bar.setProgress(i);
        bar.setOnSeekBarChangeListener(new DesktopIconScaleSeekListener(fragment, percentText));
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setTitle(R.string.pref_icon_scale_title).setView(view)
                .setPositiveButton(R.string.confirm, new DesktopIconScaleConfirmListener(fragment, preference, activity, bar, dialogBuilder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Search counts as available if the Google search app has a launch intent. Failing that, it
     * counts as available if the system's global search activity, placed in an explicit intent,
     * passes LauncherFlags.isIntentAvailable.
     */
    public static boolean checkGoogleSearchAvailable(Context context, CheckBoxPreference checkBoxPreference) {
        boolean available = false;
        // Any exception thrown during the lookup leaves available false, which leads to the
        // checkbox reset below.
        try {
            if (context.getPackageManager().getLaunchIntentForPackage("com.google.android" +
                    ".googlequicksearchbox") != null) {
                available = true;
            } else {
                ComponentName globalSearchActivity = ((SearchManager) context.getSystemService
                        (Context.SEARCH_SERVICE)).getGlobalSearchActivity();
                Intent intent = new Intent();
                intent.setComponent(globalSearchActivity);
                available = LauncherFlags.isIntentAvailable(context, intent);
            }
        } catch (Exception unused) {
        }
        // When nothing is available, the checkbox is reset here and a short toast is
        // shown before returning false.
        if (!available) {
            checkBoxPreference.setChecked(false);
            Toast.makeText(context, context.getString(R.string.no_googlenow_and_googlesearch),
                    Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    /**
     * Shows a confirm/cancel dialog. Only the positive button's SwipeGestureClickListener receives
     * the context and checkbox; the cancel button has no listener.
     */
    public static void showSwipeDownNotice(Context context, CheckBoxPreference checkBoxPreference) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(R.string.pref_more_backup_title).setMessage(R.string.pref_notices_dialog_content).setPositiveButton(R.string.confirm, new SwipeGestureClickListener(context, checkBoxPreference, dialogBuilder)).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Unlike the scale dialogs, the text-size bar has a max of 150 and no offset, so progress
     * equals the percentage shown. A stored size of 1.0 gives 100 on both the label and the bar,
     * and sizes above 1.5 sit at the bar's end.
     */
    static void showTextSizeDialog(DesktopPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar bar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        bar.setMax(150);
        int i = (int) (LauncherSettings.getDesktopTextSize(activity) * 100.0F);
        percentText.setText(i + "%");
        bar.setProgress(i);
        bar.setOnSeekBarChangeListener(new DesktopTextSizeSeekListener(fragment, percentText));
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DesktopTextSizeConfirmListener(fragment, activity, bar, dialogBuilder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Log.e("DEVLauncher", "logg:2 ");

        super.onCreate(bundle);
        // The XML must be loaded before the lookups below. Every row except iconScalePref and
        // gridSizePref is null-checked, so those two keys must exist in preference_desktop.
        addPreferencesFromResource(R.xml.preference_desktop);
        gridSizePref = findPreference("pref_desktop_grid_size");
        if (gridSizePref != null) {
            gridSizePref.setOnPreferenceClickListener(new
                    DesktopGridSizeClickListener(this));
        }
        ListPreference listPreference = (ListPreference)findPreference(
                "pref_desktop_horizontal_margin");
        if (listPreference != null) {
            // The stored margin index selects the summary text from pref_desktop_margin_entries.
            // The index has to fall inside that array, or the lookup throws while the screen is
            // being created.
            listPreference.setSummary(getResources().getStringArray(R.array.pref_desktop_margin_entries)[LauncherSettings.getHorizontalMarginIndex(getActivity())]);
            listPreference.setOnPreferenceChangeListener(new HorizontalMarginChangeListener(this,
                    listPreference));
        }
        ListPreference listPreference2 = (ListPreference) findPreference("pref_desktop_vertical_margin");
        if (listPreference2 != null) {
            listPreference2.setSummary(getResources().getStringArray(R.array.pref_desktop_margin_entries)[LauncherSettings.getVerticalMarginIndex(getActivity())]);
            // Vertical margin follows the same pattern as horizontal margin, using the same
            // entries array but its own stored index.
            listPreference2.setOnPreferenceChangeListener(new VerticalMarginChangeListener(this, listPreference2));
        }
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference("pref_persistent_search_bar");
        if (checkBoxPreference != null) {
            checkBoxPreference.setOnPreferenceClickListener(new PersistentSearchBarClickListener(this, checkBoxPreference));
        }
        Preference findPreference = findPreference("pref_search_bar_style");
        if (findPreference != null) {
            findPreference.setOnPreferenceClickListener(new SearchStyleClickListener(this));
        }
        CheckBoxPreference checkBoxPreference2 = (CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        if (checkBoxPreference2 != null) {
            checkBoxPreference2.setOnPreferenceClickListener(new LockDesktopClickListener(this, checkBoxPreference2));
        }
        this.hideNotificationBarPref = (CheckBoxPreference) findPreference("pref_desktop_hide_notification_bar");
        if (this.hideNotificationBarPref != null) {
            this.hideNotificationBarPref.setOnPreferenceClickListener(new HideNotificationBarClickListener(this));
        }
        this.transparentStatusBarPref = (CheckBoxPreference) findPreference("pref_desktop_transparent_status_bar_clone");
        if (this.transparentStatusBarPref != null) {
            this.transparentStatusBarPref.setOnPreferenceClickListener(new NoOpClickListener(this));
        }
        this.showNotificationPref = (CheckBoxPreference) findPreference("pref_desktop_show_notification");
        if (this.showNotificationPref != null) {
            this.showNotificationPref.setOnPreferenceClickListener(new NotificationPermissionClickListener(this));
        }
        this.iconScalePref = findPreference("pref_desktop_icon_scale");
        if (this.iconScalePref != null) {
            // The summary shows the stored scale as a whole percentage, so 1.0 reads 100%. The
            // fraction is truncated by the int cast.
            this.iconScalePref.setSummary(((int) (LauncherSettings.getDesktopIconScale(getActivity()) * 100.0f)) + "%");
            this.iconScalePref.setOnPreferenceClickListener(new DesktopIconScaleClickListener(this));
        }
        this.textSizePref = findPreference("pref_desktop_text_size");
        if (this.textSizePref != null) {
            this.textSizePref.setSummary(((int) (LauncherSettings.getDesktopTextSize(getActivity()) * 100.0f)) + "%");            this.textSizePref.setOnPreferenceClickListener(new DesktopTextSizeClickListener(this));
        }
        this.swipeLeftPref = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
        this.infiniteScrollingPref = (CheckBoxPreference) findPreference("pref_destop_enable_infinite_scrolling");
        if (this.infiniteScrollingPref != null) {
            this.infiniteScrollingPref.setOnPreferenceClickListener(new InfiniteScrollingClickListener(this));
        }
        if (this.swipeLeftPref != null) {
            this.swipeLeftPref.setOnPreferenceClickListener(new SwipeLeftClickListener(this));
        }
        // The activity is cast to SettingsActivity without a check. On a non-pro build,
        // iconScalePref switches to the pro layout and gets the badge; that path uses the field
        // without a null test.
        Activity activity = getActivity();
        if (!((SettingsActivity) activity).isProVersion()) {
            this.iconScalePref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(activity, this.iconScalePref);
        }
        // The summary uses gridConfig truncated to int, so 5 rows and 4 columns read "5 x 4".
        // gridSizePref is dereferenced here without a check.
        gridSizePref.setSummary((int) gridConfig.numRows + " x " + (int) gridConfig.numColumns);
    }
}
