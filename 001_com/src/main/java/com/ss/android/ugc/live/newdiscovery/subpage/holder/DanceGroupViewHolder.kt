/*
 * Shows one recommended circle for a discovery item of the dance-group type. It sets the icon,
 * title and description, plus a join button whose look follows the circle's favourite flag.
 * Tapping the button opens the circle if the user has already joined. Otherwise it joins, asking
 * the user to log in first when needed. Tapping the whole row opens the circle. The event page
 * read from bundle tags the navigation, the join event and a show event sent on every successful
 * bind.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.JoinCircleViewModel
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem

class DanceGroupViewHolder(
    itemView: View,
    val joinCircleViewModel: JoinCircleViewModel?,
    val bundle: Bundle?,
    val login: ILogin,
    val userCenter: IUserCenter
) : BaseViewHolder2<FeedItem>(itemView) {
    val icon: HSImageView = itemView.findViewById(R.id.el2)
    val title: TextView = itemView.findViewById(R.id.ful)
    val description: TextView = itemView.findViewById(R.id.b1n)
    val joinTv: TextView = itemView.findViewById(R.id.b1o)

    /**
     * Set on each bind that has a circle. The join button's click handler reads this field when
     * the tap happens, not when the item is bound.
     */
    var circle: Circle? = null

    override fun fullSpan(): Boolean {
        return true
    }

    /**
     * The same "event_page" value, or an empty string if absent, fills all three trailing
     * arguments.
     */
    fun gotoMomentActivity(circle: Circle?) {
        CommunityActivity.start(
            itemView.context,
            circle,
            0,
            "",
            "",
            bundle?.getString("event_page") ?: "",
            bundle?.getString("event_page") ?: "",
            bundle?.getString("event_page") ?: ""
        )
    }

    /**
     * If the view model is null, the join request is skipped but the "collect_circle" click event
     * is still submitted.
     */
    fun joinMoment(circle: Circle) {
        joinCircleViewModel?.joinMoment(circle.id)
        val event = V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
        event.putEventPage(bundle?.getString("event_page"))
            .put("circle_content", circle.title)
            .put("circle_id", circle.id)
            .submit("collect_circle")
    }

    /**
     * A null circle, or one without the favourite flag set, gets the not-joined text, colour and
     * background.
     */
    fun setJoinStatus(data: Circle?) {
        if (data?.isUserFavorite == true) {
            joinTv.text = ResourceUtils.getString(R.string.j2l)
            joinTv.setTextColor(ResourceUtils.getColor(R.color.ahb))
            joinTv.setBackgroundResource(R.drawable.d28)
        } else {
            joinTv.text = ResourceUtils.getString(R.string.j2k)
            joinTv.setTextColor(ResourceUtils.getColor(R.color.ajk))
            joinTv.setBackgroundResource(R.drawable.d2_)
        }
    }

    /**
     * When the struct or its circle is null, nothing is rebound. The views and click listeners
     * from the previous item stay in place and no show event is sent.
     */
    fun bindDanceGroup(danceGroup: CircleInfoStruct?) {
        if (danceGroup?.circle != null) {
            circle = danceGroup.circle
            FrescoImages.bindImage(icon, danceGroup.circle.backgroundImage, 150, 150)
            title.text = danceGroup.circle.title
            if (!TextUtils.isEmpty(danceGroup.describe)) {
                description.text = danceGroup.describe
            } else {
                // Used only when the struct has no description of its own. It formats the member
                // count, with the circle's member nickname as suffix or a default one, and the
                // item count, shown as "0" when it has none.
                description.text = ResourceUtils.getString(
                    R.string.cm_,
                    CountFormatter.getDisplayCountWithSuffix(
                        circle!!.memberCount,
                        circle!!.memberNickname,
                        ResourceUtils.getString(R.string.cm0)
                    ),
                    CountFormatter.getDisplayCount(circle!!.itemCount, "0")
                )
            }
            setJoinStatus(circle)
            // Decision order: no network shows a toast, an already joined circle opens it, a
            // logged-out user is sent to login and joined on success, and a logged-in user joins
            // directly.
            joinTv.onClick {
                if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                    IESUIUtils.displayToast(itemView.context, R.string.k1v)
                    return@onClick
                }
                // A local copy lets the compiler smart-cast the mutable field to non-null for the
                // checks below.
                val current = circle
                if (current != null) {
                    if (current.isUserFavorite) {
                        gotoMomentActivity(circle)
                    } else if (!userCenter.isLogin) {
                        val extraInfo = Bundle()
                        extraInfo.putString(
                            "enter_from",
                            bundle?.getString("event_page")
                        )
                        extraInfo.putString("action_type", "favorite")
                        extraInfo.putString("v1_source", "login")
                        login.login(
                            ActivityUtils.getActivity(itemView.context),
                            object : ILogin.Callback {
                                override fun onCancel() {
                                }

                                override fun onSuccess(user: IUser) {
                                    // Joins whichever circle the field holds when the login
                                    // succeeds. Cancelling the login does nothing.
                                    joinMoment(circle!!)
                                }
                            },
                            ILogin.LoginInfo.builder(17)
                                .promptMsg(ResourceUtils.getString(R.string.kb_))
                                .extraInfo(extraInfo)
                                .build()
                        )
                    } else {
                        joinMoment(current)
                    }
                }
            }
            // Unlike the join button, the row opens the circle captured from this struct, not the
            // field's current value.
            itemView.onClick {
                gotoMomentActivity(danceGroup.circle)
            }

            val event = V3Utils.newEvent()
            event.putEventPage(bundle?.getString("event_page"))
                .submit("recommend_circle_show")
        }
    }

    override fun bind(data: FeedItem?, position: Int) {
        // Items of any other class or type are ignored, leaving the holder's views as they were.
        if (data is DiscoveryFeedItem && data.type == DiscoveryFeedItem.ItemType.DANCE_GROUP) {
            bindDanceGroup(data.singleDanceGroup)
        }
    }

    companion object
}
