/*
 * Builds one row of a circle filter feed from three view units: a user and operations unit, a
 * description unit and a video unit, each drawn into its own container and given the same
 * TrackingParams. The init block finds the containers, runs field injection and only then builds
 * the units, because the units take the injected MembersInjectors. bind stores the row's media,
 * writes per-item logging values and binds each unit. When the row is attached, a play request
 * goes out for the stored media, and its result sets the "is_media_disable_play" flag in every
 * unit.
 */
package com.ss.android.ugc.live.community.filter.ui

import android.annotation.SuppressLint
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.base.exception.ApiServerException
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceStore
import com.ss.android.ugc.core.model.media.DetailAction
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.viewholder.ViewUnitHolder
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDesViewUnit
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CircleVideoViewUnit
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CircleFeedFilterViewHolder(itemView: View,
                                 injector: MembersInjector<CircleFeedFilterViewHolder>) : ViewUnitHolder<CommunityFeedItem>(itemView) {

    @Inject
    lateinit var videoInjector: MembersInjector<CircleVideoViewUnit>
    @Inject
    lateinit var operatorInjector: MembersInjector<FilterUserViewHolder>

    private val videoPlayContainer: ViewGroup
    private val userAndOperationsContainer: ViewGroup
    private val desContainer: ViewGroup
    val activity: FragmentActivity

    private val operatorViewUnit: FilterUserViewHolder
    private val desViewUnit: CircleDesViewUnit
    private val videoViewUnit: CircleVideoViewUnit
    private var currentMedia: Media? = null
    @Inject
    lateinit var detailRepository: MediaDetailActionModel
    private val paramsHolder: TrackingParams
    /**
     * The two fixed entries never change; bind overwrites "log_pb" and "request_id" for each item
     * it binds.
     */
    private val logParams: MutableMap<String, String> = mutableMapOf("event_page" to "circle_low_filter_page",
            "circle_feed_scene" to "filter_union")


    @SuppressLint("CheckResult")
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        val media = currentMedia
        if (media != null) {
            // Sent on every attach, but only once bind has stored a media; a row attached before
            // any successful bind sends nothing. On success every unit gets false under
            // "is_media_disable_play"; errors other than the one below are ignored.
            register(detailRepository.play(media.id, paramsHolder.v3Source, null, null)
                    .subscribe(Consumer<DetailAction> { putDataInAllViewUnits("is_media_disable_play", false) }, Consumer<Throwable> { throwable ->
                        // error code 80002 marks the media as not playable
                        if (throwable is ApiServerException && throwable.errorCode == 80002) {
                            // The server prompt is saved under "bad_video" and shown as a toast.
                            // The units then get message 80002 and a true disable flag, so the
                            // video unit can react.
                            PreferenceStore.setString("bad_video", throwable.prompt)
                            IESUIUtils.displayToast(activity, throwable.prompt)
                            sendMessageToUnits(80002, null)
                            putDataInAllViewUnits("is_media_disable_play", true)
                        }
                    }))
        }

    }

    init {
        this.userAndOperationsContainer = itemView.findViewById<FrameLayout>(R.id.bjp)
        this.desContainer = itemView.findViewById<FrameLayout>(R.id.en5)
        this.videoPlayContainer = itemView.findViewById<FrameLayout>(R.id.bl8)
        injector.injectMembers(this)
        activity = ActivityUtils.getActivity(itemView.context)
        paramsHolder = TrackingParams(logParams)
        operatorViewUnit = FilterUserViewHolder(operatorInjector, activity, userAndOperationsContainer, paramsHolder)
        desViewUnit = CircleDesViewUnit(activity, desContainer, paramsHolder)
        videoViewUnit = CircleVideoViewUnit(videoInjector, activity, videoPlayContainer, paramsHolder)
        addViewUnits(operatorViewUnit, desViewUnit, videoViewUnit)
    }

    override fun bind(item: CommunityFeedItem?, position: Int) {
        // A null item or an item without media returns early, so currentMedia keeps whatever the
        // last successful bind stored.
        if (item == null || item.media == null) {
            return
        }
        currentMedia = item.media
        // A null log_pb or request_id is stored as an empty string, because the map holds only
        // non-null values.
        logParams["log_pb"] = item.getLogPb() ?: ""
        logParams["request_id"] = item.getRequestId() ?: ""
        bindViewUnits(item, position)
    }


    private fun bindViewUnits(item: CommunityFeedItem, position: Int) {
        val media = currentMedia ?: return
        if (media.circle != null) {
            putDataInAllViewUnits("hash_tag", media.circle)
        }
        operatorViewUnit.bind(item, position)
        // The description is hidden only when both fields are empty; for example, an empty
        // description with a non-empty text still shows and binds the container.
        if (TextUtils.isEmpty(media.description) && TextUtils.isEmpty(media.text)) {
            desContainer.visibility = View.GONE
        } else {
            desContainer.visibility = View.VISIBLE
            desViewUnit.bind(media, position)
        }
        // The video unit is bound for every media, whatever happened to the description.
        videoViewUnit.bind(media, position)
    }

}
