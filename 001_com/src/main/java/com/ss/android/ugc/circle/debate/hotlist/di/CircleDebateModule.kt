/*
 * Builds the fragment-scoped CircleDebateAdapter from a map of integer keys to view-holder factory
 * providers. It also registers the two factories into that map under fixed keys, so the adapter
 * can pick a factory by key.
 */
package com.ss.android.ugc.circle.debate.hotlist.di

import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateAdapter
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class CircleDebateModule {
    /**
     * PerFragment keeps one adapter per fragment component. JvmSuppressWildcards makes the Kotlin
     * map type match the Provider map that Dagger generates.
     */
    @Provides
    @PerFragment
    fun provideCircleDebateAdapter(holderFactoryMap: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): CircleDebateAdapter {
        return CircleDebateAdapter(holderFactoryMap)
    }

    @Provides
    @IntKey(2131689517)
    @IntoMap
    fun provideCircleDebateChooseViewHolder(): ViewHolderFactory {
        return ChooseViewHolderFactory
    }

    @Provides
    @IntKey(2131689520)
    @IntoMap
    fun provideCircleDebateViewHolder(): ViewHolderFactory {
        return DebateViewHolderFactory
    }
}
