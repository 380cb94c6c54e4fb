/*
 * Binds a full-width discovery row of up to two cards and fills them with course videos or with
 * hot topics, depending on the DiscoveryFeedItem type. The init block puts the two card containers
 * into containerList and builds one DiscoveryCardHolder per container in areaHolders, so both
 * lists share indices. bind picks bindMediaData or bindTopicData. Each of those shows the
 * containers, binds item i into holder i, sets a click handler on container i and logs a show
 * event for each bound item. Null or empty input hides both containers.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.newdiscovery.model.DiscoveryCardHolder
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.tools.utils.ClickGuard

/**
 * bundle supplies the "event_page" value used for analytics and for the detail jump. It may be
 * null, and the code handles that at each read.
 */
class AreaViewHolder(itemView: View, val detailActivityJumper: DetailIntentFactory, val bundle: Bundle?) : BaseViewHolder2<FeedItem>(itemView) {

    companion object {

    }

    /**
     * Holds the last DiscoveryFeedItem passed to bind. Other FeedItem types leave it unchanged.
     */
    private var currentItem: FeedItem? = null

    @JvmField
    var container1: View = itemView.findViewById(R.id.ab4)
    @JvmField
    var container2: View = itemView.findViewById(R.id.ab5)
    @JvmField
    var containerList: ArrayList<View> = arrayListOf()
    private val areaHolders: ArrayList<DiscoveryCardHolder> = arrayListOf()

    init {
        containerList.add(container1)
        containerList.add(container2)
        for (view in containerList) {
            // Runs in list order, so areaHolders[i] always wraps the views of containerList[i].
            initSingleArea(view!!)
        }
    }

    override fun fullSpan(): Boolean {
        return true
    }


    fun initSingleArea(container: View) {
        val cover = container.findViewById<HSImageView>(R.id.el2)
        val bottomTitle = container.findViewById<TextView>(R.id.e_6)
        val subTitle = container.findViewById<TextView>(R.id.bbp)
        val centerIcon = container.findViewById<ImageView>(R.id.b59)
        val topTitle = container.findViewById<TextView>(R.id.axd)

        areaHolders.add(DiscoveryCardHolder(cover, bottomTitle, subTitle, centerIcon, null, topTitle))
    }

    fun bindMediaData(videoItems: List<Media>?) {
        videoItems?.apply {
            if (isNotEmpty()) {
                container1?.visibility = View.VISIBLE
                // With exactly one item, the second card becomes INVISIBLE rather than GONE, so it
                // still takes up its space in the layout.
                if (this.size > 1) {
                    container2?.visibility = View.VISIBLE
                } else {
                    container2?.visibility = View.INVISIBLE
                }
            } else {
                // An empty list leaves the apply block and falls through to the GONE lines at the
                // end.
                return@apply
            }
            // Items beyond the two holders are skipped. For example, three videos bind indices 0
            // and 1, and index 2 does nothing.
            this.forEachIndexed { index, media ->
                if (index >= areaHolders.size) {
                    return@forEachIndexed
                }
                areaHolders[index].bindVideo(media)
                // Each bind replaces the container's listener, so a click always uses the media
                // from the latest bind.
                containerList[index]?.setOnClickListener(ViewClickListener {
                    if (!ClickGuard.isDoubleClick(it?.id ?: 0, 1000)) {
                        // A missing bundle or key gives an empty string, which is passed as both
                        // event-page arguments of withStore.
                        val eventPage = bundle?.getString("event_page") ?: ""
                        detailActivityJumper.withStore(itemView.context,
                                media, eventPage, eventPage).jump()
                    }
                })
                // Logged once per bound video on every bind, not on click.
                V3Utils.newEvent().putEventPage(bundle?.getString("event_page")).submit("square_dance_video_show")
            }
            // Returns from bindMediaData, so the GONE lines below run only for null or empty
            // input.
            return
        }
        container1?.visibility = View.GONE
        container2?.visibility = View.GONE
    }

    fun bindTopicData(topics: List<TopicStruct>?) {
        topics?.apply {
            if (isNotEmpty()) {
                container1?.visibility= View.VISIBLE
                if (this.size > 1) {
                    container2?.visibility= View.VISIBLE
                } else {
                    container2?.visibility= View.INVISIBLE
                }
            } else {
                return@apply
            }
            // Same pairing and index limit as bindMediaData: topic i goes to holder i and
            // container i.
            this.forEachIndexed { index, topic ->
                if (index >= areaHolders.size) {
                    return@forEachIndexed
                }
                areaHolders[index].bindTopic(topic)
                containerList[index]?.setOnClickListener(ViewClickListener {
                    if (!ClickGuard.isDoubleClick(it?.id ?: 0, 1000)) {
                        // Opens the topic's scheme. The click event below is logged only when the
                        // double-click check passes.
                        SchemaHelper.openScheme(itemView.context, topic.scheme, "")
                        V3Utils.newEvent().putEventPage(bundle?.getString("event_page")).submit("baike_subject_click")
                    }
                })
                V3Utils.newEvent().putEventPage(bundle?.getString("event_page")).submit("baike_subject_show")
            }
            // Returns from bindTopicData, so both containers are hidden only for null or empty
            // topics.
            return
        }
        container1?.visibility = View.GONE
        container2?.visibility = View.GONE

    }

    /**
     * Only DiscoveryFeedItem types COURSE and HOT_TOPIC change the views. Other types leave the
     * previous binding in place.
     */
    override fun bind(data: FeedItem, position: Int) {
        if (data is DiscoveryFeedItem) {
            currentItem = data
            if (data.type == DiscoveryFeedItem.ItemType.COURSE) {
                bindMediaData(data.courses)
            } else if (data.type == DiscoveryFeedItem.ItemType.HOT_TOPIC) {
                bindTopicData(data.topic)
            }
        }
    }

}
