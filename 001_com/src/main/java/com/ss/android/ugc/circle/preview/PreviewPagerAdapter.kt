/*
 * PagerAdapter that shows each local file path as a full-page image through Fresco and sends page
 * taps to onClickEvent. Each page is a PreviewPageHolder returned by instantiateItem and matched
 * to its view in isViewFromObject. The adapter keeps its own copy of the paths, and deleteImage is
 * its only mutator.
 */
package com.ss.android.ugc.circle.preview

import android.net.Uri
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import java.io.File

/**
 * an image preview adapter
 */
class PreviewPagerAdapter(
    imageList: List<String>,
    private var onClickEvent: (view: View) -> Unit
) : PagerAdapter() {

    /**
     * This is the live list that the activity reads back after deletions and when it returns its
     * result.
     */
    val imageList = arrayListOf<String>()
        get() = field

    init {
        this.imageList.clear()
        this.imageList.addAll(imageList)
    }

    override fun getCount(): Int {
        return imageList.size
    }

    /**
     * The position must be in range, or removeAt throws IndexOutOfBoundsException.
     */
    fun deleteImage(position: Int) {
        imageList.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Pages are keyed by holder objects, so a view belongs to a page only if it is that holder's
     * rootView.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        if (obj is PreviewPageHolder) {
            return view == obj.rootView
        }
        return false
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = imageList[position]
        val rootView =
            LayoutInflater.from(container.context)
                .inflate(R.layout.item_circle_image_preview, container, false)
        val holder = PreviewPageHolder(rootView)
        rootView.setOnClickListener {
            onClickEvent(it)
        }
        // Every entry is treated as a local file path.
        val uri = Uri.fromFile(File(item))
        FrescoImages.bindImageWithUri(holder.imageView, uri, 0, 0, false)
        // The PagerAdapter contract requires instantiateItem to add the page view to the container
        // itself.
        container.addView(rootView)
        holder.rootView.tag = holder
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast relies on obj being the holder returned by instantiateItem.
        container.removeView((obj as PreviewPageHolder).rootView)
    }

    class PreviewPageHolder(itemView: View) {
        var rootView: View = itemView
        var imageView: HSImageView? = itemView.findViewById(R.id.image_preview_iv)
    }
}
