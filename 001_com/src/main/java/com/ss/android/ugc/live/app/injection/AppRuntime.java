package com.ss.android.ugc.live.app.injection;

import android.app.Application;
import android.content.Context;

public interface AppRuntime {

    void onCreate(Application application);

    void tearDown();

    /**
     * Chooses the runtime for a process from its context.
     */
    interface AppRuntimeProvider {
        /**
         * Provides the runtime to use for the given context.
         */
        AppRuntime provide(Context context);
    }
}
