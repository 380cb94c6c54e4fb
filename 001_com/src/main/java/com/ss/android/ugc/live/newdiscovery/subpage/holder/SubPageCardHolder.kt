/*
 * Shows a full-width section card with a "more" link and up to three slots, filled with course
 * videos or hot topics depending on the DiscoveryFeedItem type. The init block collects the three
 * slot containers and builds one DiscoveryCardHolder for each in the same order, so containerList
 * and singleAreas share indices 0 to 2. bind dispatches on the type to bindMediaData or
 * bindTopicData. These set each slot's visibility from the list size, bind each entry, attach a
 * guarded click listener and log a show event for each bound entry. The "more" link opens the
 * matching list screen.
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
import com.ss.android.ugc.live.newdiscovery.course.CourseListActivity
import com.ss.android.ugc.live.newdiscovery.model.DiscoveryCardHolder
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct
import com.ss.android.ugc.live.newdiscovery.topic.TopicListActivity
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.tools.utils.ClickGuard

class SubPageCardHolder(itemView: View, val detailActivityJumper: DetailIntentFactory, val bundle: Bundle?) :
    BaseViewHolder2<FeedItem>(itemView) {
    @JvmField
    var titleTv: TextView = itemView.findViewById(com.ss.android.ugc.live.R.id.title)
    @JvmField
    var moreTv: TextView = itemView.findViewById(R.id.fsw)
    @JvmField
    var container1: View = itemView.findViewById(R.id.ab4)
    @JvmField
    var container2: View = itemView.findViewById(R.id.ab5)
    @JvmField
    var container3: View = itemView.findViewById(R.id.ab6)
    @JvmField
    var containerList = ArrayList<View>()
    /**
     * One DiscoveryCardHolder per container, at the same index as in containerList, filled during
     * init.
     */
    private val singleAreas = ArrayList<DiscoveryCardHolder>()
    private var feedItem: FeedItem? = null

    init {
        containerList.add(container1)
        containerList.add(container2)
        containerList.add(container3)
        containerList.forEach {
            initSingleArea(it)
        }
    }

    override fun fullSpan(): Boolean {
        return true
    }

    /**
     * Looks up the slot's child views inside one container and appends a holder for them. The
     * order of calls therefore decides which slot index each holder gets.
     */
    fun initSingleArea(container: View) {
        val imgVideoCoverNew = container.findViewById<HSImageView>(R.id.el2)
        val imgUserAvatar = container.findViewById<TextView>(R.id.e_6)
        val txtLike = container.findViewById<TextView>(R.id.bbp)
        val layoutLike = container.findViewById<ImageView>(R.id.b59)
        singleAreas.add(DiscoveryCardHolder(imgVideoCoverNew, imgUserAvatar, txtLike, layoutLike))
    }

    fun bindMediaData(videoItems: List<Media>?) {
        // A null or empty list hides all three slots with GONE, which collapses the card body.
        if (videoItems.isNullOrEmpty()) {
            container1?.visibility = View.GONE
            container2?.visibility = View.GONE
            container3?.visibility = View.GONE
            return
        }
        container1?.visibility = View.VISIBLE
        // Slots beyond the list size become INVISIBLE rather than GONE, so the row keeps its
        // layout. For example, with two items slots 1 and 2 are visible and slot 3 is invisible.
        if (videoItems.size > 1) {
            container2?.visibility = View.VISIBLE
        } else {
            container2?.visibility = View.INVISIBLE
        }
        if (videoItems.size > 2) {
            container3?.visibility = View.VISIBLE
        } else {
            container3?.visibility = View.INVISIBLE
        }
        videoItems.forEachIndexed { index, media ->
            if (index >= 3) return
            singleAreas[index].bindVideo(media)
            containerList[index].setOnClickListener(
                ViewClickListener {
                    // The click is dropped when ClickGuard.isDoubleClick reports true for the view
                    // id within a 1000 ms window; a null view is checked under id 0.
                    if (!ClickGuard.isDoubleClick((it?.id ?: 0), 1000)) {
                        // The bundle's "event_page" value, or "" when it is missing, is passed for
                        // both string arguments.
                        detailActivityJumper.withStore(
                            itemView.context,
                            media,
                            bundle?.getString("event_page") ?: "",
                            bundle?.getString("event_page") ?: ""
                        ).jump()
                    }
                }
            )
            // Logged once per bound media, so up to three events per bind and again on every
            // rebind.
            V3Utils.newEvent()
                .putEventPage(bundle?.getString("event_page"))
                .submit("square_dance_video_show")
        }
    }

    fun bindTopicData(topics: MutableList<TopicStruct>?) {
        if (topics.isNullOrEmpty()) {
            container1?.visibility = View.GONE
            container2?.visibility = View.GONE
            container3?.visibility = View.GONE
            return
        }
        container1?.visibility = View.VISIBLE
        if (topics.size > 1) {
            container2?.visibility = View.VISIBLE
        } else {
            container2?.visibility = View.INVISIBLE
        }
        if (topics.size > 2) {
            container3?.visibility = View.VISIBLE
        } else {
            container3?.visibility = View.INVISIBLE
        }
        topics.forEachIndexed { index, topic ->
            if (index >= 3) return
            singleAreas[index].bindTopic(topic)
            containerList[index].setOnClickListener(ViewClickListener {
                if (!ClickGuard.isDoubleClick((it?.id ?: 0), 1000)) {
                    // Only a click that passes the guard opens the topic's scheme and logs the
                    // click event.
                    SchemaHelper.openScheme(itemView.context, topic.scheme, "")
                    V3Utils.newEvent()
                        .putEventPage(bundle?.getString("event_page"))
                        .submit("baike_subject_click")
                }
            })
            V3Utils.newEvent()
                .putEventPage(bundle?.getString("event_page"))
                .submit("baike_subject_show")
        }
    }

    override fun bind(data: FeedItem?, position: Int) {
        // Items that are not a DiscoveryFeedItem, or whose type is neither COURSE nor HOT_TOPIC,
        // leave the views and listeners from the previous bind in place.
        if (data is DiscoveryFeedItem) {
            feedItem = data
            if (data.type == DiscoveryFeedItem.ItemType.COURSE) {
                bindMediaData(data.courses)
                // The listener is replaced on every bind, so the "more" link follows the current
                // type. No double-click guard applies here.
                moreTv?.setOnClickListener(ViewClickListener {
                    CourseListActivity.openActivity(itemView.context, "")
                    V3Utils.newEvent().submit("lesson_list_show")
                })

            } else if (data.type == DiscoveryFeedItem.ItemType.HOT_TOPIC) {
                bindTopicData(data.topic)
                moreTv?.setOnClickListener(ViewClickListener {
                    TopicListActivity.openActivity(itemView.context, "")
                    V3Utils.newEvent().submit("baike_subject_list_show")
                })
            }
        }
    }
}
