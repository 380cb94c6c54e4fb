/*
 * Vertical scroll container that stacks a LoadingPager above a LoadingFooter, with the pager
 * resized to this view's height on every global layout so the footer is revealed only by scrolling
 * this view down by footerOffset. Touch dispatch decides who owns each gesture: horizontal swipes
 * go to the parent, moves at the top go to the pager while it can still scroll, and the rest drag
 * this view. On release or fling, scrollY is animated either to footerOffset (footer open) or back
 * to 0, and footerAnimator holds the one running animation. handleItemsLoaded closes the footer,
 * blocks touches until that ends, and moves the pager to the next page.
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
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import kotlin.math.abs

class ScrollViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), LoadingPagerContract {
    /** 为 true 时不分发任何触摸事件 **/
    var disable = false

    override lateinit var loadingViewPager: LoadingPager
    override var scrollingEnabled = true
    /**
     * Set by fling() on a fast release so onTouchEvent skips its half-way snap.
     */
    private var flinged: kotlin.Boolean = false
    /**
     * Turning this off hides the footer and makes onTouchEvent refuse every drag, so the footer
     * cannot be pulled into view.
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
    private val scrollListeners = arrayListOf<ScrollViewPager.ScrollListener>()
    lateinit var loadingFooter: ScrollViewPager.LoadingFooter

    /**
     * Pixels this view scrolls to fully reveal the footer; for example, 80dp is 240px at density
     * 3.
     */
    private val footerOffset = UIUtils.dip2Px(context, 80f).toInt()
    /**
     * Each new show or hide animation cancels the previous one, and a touch down cancels it too.
     */
    private var footerAnimator: Animator? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * lastX, lastY and lastDownTime describe the previously dispatched event; they feed the move
     * delta in onInterceptTouchEvent and the synthetic release.
     */
    private var lastDownTime = 0L

    /**
     * Keeps the pager exactly as tall as this view, so the footer sits just below the visible area
     * until scrolled in.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        loadingViewPager.setHeight(height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        footerAnimator?.cancel()
        if (loadingFooter.animation != null) loadingFooter.clearAnimation()
        // Paired with the registration in onAttachedToWindow so a detached view stops resizing the
        // pager.
        viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
    }

    init {
        initViews()
    }

    private fun initViews() {
        addView(LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            loadingViewPager = LoadingPager(context).apply {
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    // Latest pager scroll state, -1 until the first change.
                    var state = -1
                    var hasToast = false
                    override fun onPageScrollStateChanged(state: Int) {
                        this.state = state
                        // A new drag re-arms the toast, so it appears at most once per drag.
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            hasToast = false
                        }
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // Fires when the user drags while resting on the last page with no
                        // network, e.g. count 5, position 4, offset 0.
                        if (position == loadingViewPager.adapter!!.count - 1 && positionOffset == 0f && state == ViewPager.SCROLL_STATE_DRAGGING
                            && !NetworkUtils.isNetworkAvailable(ResourceUtils.getContext())
                            && !hasToast) {
                            IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.network_unavailable)
                            hasToast = true
                        }
                    }
                })
            }
            addView(loadingViewPager)
            loadingFooter = ScrollViewPager.LoadingFooter(context)
            addView(loadingFooter)
        })
    }

    override fun addScrollViewPagerListener(listener: ScrollViewPager.ScrollListener) {
        scrollListeners.add(listener)
    }

    /**
     * Sets visibility directly, independent of the showLoading setter.
     */
    override fun showOrHideFooterLoading(visibility: Int) {
        loadingFooter.visibility = visibility
    }

    /**
     * ScrollView's own touch handling calls this on a fast release; a positive velocity opens the
     * footer fully, and anything else closes it, instead of a free fling.
     */
    override fun fling(velocityY: Int) {
        if (velocityY > 0) {
            showLoadingFooter()
        } else {
            hideLoadingFooter()
        }
        flinged = true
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

    override fun handleItemsLoaded(lastPosition: Int) {
        // Acts only while the footer is at least partly shown; disable is cleared before the
        // synthetic ACTION_UP, because otherwise dispatchTouchEvent would drop it.
        if (scrollY > 0) {
            disable = true
            hideLoadingFooter(onEnd = {
                disable = false
                setSimulateUpEvent()
            })
            // Advances only when pages exist past lastPosition, e.g. lastPosition 9 with count 12
            // moves to the next item.
            if (lastPosition + 1 < loadingViewPager.adapter!!.count) {
                loadingViewPager.setCurrentItemInternal(loadingViewPager.currentItem + 1, true, true, 1)
            }
        }
    }

    /**
     * 派发一个 ACTION_UP 事件，模拟手势抬起动作
     */
    fun setSimulateUpEvent() {
        // Reuses the gesture's down time and last coordinates so the event closes the current
        // gesture where the finger last was.
        val evpTime = SystemClock.uptimeMillis()
        val simuDownMotionEv =
                MotionEvent.obtain(lastDownTime, evpTime, MotionEvent.ACTION_UP, lastX, lastY, 0)
        dispatchTouchEvent(simuDownMotionEv)
        simuDownMotionEv.recycle()
    }

    /**
     * 横向滑动时交给父布局处理；disable 为 true 时不分发事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (!disable) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val absDeltaX = abs(ev.x - downX)
                    val deltaY = ev.y - downY
                    val absDeltaY = abs(deltaY)
                    // Horizontal swipe: beyond the touch slop and more than twice the vertical
                    // move, e.g. dx 30 and dy 10 with slop 16. This view and its ancestors stop
                    // intercepting, then the direct parent is allowed to intercept again so it can
                    // take the swipe.
                    if (absDeltaX > touchSlop && absDeltaX > 2 * absDeltaY) {
                        super.requestDisallowInterceptTouchEvent(true)
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // A downward finger move stops this view and its ancestors from
                        // intercepting, leaving the move to the child.
                        if (deltaY > 0) {
                            requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
            val ret = super.dispatchTouchEvent(ev)
            // Stored after dispatch, so onInterceptTouchEvent still sees the previous event's y
            // when it computes its delta.
            lastX = ev.x
            lastY = ev.y
            lastDownTime = ev.downTime
            ret
        } else {
            // Returning false for ACTION_DOWN means this view receives no further events of that
            // gesture.
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollingEnabled) {
            return false
        }
        // scrollY 0 means the footer is hidden and the pager fills the view.
        val canScrollUp = scrollY > 0
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any snap animation so the drag starts from the current scrollY.
                footerAnimator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = ev.y - lastY
                val scrollDown = delta > 0
                // leave the move to the pager while it can still scroll that way
                if (delta != 0f && !canScrollUp) {
                    if (scrollDown) {
                        if (loadingViewPager.canScrollVertically(1) || loadingViewPager.canScrollVertically(
                                -1
                            )
                        ) {
                            return false
                        }
                    } else {
                        // Upward moves at the top go to the pager only while it can still scroll
                        // downward; otherwise this view may intercept and pull in the footer.
                        if (loadingViewPager.canScrollVertically(1)) {
                            return false
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollingEnabled) {
            return false
        }
        if (!showLoading) {
            return false
        }

        // super.onTouchEvent() calls fling() on a fast ACTION_UP, which sets flinged
        flinged = false

        val ret = super.onTouchEvent(ev)
        if (scrollY > 0) {
            // Starts the footer animation as soon as any part of it is pulled into view.
            loadingFooter.startLoadingAnim()
        }

        // Released without a fling: snap to whichever end is nearer.
        if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) && !flinged) {
            updateFooterState()
        }
        return ret
    }

    @JvmOverloads
    fun hideLoadingFooter(
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        footerAnimator?.cancel()
        // Half a millisecond per pixel, e.g. scrollY 200 gives 100 ms; already at 0 gives 0.
        ObjectAnimator.ofInt(this, "scrollY", 0).apply {
            duration = if (scrollY > 0) (scrollY / 2).toLong() else 0L
            addListener(object : AnimatorListenerAdapter() {
                // A cancelled animator still receives onAnimationEnd, so this flag keeps onEnd
                // from running after a cancel, while the footer animation is stopped either way.
                private var cancelled = false
                override fun onAnimationEnd(animation: Animator?) {
                    if (!cancelled) {
                        onEnd.invoke()
                    }
                    loadingFooter.stopLoadingAnim()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    cancelled = true
                    onCancel.invoke()
                }

                override fun onAnimationStart(animation: Animator?) {
                    cancelled = false
                    onStart.invoke()
                }
            })
            start()
            footerAnimator = this
        }
    }

    @JvmOverloads
    fun showLoadingFooter(
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        footerAnimator?.cancel()
        ObjectAnimator.ofInt(this@ScrollViewPager2, "scrollY", footerOffset).apply {
            // Same half-millisecond-per-pixel speed toward footerOffset, e.g. 240 minus 60 gives
            // 90 ms.
            duration = ((footerOffset - scrollY) / 2).toLong()
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationEnd(animation: Animator?) {
                    if (!cancelled) {
                        onEnd.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    cancelled = true
                    onCancel.invoke()
                }

                override fun onAnimationStart(animation: Animator?) {
                    cancelled = false
                    onStart.invoke()
                }
            })
            start()
            footerAnimator = this
            loadingFooter.startLoadingAnim()
        }
    }

    private fun updateFooterState() {
        // The 1f keeps the division in floating point. With footerOffset 240, scrollY 130 gives
        // about 0.54 and opens, while scrollY 120 gives exactly 0.5 and closes.
        if (1f * scrollY / footerOffset > 0.5f) {
            showLoadingFooter()
        } else {
            hideLoadingFooter()
        }
    }
}
