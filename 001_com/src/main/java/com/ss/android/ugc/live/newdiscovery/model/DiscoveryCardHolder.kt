/*
 * Fills a fixed set of card views from one of four sources: a topic, a ranked icon, a video or a
 * card icon. The views are a background image, top and bottom text, and an optional center icon,
 * shadow and label. Each bind method does nothing when its argument is null, so the views keep
 * whatever an earlier bind set. Topic and video binds toggle the center icon and label. The
 * card-icon bind also sets or clears a click that opens a schema and logs an event.
 */
package com.ss.android.ugc.live.newdiscovery.model

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct
import com.ss.android.ugc.live.schema.SchemaHelper

open class DiscoveryCardHolder(val bgIv: HSImageView,
                               val topTv: TextView,
                               val bottomTv: TextView,
                               val centerIcon: View? = null,
                               val shadowView: View? = null,
                               val labelTv: TextView? = null) {

    companion object {
    }

    fun bindTopic(topic: TopicStruct?) {
        topic?.let {
            centerIcon.gone()
            FrescoImages.bindImage(bgIv, it.image, 300, 300)
            topTv.text = it.title
            // Formats the useful count into a string resource, treating a null count as 0.
            bottomTv.text = String.format(
                ResourceUtils.getString(R.string.userful_people),
                DisplayCountUtils.getDisplayCount(topic.usefulValue ?: 0))
            // Hides the label when the tag is null or empty; the text is assigned either way.
            labelTv?.visibility = if (TextUtils.isEmpty(topic.tag)) View.GONE else View.VISIBLE
            labelTv?.text = topic.tag
        }
    }

    /**
     * Loads a ranked icon at 100x100 and shapes it by type, either as a full circle or with 8dp
     * rounded corners; the center icon and label are left as they were.
     */
    fun bindData(iconStruct: CardRankIconStruct?) {
        iconStruct?.let {
            FrescoImages.bindImage(bgIv, it.icon, 100, 100)
            // 设置图片显示为圆形或圆角
            val params = bgIv.hierarchy?.roundingParams
            params?.setRoundAsCircle(it.isCircle())
            // The corner radius is 8dp for non-circle icons and 0 for circles, where the circle
            // flag alone decides the shape.
            params?.setCornersRadius(if (!it.isCircle()) ResourceUtils.dp2Px(8f).toFloat() else 0f)
            // Writes the adjusted params back onto the hierarchy so the new rounding is applied.
            bgIv.hierarchy?.roundingParams = params
            topTv.text = it.iconTitle
            bottomTv.text = it.subTitle
        }
    }

    fun bindVideo(media: Media?) {
        media?.let {
            // Videos show the center icon, while bindTopic hides it.
            centerIcon.visible()
            FrescoImages.bindImage(bgIv, it.cover(), 300, 300)
            topTv.text = it.title()
            // Formats the play count into the course-study string, using 0 when the stats are
            // missing.
            bottomTv.text =
                String.format(ResourceUtils.getString(R.string.discovery_course_study), DisplayCountUtils.getDisplayCount(it.itemStats?.playCount
                    ?: 0))
            val tags = it.findPageAdminInfo?.tag
            labelTv?.visibility = if (TextUtils.isEmpty(tags)) View.GONE else View.VISIBLE
            labelTv?.text = tags
        }
    }

    /**
     * Loads a card icon at 300x300; when hideSubTitle is true, the bottom text keeps its current
     * visibility, and otherwise it is hidden when the subtitle is empty.
     */
    fun bindData(iconStruct: CardIconStruct?, hideSubTitle: Boolean, logMap: HashMap<String, String>?) {
        iconStruct?.let {
            FrescoImages.bindImage(bgIv, it.icon, 300, 300)
            topTv.text = it.iconTitle
            bottomTv.text = it.iconSubTitle
            if (!hideSubTitle) {
                bottomTv.visibility = if (TextUtils.isEmpty(it.iconSubTitle)) View.GONE else View.VISIBLE
            }
            if (!TextUtils.isEmpty(it.schema)) {
                // A click opens the schema and, when a log map is given, submits a
                // card_inner_image_click event with that map.
                bgIv.onClick { _ ->
                    SchemaHelper.openScheme(bgIv.context, it.schema, "")
                    logMap?.let {
                        V3Utils.newEvent().put(it).submit("card_inner_image_click")
                    }
                }
            } else {
                // Clearing is needed because a view bound earlier with a schema would otherwise
                // keep its old click.
                bgIv.setOnClickListener(null)
            }
            // Hides the shadow only when both the title and the subtitle are empty.
            shadowView?.visibility = if (TextUtils.isEmpty(it.iconTitle) && TextUtils.isEmpty(it.iconSubTitle))
                View.GONE else View.VISIBLE
        }
    }
}
