// Stand-in for the common library's preferences shared between processes (not served by any registry).
package com.ss.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MultiProcessSharedProvider {
    private static final String PREFS = "multi_process_config";

    @SuppressWarnings("deprecation")
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    public static MultiProcessShared getMultiprocessShared(Context context) {
        return new MultiProcessShared(prefs(context));
    }

    public static Editor edit(Context context) {
        return new Editor(prefs(context).edit());
    }

    public static class MultiProcessShared {
        private final SharedPreferences mPrefs;

        MultiProcessShared(SharedPreferences prefs) {
            mPrefs = prefs;
        }

        public String getString(String key, String defValue) {
            return mPrefs.getString(key, defValue);
        }

        public int getInt(String key, int defValue) {
            return mPrefs.getInt(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return mPrefs.getBoolean(key, defValue);
        }

        public Editor edit() {
            return new Editor(mPrefs.edit());
        }
    }

    public static class Editor {
        private final SharedPreferences.Editor mEditor;

        Editor(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        public Editor putString(String key, String value) {
            mEditor.putString(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            mEditor.putInt(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            mEditor.putLong(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            mEditor.putBoolean(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            mEditor.putFloat(key, value);
            return this;
        }

        public void commit() {
            mEditor.commit();
        }

        public void apply() {
            mEditor.apply();
        }
    }
}
