/*
 * Shows an ad conversion card over a detail video once enough play time has passed, and reports
 * the card's show, click and close events. onBlockReady wires the block's event streams: the
 * playable sets duration, each matching play end raises loopCount, a play success starts the
 * checker, a pager slide calls reset, and the guide status writes ignore. startChecker polls the
 * player's play time every 200 ms. On the first tick past the delay it shows the card unless
 * ignore is set, then stops itself. doOnViewCreated binds the card image and sets up the card tap,
 * which opens the card's web target, and the close tap. showConvertCard and hideConvertCard put
 * event_media_info_dismiss and event_media_info_show data around the card's animations.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.utils.DesignUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ad.adapter.AdClickEventReporter
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.tools.utils.ClickGuard
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ConvertBlock : ReusableViewBlock() {
    @Inject
    lateinit var playerManager: ListenableMediaPlayer
    /**
     * Video length, set from the playable's duration multiplied by 1000; stays 0 until a playable
     * with a videoModel arrives.
     */
    var duration: Long = 0

    /**
     * When true, a passing checker tick stops without showing the card; set after a show and by
     * the guide status, cleared by reset.
     */
    var ignore = false
    /**
     * Completed plays of this item, counted from event_each_play_end and used to sum play time
     * across loops.
     */
    var loopCount = 0
    /**
     * Handle to the running interval checker; replaced by each startChecker and disposed by
     * releaseChecker.
     */
    private var checkerDisposable: Disposable? = null
    override fun getLayoutResource(): Int {
        return R.layout.bqj
    }

    override fun getBlockTag(): String {
        return "DetailConvertBlock"
    }

    protected fun initBlock(): BlockType.DefaultBlockType {
        return BlockType.DefaultBlockType
    }

    override fun getBlockType(): BlockType {
        return initBlock()
    }

    /**
     * Can be called repeatedly; a null or already disposed checker is left alone.
     */
    fun releaseChecker() {
        if (checkerDisposable != null && !checkerDisposable!!.isDisposed()) {
            checkerDisposable!!.dispose()
        }
    }

    /**
     * Runs on a pager slide for this item: stops the checker, zeroes the loop count, clears ignore
     * so the card may show again, and hides the card without animation.
     */
    fun reset() {
        releaseChecker()
        loopCount = 0
        ignore = false
        hideConvertCard(false)
    }

    /**
     * Reports the card click for the feed item's ad, with the same 6 and hot_card values the show
     * and close events use; no ad means no report.
     */
    fun onConvertClick() {
        val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null) {
            AdClickEventReporter.onClickEvent(context, ad, "draw_ad", "hot_card", 6, false)
        }
    }

    /**
     * Sends othershow for the ad with common params built from 6 and hot_card; nothing is sent
     * when the feed item has no ad.
     */
    private fun reportShowEvent() {
        val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null) {
            val eventParams = ad.buildEventCommonParams(6, "hot_card")
            AdEventReporter3.onEvent(context, "draw_ad", "othershow", ad.id, 0, eventParams)
        }
    }

    fun onConvertCloseClick() {
        val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null) {
            val eventParams = ad.buildEventCommonParams(6, "hot_card")
            AdEventReporter3.onEvent(context, "draw_ad", "close", ad.id, 0, eventParams)
        }
    }

    /**
     * Initializes the block, then after 200 ms fades the view in over 120 ms and slides it from
     * the screen-margin distance to 0 over 240 ms.
     */
    fun showConvertCard() {
        initializeBlock()
        putData("event_media_info_dismiss", 120)
        mView.postDelayed(object : Runnable {
            override fun run() {
                DesignUtils.setAlpha(
                    mView,
                    0.0f,
                    1.0f,
                    120
                )
                DesignUtils.setTranslationX(
                    mView,
                    DesignUtils.getDistanceToScreenMargin(
                        mView
                    ),
                    0.0f,
                    240
                )
            }
        }, 200L)
        // Because ignore is now set, a later startChecker for the same item stops without showing
        // the card again until reset clears it.
        ignore = true
        reportShowEvent()
    }

    override fun doOnViewCreated() {
        // Starts hidden; the card only appears through showConvertCard.
        mView.visibility = View.INVISIBLE
        register(
            getObservable(
                FeedItem::class.java
            ).subscribe({ feedItem ->
                val ad = AdHelper.fromFeed(feedItem)
                if (ad != null) {
                    // nativeCardInfo takes priority and cardData is the fallback; with neither, or
                    // with no imgUrl, no image is bound.
                    var card = ad.nativeCardInfo
                    if (card == null) {
                        card = ad.cardData
                    }
                    if (card != null) {
                        val imgUrl = card.imgUrl
                        if (imgUrl != null) {
                            FrescoImages.bindImage(
                                mView.findViewById<View>(R.id.ahh) as HSImageView,
                                imgUrl
                            )
                        }
                    }
                }
            }, BindImageErrorLogger)
        )
        // Card tap: double clicks are dropped, then the card's web URL, title and open URL are
        // copied onto the ad before AdOpenHelper opens it, so the card's target is used instead of
        // the ad's own.
        onClick(mView.findViewById<RelativeLayout>(R.id.ahg), object : (View) -> Unit {
            override fun invoke(view: View) {
                if (ClickGuard.isDoubleClick(view.id)) {
                    return
                }
                val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
                if (ad != null) {
                    var card = ad.nativeCardInfo
                    if (card == null) {
                        card = ad.cardData
                    }
                    if (card != null) {
                        ad.webUrl = card.webUrl
                        ad.webTitle = card.webTitle
                        ad.openUrl = card.openUrl
                        AdOpenHelper.handleWebItem(
                            context,
                            ad,
                            6,
                            getData(FeedItem::class.java)?.resId
                        )
                        // The click is reported only when a card existed and was opened.
                        onConvertClick()
                    }
                }
            }
        })
        // Close tap slides the card out and reports the close event.
        onClick(mView.findViewById<ImageView>(R.id.ahf), object : (View) -> Unit {
            override fun invoke(view: View) {
                if (ClickGuard.isDoubleClick(view.id)) {
                    return
                }
                hideConvertCard(true)
                onConvertCloseClick()
            }
        })
    }

    // Shows the card once the play time summed over all loops reaches the ad's delay (5 s by default).
    fun startChecker() {
        // Drops any previous checker so only one runs at a time.
        releaseChecker()
        checkerDisposable = Observable.interval(
            200L,
            TimeUnit.MILLISECONDS,
            Schedulers.computation()
        )
            .filter({
                // No position is read or compared while the FRAGMENT_USE_VISIBLE_HINT boolean is
                // false.
                getBoolean("FRAGMENT_USE_VISIBLE_HINT")
            })
            .map(Function<Long, Int> { playerManager.curPlayTime })
            .filter(object : Predicate<Int> {
                override fun test(position: Int): Boolean {
                    val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
                    // A missing ad, or a delay of zero or less, falls back to 5000.
                    var cardDelay = if (ad != null) ad.cardShowDelay.toLong() else 0L
                    if (cardDelay <= 0) {
                        cardDelay = 5000L
                    }
                    // Example: duration 15000, loopCount 1 and position 3000 give 18000, which
                    // passes a 5000 delay; on the first play loopCount is 0, so the position alone
                    // must reach it.
                    val totalTime = duration * loopCount + position
                    return totalTime >= cardDelay
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Int> {
                override fun accept(integer: Int) {
                    if (!ignore) {
                        showConvertCard()
                    }
                    // The checker is released after the first passing tick whether or not the card
                    // was shown, so with ignore set it stays off until the next play success
                    // restarts it.
                    releaseChecker()
                }
            }, CheckerErrorLogger)
        register(checkerDisposable)
    }

    override fun onBlockReady() {
        register(
            getObservableNotNull(
                IPlayable::class.java
            ).subscribe(Consumer { iPlayable ->
                if (iPlayable != null) {
                    val videoModel = iPlayable.videoModel
                    if (videoModel != null) {
                        // Multiplied by 1000 before the checker adds it to curPlayTime.
                        duration = (videoModel.duration * 1000).toLong()
                    }
                }
            }, PlayableErrorLogger)
        )
        register(
            getObservable(
                "event_each_play_end",
                Long::class.javaPrimitiveType
            )
                .filter(object : Predicate<Long> {
                    override fun test(id: Long): Boolean {
                        // Events carry an item id; only those for this block's feed item count,
                        // and a missing item compares as 0.
                        return (getData(FeedItem::class.java)?.item?.id ?: 0L) == id
                    }
                })
                .subscribe(Consumer { loopCount++ }, PlayEndErrorLogger)
        )
        register(
            getObservable(
                "event_play_success",
                Long::class.javaPrimitiveType
            )
                .filter(object : Predicate<Long> {
                    override fun test(id: Long): Boolean {
                        return (getData(FeedItem::class.java)?.item?.id ?: 0L) == id
                    }
                })
                .subscribe(object : Consumer<Long> {
                    override fun accept(id: Long) {
                        // Each successful play start restarts the checker; loopCount is kept, so
                        // earlier loops still count.
                        startChecker()
                    }
                }, PlaySuccessErrorLogger)
        )
        register(
            getObservable(
                "event_pager_slide",
                Long::class.javaPrimitiveType
            )
                .filter(object : Predicate<Long> {
                    override fun test(id: Long): Boolean {
                        return (getData(FeedItem::class.java)?.item?.id ?: 0L) == id
                    }
                })
                .subscribe(object : Consumer<Long> {
                    override fun accept(id: Long) {
                        // Sliding away from this item resets the card state so it can show again
                        // later.
                        reset()
                    }
                }, PagerSlideErrorLogger)
        )
        register(
            getObservable(
                "action_guide_status",
                Boolean::class.javaPrimitiveType
            ).subscribe(object : Consumer<Boolean> {
                override fun accept(show: Boolean) {
                    // A true guide status stops the card from being shown by a passing checker
                    // tick.
                    ignore = show
                }
            }, GuideStatusErrorLogger)
        )
    }

    /**
     * With isClick the card slides out to the screen margin over 120 ms; otherwise it is hidden at
     * once. Either way event_media_info_show with 60 is put 200 ms later.
     */
    fun hideConvertCard(isClick: Boolean) {
        if (isClick) {
            DesignUtils.setTranslationX(
                mView,
                0.0f,
                DesignUtils.getDistanceToScreenMargin(mView),
                120
            )
        } else {
            mView.visibility = View.INVISIBLE
        }
        mView.postDelayed(object : Runnable {
            override fun run() {
                putData("event_media_info_show", 60)
            }
        }, 200L)
    }

    companion object
}
