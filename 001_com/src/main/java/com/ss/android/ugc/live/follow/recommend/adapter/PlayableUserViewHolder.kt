/*
 * Extends FollowUserViewHolder with login and activity-monitor dependencies, and reads a feed data
 * key and a LiveData of playable items when the first payload is a DataStore. That LiveData is
 * observed with the inherited playItemObserver only between attach and detach of the item view.
 * Each attach registers the observer and each detach removes it, rather than observing once for
 * the holder's whole life.
 */
package com.ss.android.ugc.live.follow.recommend.adapter

import android.arch.lifecycle.LiveData
import android.view.View
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.share.ShareDialogBuilder
import com.ss.android.ugc.core.utils.DataStore
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem

class PlayableUserViewHolder(
    view: View?,
    detailActivityJumper: DetailIntentFactory,
    feedDataManager: FeedDataManager,
    preloadService: IPreloadService,
    userCenter: IUserCenter,
    login: ILogin,
    shareDialogHelper: ShareDialogBuilder,
    activityMonitor: ActivityMonitor,
    extraCache: ExtraCache<FeedDataKey, Extra>,
    vararg payloads: Any
) : FollowUserViewHolder(
    view,
    detailActivityJumper,
    feedDataManager,
    preloadService,
    userCenter,
    shareDialogHelper,
    extraCache,
    *payloads
) {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    var data: FollowUserItem? = null
    val login: ILogin
    val activityMonitor: ActivityMonitor

    init {
        this.login = login
        this.activityMonitor = activityMonitor
        // Only payloads[0] is checked. Any other first payload leaves feedDataKey and playItem
        // untouched here, and no attach listener is added.
        if (payloads[0] is DataStore) {
            val dataStore = payloads[0] as DataStore
            // Both casts are nullable, so a missing key yields null, while a value of another type
            // still fails the cast.
            feedDataKey = dataStore.get("feed_data_key") as FeedDataKey?
            this.playItem = dataStore.get("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE") as LiveData<IPlayable>?
            // Observe the play item only while the view is attached
            view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                // This pairs with observeForever on attach. That call has no lifecycle owner, so
                // without this removal the observer would stay registered after the view leaves
                // the window.
                override fun onViewDetachedFromWindow(v: View?) {
                    playItem?.removeObserver(playItemObserver)
                }

                // A recycled view that is attached again registers again and resumes getting
                // updates.
                override fun onViewAttachedToWindow(v: View?) {
                    playItem?.observeForever(playItemObserver)
                }

            })
        }

    }
}
