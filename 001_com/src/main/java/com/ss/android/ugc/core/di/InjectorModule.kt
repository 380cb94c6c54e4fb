/*
 * Dagger module whose unscoped provider returns a new EmptyInjector for each request.
 */
package com.ss.android.ugc.core.di

import dagger.Module
import dagger.Provides

@Module
class InjectorModule {

    @Provides
    fun provideEmptyInjector() = EmptyInjector()
}
