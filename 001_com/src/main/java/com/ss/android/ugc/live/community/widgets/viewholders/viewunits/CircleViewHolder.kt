/*
 * Fills a list row from a Circle by loading its background image, showing its title, and showing
 * either a formatted member count or a fallback string. Tapping the row opens the moment feed
 * route for that circle. The route carries the circle id and the tracking page, plus a source tag
 * only when the tracking params report the circle discovery page.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams

class CircleViewHolder(val activity: FragmentActivity, parent: ViewGroup, val paraHelper: TrackingParams) : BaseViewUnit<Circle>(activity, parent) {
    /**
     * The three views are looked up once in the parent passed at construction, not on each bind.
     */
    private val avatarView: HSImageView = parent.findViewById(R.id.aby)
    private val nameView: TextView = parent.findViewById(R.id.ful)
    private val descView: TextView = parent.findViewById(R.id.en9)

    override fun getLayoutId() = R.layout.bpi

    override fun bind(data: Circle, pos: Int) {
        FrescoImages.load(data.backgroundImage).bmp565(true).into(avatarView)
        nameView.text = data.title
        // A count of zero or below uses the cmn string instead of a number, so an empty circle
        // never shows a count of 0.
        descView.text = if (data.memberCount > 0) {
            ResourceUtils.getString(R.string.cll, DisplayCountUtils.getDisplayCount(data.memberCount)) }
        else { ResourceUtils.getString(R.string.cmn) }

        // The handler captures this bind's data, so a tap routes to the circle bound most
        // recently.
        onClick(contentView) {
            // Returns early when the helper reports a double click on this view id, so one rapid
            // double tap cannot open the feed twice.
            if (DoubleClickUtils.isDoubleClick(it.id)) return@onClick
            SmartRouter.buildRoute(activity, "//moment_feed")
                    .withParam("id", data.id)
                    .withParam("enter_from", paraHelper.page)
                    .withParam("source", if (paraHelper.isCircleDiscoveryPage()) "pm_circlediscovery_feed" else "")
                    .open()
        }
    }
}
