/*
 * Runs LocaleParamsReporter at most once per successful run, behind a double-checked volatile
 * flag. The report runs synchronously on the caller's thread while the class lock is held.
 */
package com.ss.android.ugc.core.network;

import android.content.Context;

public class LocaleParamsInitializer {
    private volatile static boolean initialized = false;

    public static void initialize(Context applicationContext) {
        if (initialized) {
            return;
        }

        synchronized (LocaleParamsInitializer.class) {
            if (initialized) {
                return;
            }
            new LocaleParamsReporter(applicationContext).run();

            initialized = true;
        }
    }

    private LocaleParamsInitializer() {

    }
}
