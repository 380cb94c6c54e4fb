/*
 * Shows one post on the low-quality filter page as three stacked view units: the author row with
 * hide and keep actions, the description and the picture gallery. Each unit gets its own container
 * from the item layout and shares one TrackingParams built over logParams. Dagger injection must
 * run first in init, because the units are built from injected members. bind records the media and
 * the per-item log fields, then routes the data to each unit, hiding a container when there is
 * nothing to show. Once a media is bound, attaching the view to the window reports a play through
 * the detail action model.
 */
package com.ss.android.ugc.live.community.filter.ui

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.viewholder.ViewUnitHolder
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDesViewUnit
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CirclePicGalleryViewUnit
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel
import dagger.MembersInjector
import javax.inject.Inject

class FeedFilterViewHolder(itemView: View, injector: MembersInjector<FeedFilterViewHolder>) : ViewUnitHolder<CommunityFeedItem>(itemView) {

    private val userContainer: ViewGroup = itemView.findViewById(R.id.user_and_operations_container)

    private val descContainer: ViewGroup = itemView.findViewById(R.id.des_container)

    private val picturesContainer: ViewGroup = itemView.findViewById(R.id.pictures_container)

    @Inject
    lateinit var detailRepository : MediaDetailActionModel


    @Inject
    lateinit var operatorInjector : MembersInjector<FilterUserViewHolder>

    @Inject
    lateinit var picGalleryInjector : MembersInjector<CirclePicGalleryViewUnit>

    private val activity: FragmentActivity

    /**
     * Page-level tracking values that every unit sees through paraHelper. bind adds log_pb and
     * request_id to this same map for each item.
     */
    private val logParams: MutableMap<String, String> = mutableMapOf("event_page" to "circle_low_filter_page", "circle_feed_scene" to "filter_union")
    private val paraHelper: TrackingParams
    private val userViewHolder: FilterUserViewHolder

    private val descViewUnit: CircleDesViewUnit

    private val picGalleryViewUnit: CirclePicGalleryViewUnit

    /**
     * Stays null until bind gets an item with media. onViewAttachedToWindow checks it before
     * reporting a play.
     */
    private var media: Media? = null

    /**
     * Runs again on every attach, so a recycled holder reports a play for whichever media was
     * bound last. Both subscribe callbacks are empty, so errors are dropped. register keeps the
     * subscription with the holder.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        media?.let {
            register(detailRepository.play(it.id, paraHelper.getV3Source(), null, null).subscribe ({}, {}))
        }

    }

    init {
        // Must come before the unit constructors below, since they read operatorInjector and
        // picGalleryInjector. Reading a lateinit before injection throws.
        injector.injectMembers(this)
        this.activity = ActivityUtils.getActivity(itemView.context )
        paraHelper = TrackingParams(logParams)
        userViewHolder = FilterUserViewHolder(operatorInjector, activity, userContainer, paraHelper )
        descViewUnit = CircleDesViewUnit(activity, descContainer, paraHelper)
        picGalleryViewUnit = CirclePicGalleryViewUnit(picGalleryInjector, activity, picturesContainer, paraHelper)
        addViewUnits(userViewHolder, descViewUnit, picGalleryViewUnit)
    }

    /**
     * A null item, or an item without media, leaves the holder and its units as they were last
     * bound.
     */
    override fun bind(feedItem: CommunityFeedItem?, position: Int) {
        if (feedItem != null && feedItem.media != null) {
            media = feedItem.media
            // Null values become an empty string so the map keeps a value for both keys.
            logParams["log_pb"] = feedItem.logPb ?: ""
            logParams["request_id"] = feedItem.requestId ?: ""
            bindContent(feedItem, position)
        }
    }

    private fun bindContent(feedItem: CommunityFeedItem, position: Int ) {
        media?.let { media ->
            if (media.circle != null) {
                // Passes the circle to every unit under the key "hash_tag", and only when one
                // exists.
                putDataInAllViewUnits("hash_tag", media.circle)
            }
            userViewHolder.bind(feedItem, position)
            // Description is hidden only when both description and text are empty. Visibility is
            // set in both branches so a recycled holder never keeps the state of the previous
            // item.
            if (TextUtils.isEmpty(media.description) && TextUtils.isEmpty(media.text)) {
                descContainer.visibility = View.GONE
            } else {
                descContainer.visibility = View.VISIBLE
                descViewUnit.bind(media, position)
            }

            val picTextModel = media.picTextModel
            // The gallery shows only when the pic-text model exists and its list of single
            // pictures is non-empty. Otherwise the container is hidden and the gallery is not
            // bound.
            if (picTextModel != null && !Lists.isEmpty(picTextModel.singlePicModelList)) {
                picturesContainer.visibility = View.VISIBLE
                picGalleryViewUnit.bind(media, position)
            } else {
                picturesContainer.visibility = View.GONE
            }

        }
    }
}
