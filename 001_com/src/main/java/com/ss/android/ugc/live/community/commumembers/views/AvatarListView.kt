/*
 * Horizontal strip of overlapping avatars: a LinearLayout that hosts a RecyclerView with a
 * reversed horizontal layout manager and an AvatarListAdapter. total tracks the number of items
 * shown and is read by SpacingDecoration to size the overlap, so each method that changes the
 * adapter also updates total. The spacing settings are read from the AvatarListView styleable in
 * the constructor.
 */
package com.ss.android.ugc.live.community.commumembers.views

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.community.commumembers.model.AvatarItem

class AvatarListView : LinearLayout {
    private lateinit var avatarList: RecyclerView
    private val adapter = AvatarListAdapter()
    @JvmField
    var total = 0

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr) {

        val t = context.obtainStyledAttributes(attr, com.ss.android.ugc.live.R.styleable.AvatarListView)
        // attribute indices within the AvatarListView styleable
        useSameSpace = t.getBoolean(1, false)
        commonSpace = t.getDimensionPixelSize(0, 0)
        setupViews(context)
    }

    @JvmField
    val useSameSpace: Boolean

    @JvmField
    val commonSpace: Int

    fun clearData() {
        adapter.clearData()
        total = 0
    }

    /**
     * The copy is reversed, and the reverse layout draws position 0 at the right, so the caller's
     * first item ends up leftmost.
     */
    fun setData(items: List<AvatarItem>) {
        val safeItems = ArrayList(items)
        safeItems.reverse()
        total = safeItems.size
        adapter.setData(safeItems)
    }

    private fun setupViews(context: Context) {
        orientation = HORIZONTAL
        AvatarListInflaterHelper.createInflater(context).inflate(R.layout.byc, this, true)
        avatarList = findViewById(R.id.b11)

        val manager = LinearLayoutManager(context)
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        manager.setReverseLayout(true)
        avatarList.addItemDecoration(SpacingDecoration())
        avatarList.setLayoutManager(manager)

        // Touches on the list are routed to this view's onTouchEvent, and its result decides
        // whether the list consumes them.
        avatarList.isNestedScrollingEnabled = false
        avatarList.setAdapter(adapter)
        avatarList.setOnTouchListener { view, event -> onTouchEvent(event) }
    }

    /**
     * A new item takes the highest position, which is drawn leftmost. Once total has reached
     * maxCount, position 0 (drawn rightmost) is removed first, so the count stays the same.
     */
    fun addOneItem(item: AvatarItem, maxCount: Int) {
        if (total < maxCount) {
            total += 1
        } else {
            adapter.removeData(0)
        }
        adapter.addItem(item)
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Negative right offsets make neighbouring avatars overlap, and position 0 gets no offset.
         * With total 5, position 1 gets -8dp, position 2 gets -12dp, position 3 gets -10dp and
         * position 4 gets -8dp. When useSameSpace is set, every other position, including -1 for a
         * detached view, gets commonSpace instead.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (useSameSpace && position != 0) {
                outRect.right = commonSpace
            } else if (position >= 0) {
                when (position) {
                    1 -> {
                        outRect.right = ResourceUtils.dp2Px(-8f)
                    }
                    in 1 until total -> {
                        outRect.right = ResourceUtils.dp2Px(-8f - (total - 1 - position) * 2f)
                    }
                }
            }
        }
    }

    companion object
}
