/*
 * Shows media folders in a RecyclerView, with one row per folder holding a 52dp thumbnail of its
 * newest image, its name and its image count. The list is set once through setData, and setting it
 * a second time or binding before it is set throws. Each bound row stores its FolderInfo as the
 * view tag and shares one click listener. That listener reads the tag back and passes it to the
 * optional folder callback unless DoubleClickUtil reports a repeated click. Thumbnails ending in
 * .heif or .heic are decoded to a bitmap directly, and all others load through a Fresco
 * controller.
 */
package com.ss.android.ugc.live.tools.newalbum.adapter

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.FolderInfo
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.widget.HSImageView
import com.ss.android.ugc.live.tools.album.util.MediaStoreHelper2
import com.ss.android.ugc.live.tools.newalbum.ui.LocalFolderListFragment

class FolderListAdapter(private val onFolderClickListener: LocalFolderListFragment.OnFolderClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * Stays null until setData runs, and both the item count and the set-once check depend on that
     * null state.
     */
    private var folderInfos: List<FolderInfo>? = null

    /**
     * One listener instance serves every row, so it identifies the row only through the view's
     * tag, which bind must set before any click arrives.
     */
    private val listener = View.OnClickListener { v ->
        if (!DoubleClickUtil.isDoubleClick(v.id)) {
            val folderInfo = v.tag as FolderInfo
            if (onFolderClickListener != null) {
                onFolderClickListener.onFolderClick(folderInfo)
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 before setData, so no rows are bound in that case.
        return if (folderInfos != null) folderInfos!!.size else 0
    }

    fun setData(data: List<FolderInfo>) {
        if (folderInfos != null) {
            throw RuntimeException("list can only set once")
        }
        folderInfos = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FolderViewHolder instances.
        val viewHolder = holder as FolderViewHolder
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hpq, parent, false)
        return FolderViewHolder(view)
    }

    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: HSImageView = itemView.findViewById<HSImageView>(R.id.f8j)
        private val title: TextView = itemView.findViewById<View>(R.id.ful) as TextView
        private val count: TextView = itemView.findViewById<View>(R.id.fwf) as TextView

        fun bind(position: Int) {
            if (folderInfos == null) {
                throw RuntimeException("set list first")
            }

            val folderInfo = folderInfos!![position]
            itemView.setTag(R.id.gfl, folderInfo)

            loadImage(image, folderInfo.newestImgUri)

            title.setText(folderInfo.name)

            count.text = folderInfo.imgCounts.toString()

            // The click listener reads this unkeyed tag, not the keyed tag set above.
            itemView.tag = folderInfo
            itemView.setOnClickListener(listener)
        }

        private fun loadImage(view: HSImageView, imgUri: Uri?) {
            if (imgUri != null) {
                try {
                    val path = imgUri.path
                    // A null path becomes an empty string, which matches neither extension and so
                    // goes to the Fresco branch.
                    val lowCasePath = path?.toLowerCase() ?: ""
                    // HEIF/HEIC images are decoded directly instead of through Fresco
                    if (lowCasePath.endsWith(".heif") || lowCasePath.endsWith(".heic")) {
                        // Both branches size the image to 52dp in pixels, for example 156 px at a
                        // density of 3.
                        val imgSize = UIUtils.dip2Px(itemView.context, 52f).toInt()
                        val bitmap = MediaStoreHelper2.decodeBitmapFromUri(itemView.context, imgUri,imgSize,imgSize)
                        view.setImageBitmap(bitmap)
                    } else {
                        val imgSize = UIUtils.dip2Px(itemView.context, 52f).toInt()
                        // Passing the old controller lets Fresco reuse it when the view is
                        // rebound.
                        val controller =
                                Fresco.newDraweeControllerBuilder()
                                    .setOldController(view.controller)
                                    .setImageRequest(
                                        ImageRequestBuilder.newBuilderWithSource(imgUri)
                                            .setResizeOptions(ResizeOptions(imgSize, imgSize))
                                            .build())
                                    .build()
                        view.controller = controller
                    }
                } catch (ignored: Exception) {

                }

            }
        }
    }
}
