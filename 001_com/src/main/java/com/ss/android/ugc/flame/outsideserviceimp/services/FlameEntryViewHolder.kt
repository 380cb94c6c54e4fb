/*
 * Binds a feed item that carries a FlameInfoStruct into a flame entry card. bind injects
 * dependencies, checks the item type and passes the struct to followRecevieFlameEntry. That method
 * fills the bar, listens for flame-left updates, and then either shows a remind dialog or runs the
 * bubble-and-count animation, at once or after a splash event. The struct kept in lastFlameStruct
 * is the shared state: flameLeft, updateFlameInfo and initAnimate all write its counts, and the
 * eww text mirrors its flameBefore. A lifecycle observer refetches the counts on resume after a
 * send action, and a view-unit message can replay the animation.
 */
package com.ss.android.ugc.flame.outsideserviceimp.services

import android.animation.Animator
import android.animation.AnimatorSet
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.splash.SplashService
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.flame.FlameInfoStruct
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.ui.RoundImageView
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.OverdrawOptimizer
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.entry.dialog.FlameDialogAniViewModel
import com.ss.android.ugc.flame.entry.dialog.FlameDialogFragment
import com.ss.android.ugc.flame.entry.dialog.FlameMomentDialog
import com.ss.android.ugc.flame.flameinfo.FlameInfoApi
import com.ss.android.ugc.flame.flamepannel.FlameAnimations
import com.ss.android.ugc.flame.notify.FlameLeftListener
import com.ss.android.ugc.flame.notify.FlameNotiManager
import com.ss.android.ugc.flame.util.FlameSortOrderDes
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.earnings.FlameEarnings
import com.ss.android.ugc.flameapi.util.FlameCoinStyler
import com.ss.android.ugc.flameapi.util.FlameConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Implementing FlameLeftListener lets the shared FlameNotiManager push remaining-flame counts into
 * this card once followRecevieFlameEntry has registered it.
 */
class FlameEntryViewHolder(context: FragmentActivity, viewGroup: ViewGroup) : BaseViewUnit<FeedItem>(context,viewGroup),FlameLeftListener{


    /**
     * Null until a bind delivers a non-null struct. flameLeft and handleViewUnitMessage read it
     * and do nothing while it is null.
     */
    var lastFlameStruct: FlameInfoStruct? = null

    /**
     * lateinit and injected in bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var splashInteractManager: SplashService
    private val activity: FragmentActivity = context
    public val mainHandler = Handler(Looper.getMainLooper())
    lateinit var flameNotifyManager: FlameNotiManager
    lateinit var flameDialogAniViewModel: FlameDialogAniViewModel

    init {
        flameNotifyManager = FlameNotiManager.getFlameNotiManager()
        // Each holder creates its own view model, so the needShowAni signal and goToOtherPage flag
        // belong to this card alone.
        flameDialogAniViewModel = FlameDialogAniViewModel()
    }

    companion object {
        val BUBBLE_APPEAR_TIME = 500L // 泡泡渐出时间
        val BUBBLE_SHOW_TIME = 2500L // 泡泡展示时间
        val NUM_INCRE_TIME = 500L // 数字增长时间
        val OVERDUE_DURATIOIN_TIME = 3000L
        val DISPIRE_TIME = 500L // 消失时间

        /**
         * Converted from dp to pixels and passed to FrescoImages.bindImage when the banner image
         * is bound.
         */
        private val FL = 94f
        /**
         * Compared against remindType in createRemindDialog; a remindType of 0 skips the dialog
         * entirely.
         */
        private val REMIND_TYPE_FULL = 1
        private val REMIND_TYPE_TODAY_COUNT = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.bro
    }

    override fun unbind() {
        super.unbind()
        mainHandler.removeCallbacks(null)
    }

    /**
     * -1 is ignored. Any other value is stored as flameBefore so the next animation starts from
     * it, and it is shown with toString rather than DisplayCountUtils formatting.
     */
    override fun flameLeft(flameLeft: Long) {
        if(flameLeft == -1L) return
        lastFlameStruct?.flameBefore = flameLeft
        contentView.findViewById<AutoFontTextView>(R.id.eww).text = flameLeft.toString()
    }

    /**
     * 清除红点，恢复管理按钮文案
     */
    fun resetFlameRedViewState(view: View, flameInfo: FlameInfoStruct?) {
        // Zeroing fansNum makes later card clicks take the plain route and report red_point_status
        // "off".
        flameInfo?.fansNum = 0
        view.findViewById<AutoFontTextView>(R.id.anl).text = ResourceUtils.getString(R.string.ce7)
        view.findViewById<RoundImageView>(R.id.anx).visibility = View.GONE
    }


    /**
     * Null earnings change nothing. With a null struct, only the shown number is updated.
     */
    fun updateFlameInfo(flameEarnings: FlameEarnings?, struct: FlameInfoStruct?) {
        flameEarnings?.also {
            contentView.let {
                struct?.flameExpire = flameEarnings.expireFlameCount
                struct?.flameBefore = flameEarnings.flameLeft
                it.findViewById<AutoFontTextView>(R.id.eww).text = flameEarnings.flameLeft.toString()
            }

        }
    }

    override fun bind(data: FeedItem?, position: Int) {
        OverdrawOptimizer.removeViewBackground(contentView.findViewById<RelativeLayout>(R.id.b89))
        //初始化
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent::class.java).inject(this)
        // Null data or any type other than 10002 leaves the card unfilled and skips the coin
        // styling below.
        if (data == null || data.type != 10002) return
        followRecevieFlameEntry(activity, data.flameInfoStruct)
        FlameCoinStyler.decideFlameCoinStyle(contentView.findViewById<ImageView>(R.id.ex0))
    }

    /**
     * When createRemindDialog returns null (for example, zero counts in remindInfo), the card
     * falls back to animating at once.
     */
    fun initDialogAndAnimate(flameInfo: FlameInfoStruct, view: View) {
        if (flameInfo.remindType == 0) {
            initAnimate(view, flameInfo)
        } else {
            val dialog = createRemindDialog(flameInfo, DialogInterface.OnDismissListener { flameDialogAniViewModel.dialogDismiss(true) },
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Only sets the flag; what reads it is outside this class.
                            flameDialogAniViewModel.goToOtherPage = true
                        }
                    }, flameInfo.remindType)
            if (dialog == null) {
                initAnimate(view, flameInfo)
            } else {
                dialog.show(activity.supportFragmentManager, "follow_tab")
                // The observer fires for any non-null value, false included. Resetting the value
                // to null before animating keeps a redelivered value from starting the animation a
                // second time.
                flameDialogAniViewModel.needShowAni.observe(activity, Observer<Boolean> {
                    it?.let {
                        // 重置信号后执行泡泡动画
                        flameDialogAniViewModel.needShowAni.value = null
                        initAnimate(view, flameInfo)
                    }
                })
            }
        }
    }

    /**
     * A null flameInfo does nothing. Each call registers the flame listener, a splash subscription
     * when needed and a new lifecycle observer again.
     */
    fun followRecevieFlameEntry(context: FragmentActivity, flameInfo: FlameInfoStruct?) {
        flameInfo?.also { info ->
            lastFlameStruct = info
            contentView.let { view ->
                bindFlameBar(view, info, context)
                flameNotifyManager.addFlameListener(this)

                // A status of 0 starts the remind flow now. Otherwise the flow waits for event 2,
                // and it runs again for every later 2 the stream emits.
                if (splashInteractManager.currentSplashStatus() == 0) {
                    initDialogAndAnimate(info, view)
                } else {
                    //splash 生命周期事件为 2 时再触发提醒
                    register(splashInteractManager.splashLifeCycleEvent().filter { it == 2 }.subscribe {
                        initDialogAndAnimate(info, view)
                    })
                }
                initCoverBannerView(context, info.banner, view)
                val flameInfoApi = GraphProvider.combinationGraph().retrofit().create(FlameInfoApi::class.java)
                // Shared by all resumes of this observer: each refetch disposes the previous
                // request, so only the newest response reaches updateFlameInfo.
                var disposable: Disposable? = null
                (context as LifecycleOwner).lifecycle.addObserver(object:LifecycleObserver{

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    fun onStop(){

                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        //发送过火花后，刷新数量
                        if (flameNotifyManager.getOnceIsSendAction()) {
                            disposable?.dispose()
                            disposable = flameInfoApi.selfFlameInfo.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        updateFlameInfo(it.data, info)
                                    }
                        }
                    }
                })

            }
        }

    }

    /**
     * Worked case: flameBefore 120 and flameTodayGet 5 show 120, a "+5" bubble and a count-up from
     * 120 to 125. At the end the text reads 125 and the struct holds 125 and 0.
     */
    fun initAnimate(view: View, flameInfo: FlameInfoStruct) {
        view.findViewById<AutoFontTextView>(R.id.eww).text = DisplayCountUtils.getDisplayCount(flameInfo.flameBefore)
        AnimatorSet().let {
            val bubble = view.findViewById<LinearLayout>(R.id.ao7)
            val fengHuoBg = view.findViewById<LinearLayout>(R.id.anr)
            // With nothing gained the set has no child animators, so start() ends it at once and
            // the end listener hides the bubble and background straight away.
            if (flameInfo.flameTodayGet <= 0) {//避免显示 +0 的情况
                view.findViewById<LinearLayout>(R.id.ao7).visibility = View.GONE
            } else {
                // ao8 is the same view bindFlameBar filled with the title; here it is overwritten
                // with the gain.
                view.findViewById<TextView>(R.id.ao8).text = "+" + DisplayCountUtils.getDisplayCount(flameInfo.flameTodayGet)
                view.findViewById<AutoFontTextView>(R.id.eww).text = DisplayCountUtils.getDisplayCount(flameInfo.flameBefore)

                V3Utils.newEvent().putEventPage("moment").submit("pm_flame_get_label_show")
                bubble.visibility = View.VISIBLE
                // The bubble animation and the number increase run together. The Long counts are
                // narrowed to Int for the count-up.
                it.play(FlameAnimations.generateFlameGetAni(bubble)).with(FlameAnimations.generateFlameNumIncreaseAni(view.findViewById<AutoFontTextView>(R.id.eww), flameInfo.flameBefore.toInt(), flameInfo.flameBefore.toInt() + flameInfo.flameTodayGet.toInt()))
            }
            it.addListener(object : AnimatorListenerAdapter2() {
                override fun onAnimationEnd(animation: Animator?) {
                    bubble.visibility = View.GONE
                    fengHuoBg.visibility = View.GONE
                    // This reads the struct when the animation ends, after the lines below have
                    // already folded the gain into flameBefore and zeroed flameTodayGet. The sum
                    // therefore equals the new flameBefore.
                    view.findViewById<AutoFontTextView>(R.id.eww).text = DisplayCountUtils.getDisplayCount(flameInfo.flameBefore + flameInfo.flameTodayGet)
                }
            })
            it.start()
            // These run right after start(), so a replay through handleViewUnitMessage finds
            // flameTodayGet at 0 and shows no bubble unless something has changed the struct
            // since.
            flameInfo.flameBefore += flameInfo.flameTodayGet
            flameInfo.flameTodayGet = 0
        }


    }

    override fun handleViewUnitMessage(what: Int, payloads: Any?, sender: ViewUnitMessageHandler?): ViewUnitMessageHandler.ReturnSign {
        when (what) {
            FlameConstants.FOLLOW_TAB_NEED_SHOW_FLAME_ANIMATE -> {
                lastFlameStruct?.also {
                    initAnimate(contentView, it)
                }
            }
        }
        // Every message, handled or not, is still passed on to the base class.
        return super.handleViewUnitMessage(what, payloads, sender)
    }

    fun initCoverBannerView(context: FragmentActivity, banner: FeedBanner?, view: View) {
        // Without a banner the image is hidden, and no show event or click handler is set.
        if (banner == null) {
            view.findViewById<HSImageView>(R.id.el2).visibility = View.GONE
        } else {
            view.findViewById<HSImageView>(R.id.el2).visibility = View.VISIBLE
            // The image is bound from a Runnable posted to the view, so it runs later on the
            // view's queue instead of during bind.
            view.findViewById<HSImageView>(R.id.el2).post(Runnable {
                FrescoImages.bindImage(view.findViewById<HSImageView>(R.id.el2), banner.imageModel, -1, ResourceUtils.dp2Px(FL))
            })
            V3Utils.newEvent().putEventPage("moment").submit("flame_activity_entrgitance_show")
            view.findViewById<HSImageView>(R.id.el2).onClick {
                // Rapid repeat clicks, as judged by DoubleClickUtils keyed on this view id, are
                // dropped before the event and scheme open.
                if (!DoubleClickUtils.isDoubleClick(R.id.el2)) {
                    V3Utils.newEvent().putEventPage("moment").submit("flame_activity_entrance_click")
                    SchemeOpener.openScheme(context, banner.schemaUrl,"")
                }
            }
        }
    }

    private fun bindFlameBar(view: View, item: FlameInfoStruct, activity: FragmentActivity) {
        view.findViewById<TextView>(R.id.ao8).text = item.title
        view.findViewById<AutoFontTextView>(R.id.em6).text = item.des
        view.findViewById<RelativeLayout>(R.id.g3d).onClick {
            // An empty qestLink makes the click a no-op and submits no event.
            if (!TextUtils.isEmpty(item.qestLink)) {
                SchemeOpener.openScheme(activity, item.qestLink,"")
                V3Utils.newEvent().submit("flame_introduce_click")
            }
        }
        view.onClick {
            if (!DoubleClickUtils.isDoubleClick(R.id.g3d)) {
                // The event records the red-point state before resetFlameRedViewState clears it
                // below.
                V3Utils.newEvent()
                        .put("event_page", "moment")
                        .put("red_point_status", if (item.fansNum > 0) "on" else "off")
                        .submit("flame_my_give_board_click")
                // With unseen fans the route opens at rank position 2 with all-time sort.
                // Otherwise it opens with only enter_from.
                if(item.fansNum>0){
                    resetFlameRedViewState(view, item)
                    SmartRouter.buildRoute(activity, "//flame_receive_aggregatione")
                            .withParam(FlameConstants.FLAME_RANK_INIT_POS_KEY, 2)
                            .withParam(FlameConstants.FLAME_RANK_SORT_TYPE, FlameSortOrderDes.FlameFeedOrderType.ALL_TIME.type)
                            .withParam("enter_from", "moment")
                            .open()
                }else{
                    SmartRouter.buildRoute(activity, "//flame_receive_aggregatione")
                            .withParam("enter_from", "moment")
                            .open()
                }

            }
        }
        // This method only turns the red dot on and sets the fan-count text. Turning the dot off
        // is left to resetFlameRedViewState.
        if (item.fansNum > 0) {
            view.findViewById<RoundImageView>(R.id.anx).visibility = View.VISIBLE
            view.findViewById<AutoFontTextView>(R.id.anl).text = ResourceUtils.getString(R.string.ce6, item.fansNum)
        }

        V3Utils.newEvent().put("red_point_status", if (item.fansNum > 0) "on" else "off").submit("flame_bar_show")
        view.findViewById<AutoFontTextView>(R.id.eww).text = DisplayCountUtils.getDisplayCount(item.flameBefore)
    }

    /**
     * Returns null for an unknown remindType, a null remindInfo, or any required count of 0. For
     * example, type 1 with fansNum 3 and flameNum 0 returns null and leaves remindType unchanged.
     */
    private fun createRemindDialog(flameInfo: FlameInfoStruct, dismissListener: DialogInterface.OnDismissListener?, onlookListener: View.OnClickListener, remindType: Int): BaseDialogFragment? {
        var dialog: BaseDialogFragment? = null
        if (remindType == REMIND_TYPE_FULL) {
            flameInfo.remindInfo?.also {
                if (it.fansNum == 0L || it.flameNum == 0L || it.huoliNum == 0L) return null
                // Clearing remindType before building the dialog sends any later
                // initDialogAndAnimate on this struct straight to the animation, so the dialog
                // appears at most once per struct.
                flameInfo.remindType = 0
                dialog = FlameMomentDialog.getInstance(it.fansNum, it.flameNum, it.huoliNum, dismissListener, onlookListener)
            }
        } else if (remindType == REMIND_TYPE_TODAY_COUNT) {
            flameInfo.remindInfo?.also {
                if (it.flameTodayCount == 0L) return null
                flameInfo.remindType = 0
                dialog = FlameDialogFragment.getInstance(it.flameTodayCount, flameInfo.qestLink, dismissListener, onlookListener)
            }
        }
        return dialog
    }

    /**
     * Supplies empty bodies for all four callbacks so the listener in initAnimate overrides only
     * onAnimationEnd.
     */
    abstract class AnimatorListenerAdapter2 : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }
}
