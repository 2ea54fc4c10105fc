/*
 * Gathers ad and launch statistics in the pref_astatis preferences and sends them two ways: event
 * counts through AnalyticsLogger, and parameter bundles through upload tasks that TaskRunner runs.
 * Server uploads must pass the ChargingVersionService statistics switch and, in "sample" mode, a
 * per-user decision drawn once with 1-in-20 odds and stored as sample_send_user. Launch and daily
 * uploads also wait 24 hours after a timestamp that the upload tasks write back only on HTTP 200,
 * so a failed upload is sent again on a later call. The static counters mirror stored request
 * counts, and -1 means not loaded or just cleared.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.charging.model.MobiOfferService;
import com.lib.ch.ChargingVersionService;
import com.liblauncher.prefs.PrefsStore;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.TaskRunner;

import java.util.Random;

public final class AdStatistics {
    /**
     * Mirrors the stored newad_fb_daily_request_para count; it is -1 until loadFbRequestCount or
     * incrementRequestCount sets it, and it returns to -1 after the daily upload.
     */
    public static int fbRequestCount = -1;
    /**
     * Same as fbRequestCount, but mirrors newad_fb_daily_all_request_para.
     */
    public static int allRequestCount = -1;

    //==============================================================================================
    public static void loadFbRequestCount(Context context) {
        SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        // A missing key reads as 0, so after loading the counter is 0 or more, never -1.
        fbRequestCount = p.getInt("newad_fb_daily_request_para", 0);
    }

    public static void loadAllRequestCount(Context context) {
        SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        allRequestCount = p.getInt("newad_fb_daily_all_request_para", 0);
    }
    //==============================================================================================

    //新 广告统计部分

    public static void reportAdEvent(Context context, AdEvent adEvent) {
        // The switch is checked first; when it is off, no sample is drawn and nothing is sent.
        if (!ChargingVersionService.isSendAdStatistic(context)) {
            return;
        }

        if (context == null) {
            return;
        }
        //是否采样上传
        if (TextUtils.equals(ChargingVersionService.getOurStatisticsFullOrSample(context), "sample")) {
            SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
            // Once sample_send_user exists, its stored answer is reused, so a user stays in or out
            // of the sample for good.
            if (p.contains("sample_send_user")) {
                //1/20.
                boolean sampleSend = p.getBoolean("sample_send_user", true);
                if (!sampleSend) {
                    return;
                }
            } else {
                // nextInt(20) yields 0 to 19, and only 0 (one chance in 20) admits the user.
                // commit writes synchronously, so every later call to any of the three upload
                // methods reads the same flag.
                int t = new Random().nextInt(20);
                if (t != 0) {
                    p.edit().putBoolean("sample_send_user", false).commit();
                    return;
                } else {
                    p.edit().putBoolean("sample_send_user", true).commit();
                }
            }
        }
        String url = "";
        Bundle params = new Bundle();
        // Each bundle entry becomes a request parameter when ServerUploadTask builds the URL
        // through UrlBuilder.
        params.putString("gaid", com.charging.util.AdvertisingIdHelper.getAdvertisingId(context));
        String country = MobiOfferService.getMobileCountry(context);
        params.putString("country_mobile", country);
        params.putString("product_version", "2.6");
        // Null event fields are left out of the bundle instead of being sent empty.
        if (adEvent.productName != null) {
            params.putString("product_name", adEvent.productName);
        }

        if (adEvent.adSource != null) {
            params.putString("ad_source", adEvent.adSource);
        }
        if (adEvent.adPlacement != null) {
            params.putString("ad_placement", adEvent.adPlacement);
        }
        if (adEvent.adType != null) {
            params.putString("ad_type", adEvent.adType);
        }
        if (adEvent.adAction != null) {
            params.putString("ad_action", adEvent.adAction);
        }

        // No timestamp is kept for single events, so every event that passes the gates is sent on
        // its own background task.
        TaskRunner.execute(new ServerUploadTask(url, params));
    }


    //展示
    public static void reportAdShow(Context context, AdBase adBase) {
        // Fills a "show" event from the ad's type, placement and source, with a fixed product
        // name.
        AdEvent adEvent = new AdEvent();
        adEvent.adType = adBase.getType();
        adEvent.adPlacement = adBase.placement;
        adEvent.adSource = adBase.source;
        adEvent.adAction = "show";
        adEvent.productName = "super_s9";
        //按安装后经过的时长上报广告展示
        if (adEvent.adSource.equals("fb")) {
            long now = System.currentTimeMillis();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            if (pm != null) {
                try {
                    // If the package is not found, the exception is printed and the age event is
                    // skipped, but the show event below is still reported.
                    pi = pm.getPackageInfo("com.prilezo.s10launcher.s10plus", 0);
                    if (pi != null) {
                        long installTime = pi.firstInstallTime;
                        //上报点
                        long minutes = (now - installTime) / 60000;
                        String rpoint = "";
                        if (minutes < 10) {
                            //0_10m
                            rpoint = "fbad_popup_0_10m_para";
                        } else if (minutes <= 30) {
                            //10m_30m
                            rpoint = "fbad_popup_10m_30m_para";
                        } else if (minutes <= 60) {
                            //30m_1h
                            rpoint = "fbad_popup_30m_1h_para";
                        } else if (minutes <= 120) {
                            //1h_2h
                            rpoint = "fbad_popup_1h_2h_para";
                        } else if (minutes <= 1440) {
                            rpoint = "fbad_popup_2h_24h_para";
                        } else if (minutes <= 2880) {
                            rpoint = "fbad_popup_24h_48h_para";
                        } else if (minutes <= 4320) {
                            rpoint = "fbad_popup_48h_72h_para";
                        } else {
                            //72_above
                            rpoint = "fbad_popup_72h_above_para";
                        }
                        AnalyticsLogger.logEvent(context, rpoint, adEvent.adPlacement);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
        // Sent for every source, after the optional age event.
        reportAdEvent(context, adEvent);

    }
    //==============================================================================================

    //新统计 服务器部分
    public static void uploadLaunchStatistics(Context context, boolean justService) {
        if (!ChargingVersionService.isSendAdStatistic(context)) {
            return;
        }
        if (context == null) {
            return;
        }
        //是否采样上传
        if (TextUtils.equals(ChargingVersionService.getOurStatisticsFullOrSample(context), "sample")) {
            // This is the same stored 1-in-20 decision used by reportAdEvent; whichever method
            // runs first draws it.
            SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
            if (p.contains("sample_send_user")) {
                //1/20.
                boolean sampleSend = p.getBoolean("sample_send_user", true);
                if (!sampleSend) {
                    return;
                }
            } else {
                int t = new Random().nextInt(20);
                if (t != 0) {
                    p.edit().putBoolean("sample_send_user", false).commit();
                    return;
                } else {
                    p.edit().putBoolean("sample_send_user", true).commit();
                }
            }
        }

        long now = System.currentTimeMillis();
        SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        // A default of -1 makes the first check pass.
        long lastLaunchContextTime = p.getLong("last_upload_times", -1);
        if (justService) {
            lastLaunchContextTime = p.getLong("last_run_launcher", -1);
        } else {
            //启动记录
            PrefsStore.from(context).put("pref_astatis", "last_run_launcher", now);
        }
        // 24*60*60*1000 is 86,400,000 ms and fits in an int.
        if (now - lastLaunchContextTime > 24 * 60 * 60 * 1000) {
            String url = "";
            Bundle params = new Bundle();
            params.putString("gaid", com.charging.util.AdvertisingIdHelper.getAdvertisingId(context));
            String country = MobiOfferService.getMobileCountry(context);
            params.putString("country_mobile", country);
            params.putString("product_version", "2.6");
            params.putString("product_name", "super_s9");
            //-android版本号
            params.putString("android_version", Build.VERSION.SDK_INT + "");
            //-安装日期
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            long installTime = -1;
            if (pm != null) {

                try {
                    pi = pm.getPackageInfo("com.prilezo.s10launcher.s10plus", 0);
                    if (pi != null) {
                        installTime = pi.firstInstallTime;
                    }
                } catch (Exception e) {
                    //取不到时安装日期保持 -1
                }
            }
            // Seconds since the epoch; when package info cannot be read, installTime stays -1 and
            // -1/1000 truncates to "0".
            params.putString("install_date", installTime / 1000 + "");
            //-今日日期
            params.putString("upload_date", System.currentTimeMillis() / 1000 + "");
            //-是否只由服务上报
            if (justService) {
                // Tells the server whether the service sent this launch record ("1") or the
                // launcher did ("0").
                params.putString("just_service_upload_f", "1");
            } else {
                params.putString("just_service_upload_f", "0");
            }

            // now is passed so that LaunchUploadTask stores it as last_upload_times only on HTTP
            // 200.
            TaskRunner.execute(new LaunchUploadTask(url, params, context, now));
        }

    }

    //------------------------------------------------------------
    public static void reportAdClick(Context context, AdBase adBase) {
        // Same event as reportAdShow with action "click", but with no install-age bucket.
        AdEvent adEvent = new AdEvent();
        adEvent.adType = adBase.getType();
        adEvent.adPlacement = adBase.placement;
        adEvent.adSource = adBase.source;
        adEvent.adAction = "click";
        adEvent.productName = "super_s9";
        reportAdEvent(context, adEvent);
    }


    //---------------------------------ad request count
    public static void incrementRequestCount(Context context, String para) {
        // Reads the stored count (0 if missing), adds one, updates the matching static mirror for
        // the two known keys, and writes the value back; e.g. stored 4 becomes 5. Other keys are
        // only persisted.
        SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        int count = p.getInt(para, 0);
        count++;
        if (TextUtils.equals(para, "newad_fb_daily_request_para")) {
            fbRequestCount = count;
        } else if (TextUtils.equals(para, "newad_fb_daily_all_request_para")) {
            allRequestCount = count;
        }
        PrefsStore.from(context).put("pref_astatis", para, count);
    }


    //---------------------------------每日上报 ad统计
    public static void uploadDailyStatistics(Context context) {
        // Has two stages. The daily AnalyticsLogger counts run before the sampling check, so every
        // user with statistics on reports them. The server ping further down reaches only sampled
        // users.
        if (!ChargingVersionService.isSendAdStatistic(context)) {
            return;
        }
        if (context == null) {
            return;
        }
        //umeng统计上报
        long now = System.currentTimeMillis();
        SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        long lastUmengUploadTime = p.getLong("last_umeng_upload_times", -1);
        // Falls back to last_upload_times until last_umeng_upload_times has been written once.
        if (lastUmengUploadTime == -1) {
            lastUmengUploadTime = p.getLong("last_upload_times", -1);
        }
        if (now - lastUmengUploadTime > 24 * 60 * 60 * 1000) {
            //umeng统计上报 并清理
            int show = p.getInt("newad_fb_daily_show_para", 0);
            int request = p.getInt("newad_fb_daily_request_para", 0);
            int allRequest = p.getInt("newad_fb_daily_all_request_para", 0);
            int click = p.getInt("newad_fb_daily_click_para", 0);
            //upload
            if (request > 200) {
                request = 201;
            }
            if (allRequest > 100) {
                allRequest = 101;
            }
            if (click > 100) {
                click = 101;
            }
            if (show > 100) {
                show = 101;
            }
            AnalyticsLogger.logEvent(context, "newad_fb_daily_request_para", "" + request);
            AnalyticsLogger.logEvent(context, "newad_fb_daily_all_request_para", "" + allRequest);
            AnalyticsLogger.logEvent(context, "newad_fb_daily_click_para", "" + click);
            AnalyticsLogger.logEvent(context, "newad_fb_daily_show_para", "" + show);
            //clear
            fbRequestCount = -1;
            allRequestCount = -1;
            //REMOVE 并记录点
            PrefsStore.from(context).remove("pref_astatis", "newad_fb_daily_show_para").
                    remove("pref_astatis", "newad_fb_daily_click_para").
                    remove("pref_astatis", "newad_fb_daily_all_request_para").
                    remove("pref_astatis", "newad_fb_daily_request_para").
                    put("pref_astatis", "last_umeng_upload_times", System.currentTimeMillis());
        }

        //是否采样上传
        if (TextUtils.equals(ChargingVersionService.getOurStatisticsFullOrSample(context), "sample")) {
            if (p.contains("sample_send_user")) {
                //1/20.
                boolean sampleSend = p.getBoolean("sample_send_user", true);
                if (!sampleSend) {
                    return;
                }
            } else {
                int t = new Random().nextInt(20);
                if (t != 0) {
                    p.edit().putBoolean("sample_send_user", false).commit();
                    return;
                } else {
                    p.edit().putBoolean("sample_send_user", true).commit();
                }
            }
        }

        // Written by AdUploadTask only on HTTP 200; -1 lets the first ping through.
        long lastAdUploadTime = p.getLong("last_upload_ad_times", -1);
        if (now - lastAdUploadTime > 24 * 60 * 60 * 1000) {
            String url = "";
            Bundle params = new Bundle();
            params.putString("gaid", com.charging.util.AdvertisingIdHelper.getAdvertisingId(context));
            String country = MobiOfferService.getMobileCountry(context);
            params.putString("country_mobile", country);
            params.putString("product_version", "2.6");
            params.putString("product_name", "super_s9");
            // The literal string "null" is sent as the action.
            params.putString("ad_action", "null");

            TaskRunner.execute(new AdUploadTask(url, params, context, now));
        }
    }
    /*-----------------------------广告 用于页面获焦跳转，统计计时
 * */
    public static boolean isFocusShowAdDue(Context context) {
        // Returns true once more than the configured number of minutes has passed since
        // recordFocusShowAd last stamped launcher_focus_show_ad; e.g. an interval of 5 needs over
        // 300,000 ms.
        long now = System.currentTimeMillis();
        SharedPreferences p = context.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);
        long lastFocusShowAdTime = p.getLong("launcher_focus_show_ad", -1);
        int interval = ChargingVersionService.getLauncherFocusShowAdInterval(context);

        if (now - lastFocusShowAdTime > interval * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }
    public static void recordFocusShowAd(Context context) {
        long now = System.currentTimeMillis();
        PrefsStore.from(context).put("pref_astatis", "launcher_focus_show_ad", now);
    }

    /*------------------------主题默认状态*/

    public static void saveThemeDefaultState(Context context, String value) {
        // Stores the value under theme_default_state in pref_astatis.
        PrefsStore.from(context).put("pref_astatis", "theme_default_state", value);
    }
    /*记录上次上报时间*/
    public static void recordLastUpload(Context context) {
        // Stamps last_upload_times, the key that uploadLaunchStatistics compares against and that
        // uploadDailyStatistics falls back to.
        long now = System.currentTimeMillis();
        PrefsStore.from(context).put("pref_astatis", "last_upload_times", now);
    }
}
