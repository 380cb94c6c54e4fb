/*
 * Dagger module that wires the hot-member screen for one fragment scope. A Retrofit-made API feeds
 * the repository, the repository feeds the view model, and the view model is put into the
 * ViewModel map under its class key. Two view-holder factories go into an integer-keyed map, one
 * for description items and one for rank items. The adapter receives the whole map of providers.
 */
package com.ss.android.ugc.live.community.hotmembers.di

import android.arch.lifecycle.ViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.hotmembers.repository.CircleHotMemberApi
import com.ss.android.ugc.live.community.hotmembers.repository.HotMemberRepository
import com.ss.android.ugc.live.community.hotmembers.repository.HotMemberRepositoryImpl
import com.ss.android.ugc.live.community.hotmembers.ui.CircleHotMemberAdapter
import com.ss.android.ugc.live.community.hotmembers.ui.DescriptionViewHolder
import com.ss.android.ugc.live.community.hotmembers.ui.HotMemberViewHolder
import com.ss.android.ugc.live.community.hotmembers.vm.CircleHotMemberViewModel
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class HotMemberModule {

    @PerFragment
    @Provides
    fun provideCircleHotMemberApi(retrofit: ServiceFactory): CircleHotMemberApi =
            retrofit.create(CircleHotMemberApi::class.java)

    @PerFragment
    @Provides
    fun provideCircleHotMemberRepository(api: CircleHotMemberApi): HotMemberRepository {
        return HotMemberRepositoryImpl(api)
    }

    @ViewModelKey(CircleHotMemberViewModel::class)
    @Provides
    @PerFragment
    @IntoMap
    fun provideCircleHotMemberViewModel(repository: HotMemberRepository): ViewModel {
        return CircleHotMemberViewModel(repository)
    }

    @PerFragment
    @Provides
    fun provideCircleHotMemberAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): CircleHotMemberAdapter {
        return CircleHotMemberAdapter(factories)
    }

    // view type key of the description item
    @IntKey(2131690432)
    @Provides
    @IntoMap
    fun provideCircleHotMemberDescriptionViewHolder(): ViewHolderFactory {
        return DescriptionViewHolderFactory
    }

    /**
     * A stateless object, so the same instance can serve every request; the layout is inflated
     * against the parent for its layout params but not attached, as list rows must be.
     */
    object DescriptionViewHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, args: Array<out Any?>?): DescriptionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.bwm, parent, false)
            return DescriptionViewHolder(view)
        }
    }

    // view type key of the rank item
    @IntKey(2131690435)
    @Provides
    @IntoMap
    fun provideCircleHotMemberRankViewHolder(inject: MembersInjector<HotMemberViewHolder>): ViewHolderFactory {
        // The members injector goes to each holder so that it gets its dependencies after the view
        // is built.
        return RankViewHolderFactory(inject)
    }

    class RankViewHolderFactory(private val injector: MembersInjector<HotMemberViewHolder>) : ViewHolderFactory {
        override fun create(parent: ViewGroup?, args: Array<out Any?>?): HotMemberViewHolder {
            var extra = hashMapOf<String, String>()
            // When the first create argument is a map, it becomes the holder's extra data; null,
            // empty or non-map arguments leave a new empty HashMap instead.
            if (args != null && args.isNotEmpty() && args[0] is MutableMap<*, *>) {
                extra = args[0] as HashMap<String, String>
            }
            val inflater = LayoutInflater.from(parent?.context)
            val view = inflater.inflate(R.layout.bwp, parent, false)
            return HotMemberViewHolder(view, injector, extra)
        }
    }
}
