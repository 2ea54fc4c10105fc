package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.CustomPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.FontListPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.IconListPreference;

public class ThemePreFragment extends DividerListFragment {

    static final String TAG = ThemePreFragment.class.getName();
    CustomPreference iconThemePref;
    private CustomPreference iconPacksPref;
    boolean summaryStale;
    CheckBoxPreference drawerTwoLinesPref;
    private IconListPreference uiSizeModePref;
    Preference iconScalePref;
    Preference textSizePref;
    FontListPreference fontPref;

    static void showIconScaleDialog(ThemePreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        int percent = (int) (LauncherSettings.getIconScale(activity) * 100);
        valueText.setText(percent + "%");
        // the seek bar starts at 50%
        seekBar.setProgress(percent - 50);
        seekBar.setOnSeekBarChangeListener(new PercentOffsetSeekListener(fragment, valueText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_all_icon_scale_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new ThemeIconScaleConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    static void showTextSizeDialog(ThemePreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        seekBar.setMax(150);
        int percent = (int) (LauncherSettings.getAllTextSize(activity) * 100);
        valueText.setText(percent + "%");
        seekBar.setProgress(percent);
        seekBar.setOnSeekBarChangeListener(new PercentSeekListener(fragment, valueText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_theme_all_text_size_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new ThemeTextSizeConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    static boolean markSummaryStale(ThemePreFragment fragment) {
        fragment.summaryStale = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_theme);

        this.iconThemePref = (CustomPreference) this.findPreference("pref_icon_theme");
        if (this.iconThemePref != null) {
            this.iconThemePref.setRefreshCallback(new ThemeIconLoader(this));
            this.iconThemePref.setSummary(LauncherSettings.getThemeName(this.hostActivity));
            this.iconThemePref.setOnPreferenceClickListener(new IconThemeClickListener(this));
        }
        iconPacksPref = (CustomPreference) this.findPreference("pref_icon_packs");
        if (iconPacksPref != null) {
            iconPacksPref.setOnPreferenceClickListener(new IconPacksClickListener(this));
        }
        drawerTwoLinesPref = (CheckBoxPreference) this.findPreference("pref_drawer_display_label_as_two_lines");

        uiSizeModePref = (IconListPreference) this.findPreference("pref_theme_ui_size_mode");
        if (this.uiSizeModePref != null) {
            this.uiSizeModePref.setOnPreferenceChangeListener(new GridPresetChangeListener(this));
        }

        iconScalePref = this.findPreference("pref_icon_scale");
        if (iconScalePref != null) {
            int percent = (int) (LauncherSettings.getIconScale(this.hostActivity) * 100);
            iconScalePref.setSummary(percent + "%");
            iconScalePref.setOnPreferenceClickListener(new ThemeIconScaleClickListener(this));
        }

        textSizePref = this.findPreference("pref_theme_all_text_size");
        if (textSizePref != null) {
            int percent = (int) (LauncherSettings.getAllTextSize(this.hostActivity) * 100);
            textSizePref.setSummary(percent + "%");
            textSizePref.setOnPreferenceClickListener(new ThemeTextSizeClickListener(this));
        }

        Preference scanFontPref = this.findPreference("pref_theme_scan_font");
        if (scanFontPref != null) {
            scanFontPref.setOnPreferenceClickListener(new FontScanPreferenceClickListener(this));
        }

        fontPref = (FontListPreference) this.findPreference("pref_theme_select_font");

        Activity context = getActivity();
        if (context != null && !((SettingsActivity) context).isProVersion()) {
            if (iconScalePref != null) {
                iconScalePref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.applyProBadge(context, iconScalePref);
            }

            if (uiSizeModePref != null) {
                uiSizeModePref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.applyProBadge(context, uiSizeModePref);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.summaryStale) {
            this.summaryStale = false;
            if (this.iconThemePref != null) {
                this.iconThemePref.setSummary(LauncherSettings.getThemeName(this.hostActivity));
            }
        }
    }
}
