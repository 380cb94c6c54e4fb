/*
 * Static mini-app entry points that MiniAppImpl forwards its calls to. Every body here does
 * nothing beyond returning a fixed value, so calls have no side effect: void methods return at
 * once, and the others give an empty string, null or false.
 */
package com.ss.android.ugc.live.miniapp2;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.live.at.model.AtUserModel;

import org.json.JSONObject;

public class MiniAppFacade {

    public static void initMiniApp(Application application) {

    }

    public static void preloadEmptyProcess(Context context) {
    }

    static void preloadResources() {
    }

    static void preloadResourcesFor(String s) {
    }

    public static void openMiniAPP(Context context, String s) {
    }

    public static void openMiniAPPGame(Context context, String gameId) {
    }

    static String getSdkUpdateVersion(Context context) {
        return "";
    }

    public static void killAllProcess() {
    }

    /**
     * This null is passed on unchanged by MiniAppImpl.getNetCommonParams, so its callers must
     * handle null.
     */
    public static JSONObject getNetCommonParams() {
        return null;
    }

    public static boolean userIsLogin() {
        return false;
    }

    /**
     * Returns null, so callers of MiniAppImpl.getMiniAppShareDialog get no dialog to show.
     */
    public static SafeDialogFragment getMiniAppShareDialog(AtUserModel toUserInfo,
                                                           String title, String schema, String icon, String businessId, int commission, String extra) {
        return null;
    }
}
