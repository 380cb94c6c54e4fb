/*
 * Dagger wiring for the recommended-user screen. The contributed injector builds a fragment-scoped
 * graph from RecommendUserProvider. In that graph the API service feeds the repository, and the
 * repository and user center feed the view model. The adapter receives a map of view-holder
 * factories that includes the recommended-user holder factory.
 */
package com.ss.android.ugc.live.follow.recommend

import android.arch.lifecycle.ViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter2
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserViewHolder2
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository3
import com.ss.android.ugc.live.follow.recommend.model.RecommendUserListSource
import com.ss.android.ugc.live.follow.recommend.vm.RecommendUserViewModel
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
abstract class RecommendUserModule {
    @Module
    class RecommendUserProvider {
        @Provides
        @PerFragment
        fun provideRecommendUserApi(retrofit: ServiceFactory): FollowRecommendApi {
            return retrofit.create(FollowRecommendApi::class.java)
        }

        @PerFragment
        @Provides
        fun provideRecommendUserRepository(api: FollowRecommendApi): RecommendUserListSource {
            // Exposes the concrete repository only as RecommendUserListSource, which is the type
            // the view model depends on.
            return FollowRecommendRepository3(api)
        }

        @PerFragment
        @Provides
        fun provideRecommendUserAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>):
                RecommendUserAdapter2 {
            return RecommendUserAdapter2(factories)
        }

        /**
         * Registers this factory in that map under the integer key. It is not fragment-scoped, so
         * each request through its Provider creates a new factory.
         */
        @Provides
        @IntoMap
        @IntKey(2131690568)
        fun provideRecommendUserViewHolder(injector: MembersInjector<RecommendUserViewHolder2>): ViewHolderFactory {
            return object : ViewHolderFactory {
                override fun create(parent: ViewGroup, payloads: Array<Any>): RecommendUserViewHolder2 {
                    return RecommendUserViewHolder2(
                            LayoutInflater.from(parent.context).inflate(R.layout.c02, parent, false),
                            injector,
                            payloads
                    )
                }
            }
        }

        /**
         * Contributes the view model to the class-keyed ViewModel map, so a factory holding that
         * map can create it by class.
         */
        @PerFragment
        @Provides
        @IntoMap
        @ViewModelKey(RecommendUserViewModel::class)
        fun provideRecommendUserViewModel(repository: RecommendUserListSource, userCenter: IUserCenter):
                ViewModel {
            return RecommendUserViewModel(repository, userCenter)
        }
    }

    /**
     * Generates a subcomponent that injects RecommendUserFragment with the provider module's
     * bindings under PerFragment scope.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [RecommendUserProvider::class])
    abstract fun contributeRecommendUserFragment(): RecommendUserFragment
}
