/*
 * Renders one community feed item in the circle discovery list by filling six layout containers,
 * each with its own view unit registered on this holder. Construction injects the fields, then
 * builds the units, and the media unit's kind depends on viewType. On each bind, the item's log
 * ids are written into paraMap, each container is shown or hidden from the item's media and
 * circle, and a click on the row opens the detail screen and sends a go_detail event. Attach and
 * detach report the last bound media to CircleTracker, built from the TrackingParams wrapped
 * around paraMap.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.ViewUnitHolder
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.tracking.circle.CircleTracker
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleBottomOperatorViewUnit
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDebateViewHolder
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDesViewUnit
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleMediaViewHolder
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleUserViewUnit
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CircleViewHolder
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CirclePicGalleryViewUnit
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.VideoCoverViewUnit
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher
import dagger.MembersInjector
import javax.inject.Inject

/**
 * viewType must be 4 or 5, or construction throws from createMediaViewUnit; paraMap is written to
 * on every bind that carries log ids.
 */
class CircleDiscoveryViewHolder2(itemView: View, injector: MembersInjector<CircleDiscoveryViewHolder2>, private val viewType: Int, private val paraMap: HashMap<String, String>) : ViewUnitHolder<CommunityFeedItem>(itemView) {
    private val userContainer: FrameLayout = itemView.findViewById(R.id.bjv)
    private val debateContainer: FrameLayout = itemView.findViewById(R.id.ai9)
    private val desContainer: FrameLayout = itemView.findViewById(R.id.en5)
    private val mediaContainer: FrameLayout = itemView.findViewById(R.id.fpp)
    private val circleContainer: FrameLayout = itemView.findViewById(R.id.afs)
    private val operatorContainer: FrameLayout = itemView.findViewById(R.id.e_0)

    private lateinit var userViewUnit: CircleUserViewUnit
    private lateinit var debateViewUnit: CircleDebateViewHolder
    private lateinit var desViewUnit: CircleDesViewUnit
    private lateinit var mediaViewUnit: CircleMediaViewHolder
    private lateinit var circleViewUnit: CircleViewHolder
    private lateinit var operatorViewUnit: CircleBottomOperatorViewUnit
    /**
     * Stays null until a bind with non-null media, so an attach before that reports null to the
     * tracker.
     */
    private var media: Media? = null

    /**
     * Both helpers are built once from paraMap and are handed to most view units and to goDetail.
     */
    private val mocParaHelper = TrackingParams(paraMap)
    private val discoveryRecorder = CircleTracker(mocParaHelper)

    @Inject
    lateinit var userViewUnitInjector: MembersInjector<CircleUserViewUnit>
    @Inject
    lateinit var debateViewUnitInjector: MembersInjector<CircleDebateViewHolder>
    @Inject
    lateinit var operatorViewUnitInjector: MembersInjector<CircleBottomOperatorViewUnit>
    @Inject
    lateinit var picGalleryViewUnitInjector: MembersInjector<CirclePicGalleryViewUnit>

    init {
        // Must run before initViewUnits, which reads the lateinit injector fields; in the other
        // order those reads would throw UninitializedPropertyAccessException.
        injector.injectMembers(this)
        initViewUnits()
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // The flag is true on attach and false on detach, each passing the media from the latest
        // bind.
        discoveryRecorder.startRecordCircleDiscoveryFeed(true, media)
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        discoveryRecorder.startRecordCircleDiscoveryFeed(false, media)
    }

    // view type 4 shows a video cover, view type 5 a picture gallery
    private fun createMediaViewUnit(): CircleMediaViewHolder {
        // Any other viewType throws here, and this runs during construction.
        return when (viewType) {
            4 -> VideoCoverViewUnit(context, mediaContainer)
            5 -> CirclePicGalleryViewUnit(picGalleryViewUnitInjector, context, mediaContainer, mocParaHelper)
            else -> throw IllegalStateException("invalid view type")
        }
    }

    private fun initViewUnits() {
        userViewUnit = CircleUserViewUnit(userViewUnitInjector, context, userContainer, mocParaHelper)
        debateViewUnit = CircleDebateViewHolder(debateViewUnitInjector, context, debateContainer, mocParaHelper)
        desViewUnit = CircleDesViewUnit(context, desContainer, mocParaHelper)
        mediaViewUnit = createMediaViewUnit()
        circleViewUnit = CircleViewHolder(context, circleContainer, mocParaHelper)
        operatorViewUnit = CircleBottomOperatorViewUnit(operatorViewUnitInjector, context, operatorContainer, mocParaHelper)
        // Registers the six units with the holder after all of them exist.
        addViewUnits(userViewUnit, debateViewUnit, desViewUnit, mediaViewUnit, circleViewUnit, operatorViewUnit)

    }

    private fun isSpecialOrder(data: CommunityFeedItem): Boolean {
        // Order types 4 and 5 count as special; for example orderType 3 returns false.
        return data.orderType == 5 || data.orderType == 4

    }

    private fun addLogParams(data: CommunityFeedItem) {
        // Only non-empty values are written, so a null or empty id leaves whatever an earlier bind
        // put under that key.
        if (!data.logPb.isNullOrEmpty()) {
            paraMap["log_pb"] = data.logPb!!
        }

        if (!data.requestId.isNullOrEmpty()) {
            paraMap["request_id"] = data.requestId!!
        }
    }

    /**
     * True when the description is non-empty, or for mediaType 4 when text is non-empty; for
     * example an empty description, mediaType 4 and text "hi" gives true.
     */
    private fun hasDescription(media: Media) = !media.description.isNullOrEmpty() ||
            (media.mediaType == 4 && !media.text.isNullOrEmpty())

    fun goDetail(media: Media) {
        // Opens the detail screen first, then logs the click; a media with no circle logs
        // circle_id 0 and an empty circle_content.
        MomentDetailLauncher.with(context, media.id, media.getAuthor().id, media.getMediaType(), mocParaHelper.module, mocParaHelper.page)
                .setParamsMap(mocParaHelper.mocParamsMap).setIsShowHash(1).jump()
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, mocParaHelper.page)
                .putEnterFrom(mocParaHelper.enterFrom)
                .put("click_area", "content")
                .put("item_id", media.id)
                .put("item_type", TrackingParams.getItemType(media))
                .put("circle_id", media.circle?.id ?: 0L)
                .put("circle_content", media.circle?.title ?: "")
                .putRequestId(mocParaHelper.requestId)
                .putLogPB(mocParaHelper.logPB)
                .submit("go_detail")
    }

    override fun bind(data: CommunityFeedItem, position: Int) {
        // When media is null nothing is bound, so the views, the media field and the click
        // listener remain as the previous bind left them.
        val curMedia = data.media
        if (curMedia != null) {
            media = curMedia
            addLogParams(data)
            bindViewUnits(data, position)

            // The lambda captures curMedia, so a click opens the item bound at that time; repeated
            // taps on the same view id within the double-click check are dropped.
            onClick(itemView) {
                if (!DoubleClickUtils.isDoubleClick(it.id)) {
                    goDetail(curMedia)
                }
            }
        }

    }

    private fun bindViewUnits(data: CommunityFeedItem, position: Int) {
        val media = data.media
        if (media != null) {
            val circle = media.circle
            if (circle != null) {
                // The circle is shared with every unit under "hash_tag" before any unit binds.
                putDataInAllViewUnits("hash_tag", circle)
            }
            userViewUnit.bind(media, position)

            // debate
            if (circle != null && circle.isOpenDebate() && media.circleDebate != null) {
                visible(debateContainer)
                debateViewUnit.bind(media, position)
            } else {
                gone(debateContainer)
            }

            // description
            if (!hasDescription(media) && !isSpecialOrder(data)) {
                gone(desContainer)
            } else {
                visible(desContainer)
                desViewUnit.bind(media, position)
            }

            if (isSpecialOrder(data)) {
                // Applied after bind so the announce style is set on the content just bound.
                desViewUnit.setAnnounceStyle(media)
            }

            // media
            val isVideoOrPic = (viewType == 4 && media.videoModel != null) ||
                    (viewType == 5 && media.picTextModel?.singlePicModelList?.isNotEmpty() == true)
            if (isVideoOrPic) {
                visible(mediaContainer)
                mediaViewUnit.bind(media, position)
            } else {
                gone(mediaContainer)
            }

            // circle
            if (circle != null) {
                visible(circleContainer)
                circleViewUnit.bind(circle, position)
            } else {
                gone(circleContainer)
            }

            // operation
            operatorViewUnit.bind(data, position)
        }
    }

}
