/*
 * Shows local images as 44 dp Fresco thumbnails and shows a selection mark only on the row at
 * curSelectPosition. A tap on a thumbnail calls the listener, then moves the selection to that
 * row, stores the image as lastSelectModel and redraws every row. Outside code can select by model
 * through resetSelectStatus. A value of -1 means nothing is selected.
 */
package com.ss.android.ugc.live.shortvideo.adapter

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ActionLogger
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.widget.HSImageView

import java.io.File

class MattingPhotoListAdapter(private val context: Context?, var photoItemClickListener: OnPhotoItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var localImages: List<LocalImage> = ArrayList<LocalImage>()
    /**
     * setSelectPos and clearSelectStatus only change this value; the caller must trigger a redraw
     * for the mark to move.
     */
    var curSelectPosition: Int = -1
    var lastSelectModel: LocalImage? = null
        private set

    override fun getItemCount(): Int {
        return if (localImages.isEmpty()) 0 else localImages.size
    }

    fun setSelectPos(pos: Int) {
        curSelectPosition = pos
    }

    fun setRecommendPhotoList(photoList: List<LocalImage>) {
        this.localImages = photoList
        notifyDataSetChanged()
    }

    fun resetSelectStatus(localImage: LocalImage) {
        this.lastSelectModel = localImage
        if (localImages.contains(localImage)) {
            // indexOf picks the first element that equals the given image.
            curSelectPosition = localImages.indexOf(localImage)
        } else {
            // If the image is not in the current list, the selection is cleared but the image is
            // still kept as lastSelectModel.
            clearSelectStatus()
        }
        notifyDataSetChanged()
    }

    fun clearSelectStatus() {
        curSelectPosition = -1
    }

    fun setModelNull() {
        // Clears only the model; curSelectPosition is left as it is.
        lastSelectModel = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        (holder as? PhotoItemViewHolder)?.bind(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from MattingPhotoListAdapterLancet, which returns the lifecycle
        // inflater when the hook setting is on.
        var view = MattingPhotoListAdapterLancet.from(context).inflate(R.layout.bu7, parent, false)

        return PhotoItemViewHolder(view)
    }

    inner class PhotoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var coverView: HSImageView? = null

        private var selectView: ImageView? = null

        init {
            coverView = itemView.findViewById(R.id.b7v)
            selectView = itemView.findViewById(R.id.fdh)
        }

        fun bind(pos: Int) {
            // Ignores positions outside the list, such as a stale bind after the list was
            // replaced.
            if (pos < 0 || pos > localImages.size - 1) {
                return
            }

            selectView?.visibility = if (curSelectPosition == pos) View.VISIBLE else View.INVISIBLE
            val image = localImages.get(pos)
            // Decodes the file at 44 dp in both dimensions, so the full-size bitmap is not loaded
            // for a thumbnail.
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(image.path)))
                .setResizeOptions(ResizeOptions(EnvUtils.dp2px(44f).toInt(), EnvUtils.dp2px(44f).toInt()))
                .build()

            // Passing the old controller lets Fresco reuse it when the view is recycled.
            val draweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(coverView?.controller)
                .setImageRequest(request)
                .build()
            coverView?.controller = draweeController
            // The listener runs before the selection changes, so during the call curSelectPosition
            // still holds the previous row; pos and image are the values captured at bind time.
            coverView?.setOnClickListener {v->
                photoItemClickListener?.onPhotoItemClick(pos, image)
                curSelectPosition = pos
                lastSelectModel = image
                // The whole list is redrawn so the previously selected row hides its mark.
                notifyDataSetChanged()

                ActionLogger.onViewClick(v, false)
            }
        }


    }

    interface OnPhotoItemClickListener {
        fun onPhotoItemClick(pos: Int, imgModel: LocalImage)
    }

}
