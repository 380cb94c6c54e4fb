/*
 * Dagger bindings that build the fragment-scoped UserCircleEventAdapter and register the view
 * holder factory it uses for its single view type.
 */
package com.ss.android.ugc.live.profile.moment.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventAdapter
import com.ss.android.ugc.live.profile.moment.ui.MomentCircleViewHolder
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class UserCircleEventAdapterModule {
    @PerFragment
    @Provides
    fun provideUserCircleEventAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>):
            UserCircleEventAdapter {
        return UserCircleEventAdapter(factories)
    }

    /**
     * Contributed to the map of ViewHolderFactory providers; the key must match the value
     * getNormalViewType returns for every item.
     */
    @Provides
    @IntKey(UserCircleEventAdapter.VIEW_TYPE_USER_CIRCLE_EVENT)
    @IntoMap
    fun provideUserCircleEventViewHolder(injector: MembersInjector<MomentCircleViewHolder>): ViewHolderFactory {
        return UserCircleEventViewHolderFactory(injector)
    }
}
