/*
 * Shows up to three stacked video covers for a followed user's history and opens the detail page
 * when tapped. The constructor sizes the three frames from the USER_FOLLOW_ITEM_SIZE setting,
 * shrinking each deeper layer by history_scale, and rounds their corners. bind takes a WrapItem
 * whose object is a list of Media, and bindCovers shows one cover per media, up to three. A tap
 * fills the history listing adapter with the user, log payload and request id and registers it
 * with FeedDataManager under its key before jumping. Detaching the view unregisters it, and show
 * and click events are submitted as "historical_collection".
 */
package com.ss.android.ugc.live.follow.recommend.adapter.new_follow

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import com.ss.android.ugc.live.follow.recommend.vm.FollowUserHistoryItemListingAdapter
import com.ss.android.ugc.live.setting.SettingKeys
import kotlin.math.pow

class HistoryViewHolder (itemView: View,
                         private val extraCache: ExtraCache<FeedDataKey, Extra>,
                         val feedDataManager: FeedDataManager,
                         private val feedItem: FeedItem?):BaseViewHolder2<WrapItem>(itemView){

    val coverTop: HSImageView = itemView.findViewById<HSImageView>(R.id.el3)
    private val cover1Layout: View = itemView.findViewById<FrameLayout>(R.id.el4)
    private val cover2: HSImageView = itemView.findViewById<HSImageView>(R.id.el5)
    private val cover2Layout: View = itemView.findViewById<FrameLayout>(R.id.el6)
    private val cover3: HSImageView = itemView.findViewById<HSImageView>(R.id.el7)
    private val cover3Layout: View = itemView.findViewById<FrameLayout>(R.id.el8)
    /**
     * Taken from the feed item given at construction, so every bind of this holder refers to the
     * same user.
     */
    val followUserItem: FollowUserItem? = feedItem?.item() as FollowUserItem
    val logPb = feedItem?.logPb()
    val requestId = feedItem?.requestId()
    /**
     * Handed to FeedDataManager on tap, so that it supplies the detail page's feed of this user's
     * history.
     */
    var historyListingAdapter = FollowUserHistoryItemListingAdapter(feedDataManager, extraCache)
    /**
     * Read once here, so later setting changes do not resize a holder that already exists.
     */
    private val style = SettingKeys.USER_FOLLOW_ITEM_SIZE.value

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {}

            override fun onViewDetachedFromWindow(v: View?) {
                // Pairs with the registration made in the click listener, so the repository does
                // not outlive the row on screen.
                historyListingAdapter.unregister()
            }
        })

        val layout3 = itemView.findViewById<FrameLayout>(R.id.el8)
        var params3 = layout3.layoutParams
        if (params3 != null) {
            // The back frame is scaled by history_scale squared: width 100 and scale 0.8 give 100
            // × 0.64 = 64 dp before dp2Px.
            val width = (style.width * (style.history_scale.toDouble().pow(2.0))).toInt()
            val height = (style.height * (style.history_scale.toDouble().pow(2.0))).toInt()
            params3.width = ResourceUtils.dp2Px(width.toFloat())
            params3.height = ResourceUtils.dp2Px(height.toFloat())
            layout3.layoutParams = params3
            CornerUtils.roundCorner(itemView.findViewById(R.id.el8), ResourceUtils.dp2Px(style.radius.toFloat()))
            CornerUtils.roundCorner(cover3, ResourceUtils.dp2Px(style.radius.toFloat()))
        }


        val layout2 = itemView.findViewById<FrameLayout>(R.id.el6)
        var params2 = layout2.layoutParams
        if (params2 != null) {
            // The middle frame is scaled once: width 100 and scale 0.8 give 80 dp.
            val width = (style.width * style.history_scale).toInt()
            val height = (style.height * style.history_scale).toInt()
            val rightMargin = style.history_margin
            params2.width = ResourceUtils.dp2Px(width.toFloat())
            params2.height = ResourceUtils.dp2Px(height.toFloat())
            (params2 as ViewGroup.MarginLayoutParams).rightMargin = ResourceUtils.dp2Px(rightMargin.toFloat())
            layout2.layoutParams = params2
            CornerUtils.roundCorner(itemView.findViewById(R.id.el6), ResourceUtils.dp2Px(style.radius.toFloat()))
            CornerUtils.roundCorner(cover2, ResourceUtils.dp2Px(style.radius.toFloat()))
        }

        var params = cover1Layout.layoutParams
        if (params != null) {
            val width = style.width
            val height = style.height
            // The front frame keeps full size. Its right margin is twice history_margin, the
            // middle frame's is history_margin and the back frame's is none, so a margin of 6
            // gives 12, 6 and 0 dp.
            val rightMargin = style.history_margin * 2
            params.width = ResourceUtils.dp2Px(width.toFloat())
            params.height = ResourceUtils.dp2Px(height.toFloat())
            (params as ViewGroup.MarginLayoutParams).rightMargin = ResourceUtils.dp2Px(rightMargin.toFloat())
            cover1Layout.layoutParams = params
            CornerUtils.roundCorner(itemView.findViewById(R.id.el4), ResourceUtils.dp2Px(style.radius.toFloat()))
            CornerUtils.roundCorner(coverTop, ResourceUtils.dp2Px(style.radius.toFloat()))
            val text = itemView.findViewById<TextView>(R.id.f64)
            // The bold setting applies only to the text view f64, and only when the front frame
            // has layout params.
            var fontStyle = if (style.history_font_bold) Typeface.BOLD else Typeface.NORMAL
            text.typeface = Typeface.defaultFromStyle(fontStyle)
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // Each attach submits a show event, so a row scrolled away and back reports again. A
        // missing author id is sent as 0.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "moment").putUserId(followUserItem?.author?.id ?: 0L).submit("historical_collection")
    }



    private fun bindCovers(medias: List<Media>) {
        coverTop?.let {
            // All six views are hidden first because holders are reused; a shorter list must not
            // leave covers from an earlier bind visible.
            coverTop.visibility = View.INVISIBLE
        }

        cover1Layout?.let {
            cover1Layout.visibility = View.INVISIBLE
        }

        cover2?.let {
            cover2.visibility = View.INVISIBLE
        }

        cover2Layout?.let {
            cover2Layout.visibility = View.INVISIBLE
        }

        cover3?.let {
            cover3.visibility = View.INVISIBLE
        }

        cover3Layout?.let {
            cover3Layout.visibility = View.INVISIBLE
        }

        // An empty list leaves every cover hidden and sets no new click listener.
        if (medias.isNotEmpty()) {
            coverTop?.let {
                coverTop.visibility = View.VISIBLE
            }
            cover1Layout?.let {
                cover1Layout.visibility = View.VISIBLE
            }
            // The front cover uses coverModel, while the two back covers use coverMediumModel.
            FrescoImages.bindImage(coverTop, medias[0].videoModel?.coverModel)

            itemView.setOnClickListener {
                // The key is read before init, and the adapter is registered under it so the
                // detail page can page through this history. The jump always starts at the first
                // media.
                val feedDataKey = historyListingAdapter.feedDataKey
                historyListingAdapter.init(followUserItem!!, logPb, requestId)
                feedDataManager.registerRepository(feedDataKey, historyListingAdapter)
                DetailIntentFactory
                        .with(itemView.context, feedDataKey, medias[0], "video", feedDataManager)
                        .v1Source(feedDataKey?.label ?: "")
                        .putExtraInfo("moment_classify", "set")
                        .zoomView(coverTop)
                        .jump()

                V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "moment").putUserId(followUserItem?.author?.id ?: 0L).submit("historical_collection")
            }
        }
        // Two medias show the middle cover and three show the back one; entries beyond the third
        // are ignored.
        if (medias.size >= 2) {
            cover2?.let {
                cover2.visibility = View.VISIBLE
            }
            cover2Layout?.let {
                cover2Layout.visibility = View.VISIBLE
            }
            FrescoImages.bindImage(cover2, medias[1].videoModel?.coverMediumModel)
        }
        if (medias.size >= 3) {
            cover3?.let {
                cover3.visibility = View.VISIBLE
            }
            cover3Layout?.let {
                cover3Layout.visibility = View.VISIBLE
            }
            FrescoImages.bindImage(cover3, medias[2].videoModel?.coverMediumModel)
        }

    }

    override fun bind(data: WrapItem?, position: Int) {
        data?.let {
            val commentObject = it.`object`
            // Payloads that are not lists leave the covers as an earlier bind set them.
            if (commentObject is List<*>) {
                bindCovers(commentObject as List<Media>)
            }
        }
    }
}
