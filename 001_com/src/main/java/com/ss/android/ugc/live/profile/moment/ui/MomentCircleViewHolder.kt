/*
 * Binds one user circle event to a list row and wires its join button and row click. It shows the
 * event title, the circle cover, name, member and item counts, the bulletin and a manager note.
 * Each bind first reads logging context from the first payload Bundle, then fills the views, then
 * subscribes to join-status updates for the circle so the join button follows later changes. A
 * join click goes to the row click if the circle is already joined. Otherwise it shows a network
 * toast, opens a login prompt, or calls joinCircle, which joins through the optional view model
 * and logs a click event.
 */
package com.ss.android.ugc.live.profile.moment.ui

import android.os.Bundle
import android.support.v4.app.FragmentActivity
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
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.profile.moment.model.UserCircleEventStruct
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import javax.inject.Inject

class MomentCircleViewHolder(itemView: View, val injector: MembersInjector<MomentCircleViewHolder>, private val payloads: Array<Any?>) : BaseViewHolder2<UserCircleEventStruct>(itemView) {
    @Inject
    lateinit  var dataCenter: CommunityMediaRepository
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter
    /**
     * Set through setCircleJoinViewModel; while it is null, joinCircle only submits the log event
     * and joins nothing.
     */
    private var joinViewModel: CircleJoinViewModel? = null

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so injection
        // happens here, before the view lookups below, and the lateinit fields are ready by the
        // first bind.
        injector.injectMembers(this)
    }

    private val eventTitleView: TextView = itemView.findViewById(R.id.alu)
    private val coverImageView: HSImageView = itemView.findViewById(R.id.b1m)
    private val nameView: TextView = itemView.findViewById(R.id.fsa)
    private val infoView: TextView = itemView.findViewById(R.id.b1n)
    private val descView: TextView = itemView.findViewById(R.id.frt)
    val joinTV: TextView = itemView.findViewById(R.id.b1o)
    private val managerDescView: TextView = itemView.findViewById(R.id.b0r)
    private var circle: Circle? = null
    /**
     * These three logging values keep their defaults of 0 and empty unless readArguments finds a
     * Bundle in the first payload slot.
     */
    var sourceVideoId: Long = 0
    var logPb : String = ""
    var requestId: String = ""

    fun setCircleJoinViewModel(circleJoinViewModel: CircleJoinViewModel?) {
        joinViewModel = circleJoinViewModel
    }

    /**
     * The payloads array is fixed per holder, so every bind reads the same values; a missing key
     * falls back to 0 or an empty string.
     */
    private fun readArguments() {
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            val bundle = payloads[0] as Bundle
            sourceVideoId = bundle.getLong("video_id", 0)
            logPb = bundle.getString("log_pb", "")
            requestId = bundle.getString("request_id", "")
        }
    }

    private fun subscribeJoinStatus(circle: Circle) {
        // The pair's second value is converted with toInt and passed to the same CircleUtils call
        // that bind uses for the initial status.
        register(dataCenter.subscribeCircleJoinObservable(circle.id)
            .subscribe({ joinStatus -> CircleUtils.updateCircleListJoinStatus(joinStatus.second.toInt(), joinTV, circle) }))
    }

    /**
     * The log event is submitted even when no view model is set, with the video id, log_pb and
     * request id taken from readArguments.
     */
    fun joinCircle(circle: Circle) {
        joinViewModel?.let {
            it.joinCircle(circle)
        }
        V3Utils.newEvent()
            .putEventType(V3Utils.TYPE.CLICK)
            .putEventPage("circle_event_list")
            .putEnterFrom("other_profile")
            .put("circle_id", circle.id)
            .put("video_id", sourceVideoId)
            .putLogPB(logPb)
            .putRequestId(requestId)
            .submit("collect_circle")
    }

    override fun bind(item: UserCircleEventStruct?, position: Int) {
        readArguments()
        // An invalid item returns before any view is touched, so the row keeps the text and click
        // listeners from its previous bind.
        if (item == null || TextUtils.isEmpty(item.eventTitle) || item.circle == null) return
        this.circle = item.circle
        // A local copy is taken because the circle property is a mutable var; the click lambdas
        // below capture this local copy.
        val circle = this.circle ?: return
        eventTitleView.text = item.eventTitle
        if (circle.backgroundImage != null) {
            FrescoImages.load(circle.backgroundImage)
                .bmp565(true)
                .into(coverImageView)
        } else {
            coverImageView.setActualImageResource(R.drawable.d24)
        }
        nameView.text = circle.title
        // One of three formats is chosen from the counts: both counts, members only, or items
        // only. For example, memberCount 5 with itemCount 0 takes the members-only branch, and
        // zero for both hides the view.
        if (circle.memberCount > 0 && circle.itemCount > 0L) {
            infoView.text = ResourceUtils.getString(
                R.string.cm_,
                CountFormatter.getDisplayCountWithSuffix(
                    circle.memberCount,
                    circle.memberNickname,
                    ResourceUtils.getString(R.string.cmf)
                ),
                CountFormatter.getDisplayCount(circle.itemCount, "0")
            )
            infoView.visibility = View.VISIBLE
        } else if (circle.memberCount > 0) {
            infoView.text = ResourceUtils.getString(
                R.string.cm9,
                CountFormatter.getDisplayCountWithSuffix(
                    circle.memberCount,
                    circle.memberNickname,
                    ResourceUtils.getString(R.string.cmf)
                )
            )
            infoView.visibility = View.VISIBLE
        } else if (circle.itemCount > 0L) {
            infoView.text = ResourceUtils.getString(R.string.cly, CountFormatter.getDisplayCount(circle.itemCount, "0"))
            infoView.visibility = View.VISIBLE
        } else {
            infoView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(circle.bulletin)) {
            descView.text = circle.bulletin
            descView.visibility = View.VISIBLE
        } else {
            descView.visibility = View.GONE
        }
        // The status is set from the model right away, then kept current by the subscription on
        // the next line.
        CircleUtils.updateCircleListJoinStatus(circle.joinStatus, joinTV, circle)
        subscribeJoinStatus(circle)

        if (!TextUtils.isEmpty(item.managerDesc)) {
            managerDescView.text = item.managerDesc
            managerDescView.visibility = View.VISIBLE
        } else {
            managerDescView.visibility = View.GONE
        }

        joinTV?.setOnClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0, 1000L)){
                if (circle.joinStatus != 0) {
                    // already joined: behave like a click on the whole item
                    itemView.performClick()
                } else if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                    IESUIUtils.displayToast(itemView.context, R.string.k1v)
                } else if (!userCenter.isLogin()) {
                    // This bundle goes to the login request as extra info; the success and cancel
                    // callbacks are empty, so no join follows from them here.
                    val bundle = Bundle()
                    bundle.putString("enter_from", "circle_event_list")
                    bundle.putString("action_type", "join_circle")
                    login.login(
                        itemView.context as FragmentActivity?, object : ILogin.Callback {
                            override fun onCancel() {}
                            override fun onSuccess(user: IUser) {
                            }
                        }, ILogin.LoginInfo
                            .builder(35)
                            .promptMsg(ResourceUtils.getString(R.string.cpl))
                            .extraInfo(bundle)
                            .build()
                    )
                } else {
                    joinCircle(circle)
                }
            }
        }

        // A row click opens CommunityActivity for this circle with the logging context and the
        // "circle_event_list" source, after the same double-click and network checks as the join
        // button.
        itemView?.setOnClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0, 1000L)) {
                if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                    com.bytedance.ies.uikit.util.IESUIUtils.displayToast(itemView.context, com.ss.android.ugc.boom.R.string.k1v)
                } else {
                    CommunityActivity.start(
                        itemView.context,
                        circle,
                        sourceVideoId,
                        requestId,
                        logPb,
                        "circle_event_list",
                        "",
                        ""
                    )
                }
            }
        }

    }

    companion object
}
