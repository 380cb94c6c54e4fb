/*
 * Binds one navigation cell view to a NavCell: it fills the icon, title and description, and wires
 * a click that clears the red point, opens the link and logs events. Rx subscriptions keep the red
 * point and the inspire-ad description in sync and are disposed when the view detaches. The
 * companion builds a holder after a synchronous or async inflation and then calls bind. When a
 * MainViewModel and LifecycleOwner are given, drawer open and close from drawerState drive show
 * logging and the inspire countdown, a one-second interval kept in a view tag. For the flame
 * manager cell, a positive new-add count is shown as "+N" in place of the description and,
 * DELAY_RESET_FLAME seconds later, is set to "0" and animated back.
 */
package com.ss.android.ugc.live.nav.cell.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.ui.IFragmentVisibleCollector
import com.ss.android.ugc.core.ui.IFragmentVisibleListener
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.NumberParser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isVisible
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.follow.recommend.adapter.visibleOrGone
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel
import com.ss.android.ugc.live.nav.cell.event.EventTrigger
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.nav.cell.data.NavCellService
import com.ss.android.ugc.live.nav.redpoint.getCellId
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Not a RecyclerView holder. afterViewCreated registers it as a fragment-visibility listener.
 * mainVM and lifecycleOwner are null on the page-cell path, and there show logging happens at bind
 * time rather than on drawer open.
 */
class NavCellHolder(val view: View, val redPointManager: RedPointManager,
                    val navCellService: NavCellService, val mainVM: MainViewModel?,
                    val lifecycleOwner: LifecycleOwner?, val schemaHelper: UrlSchemeHandler) : IFragmentVisibleListener {

    val iconView = view.findViewById<HSImageView>(com.ss.android.ugc.live.R.id.icon)
    val titleView = view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title)
    /**
     * The same view (R.id.en9) is hidden, shown and slid by the flame number methods, so its
     * visibility is not fixed after bind.
     */
    val descView = view.findViewById<TextView>(R.id.en9)
    /**
     * Only the moment-discovery cell id drives textRedPointView; every other cell uses
     * redPointView. The click handler checks both.
     */
    val redPointView = view.findViewById<View>(R.id.g73)
    val textRedPointView = view.findViewById<TextView>(R.id.bcx)
    var fragVisCollector: IFragmentVisibleCollector? = null
    private var navCell: NavCell? = null
    /**
     * Supplies the inspire cell's description text, countdown flag, status stream and the ad
     * launch used on click.
     */
    val navExcitingAdService = GraphProvider.combinationGraph().provideINavExcitingAdService()

    fun getNavCell() : NavCell? = navCell

    fun isFlameManagerCell(): Boolean {
        // The constant is on the left, so a null navCell or id gives false instead of throwing.
        return FlameConstants.NAV_FLAME_MANGAGER_CELL == navCell?.id
    }

    fun isInspireCell(): Boolean {
        // Case-insensitive match; a null cell or id falls through to false.
        navCell?.id?.let { return it.equals("sidebar_inspire_ad", true) }
        return false
    }

    fun updateInspireAdCellDesc() {
        descView.text = navExcitingAdService.desc
    }

    private fun getFlameStatus() : String {
        // Result is "increase" when the new-add count in ability parses above zero. Otherwise it
        // is logExtra["status"], or "" if that is missing. Example: "3" gives "increase"; "0" or
        // an unparsable value falls back to logExtra.
        var status : String? = if (NumberParser.parsePositiveLongValueString(navCell?.ability?.get(FlameConstants.NAV_FLAME_MANAGER_NEW_ADD_KEY)) > 0) {
            "increase"
        } else {
            navCell?.logExtra?.get("status")
        }
        if (status == null) {
            status = ""
        }
        return status;
    }

    private fun resetFlameNewAddNum() {
        // Needs navCell non-null; both callers check first. The delayed block reads navCell again
        // when it fires on the main thread, so it resets whatever cell is bound at that moment.
        if (NumberParser.parsePositiveLongValueString(navCell!!.ability?.get(FlameConstants.NAV_FLAME_MANAGER_NEW_ADD_KEY)) > 0) {
            Observable.just(1).delay(DELAY_RESET_FLAME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Int> {
                        navCell!!.apply {
                            ability?.put(FlameConstants.NAV_FLAME_MANAGER_NEW_ADD_KEY, "0")
                            // Passing true makes the zero count run playNumAnimation instead of an
                            // instant swap.
                            setNavFlameMangerNumState(this,true)
                        }
                    })
        }
    }

    /**
     * Logs only when logExtra carries "item_bubble_click", whose value is the event name. The
     * other logExtra keys fill belong, page, module and enter_from.
     */
    fun mocItemRedPointClick() {
        val logExtra = navCell?.logExtra ?: return
        val status = logExtra["item_bubble_click"] ?: return

        V3Utils.newEvent(V3Utils.TYPE.CLICK, logExtra["event_belong"], logExtra["event_page"])
            .putModule(logExtra["event_module"])
            .put("enter_from", logExtra["enter_from"])
            .submit(status)
    }

    /**
     * Same shape as the click log, keyed by "item_bubble_show". bind's red-point subscriber and
     * the drawer observer call it.
     */
    fun mocItemRedPointShow() {
        val logExtra = navCell?.logExtra ?: return
        val status = logExtra["item_bubble_show"] ?: return
        V3Utils.newEvent(V3Utils.TYPE.SHOW, logExtra["event_belong"], logExtra["event_page"])
            .putModule(logExtra["event_module"])
            .put("enter_from", logExtra["enter_from"])
            .submit(status)
    }

    /**
     * Called at bind time for cells without a drawer LiveData, otherwise each time the drawer
     * opens. It adds the flame status from getFlameStatus.
     */
    fun mocItemShow() {
        val logExtra = navCell?.logExtra ?: return
        val status = logExtra["item_show"] ?: return
        V3Utils.newEvent(V3Utils.TYPE.SHOW, logExtra["event_belong"], logExtra["event_page"])
            .putModule(logExtra["event_module"])
            .put("enter_from", logExtra["enter_from"])
            .put("status",getFlameStatus())
            .submit(status)
    }

    private fun playNumAnimation() {
        // The "+N" view (R.id.ano) slides down 13.5dp while fading out. The description then
        // slides in from 13.5dp above to its place.
        val redNumTvAn: ObjectAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.ano), "translationY", 0F, ResourceUtils.dp2Px(13.5F).toFloat())
        val desNumShowAni: ObjectAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.en9), "translationY", -ResourceUtils.dp2Px(13.5F).toFloat(), 0F)
        val alphaOut: ObjectAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.ano), "alpha", 1F, 0F)
        val alphaIn: ObjectAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.ano), "alpha", 0F, 1F)
        desNumShowAni.setDuration(500)
        // Only the two translation animators get 500 ms; the alpha animators keep the
        // ObjectAnimator default duration.
        redNumTvAn!!.setDuration(500)
        redNumTvAn!!.start()
        alphaOut.start()
        // The listener is added after start, but onAnimationEnd still fires because the animation
        // ends on a later frame.
        redNumTvAn?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                visible(view.findViewById(R.id.en9))
                gone(view.findViewById(R.id.ano))
                // alphaIn brings R.id.ano back to full opacity after alphaOut, so it is not
                // invisible the next time setNavFlameMangerNumState shows it.
                desNumShowAni.start()
                alphaIn.start()
            }
        })

    }

    /**
     * Two independent logs. The item click is logged when logExtra has "item_click". A
     * mini-program boot event is logged when the link has a miniPro_btfr query parameter, with
     * app_id and the cell title attached.
     */
    fun mocItemClick() {
        val logExtra = navCell?.logExtra
        val status = logExtra?.get("item_click")
        if (logExtra != null && status != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, logExtra["event_belong"], logExtra["event_page"])
                .putModule(logExtra["event_module"])
                .put("enter_from", logExtra["enter_from"])
                .put("status", getFlameStatus())
                .submit(status)
        }
        navCell?.link?.run {
            val btnfr = Uri.parse(this).getQueryParameter("miniPro_btfr")
            if (btnfr != null) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "")
                        .put("miniPro_btfr", btnfr)
                        .put("miniPro_ID",Uri.parse(this).getQueryParameter("app_id"))
                        .put("miniPro_type", 1)
                        .put("miniPro_name", navCell?.title)
                        .submit("pm_miniPro_boot")

            }
        }
    }

    fun setNavCell(s: NavCell?) {
        this.navCell = s
    }


    /**
     * Only the inspire cell reacts: true starts or refreshes the countdown, and false stops it.
     */
    fun onDrawerStateChange(state: Boolean?) {
        if (isInspireCell()) {
            updateInspireCountdown(state)
        }
    }

    /**
     * When the hosting fragment becomes visible, a flame cell with a positive count schedules the
     * delayed reset again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && navCell != null) {
            if (isFlameManagerCell()) {
                resetFlameNewAddNum()
            }
        }
    }

    fun routeDirectly(url: String?) : Boolean {
        return (!url.isNullOrEmpty() && url!!.contains("//draft_box"))

    }

    fun judgeIfNeedRefrshLater(s : NavCell?) {
        // When ability["need_refresh"] is "true", the service is force-refreshed four seconds
        // after the click, and errors are dropped.
        s?.ability?.let {
            if ("true" == it?.get("need_refresh")) {
                Observable.just(1).delay(4, TimeUnit.SECONDS).subscribe(Consumer<kotlin.Int> {
                    navCellService.forceRefresh()
                }, SilentRefreshErrorConsumer)
            }
        }
    }

    private fun updateInspireCountdown(state: Boolean?) {
        // A null state is ignored. For true, the description is refreshed at once and, while a
        // countdown runs, replaced every second.
        state?.run {
            if (this) {
                updateInspireAdCellDesc()
                if (navExcitingAdService.isCd()) {
                    // the running countdown subscription is kept as a view tag so it can be disposed later
                    (view?.getTag(R.id.b0o) as? Disposable)?.dispose()
                    view?.run {
                        val tag = Observable.interval(1, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Long> {
                                updateInspireAdCellDesc()
                            }, Consumer { error ->
                                navExcitingAdService.log("update nav exciting failed", error)
                            })
                        view?.setTag(R.id.b0o, tag)
                    }
                }
            } else {
                (view?.getTag(R.id.b0o) as? Disposable)?.dispose()
            }
        }
    }

    /**
     * Binds s and re-runs every subscription. Each call also adds a drawer observer and attach
     * listener, and all of these are removed only on detach.
     */
    fun bind(s: NavCell) {
        navCell = s
        if (navCell != null && isInspireCell()){
            navCell?.run {
                // Missing counts default to "0", and the ability description defaults to "". The
                // parsed values seed the ad service before any description is read.
                val totalCount = ability?.let { it["total_cnt"] }?: "0"
                val total = totalCount.toInt()
                val remainingCount = ability?.let { it["remaining_cnt"] }?: "0"
                val remaining = remainingCount.toInt()
                val leftSeconds = ability?.let { it["left_seconds"] }?: "0"
                val left = leftSeconds.toLong()
                val title = ability?.get("inspire_description") ?: ""
                navExcitingAdService.updateNavExcitingInfo(total, remaining, left, title)
            }
        }

        val i = iconView
        FrescoImages.load(s.icon).bmp565(false).into(i)
        titleView.text = s.title
        descView.text = s.desc
        // Computed once and shared by the click handler and the red-point subscription, so both
        // use the same key.
        val cellId = getCellId(redPointManager, s)
        view?.onClick {
            if (isFlameManagerCell()) {
                EventTrigger.putEventTrigger("flame_nav_cell_click")
            }
            // The red point is cleared and the service told before navigation starts. Inspire
            // cells start the reward video instead of opening the link, and they skip the refresh
            // check.
            redPointManager.click(cellId)
            navCellService.click(s)
            if (isInspireCell()) {
                navExcitingAdService?.startExcitingVideoAd(view.context)
            } else {
                if (routeDirectly(s.link)){
                    SmartRouter.buildRoute(view.context,s.link).open()
                } else {
                    schemaHelper.openScheme(view.context, s.link,"")
                }
                judgeIfNeedRefrshLater(s)
            }
            mocItemClick()
            // Visibility is read at click time, so the bubble click is logged only if a point was
            // still showing when the cell was tapped.
            if ((redPointView.isVisible()||textRedPointView.isVisible())) {
                mocItemRedPointClick()
            }
        }
        // With a drawer LiveData, show logging waits for the drawer to open. The observer is
        // removed on detach so a detached view no longer logs.
        if (lifecycleOwner != null && mainVM != null) {
            mainVM.drawerState.observe(lifecycleOwner, drawerStateChangedObserver)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(p0: View?) {
                    mainVM?.drawerState?.removeObserver(drawerStateChangedObserver)
                }

                override fun onViewAttachedToWindow(p0: View?) {
                }
            })
        } else {
            mocItemShow()
        }
        // Each emission shows or hides the matching red point. A valid point is logged as shown
        // only while the drawer is open, or always when there is no view model.
        val subscribe = redPointManager.observe(cellId)
                .subscribe(Consumer<PointType> { Type ->
                    if (cellId == RedPointKeys.RP_NAV_MOMENT_DISCOVERY.id) {
                        textRedPointView.visibleOrGone { Type != PointType.Zero }
                    } else {
                        redPointView.visibleOrGone { Type != PointType.Zero }
                    }
                    if (Type.isValid) {
                        if (mainVM != null) {
                            if (mainVM.drawerState?.value == true)
                                mocItemRedPointShow()
                        } else {
                            mocItemRedPointShow()
                        }
                    }
                }, SilentRedPointErrorConsumer)
        autoDisposeAfterDetached(view, subscribe)
        if (isInspireCell()) {
            // The filter re-checks isInspireCell because a later bind or setNavCell can swap the
            // cell. Every status updates the description, and true also forces a service refresh.
            val disposable = navExcitingAdService.inspireStatus()
                .filter { isInspireCell() }
                .subscribe(Consumer<Boolean> {
                    updateInspireAdCellDesc()
                    if (it) {
                        navCellService.forceRefresh()
                    }
                }, SilentInspireErrorConsumer)
            autoDisposeAfterDetached(view, disposable)
        }
        // The count is shown without animation first, and then the delayed reset is scheduled.
        if (isFlameManagerCell() && navCell != null) {
            updateFlameNumStateIfShown(navCell!!,false)
            resetFlameNewAddNum()
        }
    }

    private fun updateFlameNumStateIfShown(cell: NavCell,toAni: Boolean) {
        // Skips layouts that have no R.id.ano number view.
        if (view.findViewById<View?>(R.id.ano) != null) {
            setNavFlameMangerNumState(cell,toAni)
        }
    }

    fun setNavFlameMangerNumState(cell: NavCell,needAni : Boolean) {
        // A positive count hides the description and shows "+" plus DisplayCountUtils' form of the
        // count; for example, 12 gives "+" followed by the formatted 12. Zero or an unparsable
        // value restores the description, animated only when needAni is true.
        val flameNewAddNum: Long = NumberParser.parsePositiveLongValueString(cell?.ability?.get(FlameConstants.NAV_FLAME_MANAGER_NEW_ADD_KEY))

            if (flameNewAddNum > 0) {
                gone(view.findViewById<AutoFontTextView>(R.id.en9))
                visible(view.findViewById(R.id.ano))
                view.findViewById<TextView>(R.id.ano)?.apply {
                    text = "+" + DisplayCountUtils.getDisplayCount(flameNewAddNum)
            }
        } else {
            if (needAni) {
                playNumAnimation()
            } else {
                visible(view.findViewById<AutoFontTextView>(R.id.en9))
                gone(view.findViewById<TextView>(R.id.ano))
            }
        }
    }

    @JvmField
    val drawerStateChangedObserver = Observer<Boolean> {
        it?.let {
            onDrawerStateChange(it)

            if (it== true) {
                mocItemShow()
                navCell?.let {
                    if (redPointManager.get(getCellId(redPointManager,it)).isValid) {
                        mocItemRedPointShow()
                    }
                }
            }
        }
    }

    /**
     * Receives the holder after bind has run.
     */
    interface CellItemListener {
        fun onCreated(holder: NavCellHolder)
    }

    /**
     * An empty onError keeps failed subscriptions from reaching RxJava's global error handler. The
     * two objects below do the same.
     */
    private object SilentRefreshErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    private object SilentRedPointErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    private object SilentInspireErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    companion object {
        /**
         * Seconds before the flame new-add count resets. It is mutable, so changing it affects
         * every later reset.
         */
        public var DELAY_RESET_FLAME : Long = 2

        /**
         * Page cells use layout hu8 and get no view model or lifecycle, so they log show at bind
         * time and never start the drawer countdown. Unlike createNavCell, this path neither binds
         * nor registers for visibility.
         */
        fun createPageCell(parent: ViewGroup, redPointManager: RedPointManager,
                           navCellService: NavCellService, schemaHelper: UrlSchemeHandler): NavCellHolder {
            val view = LayoutInflaterHelper.createLayoutInflater(parent.context)
                     .inflate(R.layout.hu8, parent, false)
            return NavCellHolder(view, redPointManager, navCellService, null, null, schemaHelper)
        }

        fun afterViewCreated(cell: NavCell, cellItemListener: CellItemListener, view: View, redPointManager: RedPointManager, navCellService: NavCellService, mainVM: MainViewModel?, lifecycleOwner: LifecycleOwner?, fragCollector: IFragmentVisibleCollector?, schemaHelper: UrlSchemeHandler) {
            // The order matters: the visibility listener is registered and the optional background
            // removed before bind, and the listener gets the holder only after it is bound.
            val holder = NavCellHolder(view, redPointManager, navCellService, mainVM, lifecycleOwner, schemaHelper)
            holder.apply {
                fragVisCollector = fragCollector
                fragVisCollector?.addVisibleHintListener(holder)
                if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value as Boolean) {
                    view.background = null
                }
                holder.bind(cell)
                cellItemListener.onCreated(holder)
            }
        }

        fun createNavCell(navCell: NavCell, cellItemListener: CellItemListener, asyncLayoutInflater: LifecycleAsyncInflater, parent: ViewGroup, redPointManager: RedPointManager, navCellService: NavCellService, mainVM: MainViewModel?, lifecycleOwner: LifecycleOwner?, fragCollector: IFragmentVisibleCollector?, schemaHelper: UrlSchemeHandler) {
            // The setting chooses async or inline inflation of hu3. Either way afterViewCreated
            // runs with the new view, and neither path adds it to parent here (attachToRoot is
            // false).
            if (QualitySettingKeys.ASYNC_LAYOUT_OPTION.value.getNavCellItem()) {
                asyncLayoutInflater.inflate(R.layout.hu3, parent, object : LifecycleAsyncInflater.InflateCallback {
                    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                        afterViewCreated(navCell, cellItemListener, view, redPointManager, navCellService, mainVM, lifecycleOwner, fragCollector, schemaHelper)
                    }
                })
            } else {
                val view = LayoutInflaterHelper.createLayoutInflater(parent.context)
                        .inflate(R.layout.hu3, parent, false)
                afterViewCreated(navCell, cellItemListener, view, redPointManager, navCellService, mainVM, lifecycleOwner, fragCollector, schemaHelper)
            }
        }
    }
}
