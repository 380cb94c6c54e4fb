/*
 * Dagger wiring for the topic list screen. A per-fragment subcomponent for TopicListFragment
 * creates HotTopicApi from ServiceFactory and wraps it in HotTopicRepositoryImpl as the
 * TopicRepository. That repository is passed to TopicListViewModel, which is entered into the
 * ViewModel map. TopicListAdapter receives a map of holder factories keyed by Int, and
 * HotTopicHolderFactory is entered under the R.layout.by6 key.
 */
package com.ss.android.ugc.live.newdiscovery.topic.di

import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.topic.TopicListAdapter
import com.ss.android.ugc.live.newdiscovery.topic.TopicListFragment
import com.ss.android.ugc.live.newdiscovery.topic.TopicListViewModel
import com.ss.android.ugc.live.newdiscovery.topic.holder.HotTopicViewHolder
import com.ss.android.ugc.live.newdiscovery.topic.repository.HotTopicApi
import com.ss.android.ugc.live.newdiscovery.topic.repository.HotTopicRepositoryImpl
import com.ss.android.ugc.live.newdiscovery.topic.repository.TopicRepository
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
abstract class TopicListModule {

    @PerFragment
    @ContributesAndroidInjector(modules = [TopicListFragmentModule::class])
    abstract fun contributeTopicListFragment(): TopicListFragment

    @Module()
    class TopicListFragmentModule {

        @PerFragment
        @Provides
        fun provideHotTopicRepository(api: HotTopicApi): TopicRepository {
            return HotTopicRepositoryImpl(api)
        }

        @PerFragment
        @Provides
        fun provideHotTopicApi(retrofit: ServiceFactory): HotTopicApi {
            return retrofit.create(HotTopicApi::class.java)
        }

        @PerFragment
        @Provides
        fun provideTopicListAdapter(map: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): TopicListAdapter {
            return TopicListAdapter(map)
        }

        @PerFragment
        @Provides
        @IntoMap
        @ViewModelKey(TopicListViewModel::class)
        fun provideTopicListViewModel(repository: TopicRepository): ViewModel {
            return TopicListViewModel(repository)
        }

        /**
         * This binding is unscoped, but it returns a Kotlin object, so the same factory instance
         * is handed out every time.
         */
        @Provides
        @IntoMap
        @IntKey(R.layout.by6)
        fun provideHotTopicHolderFactory(): ViewHolderFactory {
            return HotTopicHolderFactory
        }

        object HotTopicHolderFactory : ViewHolderFactory {
            override fun create(parent: ViewGroup?, vararg args: Any?): HotTopicViewHolder {
                // parent!! throws if the parent is null. attachToRoot is false, so the holder's
                // view is not added to the parent during inflation.
                val view = LayoutInflater.from(parent!!.context).inflate(R.layout.by6, parent, false)
                var bundle: Bundle? = null
                // The first extra argument, when present, carries the event bundle
                if (args.isNotEmpty() && args[0] is Bundle) {
                    bundle = args[0] as Bundle
                }
                return HotTopicViewHolder(view, bundle)
            }

        }
    }


}
