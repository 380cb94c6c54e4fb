// Stand-in for the common utility library's native library loader (not served by any registry).
package com.bytedance.common.utility.tools;

import android.content.Context;
import android.util.Log;

public class SafelyLibraryLoader {
    public static boolean loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable t) {
            Log.w("SafelyLibraryLoader", "load " + name + " failed", t);
            return false;
        }
    }
}
