/*
 * Contract for supplying login-channel settings for the normal and red-packet flows, along with
 * the channel keys and app package names that identify those channels.
 */
package com.ss.android.ugc.live.login.model;

import com.meituan.robust.ChangeQuickRedirect;

public interface ILoginSetting {
    String TOUTIAO_STR = "tt_passport";
    String MOBILE_STR = "mobile";
    String SMART_STR = "tt_fast";
    String QQ_STR = "qq";
    String WEIXIN_STR = "wechat";
    String WEIBO_STR = "sina";
    /**
     * Package names of the apps behind the qq, wechat and sina channels, each held in a
     * one-element array.
     */
    String[] PKG_QQ = new String[]{"com.tencent.mobileqq"};
    String[] PKG_WEIXIN = new String[]{"com.tencent.mm"};
    String[] PKG_SINA = new String[]{"com.sina.weibo"};

    LoginSetting getNormalLogin();

    LoginSetting getRedPacketLogin();

    boolean isUseOldDialog();

    public static enum Type {
        NORMAL,
        RED_PACKET;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
