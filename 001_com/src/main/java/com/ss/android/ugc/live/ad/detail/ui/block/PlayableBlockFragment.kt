/*
 * Hosts a playable ad web page for the current feed item, preloading it in a one-pixel view and
 * expanding it to full screen on demand. Bus events drive the flow: a play success schedules a
 * preload one second later, while each play end or EVENT_SHOW_PLAYABLE calls matchScreen. Hiding
 * the block or pressing back calls removePlayable, which tears the page down and preloads a fresh
 * one in the one-pixel state. mShowPlayable is the shared flag for the expanded state; it steers
 * slip-tab enabling, web view pause and resume, the reported is_open value and the top-title view
 * model. Page callbacks set mIsLoadError, which makes matchScreen reload before showing.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment
import com.ss.android.ugc.browser.live.fragment.PlayableWebFragment
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.detail.vm.PlayableAdViewModel
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.ad.AdHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayableBlockFragment : ReusableViewBlock(),IESBrowserFragment.WebviewFullListener, AbstractBrowserFragment.PageLoadListener {
    /**
     * Clearing the error flag at each page start lets a later successful load report
     * preloading_finish again.
     */
    override fun onPageStarted() {
        mIsLoadError = false
        reportPlayable("preloading_start",null)
    }

    @Inject
    lateinit var detailConfig: PrimaryFeedFragment

    @JvmField
    var hasTabChange: Boolean=false

    var mShowPlayable: Boolean = false
    var oneDrawGuideViewModel: OneDrawGuideViewModel? = null

    fun notifyTopTitleShowOrHide(){
        ViewModelProviders.of(activity).get(PlayableAdViewModel::class.java).showPlayable.value = mShowPlayable
    }
    @Inject
    lateinit var navAb: AdPolicy

    override fun onPageFinished() {
        val obj=JSONObject()
        // is_open is the inverse of mShowPlayable: 0 while expanded, 1 while still one-pixel.
        obj.put("is_open", if (mShowPlayable) 0 else 1)
        // Skipped when onPageReceivedError fired after the page started, so a failed load reports
        // only preloading_failed.
        if (!mIsLoadError){
            reportPlayable("preloading_finish",obj)
        }

    }

    override fun getLayoutResource(): Int = R.layout.block_playable

    /**
     * Runs only when the block is resumed and visible and the ad is TYPE_PLAYABLE. Shrinking first
     * when not expanded makes loadPlayable create the fragment in one-pixel mode, because it
     * passes !mShowPlayable.
     */
    fun initPlayable() {
        if (isPlayableVisible()) {
            val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
            if (ad != null && ad.webUrlType == TYPE_PLAYABLE) {
                if (!mShowPlayable) {
                    setOnePixView()
                }
                loadPlayable(ad)
            }
        }
    }


    fun matchScreen() {
        if (isPlayableVisible()) {
            val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
            if (ad != null && ad.webUrlType == TYPE_PLAYABLE) {
                // Set before the reload, oneDrawUIAdapt and notifyTopTitleShowOrHide, so all of
                // them see the expanded state.
                mShowPlayable = true
                oneDrawGuideViewModel?.setStatus(true)
                var layoutParams = mView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mView.layoutParams = layoutParams
                mView.visibility = View.VISIBLE
                mView.bringToFront()
                if (mIsLoadError){
                    // Because mShowPlayable is already true, the reloaded fragment is created with
                    // one-pixel mode off.
                    loadPlayable(ad)
                    mIsLoadError=false
                }
                oneDrawUIAdapt()
                notifyTopTitleShowOrHide()
                mPlayableFragment.notifyWebviewMatch()
                reportPlayable("preloading_tye_open_h5",null)
            }
        }
    }

    // Shrinks the block to a single pixel so the playable page keeps loading in the background
    fun  setOnePixView(){
        mShowPlayable = false
        // mShowPlayable was just set to false, so both branches enable tab slipping.
        if (detailConfig.isOneDraw) {
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(!mShowPlayable)

        } else {
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(true)
        }
        var layoutParams = mView.layoutParams
        layoutParams.width = 1
        layoutParams.height = 1
        mView.layoutParams = layoutParams
        mView.visibility = View.VISIBLE
        gone(mView.findViewById(R.id.playable_placeholder))
        mView.bringToFront()
        mPlayableFragment.pauseWebView()
        oneDrawGuideViewModel?.setStatus(false)
    }
    /**
     * Drops the web view and its fragment, asks for playback to resume if the player has stopped,
     * then shrinks and preloads a new page. commitAllowingStateLoss lets removal proceed even
     * after state is saved.
     */
    private fun removePlayable() {
        mPlayableFragment.removeWebview()


        var manager = fragment?.childFragmentManager
        var transaction = manager?.beginTransaction()
        transaction?.remove(mPlayableFragment)
        transaction?.commitAllowingStateLoss()
        oneDrawGuideViewModel?.setStatus(false)

        // The comparison with false is not true for a null player manager, so resume is requested
        // only when a manager exists and is not playing.
        if (GraphProvider.combinationGraph().providePlayerManager()?.isPlaying == false && isPlayableVisible()) {
            var itemId = getData(FeedItem::class.java)?.item?.id
            putData("action_resume_play", itemId)
        }
        setOnePixView()
        if (isPlayableVisible()) {
            notifyTopTitleShowOrHide()
        }
        // Preload the playable page again for the next show
        val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null && ad.webUrlType == TYPE_PLAYABLE) {
            loadPlayable(ad)

        }
    }

    /**
     * Resolved on first use in oneDrawUIAdapt.
     */
    private val fullScreenViewModel by lazy {
        getViewModelActivity(DetailAdaptFullScreenViewModel::class.java)
    }

    override fun doOnViewCreated() {
        // Stays hidden until setOnePixView or matchScreen makes it visible.
        gone(mView)
        if (detailConfig.isOneDraw) {
            oneDrawGuideViewModel = getViewModel(OneDrawGuideViewModel::class.java)
            // When the primary-fragment state changes, the expanded page is resumed or paused to
            // match. Losing primary status sets hasTabChange, so the next play success shrinks the
            // page.
            register(detailConfig.onSetAsPrimaryFragmentEvent().subscribe({
                notifyTopTitleShowOrHide()
                if (mShowPlayable) {
                    if (it) {
                        mPlayableFragment.resumeWebView()
                    } else {
                        mPlayableFragment.pauseWebView()
                    }
                }
                if (!it) {
                    hasTabChange=true
                }
            }, IgnoreErrorConsumer))

        }

        // Each play success schedules its own one-second timer. The timer is registered so it is
        // disposed with the block, and it runs initPlayable on the main thread.
        register(getObservable("event_play_success", Long::class.java).subscribe {
            if (hasTabChange) {
                hasTabChange = false
                setOnePixView()
            }
            register(Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        initPlayable()
                    }, IgnoreErrorConsumerE))
        })

        register(getObservable("event_each_play_end", Long::class.java).subscribe {
            matchScreen()
        })


        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe {
            oneDrawGuideViewModel?.setStatus(false)
        })

        register(userCenter.currentUserStateChange().subscribe({
            if (it.isLogin || it.isLogOut) {
                oneDrawUIAdapt()
            }
        }, IgnoreErrorConsumerI))





        register(getObservable(EVENT_SHOW_PLAYABLE).subscribe({ matchScreen() }, { it.printStackTrace() }))

        // In one-draw mode with the visible hint true, slipping is disabled while expanded and the
        // web view is resumed. In every other case slipping is enabled and the web view is paused.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it && detailConfig.isOneDraw) {
                GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(!mShowPlayable)
                mPlayableFragment.resumeWebView(mShowPlayable)
            } else {
                GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(true)
                mPlayableFragment.pauseWebView(mShowPlayable)
            }
        }, { it.printStackTrace() }))

    }

    /**
     * The top placeholder height is 44dp plus the status bar height. For example, at density 3
     * with a 24dp status bar: 132 + 72 = 204 px. The bottom placeholder shows only in one-draw
     * mode for a logged-in user without side navigation.
     */
    fun oneDrawUIAdapt() {
        if (detailConfig.isOneDraw) {
            visible(mView.findViewById(R.id.playable_placeholder))
            var layoutParams = mView.findViewById<View>(R.id.playable_placeholder).layoutParams
            layoutParams.height = ResourceUtils.dp2Px(44f) + StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext())
            (mView.findViewById<View>(R.id.playable_placeholder)).layoutParams = layoutParams
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(!mShowPlayable)

        } else {
            gone(mView.findViewById(R.id.playable_placeholder))
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(true)
        }
        if (detailConfig.isOneDraw && userCenter.isLogin && !navAb.isSideNav) {
            visible(mView.findViewById(R.id.playable_bottom_placeholder))
            val h = fullScreenViewModel?.adaptRes?.value
            // The height is forced to DEFAULT_BOTTOM_HEIGHT only when the adapt result exists and
            // is zero or negative. Otherwise the placeholder keeps its current height.
            if (h != null && h <= 0) {
                var layoutParams = mView.findViewById<View>(R.id.playable_bottom_placeholder).layoutParams
                layoutParams.height = DEFAULT_BOTTOM_HEIGHT
                (mView.findViewById<View>(R.id.playable_bottom_placeholder)).layoutParams = layoutParams
            }
        } else {
            gone(mView.findViewById(R.id.playable_bottom_placeholder))
        }
    }

    /**
     * Requires both the resumed state and the boolean stored under FRAGMENT_USE_VISIBLE_HINT.
     */
    private fun isPlayableVisible(): Boolean {
        return isResumed && getBoolean("FRAGMENT_USE_VISIBLE_HINT")
    }


    override fun getBlockTaag(): String = "PlayableBlock"

    override fun getBlockType(): BlockType = BlockType.Default






    var mIsLoadError: Boolean=false

    var mPlayableFragment: PlayableWebFragment = PlayableWebFragment()

    /**
     * errorCode is unused. Setting the flag suppresses the finish report and makes the next
     * matchScreen reload the page.
     */
    override fun onPageReceivedError(errorCode: Int) {
        mIsLoadError=true
        val obj=JSONObject()
        obj.put("is_open", if (mShowPlayable) 0 else 1)
        reportPlayable("preloading_failed",obj)
    }


    /**
     * A new fragment is built on each call and replaces whatever is in playable_container. If the
     * host fragment is null, no transaction runs, yet mPlayableFragment still points to the new
     * unattached instance.
     */
    private fun loadPlayable(ad: SSAd) {
        var manager = fragment?.childFragmentManager
        var transaction = manager?.beginTransaction()
        mPlayableFragment = PlayableWebFragment()
        mPlayableFragment.setPlayableOnePix(!mShowPlayable)
        mPlayableFragment.setUseProgressBar(true)
        mPlayableFragment.setOnPageLoadListener(this)
        mPlayableFragment.setNotHandleWebviewFullListener(this)
        var bundle = Bundle()
        bundle.putString("url", ad.webUrl)
        bundle.putBoolean("bundle_handle_webview_full", false)
        mPlayableFragment.arguments = bundle
        transaction?.replace(R.id.playable_container, mPlayableFragment)
        transaction?.commitAllowingStateLoss()
    }

    override fun onHide() {
        removePlayable()
    }

    @Inject
    lateinit var userCenter: IUserCenter

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while the page is expanded and visible; it collapses the page
        // through removePlayable.
        return if (keyCode == KeyEvent.KEYCODE_BACK && mShowPlayable && isPlayableVisible()) {
            removePlayable()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        @JvmField
        var EVENT_SHOW_PLAYABLE = "EVENT_SHOW_PLAYABLE"
        @JvmField
        var TYPE_PLAYABLE = 1
        /**
         * Computed once, when the companion is initialized.
         */
        var DEFAULT_BOTTOM_HEIGHT = ResourceUtils.dp2Px(48f)
    }


    /**
     * Nothing is sent when the feed item has no ad. Otherwise common ad params are merged with the
     * extra data and sent under the draw_ad tag with the given label.
     */
    fun reportPlayable(label:String,adExtraData:JSONObject?){
            val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
            if (ad==null)return
            val  params=ad.buildEventCommonParamsWithExtraData(6,0,"playable",adExtraData)
            AdEventReporter3.onEvent(mContext, "draw_ad",label,ad.id,0,params)



    }


}
