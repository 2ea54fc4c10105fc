package com.prilezo.s10launcher.s10plus.s10lite.ad;

/**
 * Holder for one event; reportAdEvent leaves any null field out of the request.
 */
public final class AdEvent {
    /*产品名*/
    public String productName;
    /*广告平台
    * fb
    * admob
    *
    * */
    public String adSource;
    /*广告展示位置*/
    public String adPlacement;
    /*
    * 广告类型 如 interstitial
    *
    * */
    public String adType;
    /*
    * click
    * show
    *
    * */
    public String adAction;

}
