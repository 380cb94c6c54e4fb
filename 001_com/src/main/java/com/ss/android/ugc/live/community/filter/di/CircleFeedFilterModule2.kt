/*
 * Wires the circle feed filter screen into Dagger. It contributes two view-holder factories, for a
 * video layout and a picture-text layout, to a map keyed by layout resource id, and hands that map
 * to a per-fragment adapter. It also builds the data chain: ServiceFactory creates the API, the
 * API feeds the repository, and the repository plus CommunityMediaRepository build the view model,
 * which is registered under its class key. Video playback bindings come from the included
 * VideoViewModule.
 */
package com.ss.android.ugc.live.community.filter.di

import android.arch.lifecycle.ViewModel
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterApi
import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterRepository
import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterRepositoryImpl
import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterAdapter
import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterViewHolder
import com.ss.android.ugc.live.community.filter.ui.FeedFilterViewHolder
import com.ss.android.ugc.live.community.filter.vm.CircleFeedFilterViewModel
import com.ss.android.ugc.live.community.fragment.di.VideoViewModule
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import dagger.Module
import dagger.MembersInjector
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module(includes = [VideoViewModule::class])
@Suppress("UNUSED")
class CircleFeedFilterModule2 {

    @PerFragment
    @Provides
    fun provideAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): CircleFeedFilterAdapter {
        // The map is filled by the @IntoMap providers below, with each layout id as the key;
        // Dagger's Provider gives a factory only when get is called, not when the adapter is
        // built.
        return CircleFeedFilterAdapter(factories)
    }

    //视频调整
    @IntKey(R.layout.bwg)
    @IntoMap
    @Provides
    fun provideCircleFeedFilterVideoViewHolder(
        injector: MembersInjector<CircleFeedFilterViewHolder>
    ): ViewHolderFactory = CircleFeedFilterVideoFactory(injector)

    //图文调整
    @IntKey(R.layout.bwe)
    @IntoMap
    @Provides
    fun provideCircleFeedFilterPicViewHolder(
        injector: MembersInjector<FeedFilterViewHolder>
    ): ViewHolderFactory = CircleFeedFilterPicFactory(injector)

    /**
     * Per-fragment scope gives one repository per fragment component, so everyone in the fragment
     * sees the same stored circle id and paging cursor.
     */
    @PerFragment
    @Provides
    fun provideCircleFeedFilterRepository(api: CircleFeedFilterApi): CircleFeedFilterRepository =
        CircleFeedFilterRepositoryImpl(api)

    @PerFragment
    @Provides
    fun provideCircleFeedFilterApi(retrofit: ServiceFactory): CircleFeedFilterApi =
        retrofit.create(CircleFeedFilterApi::class.java)

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(CircleFeedFilterViewModel::class)
    fun provideCircleFeedFilterViewModel(repository: CircleFeedFilterRepository, dataCenter: CommunityMediaRepository):
            ViewModel = CircleFeedFilterViewModel(repository, dataCenter)

    /**
     * Inflates the bwg layout and hands the holder the MembersInjector so the holder can have its
     * own fields injected.
     */
    private class CircleFeedFilterVideoFactory(private val injector: MembersInjector<CircleFeedFilterViewHolder>) : ViewHolderFactory {
        override fun create(group: ViewGroup?, vararg os: Any?): CircleFeedFilterViewHolder {
            // The parent may be null, and its context, possibly null, is passed on as is.
            val inflater = FilterLayoutInflaterProviderB.createLayoutInflater(group?.context)
            // With attachToRoot false the parent only supplies layout params; the view is not
            // added to it here.
            val itemView = inflater.inflate(R.layout.bwg, group, false)
            return CircleFeedFilterViewHolder(itemView, injector)
        }
    }

    /**
     * Builds the same way as the video factory, but for the bwe layout, with the A inflater
     * provider and FeedFilterViewHolder.
     */
    private class CircleFeedFilterPicFactory(private val injector: MembersInjector<FeedFilterViewHolder>) : ViewHolderFactory {
        override fun create(group: ViewGroup?, vararg os: Any?): FeedFilterViewHolder {
            val inflater = FilterLayoutInflaterProviderA.createLayoutInflater(group?.context)
            val itemView = inflater.inflate(R.layout.bwe, group, false)
            return FeedFilterViewHolder(itemView, injector)
        }
    }
}
