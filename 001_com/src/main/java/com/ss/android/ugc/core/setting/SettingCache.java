/*
 * Keeps each settings group as raw JSON in memory, loaded at class initialization from a private
 * SharedPreferences file. getValue dispatches on the requested type: boxed primitives and strings
 * are read straight from the JSON, and other types are parsed with SettingUtil's Gson and memoized
 * per group. updateABTest swaps in a group's JSON, drops the memoized objects and persists the new
 * JSON. Failed reads return the caller's default and are reported to MonitorManager.
 */
package com.ss.android.ugc.core.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.analytics.MonitorManager;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingCache {

    private SettingCache() {
    }

    private static final String LOCAL_SETTING_SP_NAME = "sp_live_new_setting";
    /**
     * Opened during class initialization, so GlobalContext must already hold a context the first
     * time any member of this class is touched.
     */
    private static final SharedPreferences LOCAL_SETTING_PREF =
        getContext().getSharedPreferences(LOCAL_SETTING_SP_NAME, Context.MODE_PRIVATE);

    public static final String SERVER_SETTING_KEY = "SERVER_SETTING_VALUES";

    /**
     * Maps a group name to that group's current raw JSON; every read goes through this map, so a
     * replaced group takes effect on the next lookup.
     */
    private static Map<String, JSONObject> allSettings = new ConcurrentHashMap<>();
    /**
     * Maps a group name to the objects getObject has already parsed, keyed by setting name.
     */
    private static Map<String, Map<String, Object>> settingObjectValues = new ConcurrentHashMap<>();

    public static Context getContext() {
        return GlobalContext.getContext();
    }

    static {
        // A stored value that fails to parse as a JSON object lands in the catch, which installs
        // an empty object so each of the three groups starts with a non-null entry.
        try {
            allSettings.put(SERVER_SETTING_KEY,
                new JSONObject(LOCAL_SETTING_PREF.getString(SERVER_SETTING_KEY, "")));
        } catch (Exception e) {
            allSettings.put(SERVER_SETTING_KEY, new JSONObject());
        }
        try {
            allSettings.put("TT_APP_SETTING",
                    new JSONObject(LOCAL_SETTING_PREF.getString("TT_APP_SETTING", "")));
        } catch (Exception e) {
            allSettings.put("TT_APP_SETTING", new JSONObject());
        }

        try {
            allSettings.put("TT_USER_SETTING",
                    new JSONObject(LOCAL_SETTING_PREF.getString("TT_USER_SETTING", "")));
        } catch (Exception e) {
            allSettings.put("TT_USER_SETTING", new JSONObject());
        }
        ConcurrentHashMap<String, Object> serverSettingValues = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Object> ttAppSettingValues = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Object> ttUserSettingValues = new ConcurrentHashMap<>();
        settingObjectValues.clear();
        settingObjectValues.put(SERVER_SETTING_KEY, serverSettingValues);
        settingObjectValues.put("TT_APP_SETTING", ttAppSettingValues);
        settingObjectValues.put("TT_USER_SETTING", ttUserSettingValues);
    }

    static JSONObject getABTest(String section) {
        return allSettings.get(section);
    }

    static JSONObject getRawJson(String groupKey) {
        return allSettings.get(groupKey);
    }

    /**
     * An absent group and the empty placeholder from startup both count as not ready, so this
     * turns true only once the group holds at least one key.
     */
    public static boolean isSettingReady(String groupKey) {
        JSONObject json = allSettings.get(groupKey);
        return !(json == null || json.length() == 0);
    }

    /**
     * A null node is ignored, leaving the previous JSON, caches and stored copy untouched.
     */
    static void updateABTest(String section, JSONObject node) {
        if (node == null) {
            return;
        }
        allSettings.put(section, node);
        // Clears the parse caches of every group, not only this section, so later getObject calls
        // re-parse from the current JSON and recreate a group's map as needed.
        settingObjectValues.clear();
        if (settingObjectValues.get(section) != null) {
            settingObjectValues.get(section).clear();
        }
        SharedPreferences pref = getContext().getSharedPreferences(LOCAL_SETTING_SP_NAME, Context.MODE_PRIVATE);
        // apply writes asynchronously; at the next process start the static block reads back only
        // the three group keys, so other section names are stored but not reloaded.
        pref.edit().putString(section, node.toString()).apply();
    }

    public static <T> T getValue(String settingName, Type type, T defaultValue) {
        return getValue(SERVER_SETTING_KEY, settingName, type, defaultValue);
    }


    /**
     * An absent group or key returns the default; a stored value that is not a boolean raises
     * JSONException, which is reported with the raw value while the default is kept.
     */
    static Boolean getBoolean(String settingGroupName, String settingName, Boolean defaultValue) {
        Boolean result = defaultValue;
        JSONObject abtestJson = allSettings.get(settingGroupName);
        if (abtestJson != null && abtestJson.has(settingName)) {
            try {
                result = abtestJson.getBoolean(settingName);
            } catch (JSONException e) {
                reportCommonLog(e.getMessage(), settingName, Boolean.class.toString(),
                        abtestJson.opt(settingName));
            }
        }
        return result;
    }

    private static Double getDouble(String settingGroupName, String settingName, Double defaultValue) {
        Double result = defaultValue;
        JSONObject abtestJson = allSettings.get(settingGroupName);
        if (abtestJson != null && abtestJson.has(settingName)) {
            try {
                result = abtestJson.getDouble(settingName);
            } catch (Exception e) {
                reportCommonLog(e.getMessage(), settingName, Double.class.toString(),
                        abtestJson.opt(settingName));
            }
        }
        return result;
    }

    private static Float getFloat(String settingGroupName, String settingName, Float defaultValue) {
        Float result = defaultValue;
        JSONObject abtestJson = allSettings.get(settingGroupName);
        if (abtestJson != null && abtestJson.has(settingName)) {
            try {
                // Read as a double and then narrowed, so precision beyond float is lost; a stored
                // 0.1, for example, returns the nearest float.
                result = (float) abtestJson.getDouble(settingName);
            } catch (Exception e) {
                reportCommonLog(e.getMessage(), settingName, Float.class.toString(),
                        abtestJson.opt(settingName));
            }
        }
        return result;
    }

    static Integer getInteger(String settingGroupName, String settingName, Integer defaultValue) {
        Integer result = defaultValue;
        JSONObject abtestJson = allSettings.get(settingGroupName);
        if (abtestJson != null && abtestJson.has(settingName)) {
            try {
                // org.json converts numbers, so a stored 2.9 yields 2; non-numeric text is
                // reported and the default used.
                result = abtestJson.getInt(settingName);
            } catch (Exception e) {
                reportCommonLog(e.getMessage(), settingName, Integer.class.toString(),
                        abtestJson.opt(settingName));
            }
        }
        return result;
    }

    private static Long getLong(String settingGroupName, String settingName, Long defaultValue) {
        Long result = defaultValue;
        JSONObject abtestJson = allSettings.get(settingGroupName);
        if (abtestJson != null && abtestJson.has(settingName)) {
            try {
                result = abtestJson.getLong(settingName);
            } catch (Exception e) {
                reportCommonLog(e.getMessage(), settingName, Long.class.toString(),
                        abtestJson.opt(settingName));
            }
        }
        return result;
    }

    private static String getString(String settingGroupName, String settingName, String defaultValue) {
        String result = defaultValue;
        JSONObject abtestJson = allSettings.get(settingGroupName);
        if (abtestJson != null && abtestJson.has(settingName)) {
            try {
                // org.json's getString turns non-string values into text, so a stored 5 comes back
                // as "5" rather than the default.
                result = allSettings.get(settingGroupName).getString(settingName);
            } catch (Exception e) {
                reportCommonLog(e.getMessage(), settingName, String.class.toString(),
                        allSettings.get(settingGroupName).opt(settingName));
            }
        }

        return result;
    }

    /**
     * Sends a settings_type_fail event holding the message, key, expected type and, when present,
     * the raw value as text; its own failures are swallowed, so reporting never breaks a lookup.
     */
    public static void reportCommonLog(String msg, String key, String value, Object originValue) {
        try {
            JSONObject baseInfo = new JSONObject();
            baseInfo.put("error_mgs", msg);
            baseInfo.put("setting_key", key);
            baseInfo.put("setting_class", value);
            if (originValue != null) {
                baseInfo.put("origin_value", originValue.toString());
            }
            MonitorManager.monitorCommonLog("settings_type_fail", "", baseInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Types are compared by identity with the boxed classes, so int.class or a generic Type falls
     * through to getObject.
     */
    public static <T> T getValue(String settingGroupName, String settingName, Type type, T defaultValue) {
        try {
            if (type == Boolean.class) {
                return (T) getBoolean(settingGroupName, settingName, (Boolean) defaultValue);
            } else if (type == Integer.class || type == Short.class) {
                return (T) getInteger(settingGroupName, settingName, (Integer) defaultValue);
            } else if (type == Float.class) {
                return (T) getFloat(settingGroupName, settingName, (Float) defaultValue);
            } else if (type == Long.class) {
                return (T) getLong(settingGroupName, settingName, (Long) defaultValue);
            } else if (type == Double.class) {
                return (T) getDouble(settingGroupName, settingName, (Double) defaultValue);
            } else if (type == String.class) {
                return (T) getString(settingGroupName, settingName, (String) defaultValue);
            } else {
                return getObject(settingGroupName, settingName, type, defaultValue);
            }
        } catch (Exception e) {
            // Any exception escaping the typed readers, such as a default of the wrong class
            // failing its cast, is reported with an empty origin, and the default is returned.
            reportCommonLog(e.getMessage(), settingName, type.toString(), "");
        }
        return defaultValue;
    }

    private static <T> T getObject(String settingGroupName, String settingName, Type type, T defaultValue) {
        Map<String, Object> settingObjects = settingObjectValues.get(settingGroupName);

        try {
            if (settingObjects == null) {
                settingObjects = new ConcurrentHashMap<>();
                settingObjectValues.put(settingGroupName, settingObjects);
            }
            // A cache hit returns the instance parsed earlier, so callers share one object per
            // setting until the next updateABTest.
            if (settingObjects.containsKey(settingName)) {
                try {
                    return (T) settingObjects.get(settingName);
                } catch (Exception e) {
                }
            }

            // A missing group or key yields empty text; when parsing returns null, the entry is
            // removed and the default returned, so absent settings are never cached.
            String raw;
            if (allSettings.get(settingGroupName) == null) {
                raw = "";
            } else {
                raw = allSettings.get(settingGroupName).optString(settingName, "");
            }
            // Uses the Gson held by SettingUtil; for example, a List<String> type with stored text
            // ["a","b"] parses to a two-element list that is then cached.
            T result = SettingUtil.getGson().fromJson(raw, type);
            if (result != null) {
                settingObjects.put(settingName, result);
            } else {
                settingObjects.remove(settingName);
                return defaultValue;
            }
            return result;
        } catch (Exception e) {
            // On a parse error the stale entry is dropped and the failure is reported with the raw
            // JSON value; a null type is labeled Null because type.toString() would throw.
            if (settingObjects != null) {
                settingObjects.remove(settingName);
            }
            if (type == null) {
                reportCommonLog(e.getMessage(), settingName, "Null",
                        allSettings.get(settingGroupName).opt(settingName));
            } else {
                reportCommonLog(e.getMessage(), settingName, type.toString(),
                        allSettings.get(settingGroupName).opt(settingName));
            }
        }
        return defaultValue;
    }
}
