/*
 * Sends timing and error reports to UserStat, choosing the user scene and whether an error counts
 * as a network failure. API errors take their scene from the hosting AbsActivity when it supplies
 * one. Their message comes from the server alert, then the prompt, then the caller's info plus the
 * exception message. Empty messages are dropped, and the checkMsg helpers turn null into "" so
 * joined messages never contain "null".
 */
package com.ss.android.ugc.core.qualitystat;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;
import com.tt.android.qualitystat.constants.IUserScene;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityStatReporter {

    /**
     * Static, so only the first launch time of the process is reported and later calls are
     * ignored.
     */
    private static boolean launchReported;

    public static void reportSystemLaunchTime(int duration) {
        if (!launchReported) {
            UserStat.reportTimeCost(HotsoonUserScene.System.Launch, duration);
            launchReported = true;
        }
    }

    public static void reportPluginLoading(long startTime) {
        long end = System.currentTimeMillis();
        long duration = end - startTime;
        // Skips the report when startTime is not positive or the clock shows no positive elapsed
        // time; the long duration is then narrowed to int.
        if (duration > 0 && startTime > 0) {
            UserStat.reportTimeCost(HotsoonUserScene.System.Plugin, (int) duration);
        }
    }

    public static IUserScene getUserScene(Context context) {
        // Fallback used when the context is not an AbsActivity or its quality scene is not an
        // IUserScene.
        IUserScene us = HotsoonUserScene.Other.API;
        if (context instanceof AbsActivity) {
            AbsActivity activity = (AbsActivity) context;
            Object scene = activity.getQualityScene();
            if (scene instanceof IUserScene) {
                us = (IUserScene) scene;
            }
        }
        return us;
    }

    public static void reportPluginError(Exception e) {
        UserStat.reportError(HotsoonUserScene.System.Plugin, "Reaction", isNetWorkError(e), checkMsg(e));
    }

    public static void reportPictureError(Throwable e) {
        // Unlike the plugin report, this sends toString, which includes the exception class name
        // as well as its message.
        UserStat.reportError(HotsoonUserScene.Picture.All, "Reaction", isNetWorkError(e), e.toString());
    }

    public static void handleApiError(Context context, Throwable throwable, String info) {
        IUserScene us = getUserScene(context);
        // For server exceptions the network flag comes from the error code. For any other
        // throwable it comes from whether the device currently lacks connectivity.
        if (throwable instanceof ApiServerException) {
            ApiServerException ase = (ApiServerException) throwable;
            boolean network = isNetWorkError(throwable);
            String msg0 = ase.getAlert();
            String msg1 = ase.getPrompt();
            if (!TextUtils.isEmpty(msg0)) {
                reportNonEmptyError(us, network, msg0);
            } else if (!TextUtils.isEmpty(msg1)) {
                reportNonEmptyError(us, network, msg1);
            } else {
                // The two parts are joined without a separator: info "load" with message "timeout"
                // gives "loadtimeout".
                reportNonEmptyError(us, network,
                        checkMsg(info) + checkMsg(throwable));
            }
        } else {
            reportNonEmptyError(us, !NetworkUtils.isNetworkAvailable(context),
                    checkMsg(info) + checkMsg(throwable));
        }
    }

    private static void reportNonEmptyError(IUserScene us, boolean network, String msg) {
        // Example: when the alert, prompt, info and message are all empty, nothing is reported.
        if (!TextUtils.isEmpty(msg)) {
            UserStat.reportError(us, "Reaction", network, msg);
        }
    }

    /**
     * Any throwable other than ApiServerException, null included, is never treated as a network
     * error.
     */
    public static boolean isNetWorkError(Throwable e) {
        return e instanceof ApiServerException
                && isNetWorkError(((ApiServerException) e).getErrorCode());
    }

    public static boolean isNetWorkError(int code) {
        // Only error codes 12 through 15 count as network errors; the order of the cases has no
        // effect.
        switch (code) {
            case 12:
            case 13:
            case 15:
            case 14:
                return true;
            default:
                return false;
        }
    }

    public static JSONObject actionInfo(String topic) {
        JSONObject config = new JSONObject();
        try {
            // Both keys get the same topic; putOpt skips null values, so a null topic leaves the
            // object empty.
            config.putOpt("action", topic);
            config.putOpt("up_description", topic);
        } catch (JSONException e) {
            // ignore
        }
        return config;
    }

    public static String checkMsg(String msg) {
        return msg == null ? "" : msg;
    }

    public static String checkMsg(Throwable throwable) {
        String msg = throwable != null && throwable.getMessage() != null ?
                throwable.getMessage() : "";
        if (throwable instanceof CronetIOException) {
            // The lazy match removes everything from a question mark up to the next double quote
            // and keeps the quote, so "/a?k=v" becomes "/a"; every such span is stripped.
            msg = msg.replaceAll("\\?.*?\"", "\"");
        }
        return msg;
    }
}
