/*
 * Shows a row of image choices for a comment, loading each item's first large URL, and records
 * which one the user tapped. A tap stores the model in selectBigImgModel and selectPos, refreshes
 * that holder's selection mark and passes the model to onItemClickImg. The mark is visible only
 * while the model's clickType is 1, and in this adapter clickType changes only through
 * updateImgStatus. isSelected and getImageData read the stored model to report whether a choice is
 * active and to build its ImageData.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.comment.model.ImageData
import com.ss.android.ugc.live.detail.comment.model.ImageModel2

class CommentImageAdapter(
    val context: Context,
    private val onItemClickImg: (ImageModel2) -> Unit
) :
    RecyclerView.Adapter<CommentImageAdapter.ImageViewHolder>() {

    /**
     * Null entries are skipped at bind time, and setData replaces the whole list.
     */
    private val datas = ArrayList<ImageModel2?>()

    @JvmField
    var selectBigImgModel:ImageModel2? = null

    @JvmField
    var selectPos: Int = 0

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Ids equal positions, so they identify slots rather than particular images.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A tapped model that updateImgStatus has toggled back to clickType 0 reports false here even
     * though it is still stored.
     */
    fun isSelected(): Boolean {
        return !TextUtils.isEmpty(selectBigImgModel?.smallUri)&& selectBigImgModel?.clickType==1
    }

    /**
     * Returns null when nothing has been tapped. Otherwise it returns a one-item list built from
     * the stored model's small-image fields, with false as the last argument.
     */
    fun getImageData():ArrayList<ImageData>? {
        return selectBigImgModel?.let {
            val arrayList = ArrayList<ImageData>()
            arrayList.add(ImageData(it.smallUri,it.smallWidth,it.smallHeight,it.format,false))
            return@getImageData arrayList
        }
    }

    fun setData(list: List<ImageModel2>?) {
        datas.clear()
        // A null or empty list leaves the adapter empty.
        if (list!=null && list.isNotEmpty()) datas.addAll(list)
        notifyDataSetChanged()

    }

    /**
     * One-based index of the last tapped row, so selectPos 0 gives 1.
     */
    fun getSelectedWhichQuckEmoji(): Int {
        return selectPos + 1
    }

    fun updateImgStatus(bigImgModel: ImageModel2) {
        // Toggle the clicked image and clear the selection of all others
        datas.forEach {
            // Matching is by largeUri, so several items with the same largeUri all flip together.
            if (it?.largeUri==bigImgModel.largeUri) {
                it?.clickType=if (it?.clickType==1) 0 else 1
            }else{
                it?.clickType=0
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        holder.bindData(datas.get(position),position,onItemClickImg)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.bxb, parent, false)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bindData(bigImgModel: ImageModel2?, position: Int, onItemClickImg: (ImageModel2) -> Unit) {

            bigImgModel?.let {
                if (bigImgModel.largeUrlList[0].isNotEmpty()) {
                    val builder = FrescoImages.load(bigImgModel.largeUrlList[0])
                    builder.into(itemView.findViewById<HSImageView>(R.id.aco))
                }

                handleView(bigImgModel)

                // The listener captures the position given at this bind, which is what selectPos
                // receives on a tap.
                itemView.setOnClickListener(ViewClickListener{
                    selectBigImgModel = bigImgModel
                    selectPos = position
                    // The mark is refreshed before the callback runs. A later updateImgStatus call
                    // rebinds every row through notifyDataSetChanged.
                    handleView(bigImgModel)
                    onItemClickImg.invoke(bigImgModel)
                })

            }
        }

        fun handleView(bigImgModel: ImageModel2) {
            val selectView = (itemView.findViewById<View>(R.id.acp))
            if (bigImgModel.clickType==1) {
                selectView.setVisibility(View.VISIBLE)
            }else {
                selectView.setVisibility(View.GONE)
            }
        }

    }
}
