/*
 * Builds a horizontally scrolling strip of tabs that centres the selected tab's label on the
 * screen. bindTab asks the adapter for one holder per tab id and puts their item views into the
 * container. It records the widest tab and the red-dot width, and addView then pads both ends of
 * the strip. Taps, finished swipes and setSelectedTab all go through setCurrentTab, which updates
 * the adapter's selection state and tabSelectListener, and then smooth-scroll to the offset from
 * getTabPositionByIndex. Until bindTab has filled tabViews and tabCount, the lookups return
 * defaults.
 */
package com.ss.android.ugc.live.tools.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.live.tools.tab.TabAdapter

class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface TabSelectListener {
        fun onTabSelect(tabId: Int, isUserChange: Boolean)
    }

    private var adapter: TabAdapter? = null
    private var lastTabItem: TabAdapter.TabViewHolder? = null
    private var tabCount: Int = 0
    private var redDotWidth: Int = 0
    private var maxTabWidth = 0

    private var previousIndex: Int = 0
    private var currentIndex: Int = 0

    private var scrollOffset = 0
    private var leftPadding = 0
    private var rightPadding = 0

    private var touchDownX = 0F

    private var tabViews: MutableList<TabAdapter.TabViewHolder> = mutableListOf()
    private var tabIds: List<Int> = mutableListOf()

    var tabSelectListener: TabSelectListener? = null

    /**
     * Returns false for an unknown id or when no tabs are bound; otherwise reports whether that
     * tab's red dot is VISIBLE.
     */
    fun isTabRedDotShow(tabId: Int): Boolean {
        val index = tabIds.indexOf(tabId)
        var visibility = false
        if (index != -1 && tabCount > 0) {
            visibility = tabViews[index].redDot.visibility == View.VISIBLE
        }
        return visibility
    }

    /**
     * Sums the measured widths of tabs 0..index, then subtracts the red-dot width and half the
     * widths of the target label and the first label. Example: three 100 px tabs, 60 px labels, a
     * 10 px dot and index 1 give 200 - 10 - 30 - 30 = 130. An out-of-range index returns 0.
     */
    fun getTabPositionByIndex(index: Int): Int {
        scrollOffset = super.computeHorizontalScrollOffset()
        var position = 0
        if(tabCount != 0 && tabCount > index) {
            var tabWidth = 0
            (0..index).forEach { tabIndex ->
                val tab = tabViews[tabIndex]
                tabWidth += measureWidth(tab.itemView)
            }
            position = tabWidth - redDotWidth - (measureWidth(tabViews[index].textView) / 2) - (measureWidth(tabViews[0].textView) /2)
        }

        return position
    }

    /**
     * An UNSPECIFIED spec measures the view at its wanted width, whatever its laid-out size; a
     * null view counts as 0.
     */
    private fun measureWidth(view: View?):Int {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view?.measure(widthMeasureSpec, heightMeasureSpec)
        return view?.measuredWidth ?: 0
    }

    private fun getCurTabIndex(): Int {
        if (tabCount != 0) {
            // Biases the raw offset by one average tab slot, then picks the first tab whose
            // running laid-out width passes it. Example: offset 250, maxTabWidth 120, 4 tabs of
            // 100 px gives 280 and running widths 100, 200, 300, so index 2. If no tab passes,
            // currentIndex keeps its old value.
            scrollOffset = super.computeHorizontalScrollOffset() + maxTabWidth / tabCount
            var totalWidth = 0
            for (it in 0 until this.tabCount) {
                val tab = tabViews[it]
                totalWidth += tab.itemView.width
                if (totalWidth > scrollOffset) {
                    currentIndex = it
                    break
                }
            }
            return currentIndex
        }
        return 0
    }

    private fun getTabId(index: Int): Int {
        return if (tabCount > 0) tabViews[index].tabId else -1
    }

    /**
     * Records the down x here as well, so the up handling still has it when a child view consumes
     * the down.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.action
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev!!.x
        }else if (action != null && action == MotionEvent.ACTION_UP) {
            val touchUpX = ev!!.x
            if (touchUpX != touchDownX) {
                // A drag of more than 10 px but less than maxTabWidth steps one tab: rightward
                // goes back and leftward goes forward, clamped at the ends. Example: down 300, up
                // 250, maxTabWidth 120 gives a 50 px left drag, so currentIndex + 1. Any other
                // distance selects the tab under the scroll position.
                val curTabIndex = when {
                    touchUpX - touchDownX > 10 && touchUpX - touchDownX < maxTabWidth -> {
                        if (currentIndex > 0) currentIndex - 1 else currentIndex
                    }
                    touchDownX - touchUpX > 10 &&touchDownX - touchUpX < maxTabWidth -> {
                        if (currentIndex < tabCount - 1) currentIndex + 1 else currentIndex
                    }
                    else -> getCurTabIndex()
                }
                setCurrentTab(curTabIndex,true)
                val startPosition = getTabPositionByIndex(curTabIndex)
                smoothScrollTo(startPosition, 0)
                return true
            }
            // With no horizontal movement, the current tab is only re-centred, and false lets the
            // event go on.
            val startPosition = getTabPositionByIndex(currentIndex)
            smoothScrollTo(startPosition,0)
            return false
        }
        return super.onTouchEvent(ev)
    }

    private fun setAllTextViewColor(colorId: Int) {
        tabViews.forEach { tabView ->
            tabView.textView.setTextColor(context.resources.getColor(colorId))
        }
    }

    /**
     * Adds the left padding so scroll-offset maths counts the padded start.
     */
    override fun computeHorizontalScrollOffset(): Int {
        return super.computeHorizontalScrollOffset() + leftPadding
    }

    override fun computeHorizontalScrollRange(): Int {
        return super.computeHorizontalScrollRange() + leftPadding + rightPadding
    }

    /**
     * The previous holder is deselected before the new one is selected. previousIndex only
     * advances when an adapter is bound, but the listener is always called.
     */
    fun setCurrentTab(curIndex: Int, isUserChange: Boolean) {
        currentIndex = curIndex
        adapter?.let {
            it.onSelectTabChanged(tabViews[previousIndex], previousIndex, false)
            // 选中 tabId 为 3 的 tab 时切换所有 tab 的文字颜色，离开该 tab 时再切回
            when {
                getTabId(curIndex) == 3 -> setAllTextViewColor(R.color.aqy)
                getTabId(previousIndex) == 3 -> setAllTextViewColor(R.color.ask)
                else -> {
                }
            }
            it.onSelectTabChanged(tabViews[curIndex], curIndex, true)
            previousIndex = curIndex
        }
        tabSelectListener?.onTabSelect(getTabId(curIndex), isUserChange)
    }

    /**
     * Places the bubble under the tab's label, offset by half the label width minus half the
     * bubble width so both share a centre; an unknown id shows nothing.
     */
    fun setTabBubble(url: String, tabId: Int) {
        val index = tabIds.indexOf(tabId)
        if(index != -1) {
            val pop = LitePopUpWindow()
            val bubbleView = View.inflate(context, R.layout.c1n, null)
            bubbleView.findViewById<HSImageView>(R.id.b5p).setImageURI(url)
            pop.reset().setOutSideTouchable(true).setPositionRelateToTarget(0)
                .setTargetAlignOffset(measureWidth(tabViews[index].textView)/2  - measureWidth(bubbleView) /2)
                .show(tabViews[index].textView, bubbleView)
        }
    }

    fun setRedDot(show: Boolean, tabId: Int) {
        val index = tabIds.indexOf(tabId)
        if (index != -1) {
            // INVISIBLE rather than GONE keeps the dot's layout space, so tab widths do not change
            // when the dot toggles.
            tabViews[index].redDot.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setSelectedTab(tabId: Int, isUserChange: Boolean) {
        val index = tabIds.indexOf(tabId)
        if (index != -1) {
            setCurrentTab(index, isUserChange)
            smoothScrollTo(getTabPositionByIndex(index),0)
        }
    }

    /**
     * An empty adapter leaves the current tabs in place. Each holder's tag stores its index, which
     * the click listener reads back.
     */
    fun bindTab(adapter: TabAdapter, bottomTabContainer: LinearLayout) {
        if (adapter.count == 0) return
        this.adapter = adapter
        this.tabViews = mutableListOf()
        this.removeAllViews()
        val tabIdList = adapter.tabIdList
        tabIdList.forEachIndexed { index, id ->
               val holder = adapter.initItemView(id, bottomTabContainer)
               holder.itemView.tag = index
               holder.itemView.setOnClickListener {
                   val curIndex = it.tag as Int
                   setCurrentTab(curIndex, true)
                   smoothScrollTo(getTabPositionByIndex(curIndex), 0)
               }
               if (measureWidth(holder.itemView) > maxTabWidth) {
                   maxTabWidth = measureWidth(holder.itemView)
               }
               bottomTabContainer.addView(holder.itemView)
               tabViews.add(holder)
               lastTabItem = holder
        }
        this.tabIds = tabIdList
        // The red-dot width used in positioning comes from the last holder's dot only.
        redDotWidth = measureWidth(lastTabItem?.redDot)
        tabCount = tabViews.size
        // tabCount must be set before this call, because the overridden addView drops the child
        // while tabCount is below 1.
        this.addView(bottomTabContainer)
    }

    override fun addView(child: View?) {
        if(tabCount < 1) return
        super.addView(child)
        //保证起始和最后一个tab文字可以在滑动时候可以在屏幕正中央
        val firstTabWidth = measureWidth(tabViews[0].textView)
        val lastTabWidth = measureWidth(tabViews[tabCount - 1 ].textView)
        // Example: a 1080 px screen and a 60 px first label give 540 - 30 = 510 px, so that label
        // can scroll to the exact middle.
        leftPadding = UIUtils.getScreenWidth(context) / 2 - firstTabWidth / 2
        rightPadding = UIUtils.getScreenWidth(context) / 2 - lastTabWidth / 2
        setPadding(leftPadding, paddingTop, rightPadding, paddingBottom)
    }

    companion object

}
