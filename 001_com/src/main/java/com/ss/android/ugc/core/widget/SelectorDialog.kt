/*
 * Shows a bottom-anchored dialog for picking one item from a tree of SelectorData, one level at a
 * time. The lower list shows the options of the current level, and the upper list shows the path
 * chosen so far, ending in a title entry. Setting data links each node to its parent and depth,
 * and setSelected replays a path of indices. Clicks in either list rewrite the shared headerData,
 * headerPrimary and the lower list's contents. Setters touch views only after onCreate sets
 * hasInit, so they may be called before the dialog is created.
 */
package com.ss.android.ugc.core.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2

class SelectorDialog : Dialog {
    private lateinit var header: RecyclerView
    lateinit var bottom: RecyclerView
    lateinit var bottomAdapter: BottomAdapter
    lateinit var headerAdapter: HeaderAdapter
    private lateinit var mTitleTv: TextView
    private lateinit var mCloseView: ImageView
    lateinit var divideLine: View
    /**
     * Entry drawn highlighted in both lists; after a pick in the lower list it becomes the title
     * entry, not the picked node.
     */
    var headerPrimary: SelectorData? = null

    var data: List<SelectorData>? = null
        set(value) {
            field = value
            // Each root is linked at level 0, so parent and level are set across the whole tree,
            // and any previous path is dropped.
            value?.forEach {
                SelectorData.buildRelation(it, 0)
            }
            headerData.clear()
            // Before onCreate the lateinit views and adapters are unset, so the value is only
            // stored and picked up there.
            if(hasInit) {
                bottomAdapter.data = value
                bottomAdapter.notifyDataSetChanged()
                headerAdapter.notifyDataSetChanged()
            }
        }

    var title: String? = null
        set(value) {
            field = value
            if (hasInit)
                mTitleTv.text = field
            // Rebuilt with each title so the title entry keeps its name; Int.MAX_VALUE is the id
            // HeaderAdapter.onItemClick checks to tell it apart from real nodes.
            fakeHeader = SelectorData(Int.MAX_VALUE, field.orEmpty(), "")
        }

    private var selectedIds: List<Int>? = null
        set(value) {
            field = value
            if (hasInit) {
                notifyDataBySelected()
            }
        }

    // Trailing header entry that shows the title
    var fakeHeader: SelectorData? = null
    var selectedListener: OnSelectedListener? = null

    var hasInit: Boolean = false

    var headerData: MutableList<SelectorData> = mutableListOf()

    private val dialogContext: Context

    constructor(context: Context) : this(context, R.style.d8e)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        this.dialogContext = context
    }

    override fun show() {
        DialogDismisser.dismissQuietly(this)
    }

    fun setSelected(list: List<Int>?) {
        selectedIds = list
    }

    /**
     * Walks selectedIds as one index per level. Each index picks from the current list, the item
     * joins the path and becomes primary, and the walk descends into its children if it has any.
     * An out-of-range index is skipped and the walk goes on. Example: ids [1, 0] over [A, B{B1,
     * B2}] gives path [B, B1] and primary B1. The lower list stays on [B1, B2] because B1 is a
     * leaf, and it is scrolled to 0.
     */
    fun notifyDataBySelected() {
        var bottomData = data ?: return
        headerData.clear()
        selectedIds?.forEach {
            if (it >= bottomData.size) {
                return@forEach
            }
            val dt = bottomData[it]
            headerData.add(dt)
            headerPrimary = dt
            if (dt.child.isNotEmpty()) {
                bottomData = dt.child
            }
        }
        headerAdapter.data = headerData
        headerAdapter.notifyDataSetChanged()
        bottomAdapter.data = bottomData
        bottomAdapter.notifyDataSetChanged()
        // indexOf uses the data-class equals, which compares id, name, capital and child but not
        // parent or level.
        val index = bottomData.indexOf(this.headerPrimary)
        if (index >= 0) {
            bottom.scrollToPosition(index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bzw)

        // Stretches the window to the screen width and pins it to the bottom edge.
        window?.setGravity(Gravity.BOTTOM)
        val attrs = window?.attributes
        attrs?.width = UIUtils.getScreenWidth(context)
        attrs?.gravity = Gravity.BOTTOM
        window?.attributes = attrs

        divideLine = findViewById(R.id.b_i)
        mTitleTv = findViewById(R.id.b_j)
        mTitleTv.text = title
        mCloseView = findViewById(R.id.b_f)
        mCloseView.setOnClickListener {
            dismiss()
        }
        header = findViewById(R.id.b_g)
        bottom = findViewById(R.id.b_h)

        header.setNestedScrollingEnabled(false)

        headerAdapter = HeaderAdapter(context, headerData)
        bottomAdapter = BottomAdapter(context, data)

        header.adapter = headerAdapter
        bottom.adapter = bottomAdapter

        header.layoutManager = LinearLayoutManager(context)
        bottom.layoutManager = LinearLayoutManager(context)

        // Runs before hasInit is set, so a path given earlier through setSelected is applied here
        // once the adapters exist.
        if (selectedIds != null) {
            notifyDataBySelected()
        }

        if (headerData.isNotEmpty()) {
            divideLine.visible()
        }
        hasInit = true
        // Recreated so the entry matches the current title, with an empty name when no title was
        // set.
        fakeHeader = SelectorData(Int.MAX_VALUE, title.orEmpty(), "")
    }

    inner class HeaderAdapter(context: Context, data: List<SelectorData>?): SimpleRecyclerAdapter<SelectorData>(context, data) {
        override fun getLayoutResId(viewType: Int): Int = R.layout.bzx

        override fun convert(holder: SimpleViewHolder2?, item: SelectorData?, position: Int) {
            // Calls the equals(SelectorData?) overload, so a match needs the same id, name and
            // level.
            if (item?.equals(headerPrimary) == true) {
                holder?.setTextColor(R.id.as_, ResourceUtils.getColor(R.color.a_m))
            } else {
                holder?.setTextColor(R.id.as_, ResourceUtils.getColor(R.color.agy))
            }

            if (position == 0) {
                holder?.invisible(R.id.bja)
            }
            if (position == itemCount - 1) {
                holder?.invisible(R.id.ak8)
            }
            holder?.setText(R.id.as_, item?.name)
        }

        override fun onItemClick(holder: SimpleViewHolder2?, item: SelectorData?, position: Int) {
            headerPrimary = item
            notifyDataSetChanged()
            // Tapping the title entry only moves the highlight and leaves the lower list as it is.
            if (item?.id == fakeHeader?.id) {
                return
            }
            // Shows the level the tapped node lives in: its parent's children, or the roots when
            // it has no parent. The list is then scrolled to that node.
            val bottomData: List<SelectorData>? = if (item?.parent == null) {
                this@SelectorDialog.data
            } else {
                item?.parent?.child
            }
            bottomAdapter.data = bottomData
            val index = bottomData?.indexOf(headerPrimary) ?: -1
            if (index >= 0) {
                bottom.scrollToPosition(index)
            }
        }
    }

    inner class BottomAdapter(context: Context, data: List<SelectorData>?) : SimpleRecyclerAdapter<SelectorData>(context, data) {
        override fun getLayoutResId(viewType: Int): Int = R.layout.bzy

        private fun highlightHeader(holder: SimpleViewHolder2?) {
            holder?.setTextColor(R.id.fa3, ResourceUtils.getColor(R.color.a_m))
            holder?.show(R.id.av9)
        }

        private fun unhighlightHeader(holder: SimpleViewHolder2?) {
            holder?.setTextColor(R.id.fa3, ResourceUtils.getColor(R.color.agy))
            holder?.hide(R.id.av9)
        }

        override fun setData(data: List<SelectorData>?) {
            super.setData(data)
            // The divider shows only after init and only while the new list is non-empty.
            if(hasInit && data != null && data.size > 0) {
                divideLine.visible()
            } else {
                divideLine.gone()
            }
        }

        override fun convert(holder: SimpleViewHolder2?, item: SelectorData?, position: Int) {
            // A row is highlighted when it matches any path entry or the primary, using the id,
            // name and level comparison.
            var isChoosed = false
            item?.let {
                headerData.forEach {
                    isChoosed = isChoosed or item.equals(it)
                }
                isChoosed = isChoosed or item.equals(headerPrimary)
            }
            if (isChoosed) {
                highlightHeader(holder)
            } else {
                unhighlightHeader(holder)
            }
            holder?.setText(R.id.fa3, item?.name)
        }

        override fun onItemClick(holder: SimpleViewHolder2?, item: SelectorData?, position: Int) {
            // A node with children replaces the lower list with them; a leaf keeps the current
            // level on screen.
            item?.child?.let {
                if (it.isNotEmpty()) {
                    setData(it)
                }
            }
            if (item != null) {
                headerPrimary = item
                headerData.clear()
                headerData.add(item)
                // Rebuilds the path by following parent links upward and then reversing. Example:
                // picking C under B under A gives [C, B, A], reversed to [A, B, C], and then the
                // title entry is appended and made primary.
                var parent = item.parent
                while (parent != null) {
                    headerData.add(parent)
                    parent = parent.parent
                }
                headerData.reverse()
                fakeHeader?.let {
                    headerPrimary = it
                    headerData.add(it)
                }
                headerAdapter.data = headerData
                // A leaf was picked: report the selection
                if (item.child == null || item.child?.size ?: 0 <= 0) {
                    notifyDataSetChanged()
                    selectedListener?.onSelected(this@SelectorDialog.data, item)
                } else {
                    // A node with children only advances one level, and nothing is reported.
                    bottom.scrollToPosition(0)
                    return
                }
            }
            bottom.scrollToPosition(0)
        }
    }

    /**
     * A tree node. parent and level are declared in the body, so the generated equals and hashCode
     * ignore them, while child lists are compared element by element.
     */
    data class SelectorData(val id: Int,
                            val name: String,
                            val capital: String? = null,
                            val child: MutableList<SelectorData> = mutableListOf()) {
        var parent: SelectorData? = null
        var level: Int = 0

        fun equals(data : SelectorData?): Boolean {
            // Overload used by the adapters. Unlike the generated equals, it ignores capital and
            // child but requires an equal level.
            return data != null && id == data.id && TextUtils.equals(name, data.name) && level == data.level
        }

        companion object {
            /**
             * Sets the node's level and recursively links each child to it one level deeper, for
             * example root 0, child 1, grandchild 2; a null node is ignored.
             */
            fun buildRelation(data: SelectorData?, level: Int) {
                if (data == null) return
                data.level = level
                data.child.forEach {
                    it.parent = data
                    buildRelation(it, level + 1)
                }
            }
        }
    }

    interface OnSelectedListener {
        /**
         * Receives the full root list and the leaf that was picked.
         */
        fun onSelected(data: List<SelectorData>?, selected: SelectorData)
    }

    companion object
}
