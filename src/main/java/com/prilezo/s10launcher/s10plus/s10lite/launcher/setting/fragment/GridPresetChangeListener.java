/*
 * Applies a size preset chosen on the theme page. The new value is parsed as a preset number, four
 * drawer grid values are read from settings, and the preset adjusts them. applyGridSettings then
 * writes icon scale, label size, two-line labels and the drawer grid to the stored settings, to
 * the fragment's in-memory grid config and to the preference summaries.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Context;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class GridPresetChangeListener implements Preference.OnPreferenceChangeListener {
    final ThemePreFragment fragment;

    GridPresetChangeListener(ThemePreFragment prefFragment) {
        fragment = prefFragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.trackPreferenceChange(preference, newValue);
        // newValue must be a numeric string; anything else makes parseInt throw.
        int preset = Integer.parseInt((String) newValue);
        Context context = fragment.hostActivity;
        int colum = LauncherSettings.getInt(context, "pref_drawer_grid_cloumn_sizepref_default_size");
        int landscapeGridCloumnDrawer = LauncherSettings.getInt(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size");
        int gridRawDrawer = LauncherSettings.getInt(context, "pref_drawer_grid_row_sizepref_default_size");
        int landscapeGridRawDrawer = LauncherSettings.getInt(context, "pref_drawer_landscape_grid_row_sizepref_default_size");
        // Each preset sets icon scale and label size and shifts the drawer grid from its defaults
        switch (preset) {
            // Example for preset 0: stored columns of 4 and landscape columns of 6 become 5 and 7,
            // with icon scale 0.8, label size 0.9 and two-line labels on, so the summaries read
            // 80% and 90%.
            case 0:
                colum += 1;
                landscapeGridCloumnDrawer += 1;
                applyGridSettings(context, 0.8f, 0.9f, true, gridRawDrawer, colum, landscapeGridRawDrawer, landscapeGridCloumnDrawer);
                break;
            case 1:
                applyGridSettings(context, 1.0f, 1.0f, false, gridRawDrawer, colum, landscapeGridRawDrawer, landscapeGridCloumnDrawer);
                break;
            case 2:
                // Preset 2 removes only one landscape column; its scale of 1.235 shows as 123%
                // because the int cast drops the fraction.
                landscapeGridCloumnDrawer -= 1;
                applyGridSettings(context, 1.235f, 1.235f, false, gridRawDrawer, colum, landscapeGridRawDrawer, landscapeGridCloumnDrawer);
                break;
            case 3:
                // Preset 3 removes one row and one column in both orientations, so 5 rows and 4
                // columns become 4 and 3.
                gridRawDrawer--;
                colum--;
                landscapeGridRawDrawer--;
                landscapeGridCloumnDrawer--;
                applyGridSettings(context, 1.4f, 1.4f, false, gridRawDrawer, colum, landscapeGridRawDrawer, landscapeGridCloumnDrawer);
                break;
        }
        // Any other preset number changes nothing, yet true is still returned, so the new value is
        // saved.
        return true;
    }

    private void applyGridSettings(Context context, float iconScale, float textSize, boolean twoLines, int drawerRows, int drawerColumns, int landscapeDrawerRows, int landscapeDrawerColumns) {
        LauncherSettings.setIconScale(context, iconScale);
        LauncherSettings.setAllTextSize(context, textSize);
        fragment.iconScalePref.setSummary(((int) (100.0f * iconScale)) + "%");
        fragment.textSizePref.setSummary(((int) (100.0f * textSize)) + "%");
        LauncherSettings.setDrawerTwoLines(context, twoLines);
        // The two-line checkbox is updated only when the page has one.
        if (fragment.drawerTwoLinesPref != null) {
            fragment.drawerTwoLinesPref.setChecked(twoLines);
        }
        // The grid config and the stored settings receive the same numbers, so the open page and
        // later readers of the settings agree.
        fragment.gridConfig.drawerPortraitRows = drawerRows;
        fragment.gridConfig.drawerPortraitColumns = drawerColumns;
        LauncherSettings.setDrawerGridRows(context, drawerRows);
        LauncherSettings.setDrawerGridColumns(context, drawerColumns);
        fragment.gridConfig.drawerLandscapeRows = landscapeDrawerRows;
        fragment.gridConfig.drawerLandscapeColumns = landscapeDrawerColumns;
        LauncherSettings.setDrawerLandscapeGridRows(context, landscapeDrawerRows);
        LauncherSettings.setDrawerLandscapeGridColumns(context, landscapeDrawerColumns);
    }
}
