/*
 * Drives the top toolbar of a circle page from two inputs: the app bar scroll offset posted on the
 * widget's data center, and the circle emitted by a CircleViewModel shared at activity scope. Each
 * offset goes through onChanged into updateToolbarByScroll, which picks a style band and an alpha
 * and passes them to updateToolbarStyle and then updateManageButtons. bindData stores the circle,
 * derives the user type and manager flag, fills the title and join button, and subscribes to join
 * status changes so the button follows later joins. Clicks pass through ClickGuard and then finish
 * the activity, request a scroll to top, join or invite, or open the tools panel. Views are looked
 * up in onCreate, so every other method that touches a view needs onCreate to have run first.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets

import android.animation.ArgbEvaluator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.analytics.CommunityKeys
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.tools.CircleTools
import com.ss.android.ugc.live.community.viewmodel.CircleViewModel
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import javax.inject.Inject

class CircleToolbarWidget(
    injector: MembersInjector<CircleToolbarWidget>
) : BaseWidget(), Observer<KVData>, View.OnClickListener {

    @Inject
    lateinit var circleDataCenter: CommunityMediaRepository
    @Inject
    lateinit var commonOperator: CircleTools
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained in onCreate from the activity, not the widget, so other holders of the same
     * activity share this instance and its circleData.
     */
    private lateinit var circleViewModel: CircleViewModel
    private lateinit var back: ImageView
    private lateinit var title: TextView
    private lateinit var joinOrInvite: TextView
    private lateinit var normalExpandMore: TextView
    private lateinit var normalCollapseMore: ImageView
    private lateinit var ownerExpandManage: TextView
    private lateinit var ownerCollapseManage: ImageView
    private lateinit var bottomDividerLine: View
    /**
     * Stays null until the first bindData; until then clicks on the join button or tools buttons
     * do nothing, and tracked events fall back to id 0 and an empty name.
     */
    private var circle: Circle? = null

    /**
     * Starts at 0 and is set only by bindData; openToolsPanel sends it as it stands at click time.
     */
    private var userType: Int = 0
    private var isManager: Boolean = false
    /**
     * Latest app bar offset in pixels, kept so bindData can restyle the toolbar without waiting
     * for a new scroll event.
     */
    private var scrollOffset: Int = 0
    /**
     * The three thresholds are pixel values fixed at construction. updateToolbarByScroll tests
     * them in the order collapsed, expand, full, and the first that the offset is below decides
     * the band.
     */
    private val collapsedThreshold = ResourceUtils.dp2Px(85f)
    private val expandThreshold = ResourceUtils.dp2Px(216f) - ResourceUtils.getStatusBarHeight()
    private val fullThreshold = ResourceUtils.dp2Px(200f)

    /**
     * Title color at full collapse; the title fades from transparent toward it as the toolbar
     * collapses.
     */
    private val manageColor = ResourceUtils.getColor(R.color.agy)
    private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()

    private lateinit var rightTopToolsContainer: ViewGroup

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var communityActivityEnabled: Boolean = false


    @Inject
    lateinit var userCenter: IUserCenter
    //是否处于沉浸式状态，判断是否改变
    private var isStatusBarLight: Boolean? = null

    init {
        injector.injectMembers(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.bx8
    }

    override fun onDestroy() {
        // Drops every callback and message still pending on mainHandler, so none of them runs
        // after the widget is gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun updateToolbarByScroll() {
        // Float arithmetic, clamped to 1. With fullThreshold 400 px, an offset of 200 gives 1.2 *
        // 200 / 400 = 0.6, and any offset from about 334 px up gives 1, so the fade ends before
        // fullThreshold is reached.
        var alphaPercent = 1.2f * scrollOffset / fullThreshold
        if (alphaPercent > 1) {
            alphaPercent = 1f
        }
        // Below collapsedThreshold the toolbar stays expanded and transparent; the 0f alpha only
        // matters for a collapsed style.
        if (scrollOffset < collapsedThreshold) {
            updateToolbarStyle(isManager, false, false, 0f)
        } else if (scrollOffset < expandThreshold) {
            //渐变
            updateToolbarStyle(isManager, true, false, alphaPercent)
        } else if (scrollOffset < fullThreshold) {
            //渐变 + 显示邀请
            updateToolbarStyle(isManager, true, true, alphaPercent)
        } else {
            // At or past every threshold the toolbar is fully opaque, whatever alphaPercent holds.
            updateToolbarStyle(isManager, true, true, 1f)
        }
    }

    private fun handleJoinOrInvite() {
        if (circle == null) return
        val circle = circle!!
        // Status 0 joins and 2 invites or shares; any other status, such as 1, makes the button do
        // nothing.
        when (circle.joinStatus) {
            0 -> {
                // Falls back to an empty map when the data center holds nothing under the key. The
                // event_module entry is written into whichever map comes back.
                val extraMap = dataCenter.get(CommunityKeys.COMMU_EXTRA_MAP, HashMap<String, String>()) ?: HashMap()
                extraMap["event_module"] = "top_bar"
                commonOperator.joinInCircle(circle, extraMap)
            }
            2 -> {
                commonOperator.inviteOrShare(circle)
                trackEvent("invite_to_circle")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Views must be bound before observing, because onChanged and bindData write to the
        // lateinit views right away.
        initViews()
        dataCenter.observe("appbar_scroll_offset", this)

        circleViewModel = ViewModelProviders.of(context as FragmentActivity, viewModelFactory).get(CircleViewModel::class.java)
        // A null circle hides the right-side tools; a non-null one shows them and rebinds, so each
        // emission resets the title, join button and toolbar style.
        circleViewModel.circleData.observe(this, Observer {
            if (it != null) {
                visible(rightTopToolsContainer)
                bindData(it)
            } else {
                gone(rightTopToolsContainer)
            }
        })

        communityActivityEnabled = QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.value
    }

    private fun initViews() {
        // Makes the status bar transparent at startup. The fake status bar view below is given the
        // status bar's height so the toolbar content sits beneath it.
        StatusBarUtils2.transparencyBar(context as FragmentActivity)
        val view = contentView
        val fakeStatusBar: View = view.findViewById(R.id.etv)
        fakeStatusBar.layoutParams.height = ResourceUtils.getStatusBarHeight()
        back = view.findViewById(R.id.fam)
        title = view.findViewById(R.id.gzk)
        rightTopToolsContainer = view.findViewById(R.id.b90)
        joinOrInvite = view.findViewById(R.id.bh_)
        normalExpandMore = view.findViewById(R.id.bhn)
        normalCollapseMore = view.findViewById(R.id.awc)
        ownerExpandManage = view.findViewById(R.id.bht)
        ownerCollapseManage = view.findViewById(R.id.awe)
        bottomDividerLine = view.findViewById(R.id.ad7)

        back.setOnClickListener(this)
        title.setOnClickListener(this)
        joinOrInvite.setOnClickListener(this)
        normalExpandMore.setOnClickListener(this)
        normalCollapseMore.setOnClickListener(this)
        ownerExpandManage.setOnClickListener(this)
        ownerCollapseManage.setOnClickListener(this)
    }

    private fun openToolsPanel(userType: Int) {
        val circle = circle
        if (circle != null) {
            commonOperator.showToolsPanel(circle, userType)
            trackEvent("circle_header_setting_click")
        }
    }

    private fun subscribeJoinStatus(circleId: Long) {
        // response.second carries the new join status. Errors are swallowed by the empty handler,
        // which leaves the button as it was.
        val subscribeJoinStatus = circleDataCenter.subscribeCircleJoinObservable(circleId)
                .subscribe(
                        { response ->
                            updateJoinOrInviteStatus(response.second)
                        },
                        { })
        // Hands the subscription to the base widget through register.
        register(subscribeJoinStatus)
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "appbar_scroll_offset" -> {
                // A missing payload counts as offset 0, which puts the toolbar back in its
                // expanded, transparent style.
                scrollOffset = kvData!!.getData(0) ?: 0

                updateToolbarByScroll()
            }
        }
    }

    private fun trackEvent(eventName: String) {
        // Each event reports the circle id and name, or 0 and an empty name before binding, plus
        // the manager flag, under the circle_aggregation page.
        V3Utils.newEvent()
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_name", circle?.title ?: "")
                .put("circle_manager", if (isManager) "yes" else "no")
                .putEventPage("circle_aggregation")
                .submit(eventName)
    }

    fun bindData(circle: Circle) {
        this.circle = circle
        // userType depends on the current user, and isManager is derived from it; both feed the
        // tools panel and the choice of buttons in updateManageButtons.
        this.userType = CircleUtils.getCircleUserType(circle, userCenter.currentUserId())
        this.isManager = CircleUtils.isManager(userType)

        title.text = circle.title
        // The circle's own status is shown at once; the subscription then brings later changes.
        // updateToolbarByScroll comes last so the button picks up visibility and alpha for the
        // current offset.
        updateJoinOrInviteStatus(circle.joinStatus)
        subscribeJoinStatus(circle.id)
        updateToolbarByScroll()
    }

    override fun onClick(v: View?) {
        // Checked per view id, so a fast second tap on the same button is ignored; a null view
        // counts as id 0.
        if (ClickGuard.isDoubleClick(v?.id ?: 0)) return
        when (v?.id) {
            R.id.fam -> {
                (context as FragmentActivity).finish()
            }
            R.id.gzk -> {
                // Posts a fresh placeholder object, since only the key carries meaning for
                // observers of scroll_to_top.
                dataCenter.put("scroll_to_top", Any())
            }
            R.id.bh_ -> handleJoinOrInvite()
            // All four more/manage buttons, expanded or collapsed, open the same tools panel with
            // the stored user type.
            R.id.bhn, R.id.awc, R.id.bht, R.id.awe -> openToolsPanel(userType)
        }
    }

    /**
     * Besides setting the button text and color, this changes the bound circle: status 2 marks it
     * a favorite, 1 sets applyStatus to 2, and any other status clears the favorite flag.
     */
    fun updateJoinOrInviteStatus(joinStatus: Int) {
        when (joinStatus) {
            2 -> {
                circle?.userFavorite = true
                joinOrInvite.setTextColor(ResourceUtils.getColor(R.color.agy))
                joinOrInvite.text = ResourceUtils.getString(R.string.cof)
            }
            1 -> {
                circle?.applyStatus = 2
                joinOrInvite.setTextColor(ResourceUtils.getColor(R.color.ahq))
                joinOrInvite.text = ResourceUtils.getString(R.string.cjx)
            }
            else -> {
                circle?.userFavorite = false
                joinOrInvite.setTextColor(ResourceUtils.getColor(R.color.agy))
                // For the not-joined case the label depends on whether the circle is private.
                joinOrInvite.text = ResourceUtils.getString(if (circle?.isPrivate.isTrue()) R.string.cjw else R.string.coh)
            }
        }
    }

    /**
     * Managers only ever see the owner manage buttons and everyone else the normal more buttons.
     * The collapsed variant follows the scroll alpha; the expanded one stays fully opaque.
     */
    private fun updateManageButtons(isManager: Boolean, isCollapse: Boolean, alpha: Float) {
        if (isManager) {
            gone(normalExpandMore)
            gone(normalCollapseMore)
            if (isCollapse) {
                gone(ownerExpandManage)
                visible(ownerCollapseManage)
                ownerCollapseManage.alpha = alpha
            } else {
                gone(ownerCollapseManage)
                visible(ownerExpandManage)
                ownerExpandManage.alpha = 1f
            }
        } else {
            gone(ownerExpandManage)
            gone(ownerCollapseManage)
            if (isCollapse) {
                gone(normalExpandMore)
                visible(normalCollapseMore)
                normalCollapseMore.alpha = alpha
            } else {
                gone(normalCollapseMore)
                visible(normalExpandMore)
                normalExpandMore.alpha = 1f
            }
        }
    }

    /**
     * Runs on every scroll event. The status bar mode, background, back icon, title color and
     * divider change with collapse; the join button shows only when showInvite is set.
     */
    private fun updateToolbarStyle(isManager: Boolean, isCollapse: Boolean, showInvite: Boolean, alpha: Float) {
        if (isCollapse) {
            // With the setting on, isStatusBarLight caches the mode so the status bar call happens
            // only on a change; null means no mode yet, so the first call always applies. With it
            // off, the call repeats on every scroll event.
            if(communityActivityEnabled){
                if(isStatusBarLight == null || isStatusBarLight == false) {
                    StatusBarUtils2.statusBarLightMode(context as FragmentActivity)
                    isStatusBarLight = true
                }
            }else{
                StatusBarUtils2.statusBarLightMode(context as FragmentActivity)
            }

            // Interpolates from 0, fully transparent, to the opaque color -0x1, so an alpha of 0.5
            // gives a halfway blend of the two.
            contentView.setBackgroundColor(argbEvaluator.evaluate(alpha, 0, -0x1) as Int)

            back.setImageResource(R.drawable.ss)
            title.setTextColor(argbEvaluator.evaluate(alpha, 0, manageColor) as Int)
            visible(bottomDividerLine)
            back.alpha = alpha
            bottomDividerLine.alpha = alpha
        } else {
            if(communityActivityEnabled){
                if(isStatusBarLight == null || isStatusBarLight == true) {
                    StatusBarUtils2.transparencyBar(context as FragmentActivity)
                    isStatusBarLight = false
                }
            }else{
                StatusBarUtils2.transparencyBar(context as FragmentActivity)
            }

            // Expanded style: the background and title are fully transparent, the divider is gone,
            // and the back arrow is fully opaque whatever the alpha.
            contentView.setBackgroundColor(Color.TRANSPARENT)

            back.setImageResource(com.ss.android.ugc.live.R.drawable.ic_back_white)
            title.setTextColor(Color.TRANSPARENT)
            gone(bottomDividerLine)
            back.alpha = 1f
        }
        if (showInvite) {
            visible(joinOrInvite)
            // The join button fades in with the same alpha as the collapsed toolbar.
            joinOrInvite.alpha = alpha
        } else {
            gone(joinOrInvite)
        }
        updateManageButtons(isManager, isCollapse, alpha)
    }

    companion object
}
