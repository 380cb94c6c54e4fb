/*
 * Feeds a grid of local videos to a RecyclerView and draws each cell with a thumbnail, a duration
 * label and, in select mode, a numbered check box. Videos arrive through addData. The selection
 * lives in selectedVideoList, which each cell's check box handler edits in place before it reports
 * the new size to the view model and rebinds every cell. A tap on the cell itself goes to the
 * fragment's listener together with the current select type. Thumbnails come from the VBoost
 * fetcher when the setting enables it and it returns a bitmap, and from Fresco otherwise.
 */
package com.ss.android.ugc.live.tools.newalbum.adapter

import android.graphics.Bitmap
import android.ss.com.vboost.thumbnail.ThumbnailInfo
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.vboost.VBoostManager
import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.album.widget.CheckBoxView
import com.ss.android.ugc.live.tools.newalbum.ui.LocalVideoListFragment
import com.ss.android.ugc.live.tools.newalbum.viewmodel.LocalAlbumViewModel
import java.util.Locale
import kotlin.math.roundToInt

class LocalVideoListAdapter(private val onVideoClickListener: LocalVideoListFragment.OnVideoClickListener?,
                            private val viewModel: LocalAlbumViewModel?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Upper bound on the size of selectedVideoList. At the default of zero, every unselected cell
     * is masked and each attempt to add a video shows the limit toast instead.
     */
    var maxCount: Int = 0

    /**
     * Only the value 1 makes bind show the check box layout; the value is also passed to
     * onVideoClickListener on cell taps.
     */
    private var selectType = 0
    private val localVideos: MutableList<MediaModel> = mutableListOf()
    /**
     * The order of entries sets the number drawn on each check box, so the first video selected
     * shows 1. Matching uses indexOf and contains, so MediaModel equality decides which cell
     * counts as selected.
     */
    var selectedVideoList: MutableList<MediaModel> = mutableListOf()

    /**
     * Rebinds all cells because every visible check box layout may need to change visibility.
     */
    fun changeSelectType(type: Int) {
        selectType = type
        this.notifyDataSetChanged()
    }

    /**
     * The position passed is the first new index: with 10 existing videos and 5 new ones it is 15
     * - 5 = 10.
     */
    fun addData(videos: List<MediaModel>) {
        this.localVideos.addAll(videos)
        notifyItemInserted(this.localVideos.size - videos.size)
    }

    /**
     * One listener is shared by all cells. It reads the bound MediaModel from the tag set in bind
     * and drops taps that DoubleClickUtil flags for that view id.
     */
    private val listener = View.OnClickListener { view ->
        if (DoubleClickUtil.isDoubleClick(view.id)) return@OnClickListener
        val model = view.tag as MediaModel
        if (onVideoClickListener != null) {
            onVideoClickListener.onVideoClickListener(model, selectType)
        }
    }

    private val thumbFetcher: ThumbnailInfo?

    init {
        // Stays null when ENABLE_VBOOST is off or the manager returns no fetcher, which sends
        // every cell to the Fresco path.
        var info: ThumbnailInfo? = null
        if (CoreSettingKeys.ENABLE_VBOOST.value as Boolean) {
            info = VBoostManager.getInstance().fetchImageThumbnail()
        }
        thumbFetcher = info
    }

    /**
     * Long division drops partial seconds before roundToInt, so 61999 ms gives 61 s, shown as
     * 01:01. Hours appear only when nonzero: 3725000 ms gives 01:02:05.
     */
    fun formatVideoDuration(msecond: Long): String {
        val second = (msecond / 1000).toDouble().roundToInt()
        val sec = second % 60
        var min = second / 60
        val hour = min / 60
        min %= 60
        return if (hour == 0) {
            String.format(Locale.CHINA, "%02d:%02d", min, sec)
        } else String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec)
    }

    override fun getItemCount(): Int {
        return localVideos.size
    }

    /**
     * The cast holds because onCreateViewHolder ignores viewType and always creates a
     * LocalVideoViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val localVideoholder = holder as LocalVideoViewHolder
        localVideoholder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.hwm, parent, false)
        return LocalVideoViewHolder(view)
    }

   /**
    * Looks up its views once, at creation. bind reads the adapter's list, select type and
    * selection, so cells show changes to them only after a rebind.
    */
   inner class LocalVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mediaView: SimpleDraweeView
        private val maskView: View
        private val checkViewLayout: RelativeLayout
        private val checkBox: CheckBoxView
        private val durationText: TextView

        init {
            mediaView = itemView.findViewById(R.id.fpr)
            checkViewLayout = itemView.findViewById(R.id.eg0)
            checkBox = itemView.findViewById(R.id.eg1)
            durationText = itemView.findViewById(R.id.h56)
            maskView = itemView.findViewById(R.id.gfn)
        }

        fun bind(position: Int) {
            // Out-of-range positions leave the holder as it was.
            if (position < 0 || position > localVideos.size - 1) {

            } else {
                val model = localVideos[position]
                // three square cells per row
                val size = ((EnvUtils.screenWidth() - EnvUtils.dp2px(8f)) / 3).toInt()
                // On a 1080 px screen at density 3, the side is (1080 - 24) / 3 = 352 px; the same
                // size is the Fresco resize target.
                itemView.layoutParams.height = size
                itemView.layoutParams.width = size
                var thumb: Bitmap? = null
                if (thumbFetcher != null) {
                    // model.id is narrowed to Int for the fetcher; a null bitmap falls back to
                    // Fresco.
                    thumb = thumbFetcher.getThumbnail(model.id.toInt(), model.date, 3, 2, null)
                }
                if (thumb != null) {
                    mediaView.setImageBitmap(thumb)
                } else {
                    val loadRequest = ImageRequestBuilder
                            .newBuilderWithSource(model.uri)
                            .setResizeOptions(ResizeOptions(size, size))
                            .build()
                    // Passing the old controller lets Fresco reuse it when a recycled view is
                    // rebound.
                    val controller = Fresco.newDraweeControllerBuilder().setOldController(mediaView.controller).setImageRequest(loadRequest).build()
                    mediaView.controller = controller
                }

                when (selectType) {
                    1 -> checkViewLayout.visibility = View.VISIBLE
                    else -> checkViewLayout.visibility = View.GONE
                }

                checkBox.setDrawType(CheckBoxView.DrawType.NUM)
                // indexOf returns -1 when the model is absent, so index is 0 for unselected videos
                // and the 1-based selection order otherwise.
                val index = selectedVideoList.indexOf(model) + 1
                if (index > 0) {
                    maskView.visibility = View.GONE
                    checkBox.setCheckNum(index)
                } else {
                    // Once the limit is reached, unselected cells get the mask.
                    if (selectedVideoList.size >= maxCount) {
                        checkBox.setBoxCheckable(false)
                        maskView.visibility = View.VISIBLE
                    } else {
                        maskView.visibility = View.GONE
                        checkBox.setBoxCheckable(false)
                    }
                }

                itemView.tag = model
                itemView.setOnClickListener(listener)
                // Built on each bind and captures this cell's model. It toggles the model's
                // membership and refuses to add past maxCount, showing a toast formatted with the
                // limit. It then publishes the new count to mediaNumLiveData and rebinds every
                // cell, since removing one video shifts the numbers shown on the others.
                var clickListener = View.OnClickListener { view1 ->
                    if (selectedVideoList.contains(model)) {
                        selectedVideoList.remove(model)
                    } else {
                        if (selectedVideoList.size >= maxCount) {
                            IESUIUtils.displayToast(itemView.context, String.format(EnvUtils.str(R.string.iui), maxCount))

                        } else {
                            selectedVideoList.add(model)
                        }
                    }
                    if (viewModel != null && viewModel!!.mediaNumLiveData != null) {
                        viewModel!!.mediaNumLiveData!!.value = selectedVideoList.size
                    }
                    notifyDataSetChanged()
                }

                checkViewLayout.setOnClickListener(clickListener)
                durationText.text = formatVideoDuration(model.duration)
            }
        }
    }


    companion object
}
