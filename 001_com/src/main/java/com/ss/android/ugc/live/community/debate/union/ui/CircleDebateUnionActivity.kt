/*
 * Shows one debate's aggregated feed: it loads the debate and its circle through
 * CircleDebateInfoViewModel, then builds one feed fragment tab for each of the debate's orders.
 * onCreate sets up the WidgetManager and shared DataCenter, reads intent extras into fields and
 * paramsMap, prepares views with the app bar locked, and then queries the debate. The debateInfo
 * observer unlocks the app bar, stores debate and circle, and rebuilds the tabs. A login state
 * change queries again. onNewIntent reselects a tab and passes the intent on to every fragment in
 * onNewIntentListeners.
 */
package com.ss.android.ugc.live.community.debate.union.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.ies.uikit.rtl.RtlViewPager
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.lightblock.FixBounceAppBarLayout
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.model.circle.CircleFeedOrder
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.debate.info.vm.CircleDebateInfoViewModel
import com.ss.android.ugc.live.community.fragments.CircleFeedFragment
import com.ss.android.ugc.live.community.trigger.ShowTrigger
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

import dagger.MembersInjector

import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * Also listens to the app bar's offset so the collapse distance can be shared through the
 * DataCenter.
 */
class CircleDebateUnionActivity : InjectableActivity(), AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset is zero or negative as the bar collapses, so the absolute value is stored,
        // e.g. -120 is put as 120.
        this.widgetDataCenter.put("appbar_scroll_offset", Math.abs(verticalOffset))
    }

    /**
     * Holds each feed fragment made by the pager adapter's getItem so onNewIntent can forward to
     * them; it is cleared when tabs are rebuilt and in onDestroy.
     */
    val onNewIntentListeners = ArrayList<CommunityActivity.OnNewIntentListener>()

    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var debateInfoInjector: MembersInjector<CircleDebateInfoWidget>
    @Inject
    lateinit var tooBarInjector: MembersInjector<CircleDebateToolbarWidget>
    @Inject
    lateinit var playerManager: ListenableMediaPlayer
    @Inject
    lateinit var commentGuideHelper: ShowTrigger
    private lateinit var widgetManager:WidgetManager

    /**
     * Read from the "show_circle_info" extra (default 0) and passed to CircleDebateInfoWidget, so
     * it must be parsed before loadWidgets runs.
     */
    private var showCircleInfo = 0
    private lateinit var debateInfoViewModel: CircleDebateInfoViewModel

    private var debateId: Long = 0
    var debate: CircleDebate? = null
    var circle: Circle? = null
    private var aggregationTabType: String = ""
    val tabList = ArrayList<CircleFeedOrder>()
    val paramsMap = HashMap<String, String>()

    private var enterFrom = ""
    private var source = ""
    /**
     * Keeps the page show event to one submission, even though debateInfo can emit again after a
     * login re-query.
     */
    private var pageShowPending: Boolean = true
    private lateinit var widgetDataCenter: DataCenter

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.bvx, null)
        setContentView(contentView)
        commentGuideHelper.resetClickInfo()
        widgetManager = WidgetManager.of(this, contentView)
        widgetDataCenter = DataCenter.create(ViewModelProviders.of(this), this)
        widgetManager.setDataCenter(widgetDataCenter)

        // parseIntent must run before initViews: the info widget takes showCircleInfo when it is
        // constructed.
        parseIntent()

        initViews()

        // Assigned after initViews; the error view's retry listener only reads this field when
        // clicked, so the later assignment is reached first.
        debateInfoViewModel = ViewModelProviders.of(this, viewModelFactory.get())
            .get<CircleDebateInfoViewModel>(CircleDebateInfoViewModel::class.java)
        debateInfoViewModel.queryDebateInfo(debateId)
        // Each emission replaces the loading view with the post button, unlocks app bar scrolling
        // and stores the models. The banned flag is written into paramsMap before
        // updateTabAndViewPager so newly built fragments receive it.
        debateInfoViewModel.debateInfo.observe(this, Observer { it ->
            it?.let {
                mocPageShow(it.circle, it.debate)
                findViewById<ImageView>(R.id.b5r).visible()
                findViewById<LoadingStatusView>(R.id.azv).gone()
                setAppbarCanScroll(true)
                debate = it.debate
                circle = it.circle
                // Not banned, or no circle, stores an empty string rather than removing the key.
                paramsMap["is_current_user_has_banned"] = if (circle?.isBanned.isTrue()) "banned_status" else ""
                updateTabAndViewPager()
            }
        })
        // A server prompt is preferred; a null error, another exception type or an empty prompt
        // falls back to the generic message. The post button is hidden and the error view is shown
        // so the user can retry.
        debateInfoViewModel.queryError.observe(this, Observer {
            if (it != null && it is ApiServerException && !it.prompt.isNullOrEmpty()) {
                IESUIUtils.displayToast(this, it.prompt)
            } else {
                IESUIUtils.displayToast(this, R.string.kpy)
            }
            findViewById<ImageView>(R.id.b5r).gone()
            findViewById<LoadingStatusView>(R.id.azv).visible()
            findViewById<LoadingStatusView>(R.id.azv).showError()
        })

        val vm = ViewModelProviders.of(this, viewModelFactory.get())[ShareToCopyLinkViewModel::class.java]
        // A clipboard failure leaves no toast, so the success message shows only after the text is
        // set.
        vm.linkCommand.observe(this, Observer<String> { copyLink ->
            try {
                ClipboardUtils.setPrimaryText(copyLink)
                IESUIUtils.displayToast(this, R.string.im0)
            } catch (e: Exception) {
                // Copy failures are ignored
            }
        })

        // Queries again when the user logs in so the page reflects the new user; errors from the
        // stream are dropped by the empty consumer.
        register(userCenter.currentUserStateChange()
            .filter { it.status == IUserCenter.Status.Login }
            .subscribe(Consumer {
                debateInfoViewModel.queryDebateInfo(debateId)
            }, Consumer {
            }))
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity", "onCreate", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    private fun initViews() {
        setupLoadingErrorView()
        setupAppBar()
        loadWidgets()
        initPostView()
    }

    private fun initPostView(){
        // The click event is logged before any check, so a blocked tap is logged too. The checks
        // run in order: banned circle, then network, then login. A logged-in user goes straight to
        // the post page; otherwise posting opens only after a successful login.
        findViewById<ImageView>(R.id.b5r).onClick {
            if (!ClickGuard.isDoubleClick(it.id)) {
                mocGoPostClick(circle, debate)
                if (circle?.isBanned.isTrue()) {
                    IESUIUtils.displayToast(this, R.string.cl8)
                } else if (!NetworkUtils.isNetworkAvailable(this)) {
                    IESUIUtils.displayToast(this, R.string.k0t)
                } else if (userCenter.isLogin) {
                    goPostActivity()
                } else {
                    val loginInfo = ILogin.LoginInfo.builder(20)
                        .promptMsg(ResourceUtils.getString(R.string.j2p))
                        .build()
                    login.login(this, object : ILogin.Callback {
                        override fun onCancel() {}
                        // Cancelling login does nothing, so the user stays on this page.
                        override fun onSuccess(user: IUser?) {
                            goPostActivity()
                        }
                    }, loginInfo)
                }
            }
        }
    }
    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity", "onResume", true)
        super.onResume()
        commentGuideHelper.checkAndStartClickTrigger()
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity", "onResume", false)
    }

    override fun finish() {
        super.finish()
        // The player is released when finish is called, not only when the activity is destroyed.
        playerManager.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        onNewIntentListeners.clear()
    }

    private fun setupAppBar() {
        findViewById<FixBounceAppBarLayout>(R.id.e4_)
                .addOnOffsetChangedListener(this)
        // Stays locked until debate info arrives and the observer unlocks it.
        setAppbarCanScroll(false)
    }

    private fun loadWidgets() {
        widgetManager.load(R.id.gou, CircleDebateToolbarWidget(tooBarInjector))
            .load(R.id.aib, CircleDebateInfoWidget(debateInfoInjector,showCircleInfo))
    }
    private fun setupLoadingErrorView(){
        val errorView = LayoutInflater.from(this)
                .inflate(R.layout.i0v, null)
        findViewById<LoadingStatusView>(R.id.azv)
                .setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this)
                        .setErrorView(errorView))
        errorView.setOnClickListener {
            // Retries only for a positive id; a missing "id" extra leaves 0, so tapping never
            // queries.
            if (!ClickGuard.isDoubleClick(it.id) && debateId > 0) {
                debateInfoViewModel.queryDebateInfo(debateId)
            }
        }
    }

    fun goPostActivity() {
        // Before debate info loads, circle id 0 and an empty title are sent. enable_create_debate
        // is true only when the current user is a manager of this circle.
        SmartRouter.buildRoute(this, "//circle_pictext_post")
            .withParam("circle_id", circle?.id ?: 0L)
            .withParam("circle_title", circle?.title ?: "")
            .withParam("enable_open_debate", true)
            .withParam("enable_create_debate", CircleUtils.isManager(circle, userCenter.currentUserId()))
            .withParam("debate_id", debateId)
            .withParam("debate_name", debate?.name ?: "")
            .open()
    }

    /**
     * Returns early when the debate has no orders, so the tab container stays hidden. A re-query
     * that returns the same orders leaves the existing pager and fragments untouched.
     */
    fun updateTabAndViewPager() {
        val t = debate
        if (t == null || t.orders.isNullOrEmpty()) {
            return
        }
        val orders = t.orders
        if (Lists.deepEquals(tabList,orders)) {
            // 如果相同就不更新viewpager
            return
        }
        // A new adapter is created below, so the fragments registered for the old tabs are dropped
        // first.
        onNewIntentListeners.clear()
        tabList.clear()
        tabList.addAll(orders)
        findViewById<View>(R.id.aun).visible()
        val viewPager = findViewById<RtlViewPager>(R.id.h6k)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabList[position].title
            }

            override fun getItem(position: Int): Fragment {
                val fragment = CircleFeedFragment.newDebateFeedFragment(tabList[position].requestType, debateId, getString(R.string.cle), paramsMap)
                onNewIntentListeners.add(fragment)
                return fragment
            }
        }
        // Keeps every tab's page alive; with 3 orders, the limit is 3.
        viewPager.offscreenPageLimit = tabList.size
        // The tab is chosen from the launch extra before the strip is bound to the pager.
        selectTabByType(aggregationTabType)
        val tabStrip = findViewById<SSPagerSlidingTabStrip>(R.id.gkr)
        tabStrip.setViewPager(viewPager)
    }

    private fun parseIntent() {
        intent?.let {
            debateId = intent.getLongExtra("id", 0)
            showCircleInfo = intent.getIntExtra("show_circle_info",0)
            // A missing extra becomes an empty string, which matches no tab, so the first tab is
            // selected.
            aggregationTabType = intent.getStringExtra("CIRCLE_AGGREGATION_TAB_TYPE") ?: ""
            enterFrom = intent.getStringExtra("enter_from") ?: ""
            source = intent.getStringExtra("source") ?: ""
            paramsMap["enter_from"] = enterFrom
            paramsMap["source"] = source
            // paramsMap is handed to every feed fragment, so these keys go with each tab's
            // requests or events.
            paramsMap["event_page"] = "discussion_aggregation"
        }
    }

    /**
     * Acts on the app bar's first child. SCROLL with EXIT_UNTIL_COLLAPSED lets it collapse to its
     * minimum height, and 0 pins it in place; nothing happens when the bar has no child.
     */
    fun setAppbarCanScroll(canScroll: Boolean) {
        val childAt = findViewById<FixBounceAppBarLayout>(R.id.e4_).getChildAt(0)
        if (childAt != null) {
            val lp = childAt.layoutParams as AppBarLayout.LayoutParams
            if (canScroll) {
                lp.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else {
                lp.scrollFlags = 0
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        commentGuideHelper.resetClickInfo()
        // The bar expands with animation so the newly selected tab starts from the top.
        findViewById<FixBounceAppBarLayout>(R.id.e4_).setExpanded(true, true)
        val type = intent?.getStringExtra("CIRCLE_AGGREGATION_TAB_TYPE") ?: ""
        selectTabByType(type)
        // Fragments are told only after the tab is switched; before debate info loads, the list is
        // empty and nothing is forwarded.
        onNewIntentListeners.forEach { it.onNewIntent(intent) }
    }

    private fun selectTabByType(type: String) {
        // indexOfFirst returns -1 when nothing matches. With request types [a, b], "b" selects
        // index 1, while an unknown type or an empty tabList selects 0.
        val index = tabList.indexOfFirst { type == it.requestType }
        findViewById<RtlViewPager>(R.id.h6k)
                .currentItem = if (index < 0) 0 else index
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 4369 with RESULT_OK shows a toast; every other result is ignored.
        when (requestCode) {
            4369 -> {
                if (resultCode == RESULT_OK) {
                    IESUIUtils.displayToast(this, R.string.ix0)
                }
            }
        }
    }

    fun mocGoPostClick(circle: Circle?, debate: CircleDebate?) {
        // Fires on each tap that passes the double-click guard, whatever the later checks decide.
        buildEvent(circle, debate).submit("pm_discussion_participation_click")
    }

    /**
     * enterFrom and source come from the launch intent and are added only to this show event, not
     * to click events.
     */
    fun mocPageShow(circle: Circle?, debate: CircleDebate?) {
        // 只show一次
        if (pageShowPending) {
            pageShowPending = false
            buildEvent(circle, debate)
                .putEnterFrom(enterFrom)
                .putSource(source)
                .submit("pm_discussion_aggregation_show")
        }
    }

    /**
     * Shared by both events; a circle or debate that is still null is reported as id 0 and empty
     * text.
     */
    private fun buildEvent(circle: Circle?, debate: CircleDebate?): V3Utils.EventBuilder {
        return V3Utils.newEvent()
            .putUserId(userCenter.currentUserId())
            .put("circle_id", circle?.id ?: 0L)
            .put("circle_content", circle?.title ?: "")
            .put("discussion_id", debate?.id ?: 0L)
            .put("discussion_content", debate?.name ?: "")
    }
}
