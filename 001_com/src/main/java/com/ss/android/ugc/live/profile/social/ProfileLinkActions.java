/*
 * Static handlers for taps on profile links: app links, e-commerce shops, websites, micro apps,
 * pop shops and phone numbers. Each takes a Context or Activity and the link data, and the bodies
 * shown perform no action.
 */
package com.ss.android.ugc.live.profile.social;

import android.app.Activity;
import android.content.Context;

public class ProfileLinkActions {

    public static void onAppLinkClick(Activity activity, String deepLink, String brief) {

    }

    public static void onECommerceShopClick(Context activity, String deepLink, long userId, boolean haveIndexLink, boolean first) {
    }


    public static void onWebSiteClick(Context context, String homePage) {
    }

    public static void onMicroAppClick(Context context, String micro_app_url) {

    }

    public static void onPopShopClick(Context activity, String url) {

    }

    public static void onPhoneClick(Context context, String phone) {

    }

}
