/*
 * Dagger factory that supplies the CityAggregationDialogShower by asking FrequencyDialogModule for
 * it. The static helper does the work, and get() delegates to it with the held module.
 */
package com.ss.android.ugc.live.dialog.di;

import com.ss.android.ugc.core.dialog.CityAggregationDialogShower;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrequencyDialogServiceFactory implements Factory<CityAggregationDialogShower> {
    private final FrequencyDialogModule module;

    public FrequencyDialogServiceFactory(FrequencyDialogModule frequencyDialogModule) {
        this.module = frequencyDialogModule;
    }

    public static FrequencyDialogServiceFactory create(FrequencyDialogModule frequencyDialogModule) {
        return new FrequencyDialogServiceFactory(frequencyDialogModule);
    }

    public static CityAggregationDialogShower provideFrequencyDialogService(FrequencyDialogModule frequencyDialogModule) {
        // Dagger's checkNotNull throws a NullPointerException carrying this message if the module
        // returns null.
        return Preconditions.checkNotNull(frequencyDialogModule.provideFrequencyDialogService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CityAggregationDialogShower get() {
        // This factory keeps no cached instance, so every call asks the module again.
        return provideFrequencyDialogService(this.module);
    }
}
