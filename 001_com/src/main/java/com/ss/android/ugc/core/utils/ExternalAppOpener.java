/*
 * Opens a URL in another installed app instead of this one. tryOpenByGP hands store links to the
 * com.android.vending package on international builds. tryOpenByAppLink sends an http link to the
 * first browsable activity whose package is not on a settings blacklist. Both build the intent
 * through IntentHelper and start it as a new task. Both return false instead of throwing when
 * anything fails.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExternalAppOpener {
    private static boolean isGooglePlayInstalled() {
        return AppUtils.isAppInstalled("com.android.vending");
    }

    public static boolean tryOpenByGP(String url) {
        boolean b = false;
        if (AppConfig2.IS_I18N) {
            // Other builds skip the store entirely. The URL must start with the market details
            // prefix or the play.google.com host, and the store package must be installed.
            if (!TextUtils.isEmpty(url) && (url.startsWith("market://details?id=") || url
                .startsWith("https://play.google.com")) && isGooglePlayInstalled()) {
                Context context = GraphFacade.depends().context();
                if (context != null) {
                    try {
                        Intent service = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.applyUri(service, Uri.parse(url));
                        service.setPackage("com.android.vending");
                        service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(service);
                        // b becomes true only after startActivity returns. A thrown error, such as
                        // no activity matching the intent, leaves it false.
                        b = true;
                    } catch (Throwable throwable) {
                        // ignore
                    }
                }
            }
        }
        return b;
    }

    /**
     * 使用 App Link 尝试打开三方应用
     *
     * @param url 三方 link
     * @return true 表示已打开应用，否则为 false
     */
    public static boolean tryOpenByAppLink(String url) {
        if (!TextUtils.isEmpty(url) && AppUtils.isHttpUrl(url)) {
            Context context = GraphFacade.depends().context();
            if (context == null) {
                return false;
            }
            // A missing blacklist setting counts as empty, so no package is skipped.
            List<String> appLinkBlackList = CoreSettingKeys.APP_LINK_BLACK_LIST
                .getValue();
            if (appLinkBlackList == null) {
                appLinkBlackList = new ArrayList<>();
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                IntentHelper.applyUri(intent, Uri.parse(url));
                // Resolvers are checked in the order the package manager returns them, and the
                // first eligible one is launched.
                List<ResolveInfo> list = IntentHelper.queryActivities(context.getPackageManager(), intent, 0);
                if (list != null && list.size() > 0) {
                    for (ResolveInfo resolveInfo : list) {
                        if (resolveInfo != null && resolveInfo.activityInfo != null) {
                            if (!appLinkBlackList.contains(resolveInfo.activityInfo.packageName)) {
                                // The hidden handleAllWebDataURI field is read by reflection, and
                                // a resolver with it set is passed over. If the field cannot be
                                // found or read, the exception ends the whole search with false.
                                Field field = ResolveInfo.class.getDeclaredField("handleAllWebDataURI");
                                field.setAccessible(true);
                                if (!field.getBoolean(resolveInfo)) {
                                    // Setting the package makes the intent go straight to that app
                                    // instead of letting the system pick a handler.
                                    intent.setPackage(resolveInfo.activityInfo.packageName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
