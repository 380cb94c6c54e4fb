/*
 * A Dagger module for the remove-members list that binds the same two view-type keys as
 * GroupMemberModule, with the member key building RemoveMemberHolder rows. Extra arguments to
 * create are read by position. The first is the owner id, and the second is the
 * RemoveMemberViewModel that all rows created with it share. The title factory and the included
 * repository module match the group member setup.
 */
package com.ss.android.flamegroup.member.module

import android.arch.lifecycle.ViewModelProvider
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.flamegroup.member.holder.GroupMemberHolder
import com.ss.android.flamegroup.member.holder.RemoveMemberHolder
import com.ss.android.flamegroup.member.holder.TitleHolder
import com.ss.android.flamegroup.member.viewmodel.RemoveMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

@Module(includes = [GroupMemberModule.GroupMemberRepositoryModule::class])
class RemoveMemberModule {
    @IntoMap
    @IntKey(2131689660)
    @Provides
    fun provideTitleHolderFactory(): ViewHolderFactory {
        return RemoveTitleHolderFactory
    }

    @Provides
    @IntoMap
    @IntKey(2131689570)
    fun provideNormalHolderFactory(
        factory: ViewModelProvider.Factory,
        injector: MembersInjector<GroupMemberHolder>
    ): ViewHolderFactory {
        return RemoveNormalHolderFactory(factory, injector)
    }

    private object RemoveTitleHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, vararg obj: Any?): TitleHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.c74, parent, false)
            return TitleHolder(itemView)
        }
    }

    /**
     * Takes the injector typed for GroupMemberHolder, because RemoveMemberHolder passes it to its
     * base class. Only base members are injected.
     */
    private class RemoveNormalHolderFactory(
        private val factory: ViewModelProvider.Factory,
        private val injector: MembersInjector<GroupMemberHolder>
    ) : ViewHolderFactory {
        override fun create(parent: ViewGroup, vararg obj: Any?): RemoveMemberHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.brq, parent, false)
            var ownerId = 0L
            var vm: RemoveMemberViewModel? = null
            if (obj != null) {
                // For example, create(parent, 7L) gives owner 7 and no view model. create(parent,
                // 7L, vm) gives both, and any other type in either position is ignored.
                ownerId = if (obj.isNotEmpty() && obj[0] is Long) obj[0] as Long else 0L
                if (obj.size > 1 && obj[1] is RemoveMemberViewModel) {
                    vm = obj[1] as RemoveMemberViewModel
                }
            }
            // With a null view model the row still shows the checkbox, but clicks change no
            // selection.
            return RemoveMemberHolder(itemView, factory, ownerId, injector, vm)
        }
    }
}
