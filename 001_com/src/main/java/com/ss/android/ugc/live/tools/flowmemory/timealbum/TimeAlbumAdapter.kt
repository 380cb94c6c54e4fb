/*
 * Shows FlowMemoryModel albums in a two-column grid. The first item, or every item when there are
 * at most two, spans both columns. bind uses getSpanSize to choose a square cover size, text sizes
 * and the text container size. Each cell loads its cover from a local file path through Fresco,
 * sets a shared-element transition name from the model id and puts the model in the item view's
 * tag. One shared click listener reads that tag and passes the model and the image container to
 * OnTimeAlbumListener, ignoring double clicks.
 */
package com.ss.android.ugc.live.tools.flowmemory.timealbum

import android.net.Uri
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.widget.HSImageView

import java.io.File

class TimeAlbumAdapter(private val onTimeAlbumListener: OnTimeAlbumListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this directly does not refresh the list. setData assigns and also calls
     * notifyDataSetChanged.
     */
    var timeAlbumList: List<FlowMemoryModel>? = null

    /**
     * Full-width covers use the screen width minus 24dp. Half-width covers use half of the screen
     * width minus 36dp. For example, a 1080px screen at 3x density gives 1008px and 486px.
     */
    private val oneWidth: Int = (EnvUtils.screenWidth() - EnvUtils.dp2px(24f)).toInt()
    private val twoWidth: Int = ((EnvUtils.screenWidth() - EnvUtils.dp2px(36f)) / 2).toInt()

    override fun getItemCount(): Int {
        return if (timeAlbumList != null) timeAlbumList!!.size else 0
    }

    fun setData(data: List<FlowMemoryModel>) {
        this.timeAlbumList = data
        notifyDataSetChanged()
    }

    /**
     * Returns 0 when there is no list and 1 for a position out of range. With 5 items, position 0
     * gives 2 and positions 1 to 4 give 1. With 2 items, both give 2.
     */
    fun getSpanSize(position: Int): Int {
        return if (timeAlbumList != null) if (position < timeAlbumList!!.size && position >= 0) {
            if (position == 0 || timeAlbumList!!.size <= 2) 2 else 1
        } else {
            1
        } else 0
    }

    /**
     * The cast holds because onCreateViewHolder only creates TimeAlbumViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as TimeAlbumViewHolder).bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bou, parent, false)
        return TimeAlbumViewHolder(view)
    }

    /**
     * One listener serves all cells. It takes the model from the tag that bind sets, so a view
     * that has not been bound has no model to pass.
     */
    private val listener = View.OnClickListener { v ->
        if (!DoubleClickUtil.isDoubleClick(v.id)) {
            val model = v.tag as FlowMemoryModel
            onTimeAlbumListener.onTimeAlbumItemClick(model, v.findViewById(R.id.bd9) as RelativeLayout)
        }
    }

    inner class TimeAlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val albumImage = itemView.findViewById(R.id.bd8) as HSImageView
        private val nameText = itemView.findViewById(R.id.bd_) as TextView
        private val timeText = itemView.findViewById(R.id.bdc) as TextView
        private val textContainer = itemView.findViewById(R.id.bdb) as LinearLayout
        /**
         * Span 2 gives a large cover, 20/16 text and a 239x104dp text box. Span 1 gives a half
         * cover, 12/10 text and a 154x67dp text box. Any other span returns before anything is
         * set.
         */
        fun bind(position: Int) {
            if (timeAlbumList != null) {
                val model = timeAlbumList!![position]
                val imageWidth: Int
                val nameTextSize: Float
                val timeTextSize: Float
                val span = getSpanSize(position)
                when (span) {
                    1 -> {
                        imageWidth = twoWidth
                        nameTextSize = 12f
                        timeTextSize = 10f
                        textContainer.layoutParams.width = EnvUtils.dp2px(154f).toInt()
                        textContainer.layoutParams.height = EnvUtils.dp2px(67f).toInt()
                    }
                    2 -> {
                        imageWidth = oneWidth
                        nameTextSize = 20f
                        timeTextSize = 16f
                        textContainer.layoutParams.width = EnvUtils.dp2px(239f).toInt()
                        textContainer.layoutParams.height = EnvUtils.dp2px(104f).toInt()
                    }
                    else -> return
                }
                albumImage.layoutParams.width = imageWidth
                albumImage.layoutParams.height = imageWidth

                nameText.text = model.name
                nameText.textSize = nameTextSize
                if (model.time != null) {
                    timeText.text = model.time
                    timeText.textSize = timeTextSize
                }
                // ResizeOptions decodes the cover as a square of the cell width instead of at full
                // size.
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(model.coverUri))).setResizeOptions(ResizeOptions(imageWidth, imageWidth)).build()
                // Passing the old controller lets Fresco reuse it when a recycled view is bound
                // again.
                val controller = Fresco.newDraweeControllerBuilder().setOldController(albumImage.controller).setImageRequest(request).build()
                albumImage.controller = controller
                // share element 的 transitionName
                ViewCompat.setTransitionName(itemView.findViewById(R.id.bd9) as RelativeLayout, "${model.id}_image")
                // The click listener reads the model back from this tag.
                itemView.tag = model
                itemView.setOnClickListener(listener)
            }
        }
    }

    interface OnTimeAlbumListener {
        fun onTimeAlbumItemClick(model: FlowMemoryModel, item: View)
    }

    companion object
}
