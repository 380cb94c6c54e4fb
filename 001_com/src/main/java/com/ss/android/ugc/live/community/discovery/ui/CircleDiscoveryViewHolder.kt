/*
 * Binds one Circle into a card showing a cover, title, a member/item count line, an optional
 * bulletin and a join button. The constructor injects dataCenter and looks up the views.
 * setPayloads supplies the tab tag and the join view model that bind and the click handlers read,
 * so it is meant to run before bind. bind fills the views and sets the button from the circle's
 * joinStatus. It then subscribes to repository join-status updates and wires two click handlers:
 * one joins or opens the circle, the other opens it. A join calls the view model and then submits
 * a "collect_circle" click event.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.community.analytics.CircleShowTracker
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import javax.inject.Inject

class CircleDiscoveryViewHolder(
    itemView: View,
    val injector: MembersInjector<CircleDiscoveryViewHolder>,
    val userCenter: IUserCenter,
    val login: ILogin
) : BaseViewHolder2<Circle>(itemView) {

    companion object

    /**
     * Filled by injector.injectMembers in init, which must run before subscribeJoinStatus reads
     * it, or lateinit access throws.
     */
    @Inject
    lateinit var dataCenter: CommunityMediaRepository

    private var circle: Circle? = null
    private val cover: HSImageView
    private val name: TextView
    private val info: TextView
    private val desc: TextView
    private var joinViewModel: CircleJoinViewModel? = null
    @JvmField
    val joinTV: TextView
    /**
     * Used as the event page, as enter_from in the login extras, and as an argument to
     * CommunityActivity.start.
     */
    @JvmField
    var page: String = "circle_discovery"
    @JvmField
    var source: String = "recommend"
    /**
     * Set through setPayloads. It is sent as tab_content in the collect event and passed to the
     * recommend show tracker.
     */
    private var tag: String = ""

    init {
        injector.injectMembers(this)

        cover = itemView.findViewById<HSImageView>(R.id.g5u)
        name = itemView.findViewById<TextView>(R.id.g5z)
        info = itemView.findViewById<TextView>(R.id.g5x)
        desc = itemView.findViewById<TextView>(R.id.g5w)
        joinTV = itemView.findViewById<TextView>(R.id.g5y)

    }

    /**
     * If no view model was supplied through setPayloads, no join request is made, but the collect
     * event is still submitted.
     */
    private fun joinCircle(circle: Circle) {
        joinViewModel?.joinCircle(circle)

        reportCollectEvent(circle)
    }

    private fun subscribeJoinStatus(circle: Circle) {
        // Each emission is a pair whose second value is the new join status, and that value is
        // applied to joinTV for this circle. The subscription is passed to register.
        register(dataCenter.subscribeCircleJoinObservable(circle.id).subscribe {
            CircleUtils.updateCircleListJoinStatus(it.second, joinTV, circle)
        })
    }

    private fun reportCollectEvent(circle: Circle) {
        V3Utils.newEvent()
            .putEventType(V3Utils.TYPE.CLICK)
            .putEventPage(page)
            .put("circle_content", circle.title)
            .put("circle_id", circle.id)
            .put("tab_content", tag)
            .submit("collect_circle")
    }

    /**
     * A logged-out user gets the login flow with extras carrying enter_from and action_type. The
     * callbacks are empty, so a successful login does not join automatically and the user has to
     * tap again.
     */
    fun onJoinCircleClick(circle: Circle) {
        if (!userCenter.isLogin) {

            val extraInfo = Bundle().also {
                it.putString("enter_from", page)
                it.putString("action_type", "join_circle")
            }

            val loginInfo = ILogin.LoginInfo.builder(35)
                .promptMsg(ResourceUtils.getString(R.string.cpl))
                .extraInfo(extraInfo).build()
            login.login(
                ActivityUtils.getActivity(itemView.context),
                object : ILogin.Callback {
                    override fun onSuccess(user: IUser) {

                    }

                    override fun onCancel() {}
                },
                loginInfo
            )
        } else {
            joinCircle(circle)
        }
    }

    /**
     * Stores the tab tag and the optional join view model that later bind and join calls read.
     */
    fun setPayloads(
        tag: String,
        circleJoinViewModel: CircleJoinViewModel?
    ) {
        this.tag = tag
        this.joinViewModel = circleJoinViewModel
    }

    override fun bind(data: Circle?, position: Int) {
        this.circle = data

        // A null Circle leaves every view as the previous binding left it.
        this.circle?.let {
            CircleShowTracker.mocRecommendShow(it, tag)
            if (it.backgroundImage != null) {
                FrescoImages.load(it.backgroundImage).bmp565(true).into(cover)
            } else {
                cover.setActualImageResource(R.drawable.d24)
            }

            name.text = it.title

            // There are four cases. If both counts are positive, the combined string is used. If
            // only one is positive, its own string is used. If neither is, the line is hidden. For
            // example, memberCount 0 and itemCount 5 take the third branch and show only the
            // formatted item count.
            if (it.memberCount > 0 && it.itemCount > 0) {
                val text = ResourceUtils.getString(
                    R.string.cm_,
                    CountFormatter.getDisplayCountWithSuffix(
                        it.memberCount,
                        it.memberNickname,
                        ResourceUtils.getString(R.string.cmf)
                    ),
                    CountFormatter.getDisplayCount(it.itemCount, "0")
                )
                info.text = text
                info.visibility = View.VISIBLE
            } else if (it.memberCount > 0) {
                val text = ResourceUtils.getString(
                    R.string.cm9,
                    CountFormatter.getDisplayCountWithSuffix(
                        it.memberCount,
                        it.memberNickname,
                        ResourceUtils.getString(R.string.cmf)
                    )
                )
                info.text = text
                info.visibility = View.VISIBLE
            } else if (it.itemCount > 0) {
                val text = ResourceUtils.getString(
                    R.string.cly,
                    CountFormatter.getDisplayCount(it.itemCount, "0")
                )
                info.text = text
                info.visibility = View.VISIBLE
            } else {
                this.info.visibility = View.GONE
            }

            // This cast requires info to sit inside a LinearLayout.
            val infoLayoutParams = info.layoutParams as LinearLayout.LayoutParams

            // The bulletin shows only when it is non-null and non-empty. The count line's top
            // margin is 8dp above a bulletin and 12dp when there is none.
            if (it.bulletin != null && it.bulletin?.isEmpty() != true) {
                desc.visibility = View.VISIBLE
                desc.text = it.bulletin
                infoLayoutParams.topMargin = ResourceUtils.dp2Px(8f)
            } else {
                desc.visibility = View.GONE
                infoLayoutParams.topMargin = ResourceUtils.dp2Px(12f)
            }

            // Shows the join state carried by the bound circle at once. The subscription below
            // then applies later changes.
            CircleUtils.updateCircleListJoinStatus(it.joinStatus, joinTV, it)

            subscribeJoinStatus(it)
            joinTV.onClick { view ->
                if (ClickGuard.isDoubleClick(view.id)) return@onClick

                // Any non-zero joinStatus routes the tap to the card's own click, which opens the
                // circle page instead of joining.
                if (it.joinStatus != 0) {
                    itemView.performClick()
                } else {
                    // Without a network connection, a toast is shown and no join is attempted.
                    if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                        IESUIUtils.displayToast(itemView.context, R.string.k1v)
                    } else {
                        onJoinCircleClick(it)
                    }
                }
            }

            itemView.onClick { view ->
                if (ClickGuard.isDoubleClick(view.id)) return@onClick
                // Opens the circle page with this holder's page and source, and fixed values for
                // the remaining arguments.
                CommunityActivity.start(
                    itemView.context,
                    it,
                    0L,
                    "0",
                    "",
                    page,
                    source,
                    ""
                )
            }
        }
    }
}
