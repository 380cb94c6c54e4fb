/*
 * Registers HashtagSearchViewModel in the injected map of view model providers, keyed by its
 * class, which is the map ViewModelFactory searches.
 */
package com.ss.android.ugc.live.tools.graph

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagSearchViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @Binds
    @ViewModelKey(HashtagSearchViewModel::class)
    @IntoMap
    abstract fun bindHashtagSearchViewModel(hashtagSearchViewModel: HashtagSearchViewModel): ViewModel
}
