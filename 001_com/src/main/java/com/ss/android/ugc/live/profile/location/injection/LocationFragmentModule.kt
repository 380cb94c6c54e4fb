/*
 * Wires the select-location screen into Dagger. It contributes an injector for
 * SelectLocationFragment built with LocationProvidersModule, and it binds LocationRepository to a
 * Gson-backed LocationRepositoryImpl.
 */
package com.ss.android.ugc.live.profile.location.injection

import com.google.gson.Gson
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.profile.location.SelectLocationFragment
import com.ss.android.ugc.live.profile.location.repository.LocationRepository
import com.ss.android.ugc.live.profile.location.repository.LocationRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module(includes = [(LocationFragmentModule.RepositoryModule::class)])
abstract class LocationFragmentModule {

    @PerFragment
    @ContributesAndroidInjector(modules = [(LocationProvidersModule::class)])
    abstract fun provideSelectLocationFragment(): SelectLocationFragment

    @Module
    class RepositoryModule{

        /**
         * Scoped per activity, so each fragment injected in that scope shares one repository and
         * the region tree it keeps after loading.
         */
        @PerActivity
        @Provides
        fun provideRegionRepository(gson: Gson): LocationRepository {
            return LocationRepositoryImpl(gson)
        }

    }
}
