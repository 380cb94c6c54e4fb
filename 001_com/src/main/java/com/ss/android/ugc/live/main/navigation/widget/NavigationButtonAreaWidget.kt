/*
 * Drives a sidebar row with three entries (message, search and wallet) that shows red-point
 * badges, a message-count bubble and a wallet-increase bubble, and opens the matching screens when
 * tapped. onCreate gets the two activity-scoped view models and then wires each entry in turn. The
 * red-point, notice-count, minor-status and user-state streams go through register, while the skin
 * stream is kept in skinChangeDisposable and disposed in onDestroy. Both bubbles are shown only
 * while mainVM.drawerState is true and the lifecycle is RESUMED; otherwise the latest data is
 * stored and a drawerState observer replays it when the drawer opens.
 */
package com.ss.android.ugc.live.main.navigation.widget

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import com.ss.android.ugc.live.follow.recommend.adapter.visibleOrGone
import com.ss.android.ugc.live.main.navigation.FireNumCache
import com.ss.android.ugc.live.main.redpoint.widget.NoticeCountPopView
import com.ss.android.ugc.live.main.skin.SkinService
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel
import com.ss.android.ugc.live.nav.redpoint.update
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountMessage
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountMessageData
import com.ss.android.ugc.live.notice.redpoint.vm.NoticeCountViewModel
import com.ss.android.ugc.live.search.SearchActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NavigationButtonAreaWidget(injector: MembersInjector<NavigationButtonAreaWidget>) : BaseWidget() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var redPointManager: RedPointManager
    @Inject
    lateinit var skinManager: SkinService
    /**
     * Unlike the injected fields, these two are assigned in onCreate, and that must happen before
     * any init method runs, because those methods read mainVM and noticeCountVM.
     */
    lateinit var noticeCountVM: NoticeCountViewModel
    lateinit var mainVM: MainViewModel
    @Inject
    lateinit var firNumCache: FireNumCache
    @Inject
    lateinit var userCenter: IUserCenter
    var messageRedPointNum: TextView? = null
    var messageRedPointPoint: View? = null
    var messageRl: View? = null
    var messageBubble: NoticeCountPopView? = null
    var messageBubbleLayout: View? = null
    var searchRl: View? = null
    var walletRl: View? = null
    var walletBubbleLayout: View? = null
    var walletBubbleText: TextView? = null
    var walletRedPoint: View? = null
    /**
     * Holds message bubble data that arrived while the drawer was closed or the widget was not
     * resumed; the drawer-open observer in bindBubbleData replays it and then sets it back to
     * null.
     */
    var lastNoticeCountMessageDat: NoticeCountMessageData? = null
    /**
     * Holds a wallet value that showWalletBubble could not show yet; it is replayed once when the
     * drawer opens and then cleared.
     */
    var lastFireMoneyNum: Long? = null
    /**
     * Only ever set to true, after the message bubble first shows, so that bubble appears at most
     * once per widget instance.
     */
    var hasShowBubble: Boolean = false
    /**
     * Kept apart from register so onDestroy can dispose the skin subscription directly.
     */
    var skinChangeDisposable: Disposable? = null
    @Inject
    lateinit var minorControlService: MinorStatusManager

    init {
        // Fills every @Inject field during construction, so factory and the services are ready
        // before onCreate uses them.
        injector.injectMembers(this)
    }

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.hy9

    override fun onDestroy() {
        super.onDestroy()
        skinChangeDisposable?.dispose()
    }

    /**
     * Binds the message entry: its badge follows the RP_NAV_MSG red point, a tap opens the notice
     * or chat screen, and the bubble stream is attached through bindBubbleData.
     */
    private fun initMessage() {
        messageRl = contentView.findViewById(R.id.b1b)
        messageRedPointNum = containerView.findViewById(R.id.fta)
        messageRedPointPoint = containerView.findViewById(R.id.ftb)
        messageBubbleLayout = containerView.findViewById<ConstraintLayout>(R.id.fqd)
        messageBubble = containerView.findViewById(R.id.fqe)
        redPointManager.observe(RedPointKeys.RP_NAV_MSG.getId()).subscribeRedPoint {
            // Each emission first hides both badge forms, so a point that is neither numeric nor
            // Empty leaves the entry with no badge at all.
            messageRedPointNum?.visibility = View.GONE
            messageRedPointPoint?.visibility = View.GONE

            if (it.pointNum > 0) {
                messageRedPointNum?.visibility = View.VISIBLE
                // The count is capped for display: 42 shows "42", while 150 shows "99+".
                messageRedPointNum?.text = if (it.pointNum > 99) "99+" else it.pointNum.toString()

                val imRedPoint = redPointManager.get(RedPointKeys.RP_NAV_MSG_IM.getId())
                val noticeRedPoint = redPointManager.get(RedPointKeys.RP_NAV_MSG_MSG.getId())
                ALogWrapper.d("MsgRedPoint", "NavigationButtonArea observe RP_NAV_MSG total: ${it.pointNum}, im: ${imRedPoint.pointNum} , notice: ${noticeRedPoint.pointNum}")
            } else if (it is PointType.Empty) {
                // The plain dot is shown only for a PointType.Empty point that has no positive
                // count.
                messageRedPointPoint?.visibility = View.VISIBLE
            }

            // An update that lands while the drawer is already open counts as a badge show, just
            // as opening the drawer does.
            if (mainVM.drawerState.value == true) {
                mocMessageRedPointShow()
            }
        }

        messageRl?.setOnClickListener(ViewClickListener {
            val imRedPoint = redPointManager.get(RedPointKeys.RP_NAV_MSG_IM.getId())
            val noticeRedPoint = redPointManager.get(RedPointKeys.RP_NAV_MSG_MSG.getId())
            // Notice counts take priority: if both notice and IM are positive the notice tab
            // opens, and with neither positive it also falls back to the notice tab.
            if (noticeRedPoint.pointNum > 0) {
                gotoMessage(false)
            } else if (imRedPoint.pointNum > 0) {
                gotoIM()
            } else {
                gotoMessage(false)
            }

            V3Utils.newEvent().putEventPage("navigation_sidebar").submit("message_enter")
            // Runs after the route opens but reads the red point again, so the event reflects
            // whatever state the manager holds at that moment.
            mocMessageRedPointClick()
        })
        val messageTv = contentView.findViewById<AutoFontTextView>(R.id.fql)
        val paint = messageTv.paint
        paint.isFakeBoldText = true

        bindBubbleData()

        // Each time the drawer opens, the current badge state is reported as shown; a null state
        // is ignored.
        mainVM.drawerState.observe(this, Observer {
            val b = it ?: return@Observer
            if (b) {
                mocMessageRedPointShow()
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // The widget's context must be a FragmentActivity; any other context fails this cast with
        // a ClassCastException.
        val activity = context as FragmentActivity

        // Both view models come from the activity's ViewModelProvider, so they are shared with
        // anything else in that activity that asks for the same classes.
        noticeCountVM = ViewModelProviders.of(activity, factory).get(NoticeCountViewModel::class.java)
        mainVM = ViewModelProviders.of(activity, factory).get(MainViewModel::class.java)

        // Order matters here: initWallet and initMessage register drawerState observers that
        // depend on mainVM, which is assigned just above.
        initMessage()
        initSearch()
        initWallet()

        // A minor status of exactly 1 hides the whole row; any other value, including null, shows
        // it.
        register(minorControlService.minorStatusChanged()
                    .subscribe(
                            Consumer { inte: Int? ->
                                if (inte != null && inte == 1) {
                                    contentView?.visibility = View.GONE
                                } else {
                                    contentView?.visibility = View.VISIBLE
                                }
                            }
                    )

        )

        // Applies the current minor status right away instead of waiting for the stream to emit.
        contentView.visibleOrGone { !minorControlService.currentStatusOpen() }

        // Receives a map of skin drawables for the three keys; an entry whose value is null leaves
        // that icon's background as it was.
        skinChangeDisposable = skinManager.observeDrawable("side_bar_msg", "side_bar_search", "side_bar_wallet")
                .subscribe(
                        Consumer {
                            for (key in it.keys) {
                                // Keys other than the three requested ones match no branch and are
                                // ignored.
                                when (key) {
                                    "side_bar_msg" -> {
                                        if (it[key] != null)
                                            contentView.findViewById<ImageView>(R.id.f7o).setBackground(it[key])
                                    }
                                    "side_bar_search" -> {
                                        if (it[key] != null)
                                            contentView.findViewById<ImageView>(R.id.f7q).setBackground(it[key])
                                    }
                                    "side_bar_wallet" -> {
                                        if (it[key] != null)
                                            contentView.findViewById<ImageView>(R.id.f7u).setBackground(it[key])
                                    }
                                }
                            }
                        },
                        Consumer<Throwable> { it.printStackTrace() }
                )

    }

    private fun initSearch() {
        searchRl = contentView.findViewById(R.id.b_3)
        searchRl?.setOnClickListener(ViewClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
                V3Utils.newEvent().putEventPage("navigation_sidebar").submit("search_discover_icon_click")
                SearchActivity.start(context, "navigation_sidebar", "function", "navigation_sidebar", "icon")
            }
        })
        val searchTv = contentView.findViewById<AutoFontTextView>(R.id.gby)
        val paint = searchTv.paint
        paint.isFakeBoldText = true
    }
    /**
     * Binds the wallet entry: the tap handler, the fire-count bubble through initWalletBubble, and
     * the red dot driven by RP_NAV_WALLET.
     */
    private fun initWallet() {
        walletRl = contentView.findViewById(R.id.blt)
        walletBubbleLayout = containerView.findViewById<ConstraintLayout>(R.id.h7b)
        walletBubbleText = containerView.findViewById(R.id.ew2)
        walletRedPoint = containerView.findViewById(R.id.h7g) as ImageView
        val walletTV = contentView.findViewById<AutoFontTextView>(R.id.h7i)

        val paint = walletTV.paint
        paint.isFakeBoldText = true
        walletRl?.setOnClickListener(ViewClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
                V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventPage("navigation_sidebar").putModule("function").submit("my_wallet_click")
                gotoWallet(false)
            }
        })
        initWalletBubble()

        redPointManager.observe(RedPointKeys.RP_NAV_WALLET.getId()).subscribeRedPoint {
            // The dot shows only for a valid point of the Empty type; numeric or invalid points
            // hide it.
            if (it.isValid && it is PointType.Empty) {
                walletRedPoint?.visibility = View.VISIBLE
            } else {
                walletRedPoint?.visibility = View.GONE
            }
            ALogWrapper.d("WalletPoint", "observe RedPointConst.RP_NAV_WALLET $it")
        }
    }

    /**
     * Feeds showWalletBubble with the user's fanTicketCount each time the user state reports an
     * update or a login, and replays any deferred value when the drawer opens.
     */
    private fun initWalletBubble() {
        val noti = userCenter
                .currentUserStateChange()
                .filter {
                    it.isUpdate || it.isLogin
                }.map {
                    it.user.fanTicketCount
                }

        register(noti.subscribe(this::showWalletBubble
                , Throwable::printStackTrace))

        mainVM.drawerState.observe(this, Observer {
            val isDrawerOpen = it ?: return@Observer
            // Copied to a local so the null check smart-casts before the value is passed on and
            // the field is cleared.
            val lastFireMoneyNum = lastFireMoneyNum
            if (isDrawerOpen && lastFireMoneyNum != null) {
                showWalletBubble(lastFireMoneyNum)
                this.lastFireMoneyNum = null
            }
        })

    }

    /**
     * Decides whether to show the wallet bubble for a new fire count by comparing it with the
     * per-user value cached under "Area", and refreshes that cache.
     */
    fun showWalletBubble(nowFireMoneyNum: Long) {
        try {

            // A setting of 0 turns the bubble off completely; the value is not even stored for
            // later.
            if (FlameSettings.FIRE_POWER_NAV_NOTI_SETTING.value == 0) {
                return
            }
            // When the drawer is not open (false or null) or the widget is not resumed, only the
            // newest value is kept; each later call overwrites it.
            if (mainVM.drawerState.value != true) {
                lastFireMoneyNum = nowFireMoneyNum
                return
            }

            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                lastFireMoneyNum = nowFireMoneyNum
                return
            }
            val curUserId = userCenter.currentUserId()
            val proFireMoneyNum = firNumCache.getFireNum(
                    curUserId,
                    "Area"
            )

            // The cache is written before the display check, so the first value seen for a user
            // (previous 0) is stored without showing a bubble.
            if (proFireMoneyNum != nowFireMoneyNum) {
                firNumCache.cacheFireNum(
                        curUserId,
                        nowFireMoneyNum,
                        "Area"
                )
            }

            // 有增量才显示
            if (proFireMoneyNum in 1..(nowFireMoneyNum - 1)) {
                // The range check means the previous value is positive and smaller: previous 5 and
                // now 12 shows an increase of 7, while 12 to 12 or 12 to 8 shows nothing.
                ALogWrapper.d("WalletPoint", "Area: curUserId = $curUserId; nowFireMoneyNum = $nowFireMoneyNum; proFireMoneyNum = $proFireMoneyNum")

                // 火力增加的提示
                walletBubbleText?.text = ResourceUtils.getString(R.string.jv3, (nowFireMoneyNum - proFireMoneyNum))
                walletBubbleLayout?.visibility = View.VISIBLE
                walletBubbleLayout?.setOnClickListener(
                        ViewClickListener { v ->
                            gotoWallet(true)
                            walletBubbleLayout?.visibility = View.GONE
                        })

                // 清理机制，长时间不处理时，提示消失
                walletBubbleLayout?.postDelayed({
                    walletBubbleLayout?.visibility = View.GONE
                }, 4000L)
                // The third value is read from the "Area2" slot, which this class reads but never
                // writes.
                reportWalletBubbleShow(proFireMoneyNum, nowFireMoneyNum, firNumCache.getFireNum(curUserId, "Area2"))

                reportWalletRedShow()
            }

        } catch (e: Throwable) {
            // Any exception in this path, including from the cache or the settings, is logged and
            // swallowed, so the caller's subscription keeps running.
            ALog.d("WalletPoint", "Area Exception: $e")
        }
    }

    fun gotoIM() {
        SmartRouter.buildRoute(context, "//notice?notice_tab_type=chat")
                .withParam("enter_from", "sidebar")
                .open()
    }

    /**
     * Reports a red-dot click only if the dot was visible, then hides it and marks the point
     * clicked before opening the wallet route.
     */
    fun gotoWallet(fromBubble: Boolean) {
        if (walletRedPoint?.visibility == View.VISIBLE) {
            reportWalletRedClick()
        }
        walletRedPoint?.setVisibility(View.GONE)
        redPointManager.click(RedPointKeys.RP_NAV_WALLET.getId())
        SmartRouter.buildRoute(context, "//walketAndDiamond")
                .open()
        // The bubble click is reported only while walletBubbleLayout is visible, so a tap on the
        // entry with no bubble showing sends no bubble event.
        reportWalletBubbleClick(fromBubble)
    }

    fun gotoMessage(fromBubble: Boolean) {

        SmartRouter.buildRoute(context, "//notice?notice_tab_type=notice")
                .withParam("enter_from", "sidebar")
                .open()
        // As with the wallet, this reports only while messageBubbleLayout is visible; the bubble's
        // own listener calls this before hiding the layout.
        reportMessageBubbleClick(fromBubble)
    }

    private fun reportWalletRedShow() {
        // The show event is sent only while the wallet point is valid.
        if (redPointManager.get(RedPointKeys.RP_NAV_WALLET.getId()).isValid) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "navigation_sidebar").submit("pm_walletred_show")
        }
    }

    private fun reportWalletRedClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "navigation_sidebar").submit("pm_walletred_click")
    }

    private fun reportWalletBubbleShow(preNum: Long, nowNum: Long, cacheNum: Long) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "navigation_sidebar").put("pre_num", preNum).put("now_num", nowNum).put("cache_num", cacheNum).submit("pm_walletspecialbubble_show")
    }

    private fun reportWalletBubbleClick(fromBubble: Boolean) {
        if (walletBubbleLayout?.getVisibility() == View.VISIBLE) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "navigation_sidebar").putModule(if (fromBubble) "bubble" else "wallet").submit("pm_walletspecialbubble_click")
        }
    }

    private fun reportMessageBubbleClick(fromBubble: Boolean) {
        if (messageBubbleLayout?.getVisibility() == View.VISIBLE) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "navigation_sidebar").putModule(if (fromBubble) "bubble" else "message").submit("pm_messagespecialbubble_click")
        }
    }

    private fun reportMessageBubbleShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "navigation_sidebar").submit("pm_messagespecialbubble_show")
    }

    /**
     * Pushes each positive notice count into RP_NAV_MSG_MSG_NUM and passes every emission to
     * handleMessageTabBubble, which itself drops null, VOID_VALUE and zero counts.
     */
    private fun bindBubbleData() {
        register(noticeCountVM
                .bubbleData()
                .subscribe(Consumer {
                    if (it != null && it != NoticeCountMessageData.VOID_VALUE && it!!.noticeCountInt > 0) {
                        ALogWrapper.d("MsgRedPoint", "NavigationButtonArea bubbleData update  ${it!!.noticeCountInt} ")
                        update(RedPointKeys.RP_NAV_MSG_MSG_NUM, PointType.Num(it!!.noticeCountInt))
                    }
                    handleMessageTabBubble(it)
                }, Consumer<Throwable> { it.printStackTrace() }))
        mainVM.drawerState.observe(this, Observer {
            val isDrawerOpen = it ?: return@Observer
            if (isDrawerOpen) {
                // Replays data deferred while the drawer was closed; passing null here returns
                // early without doing anything.
                handleMessageTabBubble(lastNoticeCountMessageDat)
                lastNoticeCountMessageDat = null
            }
        })
    }

    fun mocMessageRedPointClick() {
        val currentPoint = redPointManager.get(RedPointKeys.RP_NAV_MSG.getId())
        // Invalid points send no event; a positive count is tagged "number" and any other valid
        // point "red".
        if (!currentPoint.isValid) return
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "navigation_sidebar").putActionType(if (currentPoint.pointNum > 0) "number" else "red").submit("pm_messagebubble_click")
    }

    fun mocMessageRedPointShow() {
        val currentPoint = redPointManager.get(RedPointKeys.RP_NAV_MSG.getId())
        if (!currentPoint.isValid) return
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "navigation_sidebar").putActionType(if (currentPoint.pointNum > 0) "number" else "red").submit("pm_messagebubble_show")
    }

    /**
     * Builds the message bubble from the server's notice entries plus an IM entry, then shows it
     * once or defers it until the drawer opens.
     */
    fun handleMessageTabBubble(b: NoticeCountMessageData?) {

        if (b == null || b === NoticeCountMessageData.VOID_VALUE || b!!.noticeCountInt == 0 || messageBubble == null) return

        val list = mutableListOf<NoticeCountMessage>()
        // The IM count is read from the red-point manager rather than from the data object, so the
        // bubble can include chat counts.
        val imValue = redPointManager.get(RedPointKeys.RP_NAV_MSG_IM.getId()).pointNum

        b.noticeList?.takeIf { it.isNotEmpty() }?.apply { list.addAll(this) }

        var noticeCount: String
        if (imValue > 0) {
            noticeCount = imValue.toString()
            // The IM entry's count is capped like the badge: 7 stays "7", 120 becomes "99+".
            noticeCount = if (imValue > 99) "99+" else noticeCount

            val imNoticeCountMessage = NoticeCountMessage()
            imNoticeCountMessage.noticeType = -2 // im为主类型
            imNoticeCountMessage.noticeCount = noticeCount
            list.add(imNoticeCountMessage)
        }

        messageBubble?.setData(list)
        // If setData produced no child views, nothing is shown and nothing is stored for replay.
        if (messageBubble?.childCount == 0) {
            //no message bubble
            return
        }

        // Only an explicit false defers the bubble; a drawerState that has never been set (null)
        // with a resumed lifecycle goes on to show it.
        if (mainVM.drawerState.value == false || lifecycle.currentState != Lifecycle.State.RESUMED) {
            //bubble on drawer opened
            lastNoticeCountMessageDat = b
            return
        }

        if (!hasShowBubble) {
            // visibleTime is in seconds, so a value of 3 keeps the bubble up for 3000 ms.
            val showTime = 1000L * b.visibleTime
            messageBubbleLayout?.visibility = View.VISIBLE

            val hideRunnable = Runnable {
                messageBubbleLayout?.apply {
                    visibility = View.GONE
                }
            }
            messageBubbleLayout?.postDelayed(hideRunnable, showTime)
            messageBubbleLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (b.noticeCountInt > 0) {
                        gotoMessage(true)
                    } else {
                        gotoIM()
                    }
                    // Removing the pending hide runnable keeps it from firing after the tap has
                    // already hidden the layout.
                    v.removeCallbacks(hideRunnable)
                    messageBubbleLayout?.visibility = View.GONE
                }
            })

            reportMessageBubbleShow()
            hasShowBubble = true
        }

    }

    /**
     * Subscribes to a red-point stream, prints any error, and hands the Disposable to register
     * through subscribeWithErrorHandler.
     */
    private fun <T> Observable<T>.subscribeRedPoint(onNext: (T) -> Unit) {
        this.subscribeWithErrorHandler(onNext, Throwable::printStackTrace)
    }

    private fun <T> Observable<T>.subscribeWithErrorHandler(onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        register(subscribe(onNext, onError))
    }
}
