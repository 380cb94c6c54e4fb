/*
 * Supplies the fragment-scoped pieces of the circle find list. ServiceFactory creates the API,
 * CircleFindRepository wraps it as a CircleFindSource, and that source feeds CircleFindViewModel,
 * which is added to the ViewModel map under its class key. Separately, a view holder factory is
 * put into an Int-keyed map, and the adapter receives that whole map of providers.
 */
package com.ss.android.ugc.live.community.discovery.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.discovery.repository.CircleFindApi
import com.ss.android.ugc.live.community.discovery.repository.CircleFindRepository
import com.ss.android.ugc.live.community.discovery.repository.CircleFindSource
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryAdapter2
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder
import com.ss.android.ugc.live.community.discovery.vm.CircleFindViewModel
import dagger.Module
import dagger.MembersInjector
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class CircleFindModule {

    @Provides
    @PerFragment
    fun provideCircleFindApi(retrofit: ServiceFactory): CircleFindApi = retrofit.create(CircleFindApi::class.java)

    // 2333 is the adapter view type handled by this factory.
    @Provides
    @IntoMap
    @IntKey(2333)
    fun provideCircleFindViewHolder(injector: MembersInjector<CircleDiscoveryViewHolder>,
                                    userCenter: IUserCenter, login: ILogin): ViewHolderFactory {
        // This binding has no scope, so each Provider.get call builds a fresh factory.
        return CircleFindViewHolderFactory(injector, userCenter, login)
    }

    @Provides
    @PerFragment
    fun provideCircleFindListAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>) =
            CircleDiscoveryAdapter2(factories)

    @Provides
    @PerFragment
    fun provideCircleFindRepository(api: CircleFindApi): CircleFindSource = CircleFindRepository(api)

    /**
     * Declared with the class key so a map-backed factory can create this view model with its
     * repository.
     */
    @ViewModelKey(CircleFindViewModel::class)
    @Provides
    @IntoMap
    @PerFragment
    fun provideCircleFindViewModel(repository: CircleFindSource): ViewModel = CircleFindViewModel(repository)
}
