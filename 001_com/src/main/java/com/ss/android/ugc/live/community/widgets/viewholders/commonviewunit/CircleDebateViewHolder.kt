/*
 * Binds a media item's circle debate entry. It shows the debate name and, on a click that is not a
 * double click, routes to the debate feed and then logs a click event. When the media has no
 * debate, bind sets neither text nor click listener.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import dagger.MembersInjector
import javax.inject.Inject

class CircleDebateViewHolder(injector: MembersInjector<CircleDebateViewHolder>, private val activity: FragmentActivity, parent: ViewGroup, private val paraHelper: TrackingParams) : BaseViewUnit<Media>(activity, parent) {

    @Inject
    lateinit var userCenter: IUserCenter

    init {
        // Injection runs in init, so the lateinit userCenter is set before any click handler reads
        // it.
        injector.injectMembers(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.bpj
    }

    override fun bind(data: Media, pos: Int) {
        val circleDebate = data.circleDebate
        if (circleDebate != null) {
            contentView.findViewById<TextView>(R.id.aif).text = circleDebate.name
            contentView.onClick {
                if (!DoubleClickUtils.isDoubleClick(it.id)) {
                    // The route carries the debate id and the current page as enter_from. source
                    // is pm_circlediscovery_feed only on the circle discovery page and an empty
                    // string otherwise.
                    SmartRouter.buildRoute(activity, "//circle_debate_feed")
                            .withParam("id", circleDebate.id)
                            .withParam("enter_from", paraHelper.getPage())
                            .withParam("source", if (paraHelper.isCircleDiscoveryPage()) "pm_circlediscovery_feed" else "")
                            .open()
                    // The event records the current user and page, and it is sent after the route
                    // opens. Both happen only on a click that is not a double click.
                    V3Utils.newEvent()
                            .put("user_id", userCenter.currentUserId())
                            .put("event_page", paraHelper.getPage())
                            .submit("pm_click_discussion_entrance")
                }
            }
        }

    }
}
