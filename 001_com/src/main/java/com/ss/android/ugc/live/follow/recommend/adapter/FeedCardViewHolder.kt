/*
 * A follow-feed view holder that takes optional helpers from the positional payloads array it is
 * built with. Index 0 may hold a provider of the feed data key, and index 1 a subject for
 * item-entry events. The last element may be a DataStore that holds the play-item LiveData, the
 * dislike menu and the activity getter. The play item is observed only while the item view is
 * attached to a window.
 */
package com.ss.android.ugc.live.follow.recommend.adapter

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.view.View
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.share.ShareDialogBuilder
import com.ss.android.ugc.core.utils.DataStore
import com.ss.android.ugc.core.utils.DislikeMenu
import com.ss.android.ugc.core.utils.ValueGetter
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder as IPayloadProvider
import com.ss.android.ugc.live.feed.data.FeedDataManager
import io.reactivex.subjects.PublishSubject

open class FeedCardViewHolder(view: View?,
                              detailActivityJumper: DetailIntentFactory, feedDataManager: FeedDataManager,
                              preloadService: IPreloadService, userCenter: IUserCenter, shareDialogHelper: ShareDialogBuilder,
                              extraCache: ExtraCache<FeedDataKey, Extra>,
                              payloads: Array<out Any?>)
    : FollowUserViewHolder(view, detailActivityJumper, feedDataManager, preloadService, userCenter, shareDialogHelper, extraCache, payloads) {
    init {
        // Each slot is type-checked first, so missing or differently typed entries leave the
        // inherited values unchanged.
        if (payloads.isNotEmpty() && payloads[0] is IPayloadProvider) {
            feedDataKey = (payloads[0] as IPayloadProvider).feedDataKey()
        }
        if (payloads.size > 1 && payloads[1] is PublishSubject<*>) {
            // Only the PublishSubject type is checked; its element type is not checked at runtime.
            enterEvent = payloads[1] as PublishSubject<FeedItem>
        }
        // For a one-element array, index 0 and the last index are the same slot.
        if (payloads.isNotEmpty() && payloads[payloads.size - 1] is DataStore) {
            val params = payloads[payloads.size - 1] as DataStore
            // A missing key casts to null, while a value of the wrong type throws
            // ClassCastException.
            playItem = params["com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE"] as LiveData<IPlayable>?
            dislikeItem = params["EXTRA_MENU_DISLIKE"] as DislikeMenu?
            activityGetter = params["EXTRA_ACTIVITY_GETTER"] as ValueGetter<Pair<String, Activity?>?>?
            view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    // observeForever is not tied to a lifecycle, so it is paired with the detach
                    // callback below; each attach adds the observer again.
                    playItem?.observeForever(playItemObserver)
                }

                override fun onViewDetachedFromWindow(v: View?) {
                    playItem?.removeObserver(playItemObserver)
                }
            })
        }
    }
}
