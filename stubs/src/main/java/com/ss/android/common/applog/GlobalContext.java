// Stand-in for the app log library's process-wide context holder (not served by any registry).
package com.ss.android.common.applog;

import android.content.Context;

public class GlobalContext {
    private static volatile Context sContext;

    public static void setContext(Context context) {
        sContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static Context getContext() {
        return sContext;
    }
}
