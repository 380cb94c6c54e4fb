/*
 * Keeps a list of local image file paths for a RecyclerView, with one thumbnail row for each path,
 * loaded through FrescoImages from a file Uri. Every change to imageList (add, bind, remove,
 * clear) is followed by notifyDataSetChanged, so all rows rebind with fresh positions. Row taps
 * and delete taps go to the ItemClickListener with the row's position, and addList reports how
 * many paths it added. Subclasses can override clear, removeItem and bindView.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import java.io.File

open class SelectedImageAdapter : RecyclerView.Adapter<SelectedImageAdapter.ImageViewHolder>() {
    /**
     * Each entry is a file system path, which bindView wraps with Uri.fromFile.
     */
    var imageList: ArrayList<String> = ArrayList()
    var showDeleteView = true
    var mItemClickListener: ItemClickListener? = null
    val imageCount: Int
        get() = imageList.size


    override fun getItemCount(): Int {
        return imageList.size
    }

    open fun clear() {
        imageList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces. A null list does nothing and triggers no notify. The listener
     * gets the size of this batch only: adding 3 paths to 2 existing ones reports 3, not 5.
     */
    fun addList(imageList: List<String>?) {
        imageList?.let {
            this.imageList.addAll(it)
            mItemClickListener?.onImageItemAdded(it.size)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the whole list without calling the listener. A null argument keeps the current
     * list.
     */
    fun bindList(imageList: List<String>?) {
        imageList?.let {
            this.imageList.clear()
            this.imageList.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Positions outside 0 until size are ignored without any error or notify.
     */
    open fun removeItem(pos: Int) {
        if (pos >= 0 && pos < imageList.size) {
            imageList.removeAt(pos)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, i: Int) {
        // Set on every bind because a recycled holder keeps whatever visibility it had before.
        holder.deleteView.visibility = if (showDeleteView) View.VISIBLE else View.GONE
        bindHolder(holder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ImageViewHolder {
        val inflater = CommentLayoutInflaterY.createInflater(parent.context)
        val view = inflater.inflate(R.layout.hgq, parent, false)
        return ImageViewHolder(view)
    }

    open fun bindView(holder: ImageViewHolder, i: Int) {
        val imagePath = imageList[i]
        FrescoImages.bindImageWithUri(holder.selectedImageView, Uri.fromFile(File(imagePath)), 220, 220, false)
    }

    /**
     * Click handlers capture the position from bind time. This holds because every change to the
     * list calls notifyDataSetChanged, which rebinds each row.
     */
    private fun bindHolder(holder: ImageViewHolder, i: Int) {
        holder.deleteView?.setOnClickListener {
            // The item is removed before the listener is told, so the listener sees the list
            // without it.
            removeItem(i)
            mItemClickListener?.onImageItemDelete(i)
        }
        holder.deleteView.tag = i
        bindView(holder, i)
        holder.itemView?.setOnClickListener {
            mItemClickListener?.onImageItemClick(i)
        }
    }

    interface ItemClickListener {
        fun onImageItemClick(pos: Int)

        fun onImageItemDelete(pos: Int)

        fun onImageItemAdded(count: Int)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectedImageView: HSImageView = itemView.findViewById<View>(R.id.gcw) as HSImageView
        var deleteView: ImageView = itemView.findViewById<View>(R.id.emx) as ImageView

        init {
            // Adds a 4dp right margin only when the inflated row's layout params support margins.
            val layoutParams = itemView.getLayoutParams()
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ResourceUtils.dp2Px(4f)
            }
        }
    }

    companion object
}
