/*
 * Provides a DataPreloader from the static AppModule.provideDataPreloader. The factory has no
 * state, so one INSTANCE is reused by every create() call.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.live.preload.DataPreloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataPreloaderFactory implements Factory<DataPreloader> {
    private static final DataPreloaderFactory INSTANCE = new DataPreloaderFactory();

    public DataPreloaderFactory() {
    }

    @Override
    public DataPreloader get() {
        return provideDataPreloader();
    }

    public static DataPreloaderFactory create() {
        return INSTANCE;
    }

    /**
     * A null from the module raises NullPointerException here, with the message shown, instead of
     * being returned.
     */
    public static DataPreloader provideDataPreloader() {
        return Preconditions.checkNotNull(AppModule.provideDataPreloader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
