/*
 * Dagger module binding TabTimeMocService to a new TabTimeMocServiceImpl under the PerFragment
 * scope.
 */
package com.ss.android.ugc.live.feed.moc

import com.ss.android.ugc.core.di.scope.PerFragment

import dagger.Module
import dagger.Provides

@Module
class TabTimeMocModule {

    @PerFragment
    @Provides
    fun provideTabTimeMocService(): TabTimeMocService = TabTimeMocServiceImpl()

}
