/*
 * Shows templates as fixed-size cover cards with their effect names, and reports the clicked
 * position to OnPhotoAlbumListener. The list is replaced through setData or by assigning the field
 * directly. Each bind picks a GIF cover over a still one, loads it through Fresco resized to WIDTH
 * by HEIGHT with animations auto-playing, and stores the position in the row's tag. A single
 * shared click listener reads that tag back and ignores clicks that DoubleClickUtil treats as
 * double clicks.
 */
package com.ss.android.ugc.live.tools.photoalbum.newmv

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.widget.HSImageView

class PhotoAlbumListAdapter(@JvmField val onPhotoAlbumListener: OnPhotoAlbumListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var photoAlbumList: List<TemplateModel>? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (photoAlbumList == null) 0 else photoAlbumList?.size ?: 0
    }

    fun setData(data: List<TemplateModel>) {
        this.photoAlbumList = data
        // Notifies a change for positions 0 up to the new list's size.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PhotoAlbumViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.boa, parent, false)
        return PhotoAlbumViewHolder(v)
    }

    inner class PhotoAlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up once per holder and reused across rebinds.
         */
        private val imageCover: HSImageView = itemView.findViewById(R.id.b4l)
        private val mvitemName: TextView = itemView.findViewById(R.id.b24)

        fun bind(position: Int) {
            if (photoAlbumList != null) {
                val model = photoAlbumList!![position]
                // Every card gets the same size, computed once in the companion.
                imageCover.layoutParams.width = WIDTH
                imageCover.layoutParams.height = HEIGHT
                mvitemName.text = model.effect.name
                // Picks gifCover if it is non-empty, else picCover, else an empty string. For
                // example, a null gifCover with a picCover of "x" loads "x".
                val url = if (!model.gifCover.isNullOrEmpty()) {
                    model.gifCover
                } else if (!model.picCover.isNullOrEmpty()) {
                    model.picCover
                } else {
                    ""
                }
                // Decodes the image at card size and allows progressive rendering while it loads.
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(ResizeOptions(WIDTH, HEIGHT)).setProgressiveRenderingEnabled(true).build()
                // Passing the old controller lets Fresco reuse it when a recycled holder is
                // rebound.
                val controller = Fresco.newDraweeControllerBuilder().setOldController(imageCover.controller).setImageRequest(request).setAutoPlayAnimations(true).build()
                imageCover.controller = controller
                // The tag carries the bound position, which the shared listener reads back on
                // click.
                itemView.tag = position
                itemView.setOnClickListener(listener)
            }
        }
    }

    /**
     * One listener is shared by all rows; the double-click check is keyed by the clicked view's
     * id.
     */
    @JvmField
    val listener: View.OnClickListener = View.OnClickListener { v ->
        if (!DoubleClickUtil.isDoubleClick(v.id)) {
            val pos = v.tag as Int
            onPhotoAlbumListener.onPhotoAlbumItemClick(pos)
        }
    }

    interface OnPhotoAlbumListener {
        fun onPhotoAlbumItemClick(position: Int)
    }

    companion object {
        @JvmField
        val WIDTH = ((EnvUtils.screenWidth() - EnvUtils.dp2px(48f)) / 2).toInt()
        @JvmField
        val HEIGHT = (WIDTH * 1.77).toInt()
    }

}
