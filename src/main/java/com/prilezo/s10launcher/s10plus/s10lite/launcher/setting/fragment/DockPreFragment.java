/*
 * Builds the dock settings screen from preference_dock, attaching listener classes to the
 * background, dock icon count, icon size and hotseat search rows. showIconSizeDialog follows the
 * desktop scale pattern: it reads the dock icon scale from LauncherSettings, offsets the seek bar
 * by 50, and leaves applying the value to DockIconSizeConfirmListener. Non-pro builds show the pro
 * layout and badge on the icon size row.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.IconListPreference;

public class DockPreFragment extends DividerListFragment {
    private Preference backgroundPref;
    private CheckBoxPreference allowWidgetsPref;
    private Preference allowDockIconGesturePref;
    Preference iconSizePref;
    private Preference hotseatSearchPref;

    static void showIconSizeDialog(DockPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar bar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // A stored scale of 1.0 becomes 100, shown as 100% and placed at progress 50. A scale of
        // 0.75 shows 75% at progress 25.
        int i = (int) (LauncherSettings.getDockIconScale(activity) * 100.0F);
        percentText.setText(i + "%");
        // The seek bar starts at 50%
        bar.setProgress(i - 50);
        bar.setOnSeekBarChangeListener(new DockIconSizeSeekListener(fragment, percentText));
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setTitle(R.string.pref_dock_icon_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DockIconSizeConfirmListener(fragment, activity, bar, dialogBuilder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Log.e("DEVLauncher",
                "logg:3 ");

        super.onCreate(bundle);
        // The preferences must be loaded before any findPreference call. Otherwise every row
        // reference below is null.
        this.addPreferencesFromResource(R.xml.preference_dock);
        this.backgroundPref = this.findPreference("pref_dock_background");
        if (this.backgroundPref != null) {
            this.backgroundPref.setOnPreferenceClickListener(new DockBgOpenListener(this));
        }

        this.allowWidgetsPref = (CheckBoxPreference) this.findPreference(
                "pref_dock_allow_widgets_in_dock");

        IconListPreference dockIconsPref = (IconListPreference) this.findPreference("pref_dock_icons");
        if (dockIconsPref != null) {
            // The default icon count comes from the inherited gridConfig, turned into text by
            // string concatenation before it is handed to the preference.
            dockIconsPref.setDefaultValue(
                    "" + this.gridConfig.numHotseatIcons);
            // A change listener can reject the new icon count by returning false. In that case the
            // preference keeps its old value.
            dockIconsPref.setOnPreferenceChangeListener(new DockColumnChangeListener(this));
        }

        this.iconSizePref = this.findPreference("pref_dock_icon_size");
        if (this.iconSizePref != null) {
            // The summary shows the dock scale as a truncated whole percentage read through
            // hostActivity, so 1.0 reads 100%.
            this.iconSizePref.setSummary(
                    (int) (LauncherSettings.getDockIconScale(this.hostActivity)
                            * 100.0F) + "%");
            this.iconSizePref.setOnPreferenceClickListener(new DockIconSizeClickListener(this));
        }

        this.hotseatSearchPref = this.findPreference("pref_hotseat_search");
        if (this.hotseatSearchPref != null) {
            // A change listener is used rather than a click listener, so
            // DockSearchBarToggleListener sees the new value and decides whether it is stored.
            this.hotseatSearchPref.setOnPreferenceChangeListener(new DockSearchBarToggleListener(this));
        }

        this.allowDockIconGesturePref = this.findPreference(
                "pref_dock_allow_dock_icon_gesture");

        Activity activity = this.getActivity();
        SettingsActivity settingsActivity = (SettingsActivity) activity;
        // The pro gating mirrors the desktop screen, except that here both the activity and
        // iconSizePref are null-checked before the layout and badge are applied.
        if (activity != null && !settingsActivity.isProVersion()) {
            if (this.iconSizePref != null) {
                this.iconSizePref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.applyProBadge(activity,
                        this.iconSizePref);
            }
        }
        // allowDockIconGesturePref is dereferenced without a check, so the XML must define
        // pref_dock_allow_dock_icon_gesture. Its summary is set from a fixed string resource.
        this.allowDockIconGesturePref.setSummary(
                R.string.pref_dock_allow_dock_icon_gesture_summary);
    }


}
