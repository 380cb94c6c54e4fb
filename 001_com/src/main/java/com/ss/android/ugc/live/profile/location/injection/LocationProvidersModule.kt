/*
 * Supplies the fragment-scoped pieces of the location list: the adapter, the LocationInfoViewModel
 * bound into the ViewModelKey map, and four ViewHolderFactory objects bound into an Int-keyed map
 * by layout id. The adapter receives that map, and its resolveViewType returns these same layout
 * ids. Each key here must therefore match a layout the adapter returns, or that row has no
 * factory.
 */
package com.ss.android.ugc.live.profile.location.injection

import android.arch.lifecycle.ViewModel
import android.content.Context
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.profile.location.adapter.LocationAdapter
import com.ss.android.ugc.live.profile.location.repository.LocationRepository
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class LocationProvidersModule {

    @PerFragment
    @Provides
    fun provideLocationAdapter(factories: MutableMap<Int, Provider<ViewHolderFactory>>): LocationAdapter {
        return LocationAdapter(factories)
    }

    /**
     * Fragment-scoped, so the fragment's view model map holds one LocationInfoViewModel built on
     * the activity-scoped repository.
     */
    @ViewModelKey(LocationInfoViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideLocationInfoViewModel(repository: LocationRepository): ViewModel {
        return LocationInfoViewModel(repository)
    }

    /**
     * Each of these providers returns a single shared object, so every matching row in every list
     * is built by the same factory instance.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.c1z)
    fun provideLocationItemHolder(context: Context): ViewHolderFactory {
        return LocationItemHolderFactory
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.c1x)
    fun provideAutoLocationItemHolder(context: Context): ViewHolderFactory {
        return AutoLocationHolderFactory
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.c1y)
    fun provideLocationNormalItemHolder(context: Context): ViewHolderFactory {
        return NormalLocationHolderFactory
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.c20)
    fun provideSplitItemHolder(context: Context): ViewHolderFactory {
        return SplitLocationHolderFactory
    }
}
