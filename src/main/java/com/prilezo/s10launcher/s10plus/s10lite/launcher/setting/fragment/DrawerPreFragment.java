/*
 * Builds the app drawer settings screen from the preference_drawer XML, looks up each preference
 * by key and attaches listener objects, each constructed with this fragment. The static
 * show…Dialog helpers inflate a number-picker or seek-bar layout, seed it from gridConfig or
 * LauncherSettings, and pass the widgets and builder to a confirm listener that applies the
 * choice. Preference fields are filled in onCreate, so the helpers and listeners that read them
 * depend on onCreate having run first. Summaries show current values, either as percentages or as
 * "rows x columns".
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.HideAppsShowActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.IconListPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.DrawerOrientationLabel;

public class DrawerPreFragment extends DividerListFragment {

    static final String TAG = DrawerPreFragment.class.getName();

    /**
     * Every preference field stays null until onCreate finds it, and stays null if its key is
     * absent from the XML; the package-private ones are readable by the static helpers and by
     * listener classes in this package.
     */
    Preference iconBgTransparentPref = null;
    Preference textSizePref = null;
    Preference iconScalePref = null;
    Preference gridSizePref = null;
    private Preference hideAppsPref = null;
    Preference landscapeGridSizePref = null;
    IconListPreference transitionEffectPref = null;
    private CheckBoxPreference quickAZBarPref = null;
    private Preference foldersPref = null;
    private Preference groupPref = null;
    IconListPreference transitionAnimationPref = null;
    ColorPickerPreference iconLabelColorPref = null;
    ColorPickerPreference cardColorPref = null;
    CheckBoxPreference showPagesAsCardsPref = null;
    private Preference placeholderPref = null;

    /**
     * HideAppsShowActivity is started for a result under request code 1001, so the result goes to
     * the given activity, not to this fragment.
     */
    public static void openHideApps(Activity activity) {
        HideAppsShowActivity.startForResult(activity, 1001);
    }

    /**
     * Rows range over 2–10 and columns over 2–20, seeded from the portrait values in gridConfig;
     * the confirm listener gets both pickers and the builder so it can read the chosen values when
     * the dialog is confirmed.
     */
    static void showPortraitGridSizeDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.gridConfig.drawerPortraitRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(20);
        columnPicker.setMinValue(2);
        columnPicker.setValue(fragment.gridConfig.drawerPortraitColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setTitle(R.string.pref_drawer_portrait_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerGridSizeConfirmListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The dialog opens only when the given preference is this fragment's iconScalePref; any other
     * preference does nothing. For example, a stored scale of 1.2 gives 120%, and progress 70 with
     * the 50% offset.
     */
    static void showIconScaleDialog(DrawerPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        if (preference == fragment.iconScalePref) {
            // The cast truncates rather than rounds, so a stored 0.999 shows as 99%.
            int scale = (int) (LauncherSettings.getDrawerIconScale(activity) * 100.0F);
            percentText.setText(scale + "%");
            // Seek bar progress 0 stands for 50%
            seekBar.setProgress(scale - 50);
            seekBar.setOnSeekBarChangeListener(new DrawerIconScaleSeekListener(fragment, percentText));
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitle(R.string.pref_icon_scale_title).setView(view)
                    .setPositiveButton(R.string.confirm, new DrawerIconScaleConfirmListener(fragment, preference, activity, seekBar, builder))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    /**
     * Same ranges as the portrait dialog (rows 2–10, columns 2–20), but seeded from and confirmed
     * into the landscape rows and columns.
     */
    static void showLandscapeGridSizeDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.gridConfig.drawerLandscapeRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(20);
        columnPicker.setMinValue(2);
        columnPicker.setValue(fragment.gridConfig.drawerLandscapeColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setTitle(R.string.pref_drawer_landscape_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerLandscapeGridSizeConfirmListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The bar runs 0–255 over the alpha range, and the label converts it to a percent with integer
     * division. For example, alpha 204 gives progress 51, and 51*100/255 = 20%.
     */
    static void showIconBgTransparentDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        seekBar.setMax(255);
        // The setting holds the alpha, the seek bar shows the transparency
        seekBar.setProgress(255 - LauncherSettings.getDrawerIconBgAlpha(activity));
        percentText.setText(seekBar.getProgress() * 100 / 255 + "%");
        seekBar.setOnSeekBarChangeListener(new DrawerAlphaSeekListener(fragment, percentText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_iconbg_transparent_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerAlphaClickListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Progress equals the percent directly, so the bar covers 0–150% of the base text size. For
     * example, a stored 1.0 gives progress 100 and shows "100%".
     */
    static void showTextSizeDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        seekBar.setMax(150);
        int size = (int) (LauncherSettings.getDrawerTextSize(activity) * 100.0F);
        percentText.setText(size + "%");
        seekBar.setProgress(size);
        seekBar.setOnSeekBarChangeListener(new DrawerTextSeekListener(fragment, percentText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerTextSizeConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("LONGLauncher", "logg: 1");
        super.onCreate(savedInstanceState);
        // The XML must be inflated before any findPreference call; each lookup below returns null
        // if its key is missing.
        addPreferencesFromResource(R.xml.preference_drawer);
        // Grid size
        gridSizePref = findPreference("pref_drawer_grid_size");
        if (gridSizePref != null) {
            gridSizePref.setOnPreferenceClickListener(new DrawerGridSizeClickListener(this));
        }
        landscapeGridSizePref = findPreference("pref_drawer_landscape_grid_size");
        if (landscapeGridSizePref != null) {
            landscapeGridSizePref.setOnPreferenceClickListener(new DrawerLandscapeGridSizeClickListener(this));
        }
        // No listener is attached to the transition effect here; it is only enabled or disabled in
        // the tablet branch at the end.
        transitionEffectPref = (IconListPreference) findPreference("pref_drawer_transition_effect");
        quickAZBarPref = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");
        if (quickAZBarPref != null) {
            quickAZBarPref.setOnPreferenceChangeListener(new AzSortChangeListener(this));
        }
        Preference suggestionPref = findPreference("pref_drawer_enable_app_suggestions");
        if (suggestionPref != null) {
            suggestionPref.setOnPreferenceChangeListener(new AppSuggestionChangeListener(this));
        }
        // Sort-mode changes on this screen go to DrawerSortChangeListener, a different listener
        // from the one on the dedicated sorting screen.
        final Preference appsSortPref = findPreference("pref_apps_sort_new_second");
        if (appsSortPref != null) {
            appsSortPref.setOnPreferenceChangeListener(new DrawerSortChangeListener(this));
        }
        // Folders
        foldersPref = findPreference("pref_drawer_folders");
        if (foldersPref != null) {
            foldersPref.setOnPreferenceClickListener(new DrawerFolderAppsListener(this));
        }
        hideAppsPref = findPreference("pref_hide_apps");
        if (hideAppsPref != null) {
            hideAppsPref.setOnPreferenceClickListener(new DrawerLockListener(this));
        }
        // Icon transparent
        iconBgTransparentPref = findPreference("pref_iconbg_transparent");
        if (iconBgTransparentPref != null) {
            // The summary shows transparency, not alpha, using the same formula as
            // showIconBgTransparentDialog. For example, a fully opaque alpha of 255 reads "0%".
            iconBgTransparentPref.setSummary((255 - LauncherSettings.getDrawerIconBgAlpha(hostActivity)) * 100 / 255 + "%");
            iconBgTransparentPref.setOnPreferenceClickListener(new DrawerIconBgAlphaClickListener(this));
        }
        // Drawer orientation
        final IconListPreference appSlideOrientationList = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (appSlideOrientationList != null) {
            appSlideOrientationList.setSummary(DrawerOrientationLabel.getOrientationLabel(hostActivity, LauncherSettings.getDrawerSlideOrientation(hostActivity)));
            appSlideOrientationList.setOnPreferenceChangeListener(new DrawerOrientationChangeListener(this));
        }
        cardColorPref = (ColorPickerPreference) findPreference("pref_drawer_card_color");
        if (cardColorPref != null) {
            // The card colour cannot be edited while the drawer transition animation is "Zoom".
            // TextUtils.equals is null-safe, so a missing setting simply enables it.
            if (TextUtils.equals(LauncherSettings.getDrawerTransitionAnimation(getActivity()), "Zoom")) {
                cardColorPref.setEnabled(false);
            } else {
                cardColorPref.setEnabled(true);
            }
        }
        transitionAnimationPref = (IconListPreference) findPreference("pref_drawer_transition_animation");
        if (transitionAnimationPref != null) {
            transitionAnimationPref.setOnPreferenceChangeListener(new DrawerTransitionChangeListener(this));
        }
        iconLabelColorPref = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");
        showPagesAsCardsPref = (CheckBoxPreference) findPreference("pref_drawer_show_pages_as_cards");
        if (showPagesAsCardsPref != null) {
            showPagesAsCardsPref.setOnPreferenceClickListener(new DrawerColorClickListener(this));
        }
        iconScalePref = findPreference("pref_drawer_icon_scale");
        if (iconScalePref != null) {
            // For example, a stored icon scale of 1.1 gives the summary "110%".
            int scale = (int) (LauncherSettings.getDrawerIconScale(hostActivity) * 100f);
            iconScalePref.setSummary(scale + "%");
            iconScalePref.setOnPreferenceClickListener(new DrawerIconScaleClickListener(this));
        }
        textSizePref = findPreference("pref_drawer_text_size");
        if (textSizePref != null) {
            int size = (int) (LauncherSettings.getDrawerTextSize(hostActivity) * 100f);
            textSizePref.setSummary(size + "%");
            textSizePref.setOnPreferenceClickListener(new DrawerOpenListener(this));
        }
        groupPref = findPreference("pref_drawer_group");
        if (groupPref != null) {
            // When either flag is set, the group entry is taken out of the pref_drawer_operation
            // group and gets no click listener. The groupPref field still holds the removed
            // preference, so the non-tablet block below still restyles it.
            if (LauncherFlags.drawerGroupsUnsupported || LauncherFlags.drawerGroupsHidden) {
                PreferenceGroup appOperationGroup = (PreferenceGroup) findPreference("pref_drawer_operation");
                if (appOperationGroup != null) {
                    appOperationGroup.removePreference(groupPref);
                }
            } else {
                groupPref.setOnPreferenceClickListener(new AppsDrawerGroupsListener(this));
            }
        }
        // On non-tablets, the folders, groups, hide apps and icon scale entries get the pro layout
        // and badge. foldersPref is used here without a null check, so pref_drawer_folders must
        // exist in the XML.
        if (!isTablet) {
            foldersPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), foldersPref);
            if (groupPref != null) {
                groupPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.applyProBadge(getActivity(), groupPref);
            }
            if (hideAppsPref != null) {
                hideAppsPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.applyProBadge(getActivity(), hideAppsPref);
            }
            if (iconScalePref != null) {
                iconScalePref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.applyProBadge(getActivity(), iconScalePref);
            }
        } else {
            // On tablets, transitionEffectPref is used without a null check, and it is greyed out
            // while transition effects are turned off in settings.
            transitionEffectPref.setEnabled(!LauncherSettings.isTransitionEffectDisabled(getActivity()));
        }
        // These lines use quickAZBarPref, gridSizePref, landscapeGridSizePref and foldersPref
        // without null checks, so all four keys must be in the XML. Grid summaries read, for
        // example, "5 x 4".
        quickAZBarPref.setEnabled(true);
        gridSizePref.setSummary(gridConfig.drawerPortraitRows + " x " + gridConfig.drawerPortraitColumns);
        landscapeGridSizePref.setSummary(gridConfig.drawerLandscapeRows + " x " + gridConfig.drawerLandscapeColumns);
        foldersPref.setSummary(R.string.pref_drawer_folder_summary);
    }
}
