/*
 * Puts a horizontal emoji strip into a host frame and keeps a single selected emoji.
 * createImagePannel inflates the layout, stores the view model and click listener, and observes
 * the view model's list. Each non-empty list builds a new adapter, resets item decorations and
 * wires item clicks to changeImageClickBackground. That method toggles the selection, updates
 * selectImageEmoji and notifies the listener. createImagePannel must run first: before it,
 * startRequestImageList does nothing, and clicks before a non-empty list would touch the
 * uninitialized adapter.
 */
package com.ss.android.ugc.flame.input.helper

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.operators.base.FragmentOperator
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.input.FlameImagePannelViewModel
import com.ss.android.ugc.flame.input.ImageItem
import com.ss.android.ugc.flame.util.StartPaddingDecoration

class ImagePannelView(private val locateViewGroup: FrameLayout, frag: Fragment) : FragmentOperator(frag) {

    companion object {
        var START_EMOJI_GAP = 18 //单位：dp 每个emoji item距离中央 控件 布局最左边 18dp距离
        var CENTENT_GAP_DAP = 4  //单位：dp 每个emoji item距离中央 控件 4dp距离
    }

    /**
     * Set only by createImagePannel; until then, requests are silently skipped.
     */
    private var viewModel: FlameImagePannelViewModel? = null

    /**
     * Readable by callers but changed only by click handling or clearViewState.
     */
    var selectImageEmoji : ImageModel? = null
        private set

    private var listener : ImageClickListener? = null

    /**
     * Clears only the selected model. The items' clickType flags and the highlighted backgrounds
     * stay as they are.
     */
    fun clearViewState() {
        selectImageEmoji = null
    }

    /**
     * Old children are removed first, so calling createImagePannel again replaces the panel
     * instead of stacking a second one.
     */
    private fun inflatePannel() {
        val view =  ViewInflaterHelper.createInflater(activity).inflate(R.layout.flame_image_pannel, null)
        locateViewGroup.removeAllViews()
        locateViewGroup.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun startRequestImageList(requestType : Int) {
        viewModel?.startRequest(requestType)
    }

    /**
     * The observer is bound to the fragment's lifecycle, so the fragment must be a LifecycleOwner
     * or the cast fails.
     */
    fun createImagePannel(pannelViewModel: FlameImagePannelViewModel, clickListener : ImageClickListener?) {

        inflatePannel()

        listener = clickListener

        viewModel = pannelViewModel
        var recyclerView = locateViewGroup.findViewById<RecyclerView>(R.id.image_pannel_list)
        recyclerView.visibility = View.VISIBLE
        locateViewGroup.visibility = View.VISIBLE

        var layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        pannelViewModel.imageNotiList.observe(fragment as LifecycleOwner, Observer { list ->
            if (list != null && !Lists.isEmpty(list)) {
                imageListAdapter = object : com.zhy.a.a.a_2<ImageItem>(activity, R.layout.flame_image_pannel_item, list) {
                    override fun onBindViewHolder(holder: com.zhy.a.a.a.c, position: Int) {
                        // Binding reads from the list captured when this adapter was built, not
                        // from the adapter's own data.
                        var imageItem = list[position]
                        var imageView = holder.getView<HSImageView>(R.id.emoji_image)
                        FrescoImages.load(imageItem.imageModel).into(imageView)
                        // A visible background marks the selected item. changeImageClickBackground
                        // keeps at most one item marked.
                        if (imageItem.clickType == ImageItem.CLICKED) {
                            holder.getView<View>(R.id.background).visibility = View.VISIBLE
                        } else {
                            holder.getView<View>(R.id.background).visibility = View.GONE
                        }
                    }

                    // Items are bound in onBindViewHolder
                    override fun convert(holder: com.zhy.a.a.a.c, item: ImageItem?, position: Int) {
                    }
                }
                //重复addview
                var decorationCount = recyclerView.itemDecorationCount
                for (i in 0 until decorationCount) {
                    recyclerView.removeItemDecorationAt(i)
                }
                // The second argument is a 4dp gap between items, and startPadding adds an 18dp
                // lead before the first item.
                var startPaddingDecoration = StartPaddingDecoration(0, ResourceUtils.dp2Px(CENTENT_GAP_DAP))
                startPaddingDecoration.startPadding = ResourceUtils.dp2Px(START_EMOJI_GAP)

                recyclerView.addItemDecoration(startPaddingDecoration)
                recyclerView.adapter = imageListAdapter
                // The listener is attached after the adapter is set on the RecyclerView. Long
                // clicks return false, so they are not consumed.
                imageListAdapter.setOnItemClickListener(object : com.zhy.a.a.c.a_2<ImageItem>() {
                    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                        changeImageClickBackground(view, position)
                    }

                    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                        return false
                    }

                })
            } else {
                recyclerView.visibility = View.GONE
            }
        })

    }


    /**
     * Assigned only when a non-empty list arrives. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageListAdapter : com.zhy.a.a.a_2<ImageItem>

    /**
     * Example with three items where item 1 is already CLICKED: clicking 1 flips it to 0 and
     * clears the selection, so the listener gets 0. Clicking 2 instead sets item 2 to CLICKED,
     * resets the rest and selects item 2's model.
     */
    fun changeImageClickBackground(view: View?, position: Int) {
        var dataList = imageListAdapter.datas
        var dataSize = dataList?.size ?: 0

        // Out-of-range positions, including any click while the adapter has no data, return
        // without changing state or calling the listener.
        if (position < 0 || position >= dataSize) return

        (0 until dataSize).forEach {
            if (it == position) {
                dataList?.get(position)?.run {
                    clickType = if (clickType == ImageItem.CLICKED) 0 else ImageItem.CLICKED
                }
            } else {
                dataList?.get(it)?.run {
                    clickType = 0
                }
            }
        }

        // The clicked item's new flag decides both selectImageEmoji and the clickType passed to
        // the listener.
        if (dataList?.get(position)?.clickType == 0) {
            selectImageEmoji = null
            listener?.flameEmojiClick(position, dataList, 0) //支持取消emoji
        } else {
            selectImageEmoji = dataList?.get(position)?.imageModel
            listener?.flameEmojiClick(position, dataList, ImageItem.CLICKED)
        }

        // Every row is rebound, so the old and new highlighted backgrounds both update.
        imageListAdapter.notifyDataSetChanged()
    }

    interface ImageClickListener {
        fun flameEmojiClick(index : Int, imageList : List<ImageItem>, clickType : Int)
    }
}
