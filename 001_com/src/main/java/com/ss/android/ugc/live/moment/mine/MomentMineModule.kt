/*
 * Supplies the fragment-scoped graph for the mine screens: an API created by ServiceFactory, a
 * service wrapping it, a ViewModel added to the ViewModel map, two adapters, and seven view holder
 * factories added to an Int-keyed map. Data flows from MomentMineApi through MomentMineModel into
 * MomentMineViewModel. Both adapters receive the same factory map and choose a factory by its key.
 * Within one fragment component, the API, service, ViewModel and adapters are each created once
 * and shared.
 */
package com.ss.android.ugc.live.moment.mine

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.model.MomentMineApi
import com.ss.android.ugc.live.moment.mine.model.MomentMineModel
import com.ss.android.ugc.live.moment.mine.model.MomentMineService
import com.ss.android.ugc.live.moment.mine.ui.CircleMineJoinedViewHolder
import com.ss.android.ugc.live.moment.mine.ui.MomentMineCircleViewHolder
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFavoriteViewHolder
import com.ss.android.ugc.live.moment.mine.ui.OrderSelectorViewHolder
import com.ss.android.ugc.live.moment.mine.vm.MomentMineCircleAdapter
import com.ss.android.ugc.live.moment.mine.vm.MomentMineFavoriteAdapter
import com.ss.android.ugc.live.moment.mine.vm.MomentMineViewModel
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class MomentMineModule {

    @PerFragment
    @Provides
    fun provideMomentMineApi(retrofit: ServiceFactory): MomentMineApi = retrofit.create(MomentMineApi::class.java)

    @PerFragment
    @Provides
    fun provideMomentMineRepository(api: MomentMineApi): MomentMineService = MomentMineModel(api)

    /**
     * Added to the ViewModel map under MomentMineViewModel's class key, so it can be looked up by
     * that class and built with the scoped service.
     */
    @ViewModelKey(MomentMineViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideMomentMineViewModel(repository: MomentMineService): ViewModel = MomentMineViewModel(repository)

    @PerFragment
    @Provides
    fun provideMomentMineAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): MomentMineFavoriteAdapter {
        return MomentMineFavoriteAdapter(factories)
    }

    @PerFragment
    @Provides
    fun provideCircleMineAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): MomentMineCircleAdapter {
        return MomentMineCircleAdapter(factories)
    }

    @IntoMap
    @IntKey(2131690556)
    @Provides
    fun provideMomentMineFavoriteViewHolder(injector:MembersInjector<MomentMineFavoriteViewHolder>):ViewHolderFactory {
        return MomentMineFavoriteViewHolderFactory(injector)
    }

    @IntoMap
    @IntKey(2131690559)
    @Provides
    fun provideMomentMineTitleViewHolder():ViewHolderFactory {
        return MomentMineTitleViewHolderFactory
    }

    @IntoMap
    @IntKey(2131690447)
    @Provides
    fun provideCircleMineListViewHolder(injector:MembersInjector<MomentMineCircleViewHolder>): ViewHolderFactory {
        return CircleMineListViewHolderFactory(injector)
    }

    @IntoMap
    @IntKey(2131690445)
    @Provides
    fun provideCircleMineManageViewHolder():ViewHolderFactory {
        return CircleMineManageViewHolderFactory
    }

    @IntoMap
    @IntKey(2131690441)
    @Provides
    fun provideCircleMineFooterViewHolder():ViewHolderFactory {
        return CircleMineFooterViewHolderFactory
    }


    @IntoMap
    @IntKey(2131690443)
    @Provides
    fun provideCircleMineJoinedViewHolder(injector:MembersInjector<CircleMineJoinedViewHolder>): ViewHolderFactory{
        return CircleMineJoinedViewHolderFactory(injector)
    }

    @IntoMap
    @IntKey(2131690450)
    @Provides
    fun provideCircleMineOrderTitleViewHolder(injector:MembersInjector<OrderSelectorViewHolder>):ViewHolderFactory {
        return CircleMineOrderTitleViewHolderFactory(injector)
    }
}
