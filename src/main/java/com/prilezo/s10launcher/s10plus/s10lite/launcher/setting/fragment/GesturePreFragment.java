/*
 * Builds the gesture settings screen, where each of ten gestures has a preference that, when
 * clicked, is handled by its own click listener. onCreate wires those listeners and, when the
 * device is not a tablet, gives nine of them the pro layout and badge. onResume rebuilds every
 * summary from the stored action numbers, so the shown choice is current whenever the screen
 * returns to the foreground, for instance after the app chooser opened by startAppChooser closes.
 * setActionSummary turns a stored action into text, using the label array for most actions and
 * stored strings for the app and shortcut actions.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.gesture.AppChooserActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

import java.net.URISyntaxException;

public class GesturePreFragment extends DividerListFragment {

    /**
     * Each field stays null when its key is absent from preference_gesture, and onResume skips
     * null ones.
     */
    private Preference swipeDownPref = null;
    private Preference swipeUpPref = null;
    private Preference pinchInPref = null;
    private Preference pinchOutPref = null;
    private Preference desktopDoubleTapPref = null;
    private Preference longPressMenuPref = null;
    private Preference twoFingersUpPref = null;
    private Preference twoFingersDownPref = null;
    private Preference twoFingersRotateCcwPref = null;
    private Preference twoFingersRotateCwPref = null;

    /**
     * The preference key is what tells the chooser which gesture it is choosing for.
     */
    public static void startAppChooser(Activity activity, Preference pref) {
        AppChooserActivity.launch(activity, pref.getKey());
    }


    /**
     * Action is used directly as an index into actionLabels, so it must lie within that array's
     * bounds. Action 6 shows the third part of the stored component string under preferenceKey.
     * Action 7 shows the shortcut's name extra, falling back to the label. Any other value shows
     * its label.
     */
    private static void setActionSummary(Context activity,
                                         int action,
                                         String preferenceKey,
                                         Preference preference,
                                         String[] actionLabels) {
        if (action == 6) {
            // If the split returns null or has fewer than three parts, the summary is left
            // unchanged; the index error is caught and ignored.
            String[] parts = LauncherActions.splitComponent(LauncherSettings.getPrefString(activity,
                    preferenceKey));
            if (parts != null) {
                try {
                    preference.setSummary(parts[2]);
                } catch (Exception e) {
                }
            }
        } else if (action == 7) { // shortcut
            // The shortcut is stored as an intent URI under the preference's own key, not under
            // preferenceKey.
            String shortcut = LauncherSettings.getGestureIntentUri(activity, preference.getKey());
            String summary;
            try {
                // A URI that fails to parse or has no name extra falls back to actionLabels[7].
                summary = Intent.parseUri(shortcut, 0).getStringExtra("shortcut_extra_name");
                if (summary == null) {
                    summary = actionLabels[action];
                }
            } catch (URISyntaxException e) {
                summary = actionLabels[action];
            }

            preference.setSummary(summary);
        } else {
            preference.setSummary(actionLabels[action]);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_gesture);
        swipeDownPref = findPreference("pref_guesture_swipe_down");
        if (swipeDownPref != null) {
            swipeDownPref.setOnPreferenceClickListener(new GestureClickListener(this));
        }
        swipeUpPref = findPreference("pref_guesture_swipe_up");
        if (swipeUpPref != null) {
            swipeUpPref.setOnPreferenceClickListener(new SwipeUpGestureClickListener(this));
        }
        pinchInPref = findPreference("pref_guesture_pinch_in");
        if (pinchInPref != null) {
            pinchInPref.setOnPreferenceClickListener(new PinchInGestureClickListener(this));
        }
        pinchOutPref = findPreference("pref_guesture_pinch_out");
        if (pinchOutPref != null) {
            pinchOutPref.setOnPreferenceClickListener(new PinchOutGestureClickListener(this));
        }
        desktopDoubleTapPref = findPreference("pref_guesture_desktop_double_tap");
        if (desktopDoubleTapPref != null) {
            desktopDoubleTapPref.setOnPreferenceClickListener(new DoubleTapGestureClickListener(this));
        }
        twoFingersUpPref = findPreference("pref_guesture_two_fingers_up");
        if (twoFingersUpPref != null) {
            twoFingersUpPref.setOnPreferenceClickListener(new TwoFingersUpGestureClickListener(this));
        }
        twoFingersDownPref = findPreference("pref_guesture_two_fingers_down");
        if (twoFingersDownPref != null) {
            twoFingersDownPref.setOnPreferenceClickListener(new TwoFingersDownGestureClickListener(this));
        }
        twoFingersRotateCcwPref = findPreference("pref_guesture_two_fingers_rotate_ccw");
        if (twoFingersRotateCcwPref != null) {
            twoFingersRotateCcwPref.setOnPreferenceClickListener(new RotateCcwGestureClickListener(this));
        }
        twoFingersRotateCwPref = findPreference("pref_guesture_two_fingers_rotate_cw");
        if (twoFingersRotateCwPref != null) {
            twoFingersRotateCwPref.setOnPreferenceClickListener(new RotateCwGestureClickListener(this));
        }
        longPressMenuPref = findPreference("pref_guesture_long_press_menu_button");
        if (longPressMenuPref != null) {
            longPressMenuPref.setOnPreferenceClickListener(new MenuLongPressGestureClickListener(this));
        }

        // On non-tablets, every gesture except the long-press menu one gets the pro layout and
        // badge. These calls have no null checks, unlike the wiring above.
        if (!isTablet) {
            swipeDownPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), swipeDownPref);
            swipeUpPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), swipeUpPref);
            pinchInPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), pinchInPref);
            pinchOutPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), pinchOutPref);
            desktopDoubleTapPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), desktopDoubleTapPref);
            twoFingersUpPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), twoFingersUpPref);
            twoFingersDownPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), twoFingersDownPref);
            twoFingersRotateCcwPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), twoFingersRotateCcwPref);
            twoFingersRotateCwPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), twoFingersRotateCwPref);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        Resources r = getResources();
        // One label array serves all gestures, so entry N must describe action N for every
        // gesture.
        String[] actionLabels = r.getStringArray(R.array.pref_guesture_action_entries);

        int action;

        if (swipeDownPref != null) {
            // Each gesture pairs its own stored action with a companion key ending in _string,
            // which setActionSummary reads only for action 6.
            action = LauncherSettings.getSwipeDownAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_swipe_down_string",
                    swipeDownPref, actionLabels);
        }
        if (swipeUpPref != null) {
            action = LauncherSettings.getSwipeUpAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_swipe_up_string",
                    swipeUpPref, actionLabels);
        }
        if (pinchInPref != null) {
            action = LauncherSettings.getPinchInAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_pinch_in_string",
                    pinchInPref, actionLabels);
        }
        if (pinchOutPref != null) {
            action = LauncherSettings.getPinchOutAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_pinch_out_string",
                    pinchOutPref, actionLabels);
        }
        if (desktopDoubleTapPref != null) {
            action = LauncherSettings.getDesktopDoubleTapAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_desktop_double_tap_string",
                    desktopDoubleTapPref, actionLabels);
        }
        if (longPressMenuPref != null) {
            action = LauncherSettings.getLongPressMenuAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_long_press_menu_button_string",
                    longPressMenuPref, actionLabels);
        }
        if (twoFingersUpPref != null) {
            action = LauncherSettings.getTwoFingersUpAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_two_fingers_up_string",
                    twoFingersUpPref, actionLabels);
        }
        if (twoFingersDownPref != null) {
            action = LauncherSettings.getTwoFingersDownAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_two_fingers_down_string",
                    twoFingersDownPref, actionLabels);
        }
        if (twoFingersRotateCcwPref != null) {
            action = LauncherSettings.getTwoFingersRotateCcwAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_two_fingers_rotate_ccw_string",
                    twoFingersRotateCcwPref, actionLabels);
        }
        if (twoFingersRotateCwPref != null) {
            action = LauncherSettings.getTwoFingersRotateCwAction(hostActivity);
            setActionSummary(hostActivity, action, "pref_guesture_two_fingers_rotate_cw_string",
                    twoFingersRotateCwPref, actionLabels);
        }
    }

}
