/*
 * Hosts a survey card for an ad inside the video detail page: a browser fragment loads the card
 * URL, and the block resizes, shows or hides the card view around it. Page-load callbacks move
 * pageState forward, and JS bridge calls report card status, size, selection and close requests
 * back into the block. After playback succeeds, a timer of the card's showSeconds calls try2Show.
 * That call shows the card only if no dialog bit is set in ignore, the JS side reported status 1
 * and the survey was not already selected; otherwise it reports why it did not show. Dialog and
 * fragment-primary events keep ignore and visibility current, and close and show events are
 * logged.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import android.arch.core.util.Function
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bytedance.ies.web.jsbridge2.JsBridgeHost
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry
import com.google.gson.JsonObject
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment
import com.ss.android.ugc.browser.live.fragment.ad.jsbridge.AdJsMessageHandler
import com.ss.android.ugc.browser.live.view.RoundedCornerWebView
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.ad.SSAdCardInfo
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.schema.SchemaHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlin.Pair

import org.json.JSONObject

/**
 * The three interfaces route JS bridge creation, page load progress and card bridge calls from the
 * browser fragment back into this block.
 */
class AdSurveyCardBlock : ReusableViewBlock(), IESBrowserFragment.JsBridgeCreatedListener,
                          AbstractBrowserFragment.PageLoadListener,
                          AdJsMessageHandler.AdCardEvents {
    /**
     * Set in doOnViewCreated; reading it before that throws.
     */
    private lateinit var absBrowserFragment: AbstractBrowserFragment

    override fun getLayoutResource(): Int {
        return R.layout.bzm
    }

    override fun getBlockTag(): String { return "AdSurveyCardBlock" }
    override fun getBlockType(): BlockType { return BlockType.LightBlockTypeDefault }

    /**
     * Both refresh on every FeedItem emission; mCardInfo is the ad's card of pop type "3", or null
     * when the ad or that card is absent.
     */
    var mAdItem : SSAd? = null
    var mCardInfo : SSAdCardInfo? = null

    /**
     * The page state values are not numbered in lifecycle order, so compare them only for
     * equality.
     */
    companion object {
        private const val PAGE_STATE_INIT = 0
        private const val PAGE_STATE_START = 1
        private const val PAGE_STATE_SUCCESS = 5
        private const val PAGE_STATE_FAIL = 4
        private const val PAGE_STATE_SHOW = 2
        private const val PAGE_STATE_CLOSE = 3

        /**
         * try2Show shows the card only when the JS side has reported this status.
         */
        private const val CARD_STATUS_DEFAULT_SHOW = 1

        /**
         * Distinct bits, so several dialogs can be tracked at once in ignore.
         */
        private const val PAGE_STATE_COMMENT_DIALOG_SHOW = 0x01
        private const val PAGE_STATE_SHARE_DIALOG_SHOW = 0x02
        private const val PAGE_STATE_REPORT_DIALOG_SHOW = 0x04
        private const val PAGE_STATE_FORM_CARD_DIALOG_SHOW = 0x08
    }

    /**
     * Changes only INIT to START, START to SUCCESS or FAIL, and any state to SHOW or CLOSE.
     */
    private var pageState: Int = PAGE_STATE_INIT

    /**
     * Starts at 2, so if the page never calls cardStatus, try2Show ends in the "show_fail" branch.
     */
    private var cardStatusCode: Int = 2
    // Bit flags of the dialogs currently covering the card
    var ignore: Int = 0

    // 卡片常量数据
    private var cardWidth = ResourceUtils.dp2Px(280f)
    /**
     * Sizes are held in pixels; setCard replaces them with its own dp values after converting.
     */
    private var cardHeight = ResourceUtils.dp2Px(224f)

    /**
     * Becomes "filled" once the page reports a survey selection, and is sent as close_status.
     */
    private var surveyStatus = "none"

    /**
     * Only the first start counts, so a later navigation inside the page does not reset a finished
     * or failed load.
     */
    override fun onPageStarted() {
        if (pageState == PAGE_STATE_INIT) {
            pageState = PAGE_STATE_START
        }
    }

    // True while any dialog covers the card
    private fun initBlock(): Boolean {
        // Infix `and` binds tighter than `!=`, so this tests (ignore and 0xFF) != 0; all four
        // dialog bits fit in that mask.
        return ignore and 0xFF != 0
    }

    /**
     * A load that already failed or was shown stays as it is.
     */
    override fun onPageFinished() {
        if (pageState == PAGE_STATE_START) {
            pageState = PAGE_STATE_SUCCESS
        }
    }

    /**
     * Answers the page's getPageData bridge call; null when there is no ad or no card of that pop
     * type.
     */
    override fun getPageData(): JsonObject? {
        return mAdItem?.getCardInfoByPopType("3")?.cardData
    }

    /**
     * The id is added only when an ad is present.
     */
    private fun reportFirstShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail")
            .putIf("id", mAdItem?.id?.toString(), Function<String, Boolean> { mAdItem != null })
            .submit("pm_survey_card_first_show")
    }

    /**
     * The block registers itself for both JS bridge creation and page load callbacks, so the
     * bridge methods and pageState are wired before the page loads.
     */
    private fun createBrowserFragment(): AbstractBrowserFragment {
        var fragment: AbstractBrowserFragment
        fragment = IESBrowserFragment()
        fragment.setJsBridgeListener(this)
        fragment.arguments = createFragmentArguments()
        fragment.setUseProgressBar(false)
        fragment.setOnPageLoadListener(this)
        fragment.setUseTransparentBackground(true)
        return fragment
    }

    /**
     * Without an ad in the current FeedItem, the bundle stays empty.
     */
    private fun createFragmentArguments(): Bundle {
        val args = Bundle()
        val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null) {
            args.putLong("ad_id", ad.id)
            args.putString("bundle_download_app_log_extra", ad.drawLogExtra)
            args.putString("url", this.buildCardUrl(ad))
            args.putBoolean("show_toolbar", false)
            args.putBoolean("bundle_user_webview_title", false)
            args.putBoolean("bundle_disable_alert_window", true)
        }
        return args
    }

    /**
     * Runs when the post-playback timer fires, and can fire again once per play success.
     */
    fun try2Show() {
        if (mAdItem == null) return
        // A card can be shown even while pageState is START or FAIL, as long as the JS side
        // reported status 1.
        if (!initBlock() &&
            cardStatusCode == CARD_STATUS_DEFAULT_SHOW && !mAdItem!!.isSurveyCardSelected) {
            updateCardLayout(cardWidth, cardHeight, true)
            pageState = PAGE_STATE_SHOW
            reportFirstShow()
        } else {
            // The failure reason is chosen in this order, so a covering dialog outranks every
            // other cause. Example: with ignore = 0x02 and pageState START, the reason is "other",
            // not "overtime". If no branch matches, nothing is reported.
            if (initBlock()) {
                reportShowFail("other")
            } else if (mAdItem!!.isSurveyCardSelected) {
                reportShowFail("showed")
            } else if (pageState == PAGE_STATE_START) {
                reportShowFail("overtime")
            } else if (cardStatusCode == 2 || pageState == PAGE_STATE_FAIL) {
                reportShowFail("show_fail")
            }
        }
    }

    /**
     * The card starts invisible at its default size, and its container must already exist in mView
     * for the fragment transaction.
     */
    override fun doOnViewCreated() {
        updateCardLayout(cardWidth, cardHeight, false)
        // 创建 Fragment
        absBrowserFragment = createBrowserFragment()
        // 插入 Fragment
        fragmentManager
            .beginTransaction()
            .add(R.id.h7w, absBrowserFragment as Fragment)
            .commitAllowingStateLoss()
        // The commit runs asynchronously, so the web view is set up one message loop later; it may
        // still be null then, and in that case the setup is skipped.
        mView.post(object : Runnable {
            override fun run() {
                val webView = absBrowserFragment.webView
                if(webView != null){
                    webView.setBackgroundColor(Color.TRANSPARENT)
                    if (webView is RoundedCornerWebView) {
                        webView.setRadius(ResourceUtils.dp2Px(32f))
                    }
                    // Any failure to switch to a software layer is swallowed, and the card keeps
                    // its default layer type.
                    try {
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    } catch (ignore: Exception){

                    }
                }
            }
        })
        // Keeps the ad and its card info in sync with whichever feed item the block is bound to.
        register(getObservableNotNull(FeedItem::class.java)
            .subscribe(Consumer {
                mAdItem = AdHelper.fromFeed(it)
                mCardInfo = mAdItem?.getCardInfoByPopType("3")
            }))
        // Each play success schedules its own timer. With showSeconds 5, try2Show runs on the main
        // thread 5 s later. A zero or negative value schedules no timer.
        register(getObservableNotNull("event_play_success")
            .subscribe(Consumer<Any> {
                var ci = mCardInfo
                if (ci != null && ci.showSeconds > 0L) {
                    register(
                        Observable.timer(ci.showSeconds, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Long> { try2Show() }
                                , Consumer<Throwable> { }))
                }
            }))

        // Each of these four subscriptions sets its dialog's bit on true and clears only that bit
        // on false.
        register(getObservableNotNull("event_form_card_show", Boolean::class.java)
            .subscribe(Consumer<Boolean> {
                ignore = if (it) { ignore or PAGE_STATE_FORM_CARD_DIALOG_SHOW } else { ignore and PAGE_STATE_FORM_CARD_DIALOG_SHOW.inv() }
            }, Consumer<Throwable> { }))

        register(getObservableNotNull("COMMENT_DIALOG_STATUS", Boolean::class.java)
            .subscribe(Consumer<Boolean> {
                ignore = if (it) { ignore or PAGE_STATE_COMMENT_DIALOG_SHOW } else { ignore and PAGE_STATE_COMMENT_DIALOG_SHOW.inv() }
            }, Consumer<Throwable> { }))

        register(getObservableNotNull("SHARE_DIALOG_STATUS", Boolean::class.java)
            .subscribe(Consumer<Boolean> {
                ignore = if (it) { ignore or PAGE_STATE_SHARE_DIALOG_SHOW } else { ignore and PAGE_STATE_SHARE_DIALOG_SHOW.inv() }
            }, Consumer<Throwable> { }))

        register(getObservableNotNull("REPORT_DIALOG_STATUS", Boolean::class.java)
            .subscribe(Consumer<Boolean> {
                ignore = if (it) { ignore or PAGE_STATE_REPORT_DIALOG_SHOW } else { ignore and PAGE_STATE_REPORT_DIALOG_SHOW.inv() }
            }, Consumer<Throwable> { }))

        // When the fragment stops being primary, the card is hidden without changing pageState.
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java)
            .subscribe(Consumer<Boolean> {
                if (!it) {
                    if (mView.visibility == View.VISIBLE) {
                        mView.visibility = View.INVISIBLE
                    }
                    // A close with action "draw" is logged unless the survey was answered, even if
                    // the card was never made visible.
                    if (mAdItem != null && !mAdItem!!.isSurveyCardSelected) {
                        mocClose("draw")
                    }
                }
            }, Consumer<Throwable> { }))

        // A user close marks the ad first, then reports the close with action "close" through
        // onClose.
        val btnClose = mView.findViewById<ImageView>(R.id.aeu)
        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mAdItem != null) {
                    mAdItem!!.setSurveyCardCloseByUser(true)
                }
                onClose("reason_close_by_user")
            }
        })
    }

    /**
     * Called by the page through the bridge; only the value 1 lets try2Show display the card.
     */
    override fun cardStatus(status: Int) {
        this.cardStatusCode = status
    }

    /**
     * Errors count only while the first load is in progress.
     */
    override fun onPageReceivedError(errorCode: Int) {
        if (pageState == PAGE_STATE_START) {
            pageState = PAGE_STATE_FAIL
        }
    }

    /**
     * The view is always hidden, but pageState moves to CLOSE only if the card had been shown. A
     * JS close logs no close event.
     */
    override fun closeCardDialog(submitResult: Int) {
        mView.visibility = View.GONE
        if (pageState == PAGE_STATE_SHOW) {
            onClose("reason_close_by_jsb")
        }
    }

    /**
     * Adds is_survey_card=1 to the card URL of pop type "3"; returns null without an ad.
     */
    private fun buildCardUrl(ad: SSAd?): String? {
        if (ad != null) {
            val cardInfo = ad.getCardInfoByPopType("3")
            var builder = UrlBuilder(cardInfo?.cardUrl)
            builder.addParam("is_survey_card", 1)
            return builder.build()
        }
        return null
    }

    /**
     * Sent on user close and on leaving the primary fragment. close_status reflects whether a
     * selection arrived.
     */
    fun mocClose(action: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLOSE, "video_detail")
            .putIf("id", mAdItem?.id?.toString(), Function<String, Boolean> { mAdItem != null })
            .put("action_type", action)
            .put("close_status", this.surveyStatus)
            .submit("pm_survey_card_close")
    }

    /**
     * Only a user close logs an event; other reasons just hide the view and set CLOSE.
     */
    fun onClose(reason: String) {
        mView.visibility = View.GONE
        pageState = PAGE_STATE_CLOSE
        if (TextUtils.equals(reason, "reason_close_by_user")) {
            mocClose("close")
        }
    }

    /**
     * The event page is set through put here rather than passed to newEvent.
     */
    private fun reportShowFail(reason: String) {
        V3Utils.newEvent()
            .put("event_page", "video_detail")
            .put("reason", reason)
            .putIf("id", mAdItem?.id?.toString(), Function<String, Boolean> { mAdItem != null })
            .submit("pm_survey_card_show_fail")
    }

    /**
     * Only "survey_card_selected" is handled, and params are not read. Marking the ad selected
     * blocks later shows and "draw" close events.
     */
    override fun cardAction(action: String, params: Map<String, Any>?) {
        if (TextUtils.equals(action, "survey_card_selected")) {
            surveyStatus = "filled"
            if (mAdItem != null) mAdItem!!.isSurveyCardSelected = true
        }
    }

    /**
     * Accepts a width from 1 to the screen width and a height from 1 to just under the screen
     * height, converting both from dp. A card already showing is resized at once, otherwise the
     * new size applies at the next show.
     */
    override fun setCard(width: Int, height: Int): Boolean {
        if (width > 0 && width <= ResourceUtils.getScreenWidth() &&
            height > 0 && height < ResourceUtils.getScreenHeight()) {
            cardWidth = ResourceUtils.dp2Px(width.toFloat())
            cardHeight = ResourceUtils.dp2Px(height.toFloat())
            if (pageState == PAGE_STATE_SHOW) {
                updateCardLayout(cardWidth, cardHeight, true)
            }
        }
        // The result is false whether or not the size was taken.
        return false
    }

    /**
     * One handler serves all six methods. It holds the context and this block only weakly, so the
     * page does not keep them alive. Nothing is registered when registry is null.
     */
    override fun onJsBridgeCreated(host: JsBridgeHost?, registry: JsBridgeRegistry?) {
        val handler = AdJsMessageHandler(WeakReference(getContext()), WeakReference(this));
        registry?.registerJavaMethod("cardClick", handler)
        registry?.registerJavaMethod("cardStatus", handler)
        registry?.registerJavaMethod("closeCardDialog", handler)
        registry?.registerJavaMethod("getPageData", handler)
        registry?.registerJavaMethod("setCard", handler)
        registry?.registerJavaMethod("cardAction", handler)
    }

    /**
     * Logs only when there is an ad and both tag and label are non-empty, and returns whether it
     * logged.
     */
    override fun sendAdLog(tag: String, label: String, extJson: JSONObject?): Boolean {
        if (mAdItem != null && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(label)) {
            AdEventReporter3.onEvent(context, tag, label, mAdItem!!.id, 0L, extJson)
            return true
        }
        return false
    }

    /**
     * Mutates the view's existing layout params, so mView must already have them.
     */
    private fun updateCardLayout(width: Int, height: Int, isVisible: Boolean ) {
        if (isVisible) {
            mView.visibility = View.VISIBLE
        } else {
            mView.visibility = View.INVISIBLE
        }
        // Assigning the params back makes the view lay out again with the new size.
        val layoutParams = mView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        mView.layoutParams = layoutParams
    }

    /**
     * The first number is 1 when the open URL was handled. The second is 1 when the web URL opened
     * instead. (0,0) means neither opened.
     */
    override fun cardClick(openUrl: String, webUrl: String, webTitle: String): Pair<Int, Int> {
        // With no ad, the id passed is 0.
        return if (AdOpenHelper.tryOpenByOpenUrl(
                context, null, mAdItem?.id ?: 0L, 6,
                openUrl, getData(FeedItem::class.java).resId, mAdItem?.buildEventCommonParams(6))) {
            Pair(1,0)
        } else {
            if (SchemaHelper.openScheme(
                context, webUrl, webTitle)) {
                Pair(0,1)
            } else {
                Pair(0,0)
            }
        }
    }
}
