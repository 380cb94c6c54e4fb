/*
 * Provides a light block whose view is a scroll container wrapping a vertical LinearLayout, which
 * becomes the block's stub. Every scroll change is republished as EVENT_SCROLL_Y carrying the new
 * vertical offset. onCreateView builds these views once and returns the same scroll view on later
 * calls, and onDestroyView detaches the scroll listener. setDivider has to run before the first
 * onCreateView, because the divider is only read while the layout is built.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.lightblock.LightBlock

class ProfileScrollBlock : BaseLightBlock(), ScrollListenerView.OnScrollListener {

    companion object {
        /**
         * Key whose Int payload is the scroll view's top offset in pixels, posted from onScroll.
         */
        @JvmStatic
        val EVENT_SCROLL_Y = LightBlock.EventKey("EVENT_SCROLL_Y", Int::class.java)
    }

    private var divider: Drawable? = null
    var scrollView: ScrollListenerView? = null
        private set

    override fun onDestroyView() {
        // Drops the listener so any later scroll of this view no longer posts events through this
        // block.
        scrollView?.resetListener()
        super.onDestroyView()
    }

    /**
     * Returns the block for chaining; the drawable takes effect only if set before the layout is
     * first built.
     */
    fun setDivider(drawable: Drawable?): ProfileScrollBlock {
        divider = drawable
        return this
    }

    override fun onScroll(scrollY: Int) {
        EVENT_SCROLL_Y.putData(this, scrollY)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        if (scrollView == null) {
            scrollView = ScrollListenerView(mContext)
            // Inside a LinearLayout the scroll view takes the leftover space along the parent's
            // axis through weight 1 with zero size, e.g. full width and remaining height in a
            // vertical parent; any other parent gets match_parent both ways.
            if (parent is LinearLayout) {
                if (parent.orientation == LinearLayout.VERTICAL) {
                    scrollView?.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            0,
                            1f
                    )
                } else {
                    scrollView?.layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1f
                    )
                }
            } else {
                scrollView?.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            val layout = LinearLayout(mContext)
            layout.orientation = LinearLayout.VERTICAL
            // When a divider is set, it is drawn only between children, not before the first or
            // after the last.
            divider?.apply {
                layout.dividerDrawable = divider
                layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }
            stub = layout
            scrollView?.addView(
                    stub,
                    ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            )
            scrollView?.setOnScrollListener(this)
        }
        // Not null here: it was assigned in the branch above or on an earlier call, and only this
        // class can set it.
        return scrollView!!
    }
}
