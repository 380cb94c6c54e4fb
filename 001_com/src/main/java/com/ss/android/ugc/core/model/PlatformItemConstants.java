/*
 * Holds the shared PlatformItem instances for login and share platforms, each pairing a platform
 * name with a string resource, and looks them up by name. getByName finds domestic entries through
 * the private ALL array. getI18nPlatformByName resolves I18n entries with a fixed switch. The
 * instances are static singletons, so a change to one, such as resetConnectAccounts clearing
 * mLogin, is seen by every caller that holds it.
 */
package com.ss.android.ugc.core.model;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;

public class PlatformItemConstants {
    public static final PlatformItem WEIXIN = new PlatformItem("weixin", R.string.kqv);
    public static final PlatformItem WEIBO = new PlatformItem("sina_weibo", R.string.kqu);
    public static final PlatformItem TENCENT = new PlatformItem("qq_weibo", R.string.kqs);
    public static final PlatformItem QZONE = new PlatformItem("qzone_sns", R.string.kqp);
    /**
     * MOBILE, CMCC and CTCC share R.string.kqn, so they differ only by name.
     */
    public static final PlatformItem MOBILE = new PlatformItem("mobile", R.string.kqn);
    public static final PlatformItem CMCC = new PlatformItem("china_mobile", R.string.kqn);
    public static final PlatformItem CTCC = new PlatformItem("china_telecom", R.string.kqn);
    public static final PlatformItem TOUTIAO = new PlatformItem("toutiao", R.string.kqt);
    public static final PlatformItem AWEME = new PlatformItem("aweme", R.string.d5l);
    /**
     * getByName scans only this array, so it never returns AWEME or the I18n items declared below.
     */
    private static final PlatformItem[] ALL = new PlatformItem[]{WEIXIN, WEIBO, TENCENT, QZONE, MOBILE, WEIXIN, TOUTIAO, CMCC, CTCC};

    // region I18n
    public static final PlatformItem FACEBOOK = new PlatformItem("facebook", R.string.jiv);
    public static final PlatformItem GOOGLE = new PlatformItem("google", R.string.jix);
    public static final PlatformItem TWITTER = new PlatformItem("twitter", R.string.jj4);
    /**
     * MOBILE is the only item in both the domestic and I18n sets, so resetting the I18n set also
     * clears MOBILE's mLogin.
     */
    public static final PlatformItem[] I18N_ALL = new PlatformItem[]{FACEBOOK, GOOGLE, TWITTER, MOBILE};
    public static final PlatformItem[] I18N_PLAT = new PlatformItem[]{FACEBOOK, GOOGLE, TWITTER};
    // endregion

    private PlatformItemConstants() {
    }

    public static void resetConnectAccounts() {
        // Outside the I18n build the method does nothing and leaves every mLogin as it was.
        if (!AppConfig2.IS_I18N) {
            return;
        }
        for (int i = 0; i < I18N_ALL.length; i++) {
            I18N_ALL[i].mLogin = false;
        }
    }

    public static PlatformItem getByName(String name) {
        for (PlatformItem item : ALL) {
            // TextUtils.equals treats two nulls as equal and a single null as unequal, so a null
            // name matches only an item whose mName is null.
            if (TextUtils.equals(item.mName, name)) {
                return item;
            }
        }
        return null;
    }

    public static PlatformItem getI18nPlatformByName(String name) {
        // The null and empty check must come before the switch, since switching on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        PlatformItem platformItem = null;
        switch (name) {
            case "facebook":
                platformItem = PlatformItemConstants.FACEBOOK;
                break;
            case "google":
                platformItem = PlatformItemConstants.GOOGLE;
                break;
            case "twitter":
                platformItem = PlatformItemConstants.TWITTER;
                break;
            case "mobile":
                platformItem = PlatformItemConstants.MOBILE;
                break;
            // Any name other than the four cases, including "aweme" or "weixin", yields null.
            default:
                break;
        }

        return platformItem;
    }

}
