/*
 * Shows an advertiser's landing page in a draggable bottom panel over the video detail screen,
 * hosting a browser fragment inside a vertical drag layout. Bus events and cached feed data fill
 * the page fields (URL, title, button text, open URL); a show request first tries to leave the app
 * through the ad's links and only then calls show(). show() measures the panel, sets drag limits
 * and starts the enter animation, whose end listener creates the web view. hide() runs the exit
 * animation and restores the detail page's scrolling. currentState moves 0 → 1 → 2 while showing
 * and 3 → 0 while hiding, and is sent to page script for light web ads.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.web.jsbridge2.JsBridgeHost
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment
import com.ss.android.ugc.browser.live.fragment.ad.jsbridge.LightLandingJsHandler
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.ad.SSAdConvert
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.core.utils.KeyboardHeightHelper
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.invisible
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.detail.vm.DetailScrollAndSlideViewModel
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.setting.AdSettingKeys
import com.ss.android.ugc.live.widget.AnimationEndListener
import com.ss.android.ugc.live.widget.VerticalDragFrameLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject

/**
 * Implements its own listener interfaces so the browser fragment, the script handler and the
 * keyboard helper can all call back into this block.
 */
class AdHalfWebViewBlock : ReusableViewBlock(), IESBrowserFragment.JsBridgeCreatedListener, AbstractBrowserFragment.PageLoadListener, LightLandingJsHandler.LightLandingListener, KeyboardHeightHelper.KeyboardHeightListener {
    override fun onPageFinished() {
        ALogWrapper.i("HALF_WEB_VIEW", "half web view finished")
    }

    /**
     * Called before a new fragment replaces the old one, so the previous fragment stops reporting
     * page loads and progress to this block.
     */
    private fun clearWebViewListeners() {
        absBrowserFragment?.setOnPageLoadListener(null)
        absBrowserFragment?.setProgressListener(null)
    }

    private var keyboardListener: KeyboardHeightHelper? = null

    /**
     * The keyboard helper is created lazily in show(); it is released here so it stops calling
     * keyBoardShow/keyBoardHide after destruction.
     */
    override fun onDestroy2() {
        keyboardListener?.clearListener()
        keyboardListener = null
        super.onDestroy2()
    }

    companion object {}

    override fun getBlockType(): BlockType {
        return BlockType.LightBlockTypeDefault
    }

    override fun getLayoutResource(): Int {
        return R.layout.bzi
    }

    override fun getBlockTag(): String {
        return "AdHalfWebViewBlock"
    }

    /**
     * Resolved from the activity on first access; every use goes through ?. so a missing view
     * model just skips the scroll locking.
     */
    private val scrollViewModel: DetailScrollAndSlideViewModel? by lazy { getViewModelActivity(DetailScrollAndSlideViewModel::class.java) }

    private val fullScreenViewModel: DetailAdaptFullScreenViewModel? by lazy { getViewModelActivity(DetailAdaptFullScreenViewModel::class.java) }

    @Inject lateinit var detailConfig : PrimaryFeedFragment

    @Inject lateinit var navAb : AdPolicy

    var absBrowserFragment: AbstractBrowserFragment? = null
    lateinit var mDragLayout: VerticalDragFrameLayout

    lateinit var draggedView: View

    // info of the page to open
    var mTitle: String? = null
    var mWebUrl: String? = null
    var mButtonText: String? = null
    var mOpenUrl: String? = null

    /**
     * Written only by the show and hide animation listeners and reported to page script as
     * appearanceState.
     */
    var currentState: Int = 0 // 0 hidden, 1 showing, 2 shown, 3 hiding
    /**
     * The only assignment in this block sets it to 1, in the preload path; it is reported to page
     * script as preloadType.
     */
    var preloadType: Int = 0
    /**
     * Set from isLightWeb in each show(); it gates the webViewWill/Did Show/Hide script events.
     */
    var canSendJsEvent = false

    var feedItem: FeedItem? = null
    var mAdItem: SSAd? = null
    /**
     * Flipped when show() or hide() starts, not when the animation ends, so the back key and the
     * tab switch react at once.
     */
    var isShowing = false
    private var isDragEnabled = false

    /**
     * Resting top of the panel in pixels; mMinTop is the highest top a drag can reach and
     * dragViewHeight is the panel height, all set by measureView().
     */
    private var mViewTop = 0
    private var mMinTop = 0
    private var viewHeight: Int = 0
    var dragViewHeight = 0

    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null

    var clickFrom: String? = null

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Rebuilt on every read, so it always reflects the current state and preload type.
     */
    override val currentStatus: JSONObject
        get() = buildCommonParams()

    override fun doOnViewCreated() {
        mDragLayout = view.findViewById(R.id.aru)
        draggedView = view.findViewById<LinearLayout>(R.id.aki)
        view.findViewById<ImageView>(R.id.arv).setOnClickListener { hide() }
        mDragLayout.setOnClickListener { hide() }

        isDragEnabled = false
        mView.invisible()
        // Caches the item and its ad; the show, convert and measure paths read mAdItem rather than
        // the event payload.
        register(getObservableNotNull(FeedItem::class.java).subscribe(Consumer<FeedItem> { item ->
            feedItem = item
            mAdItem = AdHelper.fromFeed(item)
        }, FeedItemErrorConsumer))

        // Each attempt is tried in order and the first that succeeds ends the handler: ad open
        // URL, then the ad's Mp URL, then opening the app. Only when all three fail is the in-app
        // panel used; light web ads load their light web URL, others their plain web URL. show()
        // itself returns early if the ad or URL is missing.
        register(getObservableNotNull("event_show_half_webview", Boolean::class.java)
                .subscribe(Consumer<Boolean> { visible ->
                    if (visible) {
                        if (AdOpenHelper.tryOpenByOpenUrl(context, mAdItem, 15, feedItem?.resId)) {
                            return@Consumer
                        }

                        if (AdOpenHelper.tryOpenByMpUrl(context, mAdItem, 15, feedItem?.resId)) {
                            return@Consumer
                        }

                        if (AdOpenHelper.tryOpenApp(context, mAdItem)) {
                            return@Consumer
                        }

                        if (mAdItem != null && mAdItem!!.isLightWeb) {
                            mWebUrl = mAdItem?.getLightWebUrl()
                        } else {
                            mWebUrl = mAdItem?.webUrl
                        }
                        mTitle = mAdItem?.webTitle
                        mButtonText = mAdItem?.buttonText
                        mOpenUrl = mAdItem?.getReplacedOpenUrl(15)
                        show()
                    } else {
                        hide()
                    }
                }, ShowWebViewErrorConsumer))

        val oDetailHalfWeb =
                GraphProvider.combinationGraph().provideICommerceService().openLightWebEvent
        // Handled only while the fragment is both primary and visible. It only replaces the page
        // fields and clickFrom; nothing is shown until a later show request, and an empty URL
        // leaves every field as it was.
        register(oDetailHalfWeb?.filter { getBoolean("FRAGMENT_PRIMARY") && getBoolean("FRAGMENT_USE_VISIBLE_HINT") }
                ?.subscribe(Consumer<Pair<String, String>> { pair ->
                    if (!TextUtils.isEmpty(pair.first)) {
                        mWebUrl = pair.first
                        mTitle = mAdItem?.webTitle
                        mButtonText = mAdItem?.buttonText
                        mOpenUrl = mAdItem?.getReplacedOpenUrl(15)
                        clickFrom = pair.second
                    }
                }, OpenLightWebErrorConsumer))

        // The reserved bottom area depends on the login state, so the panel is re-measured when
        // the user logs in or out; this applies only to the one-draw layout without side
        // navigation.
        register(userCenter.currentUserStateChange().filter { !navAb.isSideNav && detailConfig.isOneDraw }.subscribe(Consumer<IUserCenter.UserEvent> {
            measureView()
        }, UserStateErrorConsumer))

        // Preload path for items the preload filter accepts. A GONE view takes no layout space, so
        // it is switched to INVISIBLE, which keeps it laid out while staying hidden. The page
        // fields come from this item's ad, and the web view is created after the configured delay
        // in milliseconds.
        register(getObservableNotNull(FeedItem::class.java).filter(LightWebPreloadFilter)
                .subscribe(Consumer<FeedItem> {
                    adItem ->
                    val ad = AdHelper.fromFeed(adItem)
                    if (mView.visibility == View.GONE) {
                        mView.invisible()
                    }
                    mWebUrl = ad?.getLightWebUrl()
                    mTitle = ad?.webTitle
                    mButtonText = ad?.buttonText
                    preloadType = 1
                    mOpenUrl = ad?.getReplacedOpenUrl(15)
                    register(Observable.timer(AdSettingKeys.LIGHT_WEB_PRELOAD_TIME.value, TimeUnit.MILLISECONDS)
                            .subscribe(Consumer<Long> { createWebView(true) }, PreloadTimerErrorConsumer))

                }, FeedAdErrorConsumer))

        // Same open order as the boolean show event, but using the links carried by the convert
        // object, and the page fields come from the convert object too. Nothing happens when no ad
        // is cached.
        register(getObservableNotNull("event_show_half_webview", SSAdConvert::class.java)
                .subscribe(Consumer<SSAdConvert> { convert ->

                    mAdItem?.let { it ->
                        if (AdOpenHelper.tryOpenByOpenUrl(context, it, it.id, 15, convert.openUrl, feedItem?.resId, it.buildEventCommonParams(15))) {
                            return@Consumer
                        }

                        if (AdOpenHelper.tryOpenByMpUrl(context, it, convert.mpUrl, 15, feedItem?.resId)) {
                            return@Consumer
                        }

                        if (AdOpenHelper.tryOpenApp(context, mAdItem)) {
                            return@Consumer
                        }

                        mWebUrl = convert.webUrl
                        mTitle = convert.webTitle
                        mButtonText = convert.buttonText
                        mOpenUrl = convert.openUrl
                        show()
                    }


                }, AdConvertErrorConsumer))
        // Leaving the primary fragment always closes the panel.
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe(Consumer<Boolean> { aBoolean ->
            if (!aBoolean) {
                hide()
            }
        }, FragmentPrimaryErrorConsumer))
        // Delivered on the main thread. While visible on the one-draw layout, tab sliding is
        // allowed only when the panel is closed; otherwise the keyboard is dismissed and sliding
        // is re-enabled.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Boolean> { visible ->
            if (visible && detailConfig.isOneDraw) {
                GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(!isShowing)
            } else {
                KeyboardUtils.hideKeyboard(context)
                GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(true)
            }
        }, Consumer<Throwable>(Throwable::printStackTrace)))
    }

    /**
     * Derives the panel geometry from the block's height. Example with height 2000, a 132 px
     * reserve and a slide ad: viewHeight 1868, slideHeight 1120, dragViewHeight 1681, mViewTop
     * 748, mMinTop 187, so the panel rests at 748 and can be pulled up to 187. A fixed ad gets
     * height 1120 with top and min top both 748.
     */
    fun measureView() {
        // reserve the 44dp bottom area (R.id.arx) for logged-in users on the one-draw layout without side nav
        var reserveActionSpace = false
        if (detailConfig.isOneDraw && !navAb.isSideNav && userCenter.isLogin) {
            reserveActionSpace = true
        }
        var adaptFullScreen = false // 是否全屏，如果处于全屏下则不考虑安全距离
        val keyConfig = fullScreenViewModel
        // A null adapt value counts as 0; any positive value means full screen, where no bottom
        // area is reserved.
        if (keyConfig != null && (keyConfig.adaptRes?.value ?: 0) > 0) {
            adaptFullScreen = true
        }
        viewHeight = mView.height
        val actionHeight = ResourceUtils.dp2Px(44f)
        // The height check keeps a not-yet-laid-out view (height 0) from going negative.
        if (!adaptFullScreen && reserveActionSpace && viewHeight > actionHeight) {
            mView.findViewById<View>(R.id.arx).visible()
            viewHeight = viewHeight - actionHeight
        } else {
            mView.findViewById<View>(R.id.arx).gone()
        }

        // Without a cached ad only viewHeight and the bottom area are updated; the old panel
        // geometry stays.
        if (mAdItem != null) {
            val item = mAdItem!!
            val slideHeight = (viewHeight * 0.6f).toInt()
            if (item.isHalfWebViewFixed) {
                dragViewHeight = slideHeight
            } else if (item.isHalfWebViewSlide || item.isHalfWebViewMax) {
                dragViewHeight = (viewHeight * 0.9f).toInt()
            } else if (item.isLightWeb) {
                dragViewHeight = (viewHeight * item.lightWebHeight).toInt()
            } else {
                // Any other ad type gets height 0 and a top equal to viewHeight, which keeps the
                // panel collapsed at the bottom.
                dragViewHeight = 0
            }

            mViewTop = if (item.isHalfWebViewSlide || item.isHalfWebViewFixed) {
                viewHeight - slideHeight
            } else {
                viewHeight - dragViewHeight
            }
            mMinTop = viewHeight - dragViewHeight

            val layoutParams = draggedView.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = mViewTop
            layoutParams.height = dragViewHeight
            // Setting top directly moves the panel right away instead of waiting for the next
            // layout pass that applies the margin.
            if (draggedView.top != mViewTop) {
                draggedView.top = mViewTop
                layoutParams.topMargin = mViewTop
            }
            draggedView.layoutParams = layoutParams
        }
    }

    /**
     * Steps run in this order: pause playback if the ad asks, set the title, publish the open
     * status, log show events, lock every detail scroll and slide gesture, then measure and
     * animate. Measuring must come before the drag limits, which read mMinTop, mViewTop and
     * dragViewHeight.
     */
    fun show() {
        val ad = mAdItem
        if (ad == null || TextUtils.isEmpty(mWebUrl)) {
            return
        }

        ALogWrapper.i("HALF_WEB_VIEW", "to show half webview")

        if (ad.pauseVideoWhenWebViewShow()) {
            putData("action_pause_play", feedItem?.item?.id)
        }

        val titleText = mView.findViewById<TextView>(R.id.ary)
        titleText.text = mTitle

        putData("half_web_view_status", true)
        AdEventReporter2.onCommonEvent(context, ad, "inside_landing_ad", "othershow", null, 15)
        if (ad.getPreloadLightWeb() == 1) {
            AdEventReporter2.onCommonEvent(context, ad, "inside_landing_ad", "detail_show", null, 15)
        }
        scrollViewModel?.enableViewPagerScroll(false)
        scrollViewModel?.enableScrollViewPagerScroll(false)
        scrollViewModel?.enableLeftSlide(false)
        scrollViewModel?.enableRightSlide(false)
        scrollViewModel?.enableRefresh(false)

        mDragLayout.setBackgroundResource(R.color.d3)
        // One keyboard helper is kept for the block's lifetime and released in onDestroy2.
        if (keyboardListener == null) {
            keyboardListener = KeyboardHeightHelper.setListener(activity, this)
        }
        canSendJsEvent = ad.isLightWeb
        measureView()

        // The bottom limit is the resting top plus the panel height. With the slide example, 748 +
        // 1681 = 2429, past the block's bottom edge, so a downward drag can carry the panel off
        // screen.
        mDragLayout.setTopLimit(mMinTop)
        mDragLayout.setBottomLimit(mViewTop + dragViewHeight)
        mDragLayout.setEnableDragUp(ad.isHalfWebViewSlide)
        // In slide mode the loading container is moved 140 dp below the panel top and centred.
        if (ad.isHalfWebViewSlide) {
            val linearLayout = mDragLayout.findViewById<LinearLayout>(R.id.fnl)
            val layoutParams = linearLayout?.layoutParams as FrameLayout.LayoutParams
            layoutParams.apply {
                topMargin = ResourceUtils.dp2Px(140f)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            mDragLayout.findViewById<LinearLayout>(R.id.fnl)?.layoutParams = layoutParams
        }
        // The animation and its listener are loaded once and reused by later calls.
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(context, R.anim.dm)
            showAnimation?.setAnimationListener(ShowAnimationListener(ad, this))
        }

        mView.startAnimation(showAnimation)
        isShowing = true
        if (detailConfig.isOneDraw) {
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(!isShowing)
        } else {
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(true)
        }
    }

    /**
     * put failures are swallowed, so callers may get a partial object but never an exception.
     * clickFrom is read from block data, not from the clickFrom field.
     */
    fun buildCommonParams(): JSONObject {
        val obj = JSONObject()
        try {
            obj.put("appearanceState", currentState)
            obj.put("preloadType", preloadType)
            obj.put("clickFrom", getString("half_web_view_click_from"))
        } catch (e: Exception) {

        }

        return obj
    }

    /**
     * Detaches the listeners before removal so the departing fragment cannot call back.
     * commitAllowingStateLoss keeps the removal from throwing after the activity saved its state.
     * Clearing the field makes the next completed show create a new fragment.
     */
    fun destoryWebView() {
        absBrowserFragment?.let {
            it.setOnPageLoadListener(null)
            (it as IESBrowserFragment).setJsBridgeListener(null)
            fragmentManager?.beginTransaction()?.remove(it)?.commitAllowingStateLoss()
        }
        absBrowserFragment = null
    }

    /**
     * Drives the enter animation. At the start it makes the view visible and reapplies the
     * measured top and height, so the panel animates in its final place. At the end it marks the
     * panel shown.
     */
    class ShowAnimationListener(private val adItem: SSAd, private val block: AdHalfWebViewBlock) : AnimationEndListener() {
        override fun onAnimationStart(animation: Animation) {
            block.mView.visible()

            block.currentState = 1
            if (block.canSendJsEvent) {
                block.absBrowserFragment?.sendEventMsg("webViewWillShow", block.buildCommonParams())
            }

            val layoutParams = block.draggedView.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = block.mViewTop
            layoutParams.height = block.dragViewHeight
            block.draggedView.layoutParams = layoutParams
        }

        override fun onAnimationEnd(animation: Animation) {

            block.currentState = 2

            if (block.canSendJsEvent) {
                block.absBrowserFragment?.sendEventMsg("webViewDidShow", block.buildCommonParams())
            }

            // Light web ads keep and reuse an existing fragment, for example one made by the
            // preload timer. Every other ad gets a fresh fragment each time the panel finishes
            // showing.
            if (block.absBrowserFragment == null || !adItem.isLightWeb) {
                block.createWebView(true)
            }
        }
    }

    /**
     * Settles the panel after a drag with a 200 px threshold. Example: rest top 748 released at
     * 500 moves -248, so a slide ad snaps up to mMinTop. Released at 960 it moves +212, and the
     * target below the start closes the panel. Within ±200 it returns to the start. Non-slide ads
     * can only be dismissed downward.
     */
    class DragReleaseListener(private val adItem: SSAd, private val block: AdHalfWebViewBlock, private val convertAd: SSAd, private val feedItem: FeedItem?) : VerticalDragFrameLayout.ReleasedListener {
        override fun onViewReleased(view: View, startTop: Int, yvel: Float) {
            val moved = view.top - startTop
            val finalTop: Int
            if (adItem.isHalfWebViewSlide) {
                if (moved <= -200) {
                    finalTop = block.mMinTop
                } else if (moved >= 200) {
                    finalTop = block.mViewTop + block.dragViewHeight
                } else {
                    finalTop = startTop
                }
            } else {
                if (moved >= 200) {
                    finalTop = block.mViewTop + block.dragViewHeight
                } else {
                    finalTop = startTop
                }
            }

            if (view.top != finalTop) {
                if (finalTop > startTop) {
                    block.hide()
                } else if (!block.mDragLayout.dragViewVertically(view, view.top, finalTop, null)) {
                    view.top = finalTop
                    view.postInvalidate()
                }
            }
        }
    }

    /**
     * Decides whether a touch becomes a panel drag. Only ACTION_MOVE events with a nonzero
     * direction qualify, and none qualify before a fragment exists.
     */
    class DragInterceptor(private val adItem: SSAd, private val block: AdHalfWebViewBlock, private val convertAd: SSAd, private val feedItem: FeedItem?) : VerticalDragFrameLayout.DragInterceptor {
        override fun shouldDrag(direction: Int, event: MotionEvent?): Boolean {
            if (event == null || block.absBrowserFragment == null) {
                return false
            }
            var intercept = event.action == MotionEvent.ACTION_MOVE && direction != 0
            // 网页已滚动时不拦截事件
            val webView = block.absBrowserFragment?.webView ?: return intercept
            intercept = intercept && (webView.scrollY == 0)

            // in slide mode, a drag in direction -1 is not intercepted once the panel is at its top limit
            if (adItem.isHalfWebViewSlide && (direction == -1) && block.draggedView.top == block.mMinTop) {
                intercept = false
            }
            // Fixed, max and light web ads never intercept direction -1; slide ads drop it only at
            // the top limit, checked above.
            if ((adItem.isHalfWebViewFixed || adItem.isHalfWebViewMax || adItem.isLightWeb) && (direction == -1)) {
                intercept = false
            }
            return intercept
        }
    }

    /**
     * Shows the loading container, which the progress listener hides again at 100%.
     */
    override fun onPageStarted() {
        ALogWrapper.i("HALF_WEB_VIEW", "half web view start")
        mDragLayout.findViewById<LinearLayout>(R.id.fnl)?.visible()
    }

    /**
     * Control and scroll state are restored at once; visual teardown waits for the animation to
     * end. The animation and listener are built once and reused.
     */
    fun hide() {
        mDragLayout.requestDisallowInterceptTouchEvent(false)
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(context, R.anim.dn)
            hideAnimation?.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation) {
                    currentState = 0
                    if (canSendJsEvent) {
                        absBrowserFragment?.sendEventMsg("webViewDidHide", buildCommonParams())
                    }
                    // Publishes the closed state and resumes playback only if show() paused it for
                    // this ad type.
                    putData("half_web_view_status", false)
                    if (mAdItem != null && mAdItem!!.pauseVideoWhenWebViewShow()) {
                        putData("action_resume_play", feedItem?.item?.id)
                    }
                    mDragLayout.setBackgroundResource(R.color.awy)
                    mView.gone()

                    // Half web view fragments are removed after hiding. Other ads, such as light
                    // web ones, keep their fragment for the next show.
                    if (mAdItem != null && mAdItem!!.isHalfWebView) {
                        destoryWebView()
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                    currentState = 3
                    if (canSendJsEvent) {
                        absBrowserFragment?.sendEventMsg("webViewWillHide", buildCommonParams())
                    }
                }
            })
        }
        mView.startAnimation(hideAnimation)
        isShowing = false
        if (detailConfig.isOneDraw) {
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(!isShowing)
        } else {
            GraphProvider.combinationGraph().provideICommerceService().setEnableSlipTab(true)
        }
        scrollViewModel?.enableViewPagerScroll(true)
        scrollViewModel?.enableScrollViewPagerScroll(true)
        scrollViewModel?.enableLeftSlide(true)
        scrollViewModel?.enableRightSlide(true)
        scrollViewModel?.enableRefresh(true)
        // Keyboard dismissal is best effort; any exception is ignored so hiding still completes.
        try {
            KeyboardUtils.hideKeyboard(context)
        } catch (exception: Exception) {
            //ignore
        }
    }

    /**
     * The height is converted from pixels to dp before being sent, and only while the panel is
     * visible.
     */
    override fun keyBoardShow(height: Int) {
        val obj = JSONObject()
        obj.put("height", ResourceUtils.px2Dp(height).toInt())
        if (mView.visibility == View.VISIBLE) {
            absBrowserFragment?.sendEventMsg("keyboardDidShow", obj)
        }
    }

    override fun keyBoardHide(height: Int) {
        val obj = JSONObject()
        obj.put("height", ResourceUtils.px2Dp(height).toInt())
        if (mView.visibility == View.VISIBLE) {
            absBrowserFragment?.sendEventMsg("keyboardDidHide", obj)
        }
    }

    override fun onPageReceivedError(errorCode: Int) {
        ALogWrapper.i("HALF_WEB_VIEW", "half web view error code = $errorCode")
    }

    /**
     * Reads the ad from the current FeedItem data, not from mAdItem, and returns if the item
     * carries no ad. The bundle from the helper is overwritten with this block's page fields. The
     * fragment then replaces whatever sits in the container, and the drag listeners are bound to
     * this ad.
     */
    fun createWebView(replace: Boolean) {
        val currentFeedItem = getData(FeedItem::class.java)
        val ad = AdHelper.fromFeed(currentFeedItem) ?: return

        ALogWrapper.i("HALF_WEB_VIEW", "to create web view")
        clearWebViewListeners()

        val bundle: Bundle? = AdOpenHelper.getBundle(ad, 15, currentFeedItem?.resId)
        bundle?.apply {
            putBoolean("show_toolbar", false)
            putBoolean("bundle_user_webview_title", false)
            putBoolean("bundle_disable_alert_window", true)
            putBoolean("bundle_preload_webview", false)
            putString("url", mWebUrl)
            putString("bundle_web_url", mWebUrl)
            putString("bundle_web_title", mTitle)
            putString("title", mTitle)
            putString("bundle_app_ad_action_text", mButtonText)
            putString("bundle_open_url", mOpenUrl)
            putBoolean("bundle_preload_webview", ad.getPreloadLightWeb() == 1)
            putBoolean("bundle_is_light_web", ad.isLightWeb)
            putBoolean("bundle_hide_native_download_bar", ad.isLightWeb)
        }
        // The transparent background lets the panel's own background show through.
        absBrowserFragment = IESBrowserFragment().apply {
            setUseTransparentBackground(true)
            setUseProgressBar(false)
            setJsBridgeListener(this@AdHalfWebViewBlock)
            setOnPageLoadListener(this@AdHalfWebViewBlock)
        }

        absBrowserFragment?.arguments = bundle
        fragmentManager?.beginTransaction()?.replace(R.id.arw, absBrowserFragment!!)?.commitAllowingStateLoss()

        // Shows a progress line under a fixed label and hides the loading container once progress
        // reaches 100.
        absBrowserFragment?.setProgressListener(object : AbstractBrowserFragment.ProgressListener {
            override fun updateProgress(progress: Int) {
                val loadingView = mDragLayout.findViewById<TextView>(R.id.azx)
                loadingView?.text = ResourceUtils.getString(R.string.cnv) + "\n" + progress + "%"
                if (progress >= 100) {
                    mDragLayout.findViewById<LinearLayout>(R.id.fnl)?.gone()
                }
            }
        })

        mDragLayout.setReleasedListener(DragReleaseListener(ad, this, ad, currentFeedItem))

        mDragLayout.setDragInterceptor(DragInterceptor(ad, this, ad, currentFeedItem))

        // Posted to run after the current frame, when the fragment may have created its web view.
        // It is skipped if there is none yet, and failures are ignored.
        mView.post {
            val layerType = View.LAYER_TYPE_SOFTWARE
            val webView = absBrowserFragment?.webView
            if (webView != null) {
                try {
                    webView.setLayerType(layerType, null)
                } catch (e: Exception) {
                    //ignore
                }

            }
        }
    }

    /**
     * Back closes the open panel and is consumed; otherwise it passes to the parent.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing) {
            hide()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * One handler serves all three methods. It holds the context, this block and the bridge only
     * weakly, so it does not keep them alive.
     */
    override fun onJsBridgeCreated(jsBridgeHost: JsBridgeHost?, jsBridge: JsBridgeRegistry?) {
        val handler = LightLandingJsHandler(WeakReference(context), WeakReference(this), WeakReference(jsBridge))
        jsBridge?.registerJavaMethod("closeLightLandingPage", handler)
        jsBridge?.registerJavaMethod("getWebViewInfo", handler)
        jsBridge?.registerJavaMethod("openAdUrl", handler)
    }

    override fun closeLightWebView() {
        hide()
    }

    /**
     * Tries, in order and stopping at the first success: the ad's own open URL when allowed, the
     * given openUrl, the ad's web page when allowed (app ads use the app handler), and finally a
     * web intent for the given webUrl. Example: usePkgOpen false, empty openUrl, usePkgWeb true
     * and an ad web URL give openStatus 0, web_status 1, code 1. Any exception leaves a partial or
     * empty result and skips the close.
     */
    override fun openAdUrl(usePkgOpen: Boolean, openUrl: String?, usePkgWeb: Boolean, webUrl: String?, closeCurrent: Boolean): JSONObject {
        val result = JSONObject()
        try {
            val logExtra = getString("request_id")
            var openResult = usePkgOpen && AdOpenHelper.tryOpenByOpenUrl(context, mAdItem, 15, logExtra)
            if (!openResult && !TextUtils.isEmpty(openUrl)) {
                openResult = AdOpenHelper.tryOpenByOpenUrl(context, openUrl, mAdItem, 15, logExtra)
            }

            var webResult = false
            if (!openResult && usePkgWeb && !TextUtils.isEmpty(mAdItem?.webUrl)) {
                if (mAdItem != null && mAdItem!!.isAppAd) {
                    AdOpenHelper.handleWebAppItem(context, mAdItem, 15, logExtra)
                } else {
                    AdOpenHelper.handleWebItem(context, mAdItem, 15, logExtra)
                }
                webResult = true
            }

            if (!openResult && !webResult && !TextUtils.isEmpty(webUrl)) {
                val intent = AdOpenHelper.getWebIntent(context, mAdItem, 15, logExtra)
                intent.putExtra("bundle_web_url", webUrl)

                IntentDataHelper.setDataWithFileProvider(intent, Uri.parse(webUrl))
                context?.startActivity(intent)
                webResult = true
            }

            result.put("openStatus", if (openResult) 1 else 0)
            result.put("web_status", if (webResult) 1 else 0)
            result.put("code", if (openResult || webResult) 1 else 0)
            if (closeCurrent) {
                hide()
            }

        } catch (e: Exception) {
            // ignore
        }

        return result
    }

    /**
     * Each error consumer discards the error. Under RxJava rules the failing subscription still
     * ends, so that event is no longer handled afterwards.
     */
    private object FeedItemErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private object ShowWebViewErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private object AdConvertErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private object FragmentPrimaryErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private object PreloadTimerErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private object OpenLightWebErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private object UserStateErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private object FeedAdErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    /**
     * Gates the preload subscription on whether the item's ad is marked for light web preloading.
     */
    private object LightWebPreloadFilter: Predicate<FeedItem> {
        override fun test(feedItem: FeedItem): Boolean = AdHelper.isLightWebPreload(feedItem)
    }
}
