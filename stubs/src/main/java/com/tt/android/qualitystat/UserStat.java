// Stand-in for the quality-stat SDK's user-scene reporter (not served by any registry): reports nothing.
package com.tt.android.qualitystat;

import com.tt.android.qualitystat.constants.IUserScene;

import org.json.JSONObject;

/**
 * Every method has an empty body in this stub, so scene starts, ends, errors, time costs and any
 * extra JSON or throwable passed are dropped, where the real reporter sends them.
 */
public final class UserStat {
    private UserStat() {
    }

    public static void onEventStart(IUserScene scene) {
    }

    public static void onEventEnd(IUserScene scene) {
    }

    public static void onEventEnd(IUserScene scene, JSONObject extra) {
    }

    public static void onEventEndWithError(IUserScene scene, String process, boolean networkError, String reason) {
    }

    public static void onEventEndWithError(IUserScene scene, String process, boolean networkError, String reason,
                                           JSONObject extra) {
    }

    public static void reportError(IUserScene scene, String process, boolean networkError) {
    }

    public static void reportError(IUserScene scene, String process, boolean networkError, String reason) {
    }

    public static void reportError(IUserScene scene, String process, boolean networkError, String reason,
                                   JSONObject extra) {
    }

    public static void reportError(IUserScene scene, String process, boolean networkError, String reason,
                                   Throwable throwable) {
    }

    public static void reportTimeCost(IUserScene scene, int timeCost) {
    }

    public static void reportTimeCost(IUserScene scene, int timeCost, JSONObject extra) {
    }
}
