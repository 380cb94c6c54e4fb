/*
 * Shows the circle attached to the current feed item's media as a header block, and lets the user
 * open or join it. Each CommunityFeedItem published to the block fills the header from its circle,
 * or hides the block when there is none, then subscribes to the repository's join updates for that
 * circle id. Join state reaches updateJoinStatus both from the feed item and from that repository
 * stream. The view model's LiveData reports join results, private-circle popups and errors. Scroll
 * events from the coordinator group toggle the block's visibility and publish
 * CIRCLE_INFO_VISIBILITY on each change.
 */
package com.ss.android.ugc.live.moment.block

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.invisible
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.tools.utils.ClickGuard
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Shows the circle of the current media and lets the user open or join it.
 */
class CircleInfoBlock : InjectableBlock2() {

    @Inject
    lateinit var dataCenter: CommunityMediaRepository

    @Inject
    lateinit var login: ILogin

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Assigned in onViewCreated before any observer or click handler can use it.
     */
    private lateinit var circleJoinViewModel: CircleJoinViewModel

    /**
     * Latest circle from the feed; updateJoinStatus also writes applyStatus and userFavorite back
     * into it.
     */
    var mCircle: Circle? = null
    /**
     * Starts true to match the initially visible view, so the first scroll event only acts if it
     * crosses the threshold.
     */
    private var infoVisible = true
    /**
     * Read once when the block is constructed, and used as the scroll threshold offset.
     */
    private val topInfoHeight = ResourceUtils.getDimension(R.dimen.bii)


    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.bvy, parent, false)
    }

    /**
     * The block is created only when the "is_show_circle" argument is 1; otherwise the &&
     * short-circuits and super.onCreate is never called.
     */
    override fun onCreate(): Boolean {
        val isShowCircle = getInt("is_show_circle")
        return isShowCircle == 1 && super.onCreate()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value) {
            (view.parent as ViewGroup).setBackgroundColor(-0x1)
        }
        circleJoinViewModel = getViewModel(CircleJoinViewModel::class.java)
        register(getObservableNotNull(CommunityFeedItem::class.java)
            .subscribe(object : Consumer<CommunityFeedItem?> {
                override fun accept(item: CommunityFeedItem?) {
                    val message = item?.media
                    val circle = message?.circle
                    // A media without a circle hides the whole block instead of showing stale data
                    // from a previous item.
                    if (circle != null) {
                        mCircle = circle
                        mView?.run {
                            FrescoImages.load(circle.backgroundImage)
                                .bmp565(true)
                                .into(findViewById<HSImageView>(R.id.afq))

                            findViewById<AutoRTLTextView>(R.id.ag3).text = circle.title
                            findViewById<com.bytedance.android.live.uikit.rtl.AutoRTLTextView>(R.id.fpu).text =
                                if (circle.memberCount > 0) {
                                    ResourceUtils.getString(R.string.cll,
                                        DisplayCountUtils.getDisplayCount(circle.memberCount))
                                } else {
                                    ResourceUtils.getString(R.string.cmn)
                                }
                            updateJoinStatus(circle.joinStatus)
                        }
                        mView?.visible()
                        // Each circle shown adds a new registered subscription for its id.
                        observeJoinStatus(circle.id)
                    } else {
                        mView?.gone()
                    }
                }
            }))
        // Hide the circle info once it has scrolled under the top info bar
        register(CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservable(this)
            .subscribe(object : Consumer<Int> {
                override fun accept(scrollY: Int) {
                    mView?.run {
                        // Example: bottom 300 and topInfoHeight 100 give offset 200; scrollY 150
                        // leaves 50 so the block stays visible, while scrollY 200 reaches 0 and
                        // hides it.
                        val offset = bottom - topInfoHeight
                        // The infoVisible check makes putData fire only on a change, not on every
                        // scroll event.
                        if (offset - scrollY > 0 && !infoVisible) {
                            infoVisible = true
                            putData("CIRCLE_INFO_VISIBILITY", true)
                            mView?.visible()
                        } else if (bottom - topInfoHeight - scrollY <= 0 && infoVisible) {
                            infoVisible = false
                            putData("CIRCLE_INFO_VISIBILITY", false)
                            // invisible rather than gone, so the block keeps its layout space and
                            // bottom stays meaningful for the next comparison.
                            mView?.invisible()
                        }
                    }
                }
            }))
        mView?.run {
            findViewById<LinearLayout>(R.id.f9n).onClick {
                // ClickGuard drops a repeated tap on the same view id, so one tap opens one page
                // or sends one join request.
                if (!ClickGuard.isDoubleClick(it.id)) {
                    goCircleAggregationPage()
                }
            }
            findViewById<TextView>(R.id.ax_).onClick {
                if (!ClickGuard.isDoubleClick(it.id)) {
                    joinInCircle()
                }
            }
        }

        // Only status 2 shows the join toast; other values and null are ignored here.
        circleJoinViewModel.joinStatus.observe(lifeCyclerOwner, Observer {
            if (it != null && 2 == it) {
                CircleUtils.showJoinCircleToast(context)
            }
        })
        circleJoinViewModel.privateJoinPopup.observe(lifeCyclerOwner, Observer {
            if (it != null) {
                CircleJoinDialog.show(activity, it, "cell_detail")
            }
        })
        // Every join or quit failure is passed to ApiErrorHelper with this block's context.
        circleJoinViewModel.joinOrQuitError.observe(lifeCyclerOwner, Observer {
            ApiErrorHelper.handleException(context, it)
        })
    }

    /**
     * The second element of each pair is the join status; the first is not read.
     */
    private fun observeJoinStatus(circleId: Long) {
        register(dataCenter.subscribeCircleJoinObservable(circleId)
            .subscribe(object : Consumer<Pair<Long, Int>> {
                override fun accept(pair: Pair<Long, Int>) {
                    updateJoinStatus(pair.second)
                }
            }))
    }

    /**
     * Both methods have empty bodies, so a successful login does not start the join; the user has
     * to tap join again.
     */
    private class JoinLoginCallback : ILogin.Callback {

        override fun onCancel() {}

        override fun onSuccess(user: IUser) {

        }


    }

    fun goCircleAggregationPage() {
        val mParamsMap = hashMapOf<String, String>()
        mParamsMap["enter_from"] = "cell_detail"
        // superior_page_from is the enter_from of the block's PARAMS_MAP data, or "" when that key
        // is absent.
        val superiorPageFrom =
            (getData("PARAMS_MAP", HashMap::class.java) as HashMap<String, String>)["enter_from"]
        mParamsMap["superior_page_from"] = superiorPageFrom ?: ""
        // Without a circle from the feed, nothing is opened.
        mCircle?.let { CommunityActivity.start(mContext, it.id, mParamsMap) }
    }

    /**
     * Checks run in order: no network shows a toast and stops, a logged-out user is sent to login
     * and stops, and only then is the join sent.
     */
    fun joinInCircle() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
            return
        }
        if (!userCenter.isLogin) {
            val bundle = Bundle()
            bundle.putString("enter_from", "circle_aggregation")
            bundle.putString("action_type", "join_circle")
            // Login type 35, with the enter_from and action_type extras above.
            val loginType = ILogin.LoginInfo.builder(35)
                .promptMsg(ResourceUtils.getString(R.string.cpl))
                .extraInfo(bundle)
                .build()
            login.login(activity, JoinLoginCallback(), loginType)
            return
        }
        // The join request and the collect_circle event are both skipped when no circle has
        // arrived yet.
        mCircle?.let {
            circleJoinViewModel.joinCircle(it)
            submitCollectCircleEvent(getData("PARAMS_MAP", HashMap::class.java) as HashMap<String, String>)
        }
    }

    private fun submitCollectCircleEvent(mParamsMap: Map<String, String?>) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "cell_detail")
            .putEnterFrom(mParamsMap["enter_from"])
            .put("circle_id", mCircle?.id ?: 0L)
            .put("request_id", mParamsMap["request_id"])
            .put("log_pb", mParamsMap["log_pb"])
            .put("video_id", mParamsMap["video_id"])
            .put("superior_page_from", mParamsMap["superior_page_from"])
            .put("circle_name", mCircle?.title ?: "")
            .submit("collect_circle")
    }

    /**
     * Exactly one of the status views b8h, ax_ and g8l ends up visible; ax_ is the join button
     * wired up in onViewCreated.
     */
    fun updateJoinStatus(status: Int) {
        mView?.run {
            when (status) {
                // Status 1 records applyStatus 2 on the circle and shows b8h in place of the join
                // button.
                1 -> {
                    mCircle?.applyStatus = 2
                    findViewById<TextView>(R.id.b8h).visible()
                    findViewById<TextView>(R.id.ax_).gone()
                    findViewById<AutoRTLImageView>(R.id.g8l).gone()
                }
                // Status 2 marks the circle as favorited and shows g8l.
                2 -> {
                    mCircle?.userFavorite = true
                    findViewById<AutoRTLImageView>(R.id.g8l).visible()
                    findViewById<TextView>(R.id.b8h).gone()
                    findViewById<TextView>(R.id.ax_).gone()
                }
                else -> {
                    mCircle?.userFavorite = false
                    findViewById<TextView>(R.id.ax_).visible()
                    findViewById<TextView>(R.id.b8h).gone()
                    findViewById<AutoRTLImageView>(R.id.g8l).gone()
                }
            }
        }

    }

    companion object

}
