/*
 * Binds a strip of cover thumbnails for playable feed items and highlights the selected one.
 * setData keeps only IPlayable items and appends the shared END_EMPTY_ITEM placeholder, so the
 * last adapter position is never a real item. updateSelected moves the highlight by redrawing the
 * old and new rows. A thumbnail click writes its position plus offset into the view model's
 * detailPos and submits a click event.
 */
package com.ss.android.ugc.live.detail.nav

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.vm.DetailListViewModel

class DetailNavAdapter constructor(val context: Context, val vm: DetailListViewModel)
    : RecyclerView.Adapter<DetailNavAdapter.NavViewHolder>() {

    companion object {
        /**
         * Appended by setData after the real items; bind recognises it with == and hides its row.
         */
        var END_EMPTY_ITEM = FeedItem()
        val TYPE_SINGLE = 1
        val TYPE_MULTI = 2
    }

    private val items = ArrayList<FeedItem>()
    /**
     * Starts at -1, meaning no row is highlighted yet.
     */
    private var selectedPosition = -1

    /**
     * Added to the clicked position before it is written to detailPos; with offset 5, clicking
     * position 2 sets detailPos to 7.
     */
    var offset = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount includes the placeholder, so a count of 2 means exactly one real item, which
        // gets the single layout.
        return if (itemCount == 2 && position == 0) {
            TYPE_SINGLE
        } else {
            TYPE_MULTI
        }
    }

    fun index(item: FeedItem): Int{
        return items.indexOf(item)
    }

    fun updateSelected(position: Int){
        // Out-of-range positions leave the selection unchanged.
        if(position < 0 || position >= itemCount){
            return
        }
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
    }

    fun isLastItemShow(): Boolean{
        // The placeholder sits at itemCount - 1, so this checks for the last real item: 4 items
        // give itemCount 5 and true at position 3. With no real items it compares -1 with the
        // initial -1 and returns true.
        return selectedPosition == itemCount - 2
    }

    fun setData(list: List<FeedItem>) {
        items.clear()
        // Non-playable items are dropped, so positions count only playable items.
        items.addAll(list.filter { it.item is IPlayable })
        items.add(items.size, END_EMPTY_ITEM)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NavViewHolder, position: Int) {
        holder.bind(items[position], position, selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavViewHolder {

        val inflatorLayoutId =
            if (viewType == TYPE_SINGLE) {
                R.layout.hpa
            } else {
                R.layout.hp_
            }
        val view = LayoutInflater.from(context).inflate(inflatorLayoutId, parent, false)

        return NavViewHolder(vm, view)
    }

    inner class NavViewHolder(var vm:DetailListViewModel, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: FeedItem?, position: Int, selected: Boolean) {
            // INVISIBLE keeps the placeholder's space in the layout.
            if (item == END_EMPTY_ITEM) {
                itemView.visibility = View.INVISIBLE
                // Swallow clicks on the trailing placeholder
                itemView.setOnClickListener { }
                return
            }
            if (item?.item is IPlayable) {
                itemView.visibility = View.VISIBLE
                FrescoImages.load((item.item as IPlayable).videoCoverImage)
                        .placeHolderResId(R.color.b9j)
                        .into(itemView.findViewById<View>(R.id.f8j) as HSImageView)
                itemView.findViewById<FrameLayout>(R.id.ejl).setBackgroundResource(if (selected) R.drawable.c8h else R.drawable.c8i)
                itemView.findViewById<FrameLayout>(R.id.ejl).setOnClickListener {
                    // position is captured when the row is bound, so the row must be rebound after
                    // it moves.
                    vm.detailPos.value = position + offset
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                            .putModule("thumbnail")
                            .putEnterFrom("moment")
                            .putVideoId((item.item).id)
                            .apply { item.item.author()?.let { putUserId(it.id) } }
                            .submit("slide_video_map")
                }
            } else {
                // A non-playable item collapses its row entirely.
                itemView.visibility = View.GONE
            }
        }
    }
}
