/*
 * Dagger module that wires the flame rank screens: it registers a ViewHolderFactory per row layout
 * in an Int-keyed multibinding map, and it supplies the APIs, repositories, view models and
 * adapters those screens use. Data flows from ServiceFactory to an API interface, from the API to
 * request or pager repositories, and from the repositories to view models that are keyed by class
 * through @ViewModelKey. Adapters receive the whole map of factory providers. Most non-factory
 * bindings are @PerFragment, so within one fragment component the API, repositories and adapters
 * are single shared instances.
 */
package com.ss.android.ugc.flame.di

import android.arch.lifecycle.ViewModel
import android.support.v7.util.DiffUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.authorselfrank.adapter.AuthorRankAdapter
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulltinViewModel
import com.ss.android.ugc.flame.authorselfrank.views.FlameAuthorRankViewHolder
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.flame.model.api.FlameIntimateRankPager
import com.ss.android.ugc.flame.model.api.FlameIntimateUserApi
import com.ss.android.ugc.flame.model.api.FlameRankApi
import com.ss.android.ugc.flame.model.api.ItemFlameRankRequest
import com.ss.android.ugc.flame.model.api.ReceiveFlameRankRequest
import com.ss.android.ugc.flame.model.api.SendFlameRankRequest
import com.ss.android.ugc.flame.rank.postmessage.FlameAuthorReplyViewModel
import com.ss.android.ugc.flame.rank.viewholders.FlameRankAdapter
import com.ss.android.ugc.flame.rank.viewholders.FlameRankItemViewHolder
import com.ss.android.ugc.flame.rank.viewholders.FlameRankViewHolder2
import com.ss.android.ugc.flame.rank.viewmodel.FlameIntimateRankViewModel
import com.ss.android.ugc.flame.rank.viewmodel.FlameRankViewModel
import com.ss.android.ugc.flame.usersend.adapters.SendFlameRankAdapter
import com.ss.android.ugc.flame.usersend.adapters.UserFlameIntimateRankAdapter
import com.ss.android.ugc.flame.usersend.viewmodels.FragmentLocalRrefreshViewModel
import com.ss.android.ugc.flame.usersend.views.FlameRankUserViewHolder
import com.ss.android.ugc.flame.usersend.views.FlameWithdrawMoneyViewHolder
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import dagger.Module
import dagger.MembersInjector
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

/**
 * Including FlameViewModelModule means that installing this module also installs that one.
 */
@Module(includes = [FlameViewModelModule::class])
class FlameViewHolderModule {

    /**
     * Each factory binding uses the layout its factory inflates as the IntKey, so a key always
     * names the layout its holder is built from. Two bindings with the same key would fail
     * Dagger's map validation at compile time. Factory bindings are unscoped, so each Provider.get
     * builds a new factory.
     */
    @Provides
    @IntKey(R.layout.bs6)
    @IntoMap
    fun provideUserFlameManagerBull(): ViewHolderFactory {
        return UserFlameManagerBullFactory()
    }

    @Provides
    @IntKey(R.layout.byj)
    @IntoMap
    fun provideAuthorFlameManagerBull(): ViewHolderFactory {
        return AuthorFlameManagerBullFactory()
    }

    @Provides
    @IntKey(R.layout.byl)
    @IntoMap
    fun provideLowQandAViewHolder(): ViewHolderFactory {
        return LowQandAFactory()
    }

    @Provides
    @IntKey(R.layout.bri)
    @IntoMap
    fun provAuthorDesAndSelectOrder(): ViewHolderFactory {
        return AuthorDesAndSelectOrderFactory()
    }

    @Provides
    @IntKey(R.layout.brz)
    @IntoMap
    fun provideFlameSendCloseUserViewHolder(): ViewHolderFactory {
        return SendCloseUserFactory()
    }

    @Provides
    @IntKey(R.layout.bs0)
    @IntoMap
    fun provideFlameSendTitleDes(): ViewHolderFactory {
        return SendTitleDesFactory()
    }

    @Provides
    @IntKey(R.layout.bs1)
    @IntoMap
    fun provideUserSingleSupportBull(): ViewHolderFactory {
        return UserSingleSupportFactory()
    }


    @Provides
    @IntKey(R.layout.brh)
    @IntoMap
    fun provideUserBullWithSupportViewHolder(): ViewHolderFactory {
        return UserBullWithSupportFactory()
    }

    /**
     * Factories for holders that need field injection receive the matching MembersInjector here
     * and pass it to the holder. The factory, not Dagger, constructs the holder.
     */
    @Provides
    @IntKey(R.layout.hlq)
    @IntoMap
    fun provideRankReViewHolder(injector: MembersInjector<FlameRankViewHolder2>): ViewHolderFactory {
        return RankReFactory(injector)
    }

    @Provides
    @IntKey(R.layout.hlv)
    @IntoMap
    fun provideRankSendViewHolder(injector: MembersInjector<FlameRankUserViewHolder>): ViewHolderFactory {
        return RankSendFactory(injector)
    }

    @Provides
    @IntKey(R.layout.brs)
    @IntoMap
    fun provideRankItemReceViewHolder(injector: MembersInjector<FlameRankItemViewHolder>): ViewHolderFactory {
        return RankItemReFactory(injector)
    }

    /**
     * SendWithdrawFactory also needs an InjectableFragment among the payloads at create time, or
     * it throws.
     */
    @Provides
    @IntKey(R.layout.bs9)
    @IntoMap
    fun provideSendWithdraw(injector: MembersInjector<FlameWithdrawMoneyViewHolder>): ViewHolderFactory {
        return SendWithdrawFactory(injector)
    }

    @Provides
    @IntKey(R.layout.brb)
    @IntoMap
    fun provAuthorSelectOrder(): ViewHolderFactory {
        return AuthorSelectOrderFactory()
    }

    @Provides
    @IntKey(R.layout.br_)
    @IntoMap
    fun provideAuthorRankReViewHolder(injector: MembersInjector<FlameAuthorRankViewHolder>): ViewHolderFactory {
        return AuthorRankReFactory(injector)
    }

    @Provides
    @IntKey(R.layout.bra)
    @IntoMap
    fun proAuthorFlameWalletInfo(): ViewHolderFactory {
        return ProAuthorFlameWalletInfoFactory()
    }

    @Provides
    @IntKey(R.layout.hls)
    @IntoMap
    fun provideRankEmptyViewHolder(): ViewHolderFactory {
        return RankEmptyFactory()
    }


    /**
     * The API is created once per fragment scope and shared with the pager below.
     */
    @PerFragment
    @Provides
    fun provideFlameCloseUserApi(delegate: ServiceFactory): FlameIntimateUserApi = delegate.create(FlameIntimateUserApi::class.java)

    /**
     * The pager is scoped the same way, so FlameIntimateRankViewModel and any other consumer in
     * the fragment use one pager.
     */
    @PerFragment
    @Provides
    fun provideFlameCloseRankRepo(api: FlameIntimateUserApi) = FlameIntimateRankPager(api)

    @ViewModelKey(FlameIntimateRankViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideFlameCloseRankViewModel(flameCloseRankRepository: FlameIntimateRankPager): ViewModel
            = FlameIntimateRankViewModel(flameCloseRankRepository)

    @Provides
    @IntKey(R.layout.hlf)
    @IntoMap
    fun provideFlameDesViewHo(): ViewHolderFactory {
        return FlameDesFactory()
    }

    /**
     * Contributed to the ViewModel map under its class key; it takes no dependencies.
     */
    @ViewModelKey(FragmentLocalRrefreshViewModel::class)
    @PerFragment
    @Provides
    @IntoMap

    fun provideLocalRefreshViewModel(): ViewModel {

        return FragmentLocalRrefreshViewModel()
    }

    @PerFragment
    @Provides
    fun provideSendFlameRankAda(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): SendFlameRankAdapter =
            SendFlameRankAdapter(SendRankDiffCallback(), factories)

    /**
     * This adapter pairs with IntimateRankDiffCallback, which never reports a match, while the
     * send adapter above uses the equality-based SendRankDiffCallback.
     */
    @PerFragment
    @Provides
    fun provideFlameSendCloseRankAdapter(factories: Map<Int,
            @JvmSuppressWildcards Provider<ViewHolderFactory>>): UserFlameIntimateRankAdapter = UserFlameIntimateRankAdapter(IntimateRankDiffCallback(), factories)

    @ViewModelKey(FlameAuthorReplyViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun proFlameAuthorReplyViewModel(api: FlamePannelApi): ViewModel {
        return FlameAuthorReplyViewModel(api)
    }

    @ViewModelKey(FlameBulltinViewModel::class)
    @Provides
    @IntoMap
    fun providFlameBulltinViewModel(api: FlameRankApi): ViewModel {
        return FlameBulltinViewModel(api)
    }

    /**
     * One FlameRankApi per fragment scope feeds the three request repositories below and
     * FlameBulltinViewModel.
     */
    @PerFragment
    @Provides
    fun provideRankApi(delegate: ServiceFactory): FlameRankApi = delegate.create(FlameRankApi::class.java)


    @PerFragment
    @Provides
    fun provideItemReceRepo(api: FlameRankApi) = ItemFlameRankRequest(api)

    @PerFragment
    @Provides
    fun providReceRankRepo(api: FlameRankApi) = ReceiveFlameRankRequest(api)

    @PerFragment
    @Provides
    fun providSendRankRepo(api: FlameRankApi) = SendFlameRankRequest(api)

    /**
     * FlameRankAdapter and AuthorRankAdapter both take the callback bound in provideDiffRank. That
     * binding is scoped, so within a fragment they share one RankDiffCallback.
     */
    @PerFragment
    @Provides
    fun provideRankAda(diffCallback: DiffUtil.ItemCallback<FlameRankStruct>, factories: Map<Int, @JvmSuppressWildcards
    Provider<ViewHolderFactory>>) = FlameRankAdapter(diffCallback, factories)

    @PerFragment
    @Provides
    fun provideAuthorRankAda(diffCallback: DiffUtil.ItemCallback<FlameRankStruct>, factories: Map<Int,
    @JvmSuppressWildcards
    Provider<ViewHolderFactory>>) = AuthorRankAdapter(diffCallback, factories)

    @PerFragment
    @Provides
    fun provideDiffRank(): DiffUtil.ItemCallback<FlameRankStruct> = RankDiffCallback()

    /**
     * FlameRankViewModel combines the item-receive, receive and send repositories; all three wrap
     * the same scoped FlameRankApi.
     */
    @ViewModelKey(FlameRankViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideRankViewModel(itemReceiveRepository: ItemFlameRankRequest,
                             receiveReposity: ReceiveFlameRankRequest,
                             sendRankReposity: SendFlameRankRequest
    ): ViewModel = FlameRankViewModel(itemReceiveRepository, receiveReposity, sendRankReposity)
}
