/*
 * Dagger module binding CityAggregationDialogShower to a new LbsDialogHelper under PerApplication
 * scope, so one instance serves that scope.
 */
package com.ss.android.ugc.live.dialog.di

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.dialog.CityAggregationDialogShower
import com.ss.android.ugc.live.dialog.LbsDialogHelper

import dagger.Module
import dagger.Provides

@Module
class FrequencyDialogModule {

    @PerApplication
    @Provides
    fun provideFrequencyDialogService(): CityAggregationDialogShower {
        return LbsDialogHelper()
    }
}
