/*
 * Wires the group member screen into dependency injection, keyed by layout resource. Two view
 * holder factories go into a map of layout id to factory, and the adapter gets the whole map. The
 * nested data module builds the member API from the service factory and wraps it in a
 * MemberCollectDataSource. That repository feeds the GroupMemberViewModel, which goes into the
 * view model map.
 */
package com.ss.android.group.member.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.group.add.click.TitleViewHolder
import com.ss.android.group.member.GroupMemberAdapter
import com.ss.android.group.member.MemberItemClickListener
import com.ss.android.group.member.api.GroupMemberApi
import com.ss.android.group.member.data.GroupMemberRepository
import com.ss.android.group.member.data.MemberCollectDataSource
import com.ss.android.group.member.lancet.GroupMemberHolder
import com.ss.android.group.member.viewmodel.GroupMemberViewModel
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

@Module(includes = [GroupMemberModule.DataModule::class])
class GroupMemberModule {

    @Provides
    fun provideGroupMemberAdapter(factories: MutableMap<Int, Provider<ViewHolderFactory>>): GroupMemberAdapter {
        return GroupMemberAdapter(factories)
    }

    @Provides
    @IntKey(R.layout.brq)
    @IntoMap
    fun provideNormalHolderFactory(factory: ViewModelProvider.Factory,
                                   injector: MembersInjector<GroupMemberHolder>): ViewHolderFactory {
        return object : ViewHolderFactory {
            override fun create(parent: ViewGroup, args: Array<out Any>?): GroupMemberHolder {
                val inflater = LayoutInflater.from(parent.context).inflate(R.layout.brq, parent, false)
                // The listener comes only from the first extra argument, and only when it is a
                // MemberItemClickListener; null, empty or other arguments give a holder whose
                // clicks do nothing.
                return GroupMemberHolder(inflater, if (args?.isNotEmpty() == true && args[0] is MemberItemClickListener) {
                    args[0] as MemberItemClickListener
                } else {
                    null
                })
            }

        }
    }

    @Provides
    @IntKey(R.layout.btg)
    @IntoMap
    fun provideTitleViewHolder(): ViewHolderFactory {
        return object : ViewHolderFactory {
            override fun create(parent: ViewGroup?, args: Array<out Any>?): TitleViewHolder {
                // The title holder takes no extra arguments; any passed are ignored.
                val inflater = LayoutInflater.from(parent?.context).inflate(R.layout.btg, parent, false)
                return TitleViewHolder(inflater)
            }

        }
    }

    @Module
    class DataModule {

        @Provides
        fun provideGroupMemberApi(retrofit: ServiceFactory): GroupMemberApi {
            return retrofit.create(GroupMemberApi::class.java)
        }

        @Provides
        @ViewModelKey(GroupMemberViewModel::class)
        @IntoMap
        fun provideGroupMemberRepository(repository: GroupMemberRepository): ViewModel {
            return GroupMemberViewModel(repository)
        }

        @Provides
        fun provideFollowListRepository(api: GroupMemberApi): GroupMemberRepository {
            return MemberCollectDataSource(api)
        }
    }
}
