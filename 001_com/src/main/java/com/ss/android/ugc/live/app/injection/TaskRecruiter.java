/*
 * Registers startup tasks with a HornBootService in two passes, one before and one after Dagger
 * setup, each given the base Context and the PreloadCache.
 */
package com.ss.android.ugc.live.app.injection;

import android.content.Context;

import com.ss.android.ugc.live.app.initialization.HornBootService;
import com.ss.android.ugc.live.app.initialization.PreloadCache;

public interface TaskRecruiter {
    void recruitTasksBeforeDagger(Context base, HornBootService boot, PreloadCache rear);

    void recruitTasksAfterDagger(Context base, HornBootService boot, PreloadCache rear);
}
