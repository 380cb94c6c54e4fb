/*
 * Static front for the settings cache: it forwards reads and updates to SettingCache and holds the
 * debug flag and the Gson instance those lookups use.
 */
package com.ss.android.ugc.core.setting;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class SettingUtil {

    private SettingUtil() {
    }

    /**
     * Shared with SettingCache.getObject; swapping it with setGson does not re-parse objects
     * already cached.
     */
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }


    /**
     * When true, SettingKey.getValue returns each key's panel debug value instead of querying
     * ExperimentManager.
     */
    private static boolean sDebugMode;

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static JSONObject getRawServerSettingJson() {
        return SettingCache.getRawJson(SERVER_SETTING_KEY);
    }


    public static void setDebugMode(boolean isDebug) {
        sDebugMode = isDebug;
    }

    public static void setGson(Gson gson) {
        SettingUtil.gson = gson;
    }

    public static JSONObject getABTest(String section) {
        return SettingCache.getABTest(section);
    }

    public static boolean isSettingReady(String groupKey) {
        return SettingCache.isSettingReady(groupKey);
    }

    private static Runnable abPanelInitTask = null;

    /**
     * 若已有初始化任务则先执行它，再保存新的任务
     *
     * @param task
     */
    public static void initABPanel(Runnable task) {
        // Each call runs the previously stored task, so the most recent task stays pending until
        // the next call.
        if (abPanelInitTask != null) {
            abPanelInitTask.run();
        }
        abPanelInitTask = task;
    }

    public static void updateABTest(String section, JSONObject node) {
        SettingCache.updateABTest(section, node);
    }

    /**
     * Must match SettingCache.SERVER_SETTING_KEY so that getRawServerSettingJson reads the same
     * group.
     */
    private static final String SERVER_SETTING_KEY = "SERVER_SETTING_VALUES";

    public static <T> T getValue(String settingGroupName, String settingName, Type type, T defaultValue) {
        return SettingCache.getValue(settingGroupName, settingName, type, defaultValue);
    }

}
