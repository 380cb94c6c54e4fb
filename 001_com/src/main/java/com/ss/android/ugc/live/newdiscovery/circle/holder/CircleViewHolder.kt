/*
 * Binds one CircleInfoStruct to a list row showing the circle's image, title, a description and a
 * join button, and reports analytics under the page name read from the optional bundle. bind
 * stores the circle in a field that the click handlers read when tapped. A row tap opens
 * CommunityActivity. A join tap shows a toast when offline, opens the community if the user
 * already favorites the circle, asks for login first when signed out, and otherwise joins at once.
 * Joining goes through the optional JoinCircleViewModel and logs a collect_circle event.
 */
package com.ss.android.ugc.live.newdiscovery.circle.holder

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
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.JoinCircleViewModel
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct

class CircleViewHolder(itemView: View, var joinCircleViewModel: JoinCircleViewModel?, val login: ILogin, val userCenter: IUserCenter, val bundle: Bundle?) : BaseViewHolder2<CircleInfoStruct>(itemView) {

    companion object {
    }

    val icon: HSImageView = itemView.findViewById(R.id.el2)
    val title: TextView = itemView.findViewById(R.id.ful)
    val description: TextView = itemView.findViewById(R.id.b1n)
    val joinTv: TextView = itemView.findViewById(R.id.b1o)

    /**
     * Holds the last circle passed to bind; the click lambdas read this property at tap time
     * rather than a copy taken at bind time.
     */
    var circle: Circle? = null;

    /**
     * Null when no bundle was given or it lacks event_page, and that null is passed on to the
     * events and to CommunityActivity.
     */
    val eventPage: String?
        get() = bundle?.getString("event_page")

    /**
     * The event is submitted even when no view model was given, so a tap can be logged without any
     * join request being made.
     */
    fun joinMoment(circle: Circle) {
        joinCircleViewModel?.joinMoment(circle.id)
        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventPage(eventPage)
            .put("circle_content", circle.title)
            .put("circle_id", circle.id).submit("collect_circle");
    }

    /**
     * A null circle is shown as not joined.
     */
    fun setJoinStatus(data: Circle?) {
        if (data != null && data.isUserFavorite) {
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
     * When data or its circle is null nothing is updated, so the row keeps whatever it showed
     * before and no show event is sent.
     */
    override fun bind(data: CircleInfoStruct?, position: Int) {
        if (data?.circle != null) {
            circle = data.circle
            title.text = circle!!.title
            FrescoImages.bindImage(icon, circle?.backgroundImage, 150, 150)
            // Server text wins; when describe is empty or null, the line is built from the
            // formatted member and item counts.
            if (!TextUtils.isEmpty(data?.describe)) {
                description.text = data?.describe;
            } else {
                val desc: String = ResourceUtils.getString(
                    R.string.cm_,
                    CountFormatter.getDisplayCountWithSuffix(
                        circle!!.memberCount, circle!!.memberNickname, ResourceUtils.getString(R.string.cm0)
                    ),
                    CountFormatter.getDisplayCount(circle!!.itemCount, "0")
                )
                description.text = desc;
            }

            setJoinStatus(circle);

            onClick(itemView) {
                CommunityActivity.start(
                    itemView.context, circle, 0, "", "",
                    eventPage, eventPage, ""
                );
            }

            onClick(joinTv) {
                if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                    IESUIUtils.displayToast(itemView.context, R.string.k1v);
                } else {
                    if (circle != null) {
                        // When the circle is already joined, the button acts as a shortcut into
                        // the community, passing "0" where the row tap passes an empty string.
                        if (circle!!.isUserFavorite) {
                            CommunityActivity.start(
                                itemView.context,
                                circle, 0, "0", "", eventPage, eventPage, ""
                            )
                        } else {
                            if (!userCenter.isLogin) {
                                // This local bundle shadows the constructor bundle, while
                                // eventPage still reads the constructor one.
                                val bundle = Bundle()
                                bundle.putString("enter_from", eventPage)
                                bundle.putString("action_type", "favorite")
                                bundle.putString("v1_source", "login")
                                val login_info =
                                    ILogin.LoginInfo.builder(17).promptMsg(ResourceUtils.getString(R.string.kb_))
                                        .extraInfo(bundle)
                                        .build();
                                login.login(
                                    ActivityUtils.getActivity(itemView.context),
                                    object : ILogin.Callback {
                                        // Cancelling the login drops the join and leaves the
                                        // button unchanged.
                                        override fun onCancel() {
                                        }

                                        // circle is read when login finishes, so a rebind in the
                                        // meantime joins the newer circle.
                                        override fun onSuccess(user: IUser) {
                                            joinMoment(circle!!)
                                        }
                                    },
                                    login_info
                                );
                            } else {
                                joinMoment(circle!!)
                            }
                        }
                    }
                }
            }

            // Sent on every bind that has a circle, including rebinds of the same row.
            V3Utils.newEvent().putEventPage(eventPage).submit("recommend_circle_show");
        }

    }
}
