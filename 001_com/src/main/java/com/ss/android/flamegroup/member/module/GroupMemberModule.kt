/*
 * A Dagger module that maps two integer view-type keys to row factories for the group member list:
 * one builds title rows and the other builds member rows. The member factory takes the owner id
 * from the first extra argument to create. The included repository module registers
 * GroupMemberViewModel and RemoveMemberViewModel in the view model map. It also builds the API
 * from the service factory, wraps it in GroupMemberListProvider as the FollowListRepository, and
 * hands the collected factory map to GroupMemberAdapter.
 */
package com.ss.android.flamegroup.member.module

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.flamegroup.member.GroupMemberAdapter
import com.ss.android.flamegroup.member.api.GroupMemberApi
import com.ss.android.flamegroup.member.holder.GroupMemberHolder
import com.ss.android.flamegroup.member.holder.TitleHolder
import com.ss.android.flamegroup.member.list.FollowListRepository
import com.ss.android.flamegroup.member.list.GroupMemberListProvider
import com.ss.android.flamegroup.member.viewmodel.GroupMemberViewModel
import com.ss.android.flamegroup.member.viewmodel.RemoveMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module(includes = [GroupMemberModule.GroupMemberRepositoryModule::class])
class GroupMemberModule {
    /**
     * RemoveMemberModule binds these same two keys. Dagger rejects duplicate map keys in one
     * component, so a component installs only one of the two modules.
     */
    @IntoMap
    @IntKey(2131689660)
    @Provides
    fun provideTitleHolderFactory(): ViewHolderFactory {
        return GroupTitleHolderFactory
    }

    @Provides
    @IntoMap
    @IntKey(2131689570)
    fun provideNormalHolderFactory(
        factory: ViewModelProvider.Factory,
        injector: MembersInjector<GroupMemberHolder>
    ): ViewHolderFactory {
        return GroupNormalHolderFactory(factory, injector)
    }

    /**
     * Stateless, so a single object serves every title row.
     */
    private object GroupTitleHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, vararg obj: Any?): TitleHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.c74, parent, false)
            return TitleHolder(itemView)
        }
    }

    private class GroupNormalHolderFactory(
        private val factory: ViewModelProvider.Factory,
        private val injector: MembersInjector<GroupMemberHolder>
    ) : ViewHolderFactory {
        override fun create(parent: ViewGroup, vararg obj: Any?): GroupMemberHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.brq, parent, false)
            // Falls back to 0 when the first argument is missing or not a Long. For example,
            // create(parent, 42L) gives 42, while create(parent, "42") gives 0.
            val ownerId = if (obj != null && obj.isNotEmpty() && obj[0] is Long) obj[0] as Long else 0L
            return GroupMemberHolder(itemView, factory, ownerId, injector)
        }
    }

    @Module
    class GroupMemberRepositoryModule {

        @Provides
        @IntoMap
        @ViewModelKey(GroupMemberViewModel::class)
        fun provideGroupMemberRepository(
            repository: FollowListRepository
        ): ViewModel {
            return GroupMemberViewModel(repository)
        }

        @Provides
        @IntoMap
        @ViewModelKey(RemoveMemberViewModel::class)
        fun provideRemoveMemberViewModel(
        ): ViewModel {
            // A new instance is made each time the map's provider is invoked.
            return RemoveMemberViewModel()
        }

        @Provides
        fun provideFollowListRepository(api: GroupMemberApi): FollowListRepository {
            return GroupMemberListProvider(api)
        }

        @Provides
        fun provideGroupMemberApi(retrofit: ServiceFactory): GroupMemberApi {
            // Retrofit builds the API interface's implementation from its annotations.
            return retrofit.create(GroupMemberApi::class.java)
        }

        @Provides
        fun provideGroupMemberAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): GroupMemberAdapter {
            return GroupMemberAdapter(factories)
        }
    }
}
