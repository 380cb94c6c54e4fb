/*
 * Hosts a full-height pager above a loading footer inside a vertical scroll view, so pulling up
 * past the pager's end reveals the footer. Touch dispatch and interception decide per move whether
 * the pager or this view handles it. On release, scrollY is animated to either 0 or footerHeight.
 * A global layout listener, registered on attach and removed on detach, keeps the pager as tall as
 * this view. handleItemsLoaded hides the footer, blocks touches until that animation ends, then
 * sends a synthetic up event.
 */
package com.ss.android.ugc.live.detail.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.detail.widget.ScrollViewPager.FooterLoadingView
import com.ss.android.ugc.live.detail.widget.ScrollViewPager.ScrollLoadingListener

import kotlin.math.abs

/**
 * Vertical scroll view holding a full-height view pager with a loading footer below it.
 * Scrolling past the pager reveals the footer.
 */
class FooterScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), DetailPagerView {

    /**
     * Pixel size of 80dp, used as the scroll target that fully shows the footer and as the basis
     * of the half-way snap threshold.
     */
    private val footerHeight: Int

    private val touchSlop: Int
    /**
     * When true, dispatchTouchEvent returns false, so every touch event is dropped.
     */
    private var disabled = false
    /**
     * Besides toggling footer visibility, onTouchEvent consumes nothing while this is false.
     */
    override var showLoading = true
        set(value) {
            field = value
            if (value) {
                loadingFooter.visible()
            } else {
                loadingFooter.gone()
            }
        }
    /**
     * When false, onInterceptTouchEvent and onTouchEvent both return false, so this view never
     * scrolls itself.
     */
    override var scrollingEnabled = true

    /**
     * Runs from init before layoutListener is assigned, and sets both lateinit views.
     */
    private fun initViews() {
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        addView(linearLayout)
        loadingViewPager = FullScreenViewPager(context).apply {
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Limits the offline toast to one per drag; it is cleared each time a new drag
                // starts.
                var hasToast = false
                var state = -1
                override fun onPageScrollStateChanged(newState: Int) {
                    state = newState
                    if (newState == ViewPager.SCROLL_STATE_DRAGGING) {
                        hasToast = false
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val count = loadingViewPager.adapter.count
                    // Matches a drag held at the very edge of the last page (offset 0) while no
                    // network is available.
                    if (position == count - 1 && positionOffset == 0f
                            && state == ViewPager.SCROLL_STATE_DRAGGING
                            && !NetworkUtils.isNetworkAvailable(ResourceUtils.getContext()) && !hasToast) {
                        IESUIUtils.displayToast(ResourceUtils.getContext(), com.ss.android.ugc.boom.R.string.k0t)
                        hasToast = true
                    }
                }
            })
        }
        linearLayout.addView(loadingViewPager)
        loadingFooter = FooterLoadingView(context)
        linearLayout.addView(loadingFooter)
    }

    lateinit var loadingFooter: FooterLoadingView
    override lateinit var loadingViewPager: FullScreenViewPager
    private val listeners: MutableList<ScrollLoadingListener> = mutableListOf()
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var flung = false
    private var animator: Animator? = null
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    override fun addScrollViewPagerListener(listener: ScrollLoadingListener) {
        listeners.add(listener)
    }

    var disable: Boolean
        get() = disabled
        set(value) {
            disabled = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun setOnErrorClickListener(listener: View.OnClickListener) {
        loadingFooter.setOnErrorClickListener(listener)
    }

    override fun showFooterError() {
        loadingFooter.showError()
    }

    override fun showFooterLoading() {
        loadingFooter.showLoading()
    }

    override fun showOrHideFooterLoading(visibility: Int) {
        loadingFooter.visibility = visibility
    }

    override fun fling(velocityY: Int) {
        if (velocityY > 0) {
            showLoadingFooter()
        } else {
            hideLoadingFooter()
        }
        flung = true
    }

    /**
     * Updated only after each dispatch, so during interception lastY still holds the previous
     * event; setSimulateUpEvent also reuses these values.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastDownTime = 0L
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (disabled) {
            return false
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - downX)
                val deltaY = ev.y - downY
                val yDiff = abs(deltaY)
                // A mainly horizontal move (past the slop and over twice the vertical distance)
                // sets the disallow flag on this view and its ancestors, then clears it on the
                // parent, so this view stops intercepting while the parent can still take the
                // move.
                if (deltaX > touchSlop && deltaX > yDiff * 2) {
                    super.requestDisallowInterceptTouchEvent(true)
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (deltaY > 0) {
                    requestDisallowInterceptTouchEvent(true)
                }
            }

        }
        val value = super.dispatchTouchEvent(ev)
        lastX = ev.x
        lastY = ev.y
        lastDownTime = ev.downTime
        return value
    }

    // While the footer is hidden, leave the move to the pager if it can still scroll vertically in that direction.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        var intercept = scrollingEnabled
        if (intercept) {
            // True once the footer is at least partly revealed.
            val scrolled = scrollY > 0
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    animator?.cancel()
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = ev.y - lastY
                    val down = deltaY > 0
                    if (deltaY != 0f) {
                        if (!scrolled) {
                            // With the footer hidden, a downward move goes to the pager if it can
                            // scroll either way, and an upward move goes to it only if it can
                            // still scroll down; once the pager is at its end, an upward move
                            // reaches super and can reveal the footer.
                            if (down && (loadingViewPager.canScrollVertically(1) || loadingViewPager.canScrollVertically(-1)) || !down && loadingViewPager.canScrollVertically(1)) {
                                intercept = false
                            }
                        }
                    }
                    if (!intercept) {
                        return false
                    }
                }
            }
            intercept = super.onInterceptTouchEvent(ev)
        }

        return intercept
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var consume = scrollingEnabled && showLoading
        if (consume) {
            // ScrollView calls fling() from inside super.onTouchEvent on release, which sets flung
            // again, so the check below skips the snap only when a fling just happened.
            flung = false // reset
            consume = super.onTouchEvent(ev)
            // Any partial reveal keeps the footer's loading animation running.
            if (scrollY > 0) {
                loadingFooter.startLoadingAnim()
            }
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                if (!flung) {
                    snapLoadingFooter()
                }
            }
        }
        return consume
    }

    private fun snapLoadingFooter() {
        // Example: with footerHeight 240px, scrollY 130 gives 0.54, so the footer is shown;
        // scrollY 100 gives 0.42, so it is hidden.
        if (scrollY * 1f / footerHeight > 0.5f) {
            showLoadingFooter()
        } else {
            hideLoadingFooter()
        }
    }

    fun setSimulateUpEvent() {
        val now = SystemClock.uptimeMillis()
        // Reuses the last event's down time and position so the up event completes the current
        // gesture; it goes through dispatchTouchEvent, so disabled must already be false.
        val ev = MotionEvent.obtain(lastDownTime, now, MotionEvent.ACTION_UP, lastX, lastY, 0)
        dispatchTouchEvent(ev)
        ev.recycle()
    }

    @JvmOverloads
    fun hideLoadingFooter(onStart: () -> Unit = {}, onEnd: () -> Unit = {}, onCancel: () -> Unit = {}) {
        animator?.cancel()
        animator = ObjectAnimator.ofInt(this, "scrollY", 0).apply {
            // Half a millisecond per pixel: scrollY 240 gives 120ms, and an already hidden footer
            // gives 0.
            duration = if (scrollY > 0) scrollY.toLong() / 2 else 0
            // Android calls onAnimationEnd after onAnimationCancel, so this flag skips onEnd for a
            // cancelled run.
            var cancelled = false
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    if (!cancelled) {
                        onEnd()
                    }
                    // The footer animation stops whether the hide finished or was cancelled.
                    loadingFooter.stopLoadingAnim()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    cancelled = true
                    onCancel()
                }

                override fun onAnimationStart(animation: Animator?) {
                    cancelled = false
                    onStart()
                }
            })
            start()
        }
    }

    @JvmOverloads
    fun showLoadingFooter(onStart: () -> Unit = {}, onEnd: () -> Unit = {}, onCancel: () -> Unit = {}) {
        // Cancelling first means only one scroll animation runs at a time; the cancelled one still
        // gets its onCancel callback.
        animator?.cancel()
        animator = ObjectAnimator.ofInt(this, "scrollY", footerHeight).apply {
            duration = (footerHeight - scrollY).toLong() / 2
            var cancelled: Boolean = false
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    if (!cancelled) {
                        onEnd()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    cancelled = true
                    onCancel()
                }

                override fun onAnimationStart(animation: Animator?) {
                    cancelled = false
                    onStart()
                }
            })
            start()
        }
        // Starts straight away, not when the scroll animation starts.
        loadingFooter.startLoadingAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        if (loadingFooter.animation != null) {
            loadingFooter.clearAnimation()
        }
        // Pairs with the registration in onAttachedToWindow.
        viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
    }

    override fun handleItemsLoaded(lastPosition: Int) {
        // Acts only while the footer is revealed, i.e. the user is at the pager's end waiting for
        // more items.
        if (scrollY > 0) {
            // Touches are dropped until the hide ends, then re-enabled before the synthetic up
            // event so that event is not dropped too.
            disabled = true
            hideLoadingFooter(onEnd = {
                this@FooterScrollView.disable = false
                setSimulateUpEvent()
            })
            // Advances the pager one page only when the loaded items extend past the previous last
            // position.
            if (lastPosition + 1 < loadingViewPager.adapter.count) {
                loadingViewPager.setCurrentItemInternal(loadingViewPager.currentItem + 1, true, true, 1)
            }
        }
    }

    init {
        footerHeight = UIUtils.dip2Px(context, 80f).toInt()
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        initViews()
        // Matching the pager to this view's height on every layout pass keeps the footer just
        // below the viewport, so the scroll range is the footer's own height.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            loadingViewPager.setHeight(height)
        }
    }

}
