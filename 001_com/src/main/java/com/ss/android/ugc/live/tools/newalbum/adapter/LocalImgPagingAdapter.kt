/*
 * Backs a three-column grid of paged local photos in which each cell shows a thumbnail and, in
 * selection mode, a numbered check box. Binding picks an image source for each cell (a boosted
 * thumbnail if one is returned, direct bitmap decoding for HEIC/HEIF paths, Fresco otherwise) and
 * then redraws the selection state from the shared selectedPhotoList. Tapping the check area adds
 * or removes the photo, capped at maxCount, publishes the count to the view model and redraws
 * every cell. Tapping the image reads its position from a view tag, forwards it with the folder id
 * and select type, then hands the selected list to MediaSelectManager.
 */
package com.ss.android.ugc.live.tools.newalbum.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.ies.uikit.util.IESUIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.vboost.VBoostManager
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.tools.album.util.MediaStoreHelper2
import com.ss.android.ugc.live.tools.album.widget.CheckBoxView
import com.ss.android.ugc.live.tools.newalbum.ui.LocalImgListFragment
import com.ss.android.ugc.live.tools.newalbum.viewmodel.LocalAlbumViewModel
import android.ss.com.vboost.thumbnail.ThumbnailInfo
import java.io.IOException

class LocalImgPagingAdapter(
        @JvmField val onImgClickListener: LocalImgListFragment.OnImgClickListener?, @JvmField val
        viewModel: LocalAlbumViewModel?) : PagingAdapter3<LocalImage>(DIFF_CALLBACK) {
    private val logService: ILogService = EnvUtils.graph().logService
    /**
     * Logs the size before clearing, then redraws every cell so no check number stays on screen.
     */
    fun clearSelectedList() {
        logService.onALogEvent("Album", selectedPhotoList.size.toString())
        selectedPhotoList.clear()
        notifyDataSetChanged()
    }

    /**
     * Serves as the layout to inflate, the only view type and the tag key for the cell position;
     * the click listener reads the tag with R.layout.hwm directly, so both must stay equal or the
     * Int cast there fails.
     */
    val imageRes: Int
        get() = R.layout.hwm

    override fun getNormalViewType(i: Int, o: LocalImage?): Int {
        return getViewType(i, o)
    }

    @JvmField
    var thumbFetcher: ThumbnailInfo? = null
    /**
     * Selection cap; once selectedPhotoList reaches it, unselected cells get the mask and further
     * check taps only show a toast.
     */
    var maxCount: Int = 7
    var selectType = 1
    /**
     * A full refresh is needed because every bound holder reads selectType in updateCheckState.
     */
    fun changeSelectType(selectType: Int) {
        this.selectType = selectType
        notifyDataSetChanged()
    }
    /**
     * Returns imageRes for every position and item, so the adapter has a single normal view type.
     */
    protected fun getViewType(position: Int, image: LocalImage?): Int {
        var type: Int = 0
        type = imageRes
        return type
    }

    override fun createNormalViewHolder(parent: ViewGroup?, i: Int): RecyclerView.ViewHolder? {
        val inflater: LayoutInflater = LayoutInflater.from(parent?.context)
        val view: View =  inflater.inflate(imageRes, parent, false)
        return LocalImgViewHolder(view)
    }

    /**
     * Passed unchanged to the image click callback.
     */
    var curFolderId: String = "all_piv_id"

    /**
     * Order matters: a photo's index plus one is the number drawn on its check box.
     */
    var selectedPhotoList: MutableList<LocalImage> = ArrayList()

    init {
        // When the setting is off, thumbFetcher stays null and bind falls back to decoding or
        // Fresco.
        if (CoreSettingKeys.ENABLE_VBOOST.value!!) {
            thumbFetcher = VBoostManager.getInstance().fetchImageThumbnail()
        }
    }

    @JvmField
    val listener = View.OnClickListener(fun(v: View) {
        // Rapid repeated taps on the same view id are dropped before any callback runs.
        if (DoubleClickUtil.isDoubleClick(v.id)) {
            return
        }
        // Set by bind on the image view under the same key.
        val position = v.getTag(R.layout.hwm) as Int
        onImgClickListener?.onImgClick(curFolderId, position, selectType)
        MediaSelectManager.addSelectedPhotoList(selectedPhotoList)
    })

    inner class LocalImgViewHolder(itemView: View) : BaseViewHolder2<LocalImage>(itemView) {
        private val imageView: SimpleDraweeView = itemView.findViewById(R.id.fpr)
        private val checkContainer: RelativeLayout = itemView.findViewById(R.id.eg0)
        private val checkBox: CheckBoxView = itemView.findViewById(R.id.eg1)
        private val maskView: View = itemView.findViewById(R.id.gfn)
        private val durationLayout: LinearLayout = itemView.findViewById(R.id.bl4)

        private var imageSize: Int = 0

        private fun updateCheckState(localImage: LocalImage) {
            when (selectType) {
                0 -> {
                    checkContainer.visibility = View.GONE
                    maskView.visibility = View.GONE
                }
                1 -> {
                    checkContainer.visibility = View.VISIBLE
                    checkBox.setDrawType(CheckBoxView.DrawType.NUM)
                    // For example, a photo at index 2 shows 3; a photo that is not selected gets
                    // indexOf -1, so numIndex 0 and the later branches apply.
                    val numIndex = selectedPhotoList.indexOf(localImage) + 1
                    if (numIndex > 0) {
                        maskView.visibility = View.GONE
                        checkBox.setCheckNum(numIndex)
                    } else if (selectedPhotoList.size >= maxCount) {
                        checkBox.setBoxCheckable(false)
                        maskView.visibility = View.VISIBLE
                    } else {
                        maskView.visibility = View.GONE
                        checkBox.setBoxCheckable(false)
                    }
                    // Set again on each bind so the closure captures the photo currently shown by
                    // this recycled holder.
                    checkContainer.setOnClickListener(fun(v: View) {
                        if (selectedPhotoList.contains(localImage)) {
                            selectedPhotoList.remove(localImage)
                        } else if (selectedPhotoList.size >= maxCount) {
                            IESUIUtils.displayToast(itemView.context, String.format(EnvUtils.str(R.string.jw6), maxCount))
                        } else {
                            selectedPhotoList.add(localImage)
                        }
                        viewModel?.mediaNumLiveData?.value = selectedPhotoList.size
                        // A full redraw renumbers the other cells, because removing one photo
                        // shifts the indexes of all later ones (removing the first of three makes
                        // the others 1 and 2), and it toggles the masks when the cap is crossed.
                        notifyDataSetChanged()
                    })
                }
            }
        }

        // Needs imageSize, which bind sets before calling this; a null decode result leaves the
        // view unchanged.
        private fun loadImage(view: SimpleDraweeView, uri: Uri) {
            try {
                MediaStoreHelper2.decodeBitmapFromUri(EnvUtils.context(), uri, imageSize, imageSize)?.apply {
                    view.setImageBitmap(this)
                }
            } catch (e: IOException) {
            }
        }
        override fun bind(localImage: LocalImage, position: Int) {
            try {
                // Lowercasing lets ".HEIC" match the extension check; a null path becomes empty,
                // so it never matches and the image goes through Fresco.
                var path: String? = localImage.path
                if (null == path) {
                    path = ""
                } else {
                    path = path.toLowerCase()
                }
                // A returned thumbnail takes precedence over both other image sources.
                val localThumb: Bitmap? = if (null != thumbFetcher) {
                    thumbFetcher!!.getThumbnail(localImage.imgId.toInt(), localImage.time, 1, 2, null)
                } else {
                    null
                }
                // 每行3个，减去8dp间隔
                imageSize = ((EnvUtils.screenWidth() - EnvUtils.dp2px(8F)) / 3).toInt()
                // For example, if screenWidth returns 1080 and dp2px(8F) returns 24, each cell is
                // (1080 - 24) / 3 = 352 px square.
                itemView.layoutParams.height = imageSize
                itemView.layoutParams.width = imageSize
                val builder = ResizeOptions(imageSize, imageSize)
                if (null != localThumb) {
                    imageView.setImageBitmap(localThumb)
                } else if (path.endsWith(".heic") || path.endsWith(".heif")) {
                    loadImage(imageView, localImage.contentUri)
                } else {
                    val request = ImageRequestBuilder.newBuilderWithSource(localImage.contentUri).setResizeOptions(
                            builder).build()
                    // Passing the old controller lets a recycled view reuse its previous Fresco
                    // controller.
                    val controller = Fresco.newDraweeControllerBuilder().setOldController(imageView.controller).setImageRequest(request).build()
                    imageView.controller = controller
                }
                // Photo cells never show a duration.
                durationLayout.visibility = View.GONE
                updateCheckState(localImage)
                imageView.setTag(imageRes, position)
                imageView.setOnClickListener(listener)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<LocalImage> = object : DiffUtil.ItemCallback<LocalImage>() {
            // Items are the same photo when imgId matches; their contents are compared with
            // equals, which is also what indexOf and contains use in the selection list.
            override fun areItemsTheSame(old: LocalImage, new: LocalImage): Boolean {
                return old.imgId == new.imgId
            }

            override fun areContentsTheSame(old: LocalImage, new: LocalImage): Boolean {
                return old == new
            }
        }
    }

}
