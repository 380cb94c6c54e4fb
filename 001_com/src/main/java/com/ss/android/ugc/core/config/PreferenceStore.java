/*
 * Persists PreferenceItem values in Android SharedPreferences, choosing a typed getter or editor
 * call by comparing the item's type with the wrapper classes. Boolean, Integer, Float, Long and
 * String map directly, Short is read as an int, and Double is kept as text. Any other type is
 * stored as Gson JSON and cached per file in objectCache. The set methods write with apply, which
 * returns before the disk write; the commit methods use commit, which writes synchronously.
 * Overloads without a file name use "live-app-core".
 */
package com.ss.android.ugc.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {
  /**
   * Maps each file name to a map from key to decoded object. getObject creates and fills the inner
   * map; the object branches of commitValue and setValue update it only once that map exists.
   */
  private static Map<String, Map<String, Object>> objectCache = new HashMap<>();
  private static Gson gson = new Gson();

  private static Context getContext() {
    return ResourceUtils.getContext();
  }

  /**
   * Looked up on every call; MODE_PRIVATE keeps the file private to this app.
   */
  private static SharedPreferences getPreferences(String sp) {
    return getContext().getSharedPreferences(sp, Context.MODE_PRIVATE);
  }

  /**
   * Returns null for a null item. Each typed branch unboxes the item's default, so a numeric or
   * Boolean item needs a non-null default, which PreferenceItem's constructor supplies when none
   * is given. A type that matches none of the checks falls through to getObject.
   */
  public static <T> T getValue(PreferenceItem<T> item) {
    if (item == null) return null;
    if (item.getType() == Boolean.class) {
      return (T) Boolean.valueOf(getBoolean(item.spName, item.getName(),
          ((Boolean) item.getDefaultValue()).booleanValue()));
    }
    // Short shares the int path, so a Short item reads back as an Integer object.
    if (item.getType() == Integer.class || item.getType() == Short.class) {
      return (T) Integer.valueOf(getInteger(item.spName, item.getName(),
          ((Integer) item.getDefaultValue()).intValue()));
    }
    if (item.getType() == Float.class) {
      return (T) Float.valueOf(getFloat(item.spName, item.getName(),
          ((Float) item.getDefaultValue()).floatValue()));
    }
    if (item.getType() == Long.class) {
      return (T) Long.valueOf(getLong(item.spName, item.getName(),
          ((Long) item.getDefaultValue()).longValue()));
    }
    if (item.getType() == Double.class) {
      return (T) Double.valueOf(getDouble(item.spName, item.getName(),
          ((Double) item.getDefaultValue()).doubleValue()));
    }
    if (item.getType() == String.class) {
      return (T) getString(item.spName, item.getName(), (String) item.getDefaultValue());
    }
    return getObject(item.spName, item.getName(), item.getType(), item.getDefaultValue());
  }

  /**
   * The overloads from here through setString take only a key and use the "live-app-core" file.
   */
  public static void commitBoolean(String key, boolean value) {
    commitBoolean("live-app-core", key, value);
  }

  public static void commitDouble(String key, double value) {
    commitDouble("live-app-core", key, value);
  }

  public static void commitFloat(String key, float value) {
    commitFloat("live-app-core", key, value);
  }

  public static void commitInteger(String key, int value) {
    commitInteger("live-app-core", key, value);
  }

  public static void commitLong(String key, long value) {
    commitLong("live-app-core", key, value);
  }

  public static void commitString(String key, String value) {
    commitString("live-app-core", key, value);
  }

  public static boolean getBoolean(String key, boolean def) {
    return getBoolean("live-app-core", key, def);
  }

  public static double getDouble(String key, double defaultValue) {
    return getDouble("live-app-core", key, defaultValue);
  }

  public static float getFloat(String key, float defaultValue) {
    return getFloat("live-app-core", key, defaultValue);
  }

  public static int getInteger(String key, int defaultValue) {
    return getInteger("live-app-core", key, defaultValue);
  }

  public static long getLong(String key, long defaultValue) {
    return getLong("live-app-core", key, defaultValue);
  }

  public static String getString(String key, String defaultValue) {
    return getString("live-app-core", key, defaultValue);
  }

  public static void setBoolean(String key, boolean value) {
    setBoolean("live-app-core", key, value);
  }

  public static void setDouble(String key, double value) {
    setDouble("live-app-core", key, value);
  }

  public static void setFloat(String key, float value) {
    setFloat("live-app-core", key, value);
  }

  public static void setInteger(String key, int value) {
    commitInteger("live-app-core", key, value);
  }

  public static void setLong(String key, long value) {
    setLong("live-app-core", key, value);
  }

  public static void setString(String key, String value) {
    setString("live-app-core", key, value);
  }

  /**
   * Writes synchronously. A null value removes the key instead of storing anything, and types
   * other than the six checked below are written as Gson JSON strings.
   */
  public static <T> void commitValue(PreferenceItem<T> item, T value) {
    if (item != null) {
      String sp = item.spName;
      if (value == null) {
        getPreferences(sp).edit().remove(item.getName()).commit();
      } else {
        if (item.getType() == Boolean.class) {
          commitBoolean(sp, item.getName(), ((Boolean) value).booleanValue());
        } else if (item.getType() == Integer.class) {
          commitInteger(sp, item.getName(), ((Integer) value).intValue());
        } else if (item.getType() == Float.class) {
          commitFloat(sp, item.getName(), ((Float) value).floatValue());
        } else if (item.getType() == Long.class) {
          commitLong(sp, item.getName(), ((Long) value).longValue());
        } else if (item.getType() == Double.class) {
          commitDouble(sp, item.getName(), ((Double) value).doubleValue());
        } else if (item.getType() == String.class) {
          commitString(sp, item.getName(), (String) value);
        } else {
          // The cache is updated before the write, so a later getObject returns this same instance
          // without parsing JSON. If getObject has not yet run for this file, no map exists and
          // only the stored JSON changes.
          Map<String, Object> objcache = objectCache.get(sp);
          if (objcache != null) {
            objcache.put(item.getName(), value);
          }
          getPreferences(sp).edit().putString(item.getName(), gson.toJson(value)).commit();
        }
      }
    }
  }

  /**
   * Same dispatch as commitValue, but every write uses apply, so the call returns before the data
   * reaches disk while SharedPreferences reads already see the new value.
   */
  public static <T> void setValue(PreferenceItem<T> item, T value) {
    if (item != null) {
      String sp = item.spName;
      if (value == null) {
        getPreferences(sp).edit().remove(item.getName()).apply();
      } else {
        if (item.getType() == Boolean.class) {
          setBoolean(sp, item.getName(), ((Boolean) value).booleanValue());
        } else if (item.getType() == Integer.class) {
          setInteger(sp, item.getName(), ((Integer) value).intValue());
        } else if (item.getType() == Float.class) {
          setFloat(sp, item.getName(), ((Float) value).floatValue());
        } else if (item.getType() == Long.class) {
          setLong(sp, item.getName(), ((Long) value).longValue());
        } else if (item.getType() == Double.class) {
          setDouble(sp, item.getName(), ((Double) value).doubleValue());
        } else if (item.getType() == String.class) {
          setString(sp, item.getName(), (String) value);
        } else {
          Map<String, Object> objcache = objectCache.get(sp);
          if (objcache != null) {
            objcache.put(item.getName(), value);
          }
          getPreferences(sp).edit().putString(item.getName(), gson.toJson(value)).apply();
        }
      }
    }
  }

  /**
   * Each method here opens an editor, stores one value and commits synchronously, so the caller
   * waits for the disk write.
   */
  public static void commitBoolean(String sp, String key, boolean value) {
    getPreferences(sp).edit().putBoolean(key, value).commit();
  }

  public static void commitFloat(String sp, String key, float value) {
    getPreferences(sp).edit().putFloat(key, value).commit();
  }

  public static void commitInteger(String sp, String key, int value) {
    getPreferences(sp).edit().putInt(key, value).commit();
  }

  public static void commitLong(String sp, String key, long value) {
    getPreferences(sp).edit().putLong(key, value).commit();
  }

  public static void commitString(String sp, String key, String value) {
    getPreferences(sp).edit().putString(key, value).commit();
  }

  public static boolean getBoolean(String sp, String key, boolean def) {
    return getPreferences(sp).getBoolean(key, def);
  }

  public static float getFloat(String sp, String key, float defaultValue) {
    return getPreferences(sp).getFloat(key, defaultValue);
  }

  public static int getInteger(String sp, String key, int defaultValue) {
    return getPreferences(sp).getInt(key, defaultValue);
  }

  public static long getLong(String sp, String key, long defaultValue) {
    return getPreferences(sp).getLong(key, defaultValue);
  }

  public static String getString(String sp, String key, String defaultValue) {
    return getPreferences(sp).getString(key, defaultValue);
  }

  /**
   * These are the apply counterparts of the commit methods above; they update memory at once and
   * write to disk in the background.
   */
  public static void setBoolean(String sp, String key, boolean value) {
    getPreferences(sp).edit().putBoolean(key, value).apply();
  }

  public static void setFloat(String sp, String key, float value) {
    getPreferences(sp).edit().putFloat(key, value).apply();
  }

  public static void setInteger(String sp, String key, int value) {
    getPreferences(sp).edit().putInt(key, value).apply();
  }

  public static void setLong(String sp, String key, long value) {
    getPreferences(sp).edit().putLong(key, value).apply();
  }

  public static void setString(String sp, String key, String value) {
    getPreferences(sp).edit().putString(key, value).apply();
  }

  // doubles are stored as strings
  public static void commitDouble(String sp, String key, double value) {
    // String.valueOf gives the shortest text that parses back to the same double, for example 0.1
    // is stored as "0.1", so getDouble recovers the exact value.
    getPreferences(sp).edit().putString(key, String.valueOf(value)).commit();
  }

  /**
   * The default is turned into text so that a missing key parses back to it. A stored string that
   * is not a number falls back to defaultValue, and so does a key held as another type, for which
   * getString throws ClassCastException.
   */
  public static double getDouble(String sp, String key, double defaultValue) {
    try {
      return Double.parseDouble(getPreferences(sp).getString(key, String.valueOf(defaultValue)));
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static void setDouble(String sp, String key, double value) {
    getPreferences(sp).edit().putString(key, String.valueOf(value)).apply();
  }

  /**
   * Reads a JSON-stored object. A cached entry, including one put by commitValue or setValue, is
   * returned without touching the file. On a miss the stored string is parsed with Gson; if the
   * parse yields null or throws, the key is dropped from the cache and defaultObject is returned.
   */
  public static <T> T getObject(String sp, String key, Type typeOfT, T defaultObject) {
    Map<String, Object> objcache = objectCache.get(sp);
    // The inner map is created on the first read of a file, and that is what lets commitValue and
    // setValue start updating that file's cache.
    if (objcache == null) {
      objcache = new HashMap<>();
      objectCache.put(sp, objcache);
    }
    try {
      if (objcache.containsKey(key)) {
        // The cast is unchecked, so an entry of the wrong type fails only where the caller uses
        // the result.
        defaultObject = (T) objcache.get(key);
        return defaultObject;
      }
      String json = getPreferences(sp).getString(key, "");
      T o = gson.fromJson(json, typeOfT);
      if (o == null) {
        objcache.remove(key);
      } else {
        objcache.put(key, o);
        // Only a successfully parsed, non-null object replaces the default and is cached, so later
        // reads skip parsing.
        defaultObject = o;
      }
    } catch (Exception e) {
      objcache.remove(key);
    }
    return defaultObject;
  }
}
