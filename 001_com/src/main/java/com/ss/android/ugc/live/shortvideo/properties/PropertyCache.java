/*
 * Reads and writes Property values in SharedPreferences, choosing the storage form from the
 * property's type. Booleans, ints, floats, longs and strings use the native preference methods.
 * Doubles are stored as text. Any other type is written as Gson JSON and kept in a per-file
 * in-memory map after its first read. The application context comes from the live stream service
 * on every call.
 */
package com.ss.android.ugc.live.shortvideo.properties;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.HashMap;
import java.util.Map;

public class PropertyCache {
    /**
     * Maps a preference file name to decoded objects by key; it holds only values of types without
     * a native preference method.
     */
    private static Map<String, Map<String, Object>> cachePropertyMaps = new HashMap<>();
    private static Gson gson = new Gson();

    private PropertyCache() {
    }

    private static Context getContext() {
        return EnvUtils.graph().getLiveStreamService().getApplicationContext();
    }

    private static SharedPreferences getSharedPreferences(String spName) {
        return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * A null property gives null. Short goes through getInt, so a Short property gives back an
     * Integer.
     */
    public static <T> T getValue(Property<T> property) {
        T result;
        if (property == null) {
            result = null;
        } else if (property.getType() == Boolean.class) {
            result = (T) Boolean.valueOf(getBoolean(property.getSpName(), property.getName(),
                    (Boolean) property.getDefaultValue()));
        } else if (property.getType() == Integer.class || property.getType() == Short.class) {
            result = (T) Integer.valueOf(getInteger(property.getSpName(), property.getName(),
                    (Integer)(property.getDefaultValue())));
        } else if (property.getType() == Float.class) {
            result = (T) Float.valueOf(getFloat(property.getSpName(), property.getName(),
                    (Float)(property.getDefaultValue())));
        } else if (property.getType() == Long.class) {
            result = (T) Long.valueOf(getLong(property.getSpName(), property.getName(),
                    (Long)(property.getDefaultValue())));
        } else if (property.getType() == Double.class) {
            result = (T) Double.valueOf(getDouble(property.getSpName(), property.getName(),
                    (Double)(property.getDefaultValue())));
        } else if (property.getType() == String.class) {
            result = (T) getString(property.getSpName(), property.getName(),
                    (String)(property.getDefaultValue()));
        } else {
            result = getObject(property.getSpName(), property.getName(), property.getType(),
                    property.getDefaultValue());
        }
        return result;
    }

    public static <T> void setValue(Property<T> property, T value) {
        if (property != null) {
            String spName = property.getSpName();
            // Writing null removes the key from the file instead of storing a value.
            if (value == null) {
                getSharedPreferences(spName).edit().remove(property.getName()).apply();
            } else if (property.getType() == Boolean.class) {
                getSharedPreferences(spName).edit().putBoolean(property.getName(),
                        (Boolean)value).apply();
            } else if (property.getType() == Integer.class) {
                getSharedPreferences(spName).edit().putInt(property.getName(),
                        (Integer)value).apply();
            } else if (property.getType() == Float.class) {
                getSharedPreferences(spName).edit().putFloat(property.getName(),
                        (Float)value).apply();
            } else if (property.getType() == Long.class) {
                getSharedPreferences(spName).edit().putLong(property.getName(),
                        (Long)value).apply();
            } else if (property.getType() == Double.class) {
                // Doubles are written as toString text and read back in getDouble with
                // Double.parseDouble.
                getSharedPreferences(spName).edit().putString(property.getName(),
                        value.toString()).apply();
            } else if (property.getType() == String.class) {
                getSharedPreferences(spName).edit().putString(property.getName(),
                        (String)value).apply();
            } else {
                // The in-memory copy is updated only if that file's map has already been created
                // by an earlier getObject; the JSON is written either way.
                Map<String, Object> cachePropertyMap = cachePropertyMaps.get(spName);
                if (cachePropertyMap != null) {
                    cachePropertyMap.put(property.getName(), value);
                }
                getSharedPreferences(spName).edit().putString(property.getName(),
                        gson.toJson(value)).apply();
            }
        }
    }

    private static boolean getBoolean(String spName, String key, boolean defaultValue) {
        return getSharedPreferences(spName).getBoolean(key, defaultValue);
    }

    private static float getFloat(String spName, String key, float defaultValue) {
        return getSharedPreferences(spName).getFloat(key, defaultValue);
    }

    private static int getInteger(String spName, String key, int defaultValue) {
        return getSharedPreferences(spName).getInt(key, defaultValue);
    }

    private static long getLong(String spName, String key, long defaultValue) {
        return getSharedPreferences(spName).getLong(key, defaultValue);
    }

    private static String getString(String spName, String key, String defaultValue) {
        return getSharedPreferences(spName).getString(key, defaultValue);
    }

    /**
     * If the stored text is not a valid number, the default is returned.
     */
    private static double getDouble(String spName, String key, double defaultValue) {
        try {
            String ret = String.valueOf(defaultValue);
            ret = getSharedPreferences(spName).getString(key, ret);
            return Double.parseDouble(ret);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The first read for a key decodes its JSON and stores the result in memory; later reads
     * return that object without touching the preferences again.
     */
    private static <T> T getObject(String spName, String key, Class<T> type, T defaultValue) {
        Map<String, Object> cachePropertyMap = cachePropertyMaps.get(spName);
        if (cachePropertyMap == null) {
            cachePropertyMap = new HashMap<>();
            cachePropertyMaps.put(spName, cachePropertyMap);
        }
        T ret = defaultValue;
        try {
            if (cachePropertyMap.containsKey(key)) {
                ret = (T)cachePropertyMap.get(key);
            } else {
                String value = getSharedPreferences(spName).getString(key, "");
                T parsed = gson.fromJson(value, type);
                // A decode that gives null leaves no cache entry, so the default is returned and
                // the next read tries the preferences again.
                if (parsed == null) {
                    cachePropertyMap.remove(key);
                } else {
                    cachePropertyMap.put(key, parsed);
                    ret = parsed;
                }
            }
        } catch (Exception e) {
            // A decode error also removes the entry and returns the default.
            cachePropertyMap.remove(key);
        }

        return ret;
    }
}
