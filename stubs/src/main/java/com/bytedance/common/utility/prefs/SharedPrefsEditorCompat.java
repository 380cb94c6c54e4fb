// Stand-in for the common utility library's SharedPreferences editor helper (not served by any registry).
package com.bytedance.common.utility.prefs;

import android.content.SharedPreferences;

public class SharedPrefsEditorCompat {
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
