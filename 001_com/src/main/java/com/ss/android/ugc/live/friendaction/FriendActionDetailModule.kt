/*
 * Dagger wiring for the friend activity detail screen: it contributes an injector for
 * FriendActionDetailFragment, and within that fragment scope it provides the adapter, a view model
 * and the view holder factories. The IntKey values match FriendAction.actionType, which the
 * adapter returns as its view type, so type 1 rows use the like factory and type 2 rows use the
 * comment factory.
 */
package com.ss.android.ugc.live.friendaction

import android.arch.lifecycle.ViewModel
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.viewholder.ViewHolderFactory

import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

import javax.inject.Provider

@Module
abstract class FriendActionDetailModule {

    @PerFragment
    @ContributesAndroidInjector(modules = [FriendActionProvidesModule::class])
    abstract fun contributesFriendActionDetailFragment(): FriendActionDetailFragment

    @Module
    class FriendActionProvidesModule {

        @Provides
        @PerFragment
        fun provideDetailActionAdapter(map: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): FriendActionAdapter {
            return FriendActionAdapter(map)
        }

        @Provides
        @IntoMap
        @IntKey(1)
        fun provideLikeVideoFriendActionFactory(): ViewHolderFactory {
            return LikeViewHolderFactory
        }

        @Provides
        @IntoMap
        @IntKey(2)
        fun provideCommentVideoFriendActionFactory(): ViewHolderFactory {
            return CommentViewHolderFactory
        }

        @Provides
        @IntoMap
        @PerFragment
        @ViewModelKey(FriendActionDetailViewModel::class)
        fun provideFriendActionViewModel(): ViewModel {
            // Bound into the ViewModel map under its class key and scoped per fragment, so one
            // instance serves the fragment.
            return FriendActionDetailViewModel()
        }

        object LikeViewHolderFactory : ViewHolderFactory {
            override fun create(parent: ViewGroup?, payloads: Array<out Any>): LikeFriendActionViewHolder {
                return LikeFriendActionViewHolder(LayoutInflater.from(parent?.context)
                        .inflate(R.layout.hjs, parent, false))
            }
        }

        object CommentViewHolderFactory : ViewHolderFactory {
            override fun create(parent: ViewGroup?, payloads: Array<out Any>): FriendActionCommentViewHolder {
                // Both factories inflate the same layout, but only this one passes the payloads
                // on, because the comment holder reads its view model from them.
                return FriendActionCommentViewHolder(LayoutInflater.from(parent?.context)
                                .inflate(R.layout.hjs, parent, false),
                        payloads)
            }
        }
    }
}
