package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppWidgetHost;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.hide.ChoseNotificationAppActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.NotificationAccessChecker;

public class NotificationPreFragment extends DividerListFragment
        implements Preference.OnPreferenceChangeListener {
    public static CheckBoxPreference missedCallPref = null;
    public static CheckBoxPreference unreadSmsPref = null;
    CheckBoxPreference whatsAppPref;
    LauncherAppWidgetHost appWidgetHelper;
    private Preference gmailPref;
    private CheckBoxPreference k9MailPref = null;
    private CheckBoxPreference samsungEmailPref = null;
    private Preference appsCountPref = null;

    final void showMoreAppsDialog() {
        final MaterialDialog.Builder dialog = new MaterialDialog.Builder(getActivity());
        dialog
                .theme(Theme.LIGHT)
                .title(R.string.pref_more_apps_count_title);

        if (LauncherFlags.notificationAccessSupported) {
            dialog.content(R.string.dialog_more_apps_count_content)
                    .positiveText(R.string.go_to_set)
                    .callback(new NotificationAccessDialogCallback(this));
        } else {
            dialog.content(R.string.notify_unavailable)
                    .negativeText(R.string.ok);
        }

        dialog.show();
    }

    /**
     * Lazily creates the widget host and starts listening.
     */
    final void initAppWidgetHelper() {
        if (appWidgetHelper == null) {
            appWidgetHelper = new LauncherAppWidgetHost(hostActivity);
            try {
                appWidgetHelper.startListening();
            } catch (Exception | Error e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1110) {
            if (resultCode == Activity.RESULT_CANCELED) {
                whatsAppPref.setChecked(false);
                whatsAppPref.setSummary("");
            } else {
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(hostActivity).getAppWidgetInfo(appWidgetId);

                if (appWidgetInfo == null || appWidgetInfo.provider == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.unread_tips_select_widget_error), Toast.LENGTH_SHORT).show();
                    whatsAppPref.setChecked(false);
                    initAppWidgetHelper();
                    appWidgetHelper.deleteAppWidgetId(appWidgetId);
                } else {
                    if (appWidgetInfo.configure != null) {
                        Intent widgetConfig = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                        widgetConfig.setComponent(appWidgetInfo.configure);
                        widgetConfig.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

                        startActivityForResult(widgetConfig, 2);
                    } else {
                        if (appWidgetInfo.provider.getPackageName().equals("com.whatsapp")) {
                            LauncherSettings.setWhatsAppWidgetId(hostActivity, appWidgetId);

                            whatsAppPref.setChecked(true);
                            whatsAppPref.setSummary(getResources().getString(R.string.whatsApp_notify_not_work_help));

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unread_tips_select_widget_error), Toast.LENGTH_SHORT).show();
                            whatsAppPref.setChecked(false);
                            initAppWidgetHelper();
                            appWidgetHelper.deleteAppWidgetId(appWidgetId);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_notify);

        missedCallPref = (CheckBoxPreference) this.findPreference("pref_more_missed_call_count");
        if (missedCallPref != null) {
            missedCallPref.setOnPreferenceChangeListener(this);
        }

        unreadSmsPref = (CheckBoxPreference) this.findPreference("pref_more_unread_sms_count");
        if (unreadSmsPref != null) {
            unreadSmsPref.setOnPreferenceChangeListener(this);
        }

        gmailPref = this.findPreference("pref_gmail_unread");
        k9MailPref = (CheckBoxPreference) this.findPreference("pref_more_unread_k9mail_count");
        if (k9MailPref != null) {
            k9MailPref.setOnPreferenceChangeListener(this);
        }
        samsungEmailPref = (CheckBoxPreference) this.findPreference("pref_more_unread_samsung_email_count");
        whatsAppPref = (CheckBoxPreference) this.findPreference("pref_more_unread_whatsapp_count");

        if (whatsAppPref != null) {
            whatsAppPref.setOnPreferenceChangeListener(this);

            boolean whatsAppChecked = whatsAppPref.isChecked();
            if (whatsAppChecked) {
                whatsAppPref.setSummary(getResources().getString(R.string.whatsApp_notify_not_work_help));
            }
        }

        appsCountPref = this.findPreference("pref_more_apps_count");
        if (appsCountPref != null) {
            appsCountPref.setOnPreferenceClickListener(new AppsCountClickListener(this));
        }

        if (!isTablet) {
            missedCallPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), missedCallPref);

            unreadSmsPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), unreadSmsPref);

            gmailPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), gmailPref);

            k9MailPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), k9MailPref);

            samsungEmailPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), samsungEmailPref);

            whatsAppPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), whatsAppPref);

            appsCountPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyProBadge(getActivity(), appsCountPref);
        }

        if (!AppUtils.isAppInstalled(hostActivity, "com.google.android.gm")) {
            gmailPref.setEnabled(false);
        }

        boolean samsungMsg = AppUtils.isAppInstalled(hostActivity, "com.android.email") ||
                AppUtils.isAppInstalled(hostActivity, "com.samsung.android.email.provider");

        if (!samsungMsg) {
            samsungEmailPref.setEnabled(false);
            samsungEmailPref.setChecked(false);
        }

        if (!AppUtils.isAppInstalled(hostActivity, "com.whatsapp")) {
            whatsAppPref.setEnabled(false);
            whatsAppPref.setChecked(false);
        }

        if (!AppUtils.isAppInstalled(hostActivity, "com.fsck.k9")) {
            k9MailPref.setEnabled(false);
            k9MailPref.setChecked(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (missedCallPref != null) {
            missedCallPref.setOnPreferenceChangeListener(null);
            missedCallPref.updateSwitchState();
        }

        if (unreadSmsPref != null) {
            unreadSmsPref.setOnPreferenceChangeListener(null);
            unreadSmsPref.updateSwitchState();
        }

        if (gmailPref != null) {
            gmailPref.setOnPreferenceChangeListener(null);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean value = ((boolean) newValue);
        int impKey = -1;
        if (value) {
            String key = preference.getKey();
            switch (key) {
                case "pref_more_missed_call_count":
                    impKey = 0;
                    break;
                case "pref_more_unread_sms_count":
                    impKey = 1;
                    break;
                case "pref_more_unread_k9mail_count":
                    impKey = 2;
                    break;
                case "pref_more_unread_whatsapp_count":
                    impKey = 3;
                    break;
            }

            switch (impKey) {
            case 0:
                String prefKey = "pref_more_missed_call_count_string";
                if (!NotificationAccessChecker.isNotificationAccessEnabled(getActivity())) {
                    showMoreAppsDialog();
                } else {
                    ChoseNotificationAppActivity.start(getActivity(),
                            LauncherSettings.getPrefString(hostActivity, prefKey),
                            prefKey);
                }

                if (missedCallPref != null) {
                    missedCallPref.setChecked(false);
                    return false;
                }
                break;

            case 1:
                prefKey = "pref_more_unread_sms_count_string";
                if (!NotificationAccessChecker.isNotificationAccessEnabled(getActivity())) {
                    showMoreAppsDialog();
                } else {
                    ChoseNotificationAppActivity.start(getActivity(),
                            LauncherSettings.getPrefString(hostActivity, prefKey),
                            prefKey);
                }

                if (unreadSmsPref != null) {
                    unreadSmsPref.setChecked(false);
                    return false;
                }
                break;

            case 2:
                prefKey = "pref_more_unread_k9mail_count_string";
                ChoseNotificationAppActivity.start(getActivity(),
                        LauncherSettings.getPrefString(hostActivity, prefKey),
                        prefKey);
                break;

            case 3:
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.notice)
                        .content(R.string.unread_tips_select_widget)
                        .positiveText(R.string.unread_tips_next)
                        .callback(new NotificationWidgetPicker(this))
                        .canceledOnTouchOutside(false)
                        .cancelListener(new NotificationCancelListener(this))
                        .show();
                break;
            }
        } else if (preference == whatsAppPref) {
            int appWidgetId = LauncherSettings.getWhatsAppWidgetId(hostActivity);
            initAppWidgetHelper();
            appWidgetHelper.deleteAppWidgetId(appWidgetId);
            LauncherSettings.setWhatsAppWidgetId(hostActivity, -1);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (missedCallPref != null) {
            missedCallPref.setOnPreferenceChangeListener(this);
            if (!isTablet) {
                SettingsActivity.applyProBadge(getActivity(), missedCallPref);
            }
        }

        if (unreadSmsPref != null) {
            unreadSmsPref.setOnPreferenceChangeListener(this);
            if (!isTablet) {
                SettingsActivity.applyProBadge(getActivity(), unreadSmsPref);
            }
        }

        if (gmailPref != null) {
            if (!isTablet) {
                SettingsActivity.applyProBadge(getActivity(), gmailPref);
            }
        }
    }
}
