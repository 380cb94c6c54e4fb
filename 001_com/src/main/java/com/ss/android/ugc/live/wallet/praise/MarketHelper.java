/*
 * Opens the current app's page in an app store. goMarketById first tries the first installed store
 * from a fixed package list, then a market intent that any handler may resolve, and shows a toast
 * only when both fail. When AppConfig2.IS_I18N is set the list is empty, so only the generic
 * intent is tried.
 */
package com.ss.android.ugc.live.wallet.praise;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;

import java.util.Arrays;
import java.util.List;

public class MarketHelper {
    /**
     * The order is the priority: the first installed package in this list is the one used.
     */
    private static final List<String> marketPackages =
        AppConfig2.IS_I18N ? Arrays.asList() :
            Arrays.asList(
                "com.tencent.android.qqdownloader",
                "com.qihoo.appstore",
                "com.wandoujia.phoenix2",
                "com.baidu.appsearch",
                "com.sogou.androidtool",
                "com.huawei.appmarket",
                "com.bbk.appstore",
                "com.oppo.market",
                "com.xiaomi.market",
                "com.meizu.mstore",
                "com.sec.android.app.samsungapps",
                "com.yingyonghui.market",
                "cn.goapk.market"
            );

    /**
     * Returns null when none of the listed stores is installed, which sends goMarketById straight
     * to the generic intent.
     */
    private static String findInstalledMarket(Context context) {
        for (String pkg : marketPackages) {
            if (ToolUtils.isInstalledApp(context, pkg)) {
                return pkg;
            }
        }
        return null;
    }

    /**
     * 根据包名打开应用详情页
     * @param context 应用上下文
     */
    public static void goMarketById(Context context) {
        // The app's own package name is the id looked up in the store.
        final String appPackageName = context.getPackageName();

        String marketPackage = findInstalledMarket(context);
        boolean success = false;
        if(marketPackage != null) {
            success = openMarket(context, appPackageName, marketPackage);
        }
        // Also runs when the chosen store could not handle the intent, retrying without a target
        // package.
        if(!success) {
            success = openMarket(context, appPackageName, null);
        }
        if(!success) {
            IESUIUtils.displayToast(context, context.getResources().getString(R.string.inj));
        }
    }

    /**
     * Returns false instead of throwing when no activity handles the intent, so the caller can
     * fall back.
     */
    private static boolean openMarket(Context context, String appPackageName, String marketPackage) {
        String url = "market://details?id=";
        // The Samsung store package gets a web details URL instead of the market scheme; the
        // intent is still pinned to that package.
        if("com.sec.android.app.samsungapps".equals(marketPackage)) {
            url = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
        }
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + appPackageName));
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinning the package makes only that store resolve the intent; a null package leaves the
        // choice to the system.
        if(marketPackage != null) {
            marketIntent.setPackage(marketPackage);
        }

        try {
            context.startActivity(marketIntent);
            return true;
        } catch (ActivityNotFoundException ignored) {

        }
        return false;
    }
}
