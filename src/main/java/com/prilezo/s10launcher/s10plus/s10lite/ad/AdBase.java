/*
 * Holds one ad's source, type, placement and id, plus a load state, with hooks (load, update,
 * isAvailable, getAd, destroy) that do nothing here beyond logdebug and report no ad. AdConfig
 * fills the fields and picks the subclass. When a load succeeds, onAdLoadSuccess stamps the time
 * under a placement_source_type key. isIntervalPassed compares that stamp with the configured
 * interval, so each combination of placement, source and type is throttled after a success.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lib.ch.ChargingVersionService;
import com.liblauncher.prefs.PrefsStore;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;

public class AdBase {

    /**
     * These defaults ("fb", "interstitial", "Boost") stay in force only until AdConfig.createAd
     * overwrites all four fields.
     */
    String source = "fb";
    protected String type = "interstitial";
    String placement = "Boost";
    String adId;
    /**
     * Starts as "none" and becomes "suc" in onAdLoadSuccess; nothing here sets it back.
     */
    protected String state = "none";//none suc
    /**
     * Another ad linked through setNext.
     */
    protected AdBase next;
    //广告请求时间，用于计算请求到加载成功的秒数
    protected long requestTime = -1;

    public void load(Context context) {
        logdebug("loadAd ");
    }

    public final void setNext(AdBase ad) {
        this.next = ad;
    }

    public void update(Context context) {
        logdebug("updateAd ");
    }

    protected final boolean isIntervalPassed(Context context) {
        // MODE_MULTI_PROCESS makes Android reload the file on this call, so a stamp written by
        // another process is seen.
        SharedPreferences preferences = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
        // The key is, for example, "Boost_fb_interstitial"; -1 means no success was recorded,
        // which lets the first load through.
        long lastTime = preferences.getLong(placement + "_" + source + "_" + type, -1);
        int interval = ChargingVersionService.getFBAdIntermit(context);
        // For example, with an interval of 30 the limit is 1,800,000 ms, so a success 20 minutes
        // ago returns false.
        if (lastTime < 0 || System.currentTimeMillis() - lastTime > interval * 60 * 1000) {
            //可以加载广告
            return true;
        } else {
            //距上次加载成功不足 interval 分钟
            return false;
        }
    }

    public boolean isInterstitial(Context context) {
        return TextUtils.equals(type, "interstitial");
    }

    /**
     * The base version reports no ad ready.
     */
    public boolean isAvailable() {
        logdebug("checkAd ");

        return false;
    }

    public Object getAd() {
        logdebug("getAd ");
        return null;
    }

    public final void onAdLoadSuccess() {
        state = "suc";
        logdebug("onAdLoadSuc ");
        // Records the success time under the same store name and key that isIntervalPassed reads,
        // starting a new throttle window.
        PrefsStore.from(LauncherApplication.getAppContext()).put("charging_version_name", placement + "_" + source + "_" + type, System.currentTimeMillis());
        //这里来统计一下
        if (TextUtils.equals(placement, "setting") || TextUtils.equals(placement, "edit_mode")) {
            //统计点 上报
            long now = System.currentTimeMillis();
            // requestTime defaults to -1, so the timing event is skipped unless a positive request
            // time was set; e.g. 3,500 ms between request and success reports "3".
            if (requestTime > 0) {
                long diffSec = (now - requestTime) / 1000;
                //上报
                AnalyticsLogger.logEvent(LauncherApplication.getAppContext(), "newad_fb_settingpid_direct_req_popup_sec_para", String.valueOf((int) diffSec));
            }
        }
    }

    private void logdebug(String method) {
        StringBuilder builder = new StringBuilder(method);
        builder.append(toString());
    }

    public void destroy() {
        logdebug("destroy ");
    }

    public final String getSource() {
        return source;
    }

    public final String getType() {
        return type;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Produces text such as " place:Boost source:fb Type:interstitial", which logdebug appends to
     * the method name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" place:");
        sb.append(placement);
        sb.append(" source:");
        sb.append(source);
        sb.append(" Type:");
        sb.append(type);
        return sb.toString();
    }


}
