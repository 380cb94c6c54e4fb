/*
 * Fills a FrameLayout with a user's flame-rank badge, choosing the layout by screen type. addView
 * clears and shows the container, and hides it when the user's flame decoration has no icon.
 * Otherwise it inflates the chosen layout, binds the icon and description, and sets a click that
 * tells the listener before opening the decoration's URL. The two profile screens also log a show
 * event through mockShowFlame, tagged with their page name, while the video detail screen logs
 * nothing.
 */
package com.ss.android.ugc.live.detail.ui.flamerank

import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.FlameDecoration
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.operators.base.FragmentOperator
import com.ss.android.ugc.core.operators.base.ViewEventListener
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.schema.SchemaHelper

class FlameRankViewHolder(frag: Fragment) : FragmentOperator(frag) {

    /**
     * Submits the flame_hot_rank_show event with the decoration's description, region and rank,
     * and does nothing when the decoration is null.
     */
    fun mockShowFlame(eventPage: String?, flameDe: FlameDecoration?) {
        if (flameDe != null) {
            V3Utils.newEvent()
                    .putEventPage(eventPage)
                    .put("name", flameDe.desc)
                    .put("location", flameDe.region)
                    .put("rank_num", flameDe.rank)
                    .submit("flame_hot_rank_show")
        }

    }

    fun addView(parentView: FrameLayout, user: IUser, type: Int, viewNoti: ViewEventListener? = null) {
        // Clearing first stops repeated calls from stacking badges, and making the container
        // visible undoes an earlier GONE.
        parentView.removeAllViews()
        parentView.visibility = View.VISIBLE
        //没有火力图标时隐藏
        if (user.flameDecoration?.icon == null) {
            parentView.visibility = View.GONE
            return
        }
        val context = activity
        val flameDe = user.flameDecoration


        // Any type other than the three constants returns here, which leaves the container empty
        // but visible and makes no listener call.
        when (type) {
            VIDEO_DETAIL -> {
                parentView.addView(FlameRankInflaterProvider.createInflater(context).inflate(R.layout.flame_rank_video_detail, parentView, false),
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
            }
            OTHER_PROFILE -> {
                // Profile badges get a fixed height of OTHER_RANK_HEIGHT dp converted to pixels,
                // so 24 dp on a 3x-density screen gives 72 px, while the video detail badge wraps
                // its content.
                parentView.addView(FlameRankInflaterProvider.createInflater(context).inflate(R.layout.flame_rank_profile, parentView, false),
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        ResourceUtils.dp2Px(OTHER_RANK_HEIGHT))
                mockShowFlame("other_profile",flameDe)
            }
            MY_PROFILE -> {
                parentView.addView(FlameRankInflaterProvider.createInflater(context).inflate(R.layout.flame_rank_profile, parentView, false),
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        ResourceUtils.dp2Px(OTHER_RANK_HEIGHT))
                mockShowFlame("my_profile",flameDe)
            }
            else -> return
        }
        val img: HSImageView = parentView.findViewById(R.id.flame_rank_icon)
        val msg: TextView = parentView.findViewById(R.id.flame_rank_info)
        if (img == null || msg == null)
            return

        FrescoImages.load(flameDe.icon).into(img)
        msg.text = flameDe.desc
        // The listener is told of the click before the decoration's URL is opened.
        parentView.onClick {
            viewNoti?.onClickCurrentView()
            SchemaHelper.openScheme(context, flameDe.url, "")
        }
        // This is reported only after a badge is bound, because every early return skips it.
        viewNoti?.viewVisiblityChange(true)
    }

    companion object {
        @JvmStatic
        val VIDEO_DETAIL = 0
        @JvmStatic
        var OTHER_PROFILE = 1
        @JvmField
        var MY_PROFILE = 2
        var OTHER_RANK_HEIGHT = 24f
    }
}
