/*
 * Drives the header of a profile screen: a friend-finder icon with a red dot or new-friend count,
 * a personal-card icon, and a background whose opacity follows vertical scroll. doOnViewCreated
 * wires everything in order, setting headerHeight before observeScrollY starts, because
 * updateAlpha divides scroll Y by it. Scroll values arrive through
 * CustomVerticalScrollBlock.EVENT_SCROLL_Y, are clamped to zero or more, and reach updateAlpha
 * through the handler. Both red-dot LiveData streams write to the same dot view, so whichever
 * emits last decides what it shows.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.arch.lifecycle.Observer
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.widget.NumberDotView
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.follow.recommend.adapter.visibleOrGone
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel
import javax.inject.Inject

class MineHeaderBlock : ReusableViewBlock() {
    @Inject
    lateinit var userCenter: IUserCenter
    @JvmField
    var friendRedPointViewModel: FriendRedPointViewModel? = null
    /**
     * Scroll distance in pixels over which the header fades in fully: the base dimension, plus the
     * status bar height on API 19 and above.
     */
    private var headerHeight = 0

    override fun getLayoutResource(): Int {
        return R.layout.c0k
    }

    override fun getBlockTag(): String {
        return "MineHeaderBlock"
    }

    override fun getBlockType(): BlockType {
        return BlockType.AdBottomBlockType
    }

    /**
     * Runs on every fragment_fragment_return event, but does nothing while friendRedPointViewModel
     * is null, which it stays if getViewModel returned null in bindFriendRedPoints.
     */
    private fun observeFragmentReturn() {
        val observableNotNull = getObservable<Any>("fragment_fragment_return")
        autoDispose(
                exec<Any>(
                    observableNotNull,
                    { if (friendRedPointViewModel != null) friendRedPointViewModel!!.start() }
                )
        )
    }

    /**
     * A true minor_control value hides the whole header with GONE, and false shows it again.
     */
    private fun observeMinorControl() {
        autoDispose(
                exec<Boolean>(getObservable<Boolean>("minor_control", Boolean::class.java), { minorControl -> visibleOrGone(mView) { !minorControl } })
        )
    }

    /**
     * When the visible hint turns true, notifies the scroll event again so updateAlpha reapplies
     * the header alpha and status bar mode. When it turns false, the translucent status bar mode
     * is forced directly.
     */
    private fun observeVisibleHint() {
        autoDispose(
                exec<Boolean>(getObservableNotNull<Boolean>("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java), {
                    if (it) {
                        CustomVerticalScrollBlock.EVENT_SCROLL_Y.notifyData(this)
                    } else {
                        val activity = activity
                        StatusBarUtils.Compat.translateStatusBar((activity as BaseActivity).window, true)
                    }
                })
        )
    }

    /**
     * Both streams share dot view fwk. A positive count draws a number with radius 0. A plain red
     * point uses redDotRadius and shows only if the find-friend icon ezd is visible at that
     * moment, so a hidden icon never gets a dot.
     */
    private fun bindFriendRedPoints() {
        friendRedPointViewModel = getViewModel(FriendRedPointViewModel::class.java)
        if (friendRedPointViewModel != null) {
            friendRedPointViewModel!!.numDot()?.observe(lifeCyclerOwner, Observer<Int> { showDot ->
                if (null != showDot) {
                    setNewFriendCount(showDot!!)
                }
            })
        }

        if (friendRedPointViewModel != null) {
            friendRedPointViewModel!!.pointDot()?.observe(lifeCyclerOwner, Observer<Boolean> { showDot ->
                if (null != showDot) {
                    val show = if (showDot!!) {
                        val uiIndicate = mView.findViewById<AutoRTLImageView>(R.id.ezd)
                        uiIndicate.visibility == View.VISIBLE
                    } else {
                        false
                    }
                    setRedPoint(show)
                }
            })
        }
    }

    /**
     * Negative offsets are clamped to 0 before updateAlpha runs. Putting 0 after subscribing seeds
     * the event for this block.
     */
    private fun observeScrollY() {
        autoDispose(exec<Int>(
            CustomVerticalScrollBlock.EVENT_SCROLL_Y.getObservableNotNull(this).map(ScrollYClampFunction),
            {
                handler.post { this.updateAlpha(it) }
            }))
        CustomVerticalScrollBlock.EVENT_SCROLL_Y.putData(this, 0)
    }


    private fun bindClickListeners() {
        onClickWithDoubleCheck(mView.findViewById<AutoRTLImageView>(R.id.ezd)) {
            findFriend()
        }
        onClickWithDoubleCheck(mView.findViewById<AutoRTLImageView>(R.id.b4i)) {
            showPersonalCard()
        }
    }


    /**
     * Hides the dot locally and reports it through onShow before routing to the find-friend page.
     */
    fun findFriend() {
        val redDotView = mView.findViewById<NumberDotView>(R.id.fwk)
        redDotView.visibility = View.GONE
        friendRedPointViewModel?.onShow()

        SmartRouter.buildRoute(mContext, "//find_friend")
                .withParam("is_new_bottom_nav", true)
                .withParam("is_find_friend", true)
                .open()
    }


    /**
     * Opens the QR display only when a current user exists; otherwise the click does nothing.
     */
    fun showPersonalCard() {
        val user = userCenter.currentUser()
        if (user != null) {
            SmartRouter.buildRoute(context, "//qrcode/display")
                    .withParam("is_new_bottom_nav", true)
                    .open()
        }
    }

    override fun doOnViewCreated() {
        observeMinorControl()
        headerHeight = ResourceUtils.getDimension(R.dimen.bmb)
        // On API 19 and above, the status bar height is added to headerHeight and applied to the
        // placeholder view etv. For example, a 150 px header with a 60 px bar fades in fully at
        // scroll 210.
        if (Build.VERSION.SDK_INT >= 19) {
            val statusBarHeight = StatusBarUtils2.getStatusBarHeight(context)
            headerHeight += statusBarHeight
            val statusBarView = mView.findViewById<View>(R.id.etv)
            statusBarView.layoutParams.height = statusBarHeight
        }
        bindFriendRedPoints()
        observeFragmentReturn()
        bindClickListeners()
        observeScrollY()
        observeVisibleHint()
    }


    fun setRedPoint(show: Boolean) {
        visibleOrGone(mView.findViewById<NumberDotView>(R.id.fwk)) { show }
        if (show) {
            mView.findViewById<NumberDotView>(R.id.fwk).setRadius(redDotRadius)
            mView.findViewById<NumberDotView>(R.id.fwk).isDrawCircle(true)
        }
    }


    fun setNewFriendCount(recommendNewCount: Int) {
        if (recommendNewCount > 0) {
            mView.findViewById<NumberDotView>(R.id.fwk).setDotNumber(recommendNewCount)
            mView.findViewById<NumberDotView>(R.id.fwk).setRadius(0)
            mView.findViewById<NumberDotView>(R.id.fwk).isDrawCircle(true)
            mView.findViewById<NumberDotView>(R.id.fwk).visibility = View.VISIBLE
        } else {
            mView.findViewById<NumberDotView>(R.id.fwk).visibility = View.GONE
        }
    }


    /**
     * Alpha is scroll divided by headerHeight, capped at 1. With headerHeight 200, scroll 50 gives
     * 0.25 and scroll 300 gives 1. Any alpha above 0 passes true to the status bar call, and only
     * scroll 0 passes false.
     */
    fun updateAlpha(scrollY: Int) {
        val alpha = (scrollY * 1.0f / headerHeight > 1).then(1f, scrollY * 1.0f / headerHeight)
        mView.findViewById<View>(R.id.etv).alpha = alpha
        mView.findViewById<RelativeLayout>(R.id.ad1).alpha = alpha
        if (alpha > 0) {
            val activity = activity
            StatusBarUtils.Compat.translateStatusBar((activity as BaseActivity).window, true)
        } else {
            val activity = activity
            StatusBarUtils.Compat.translateStatusBar((activity as BaseActivity).window, false)
        }
    }

    companion object {

        private val redDotRadius = ResourceUtils.dp2Px(3f)
    }
}
