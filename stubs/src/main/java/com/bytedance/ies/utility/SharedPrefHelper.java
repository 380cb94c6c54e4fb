// Stand-in for the ies utility library's SharedPreferences wrapper (not served by any registry).
package com.bytedance.ies.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefHelper {
    private static final String DEFAULT_NAME = "ies_shared_pref";

    private final SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;

    private SharedPrefHelper(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static SharedPrefHelper from(Context context) {
        return from(context, DEFAULT_NAME);
    }

    public static SharedPrefHelper from(Context context, String name) {
        return new SharedPrefHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    private synchronized SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPrefs.edit();
        }
        return mEditor;
    }

    @SuppressWarnings("unchecked")
    public SharedPrefHelper put(String key, Object value) {
        SharedPreferences.Editor editor = editor();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        return this;
    }

    public SharedPrefHelper remove(String key) {
        editor().remove(key);
        return this;
    }

    public void putEnd(String key, Object value) {
        put(key, value).end();
    }

    public synchronized void end() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }

    public void clear() {
        editor().clear();
        end();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return mPrefs.getStringSet(key, defValue);
    }
}
