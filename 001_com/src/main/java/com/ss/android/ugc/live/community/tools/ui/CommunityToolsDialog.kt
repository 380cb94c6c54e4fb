/*
 * Bottom-anchored dialog fragment that shows up to two three-column grids of tool tiles, one for
 * manager tools and one for ordinary tools. ToolsDialogBuilder fills it through create, which sets
 * the user type, both lists and the key-to-action map before the fragment is shown. Once the view
 * is inflated, the views are bound and each non-empty list gets its own adapter, while an empty
 * list hides its section. Tapping a tile looks up its action by key, runs it and dismisses the
 * dialog.
 */
package com.ss.android.ugc.live.community.tools.ui

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog.AppDialogFragment
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.community.tools.model.ToolItem
import com.ss.android.ugc.live.tools.utils.ClickGuard

import io.reactivex.functions.Action

class CommunityToolsDialog : AppDialogFragment() {
    private lateinit var managerToolsTitle: TextView
    private lateinit var managerToolsContainer: ViewGroup
    private lateinit var managerToolsRecyclerView: RecyclerView
    private lateinit var normalToolsContainer: ViewGroup
    private lateinit var normalToolsRecyclerView: RecyclerView
    private lateinit var cancelTv: TextView

    /**
     * Picks the manager section title; only 1 and 2 set text, and any other value leaves the
     * layout's default title.
     */
    @JvmField
    var userType: Int = 0
    @JvmField
    var managerToolsList: List<ToolItem> = ArrayList()
    @JvmField
    var normalToolsList: List<ToolItem> = ArrayList()
    /**
     * Keyed by ToolItem.key; tapping a tile whose key is absent runs nothing but still dismisses
     * the dialog.
     */
    @JvmField
    var toolActionListeners: Map<String, Action> = LinkedHashMap()

    /**
     * The dialog's window exists by this point, so it can be widened to the full screen width,
     * anchored to the bottom and dimmed behind.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        if (window != null) {
            window.attributes.width = ResourceUtils.getScreenWidth()
            // Gravity.BOTTOM
            window.attributes.gravity = 80
            window.setDimAmount(0.64f)
        }
    }

    /**
     * A section is shown only when its list has items, so a dialog with no manager tools shows
     * only the normal grid.
     */
    private fun setupToolLists() {
        if (!managerToolsList.isEmpty()) {
            visible(managerToolsContainer)
            when (userType) {
                1 -> managerToolsTitle.setText(R.string.clx)
                2 -> managerToolsTitle.setText(R.string.cmc)
            }
            managerToolsRecyclerView.layoutManager = GridLayoutManager(context, 3)
            managerToolsRecyclerView.adapter = ToolsAdapter(managerToolsList)
        } else {
            gone(managerToolsContainer)
        }
        if (!normalToolsList.isEmpty()) {
            visible(normalToolsContainer)
            normalToolsRecyclerView.layoutManager = GridLayoutManager(context, 3)
            normalToolsRecyclerView.adapter = ToolsAdapter(normalToolsList)
        } else {
            gone(normalToolsContainer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.mgy)
    }

    private fun bindViews(view: View) {
        managerToolsTitle = view.findViewById<TextView>(R.id.b0u)
        managerToolsContainer = view.findViewById<LinearLayout>(R.id.b0t)
        managerToolsRecyclerView = view.findViewById<RecyclerView>(R.id.b0s)
        normalToolsContainer = view.findViewById<LinearLayout>(R.id.b34)
        normalToolsRecyclerView = view.findViewById<RecyclerView>(R.id.b33)
        cancelTv = view.findViewById<TextView>(R.id.gta)
        onClick(cancelTv) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupToolLists reads the lateinit views that bindViews assigns, and would
        // throw if it ran first.
        bindViews(view)
        setupToolLists()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.c09, container, false)
    }

    inner class ToolsAdapter(val tools: List<ToolItem>) : RecyclerView.Adapter<ToolViewHolder>() {

        override fun getItemCount(): Int {
            return tools.size
        }

        override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
            holder.bind(tools[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
            // Every tile uses the same layout, so viewType is ignored.
            val view = InflaterProvider.createInflater(parent.context).inflate(R.layout.c08, parent, false)
            return ToolViewHolder(view)
        }
    }

    inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looks up the child views and replaces the click listener on every bind, so a recycled
         * holder always reflects the tool at its new position.
         */
        fun bind(toolItem: ToolItem) {
            itemView.findViewById<ImageView>(R.id.bdy).setImageResource(toolItem.drawableRes)
            if (toolItem.showRedDot()) {
                visible(itemView.findViewById<View>(R.id.g6y))
            } else {
                gone(itemView.findViewById<View>(R.id.g6y))
            }
            val descTv = itemView.findViewById<TextView>(R.id.gu7)
            descTv.text = toolItem.description
            onClick(itemView) {
                // The action runs and the dialog closes only when ClickGuard does not report a
                // double click for this view's id.
                if (!ClickGuard.isDoubleClick(it.id)) {
                    toolActionListeners[toolItem.key]?.run()
                    dismiss()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(builder: ToolsDialogBuilder): CommunityToolsDialog {
            val dialog = CommunityToolsDialog()
            dialog.userType = builder.userType
            dialog.managerToolsList = builder.managerToolsList
            dialog.normalToolsList = builder.normalToolsList
            dialog.toolActionListeners = builder.toolActionListeners
            return dialog
        }
    }
}
