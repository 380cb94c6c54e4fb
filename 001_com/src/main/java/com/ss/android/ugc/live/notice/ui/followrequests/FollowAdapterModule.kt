/*
 * Registers a view-holder factory with Dagger under key -100 in an Int-keyed map, then builds the
 * one-per-activity follow-requests adapter from that whole map. The factory inflates the
 * follow-request row layout. It passes a view model to the holder only when one arrives as the
 * first arg.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class FollowAdapterModule {
    @Provides
    @IntoMap
    @IntKey(-100)
    fun provideFollowItemFactory(): ViewHolderFactory = FollowItemFactory

    @Provides
    @PerActivity
    fun provideFollowRequestAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): FollowRequestsAdapter {
        return FollowRequestsAdapter(factories)
    }

    object FollowItemFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, args: Array<Any?>?): FollowRequestViewHolder {
            val view = LayoutInflaterUtil.from(parent.context).inflate(R.layout.item_follow_request, parent, false)

            // A null or empty args array gives a null view model, as does a first element that is
            // not a FollowRequestsViewModel; later elements are ignored.
            return FollowRequestViewHolder(view, args?.takeIf { it.isNotEmpty() && it[0] is FollowRequestsViewModel }?.let { it[0] as FollowRequestsViewModel })
        }
    }
}
