/*
 * Lists gif thumbnails at a fixed height and reports each load's outcome and duration to
 * MonitorManager under gif_load. addGifList replaces the list and tells mItemClickListener how
 * many items arrived, while clear and removeItem shrink it. bindView sizes each row and attaches a
 * Fresco controller listener. That listener stamps startTime on submit, stamps endTime on failure
 * or final image, and sends the difference.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.drawee.controller.BaseControllerListener
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import org.json.JSONException
import org.json.JSONObject

class GifListAdapter: SelectedImageAdapter() {
    /**
     * 72dp converted to pixels once, when the adapter is created.
     */
    private val thumbSize = ResourceUtils.dp2Px(72F)
    var gifList: ArrayList<ImageModel> = ArrayList()
    var allowSearch: Boolean = false

    /**
     * Shared by every row's listener, so each new submit overwrites startTime for all of them.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    override fun getItemCount(): Int {
        return gifList.size
    }

    override fun clear() {
        gifList.clear()
        notifyDataSetChanged()
    }

    override fun removeItem(pos: Int) {
        // Out-of-range positions return without removing anything or notifying.
        if (pos < 0 || pos >= gifList.size) return
        gifList.removeAt(pos)
        notifyItemRemoved(pos)
    }

    fun addGifList(gifList: List<ImageModel>?) {
        // A null list keeps the current contents and reports nothing. An empty list clears the
        // rows and reports 0.
        if (gifList != null) {
            this.gifList.clear()
            this.gifList.addAll(gifList)
            if (mItemClickListener != null) {
                mItemClickListener!!.onImageItemAdded(gifList.size)
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedImageAdapter.ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hgo, parent, false)
        return SelectedImageAdapter.ImageViewHolder(view)
    }

    override fun bindView(holder: SelectedImageAdapter.ImageViewHolder, position: Int) {
        // Fixed height, width scaled to keep the gif's aspect ratio
        holder.itemView.layoutParams.height = thumbSize
        // Uses integer arithmetic with multiplication first. For example, thumbSize 216 px and a
        // 400x300 gif give 216*400/300 = 288 px.
        holder.itemView.layoutParams.width = thumbSize * gifList[position].width / gifList[position].height
        val listener = object : BaseControllerListener<Any>() {
            override fun onSubmit(id: String?, callerContext: Any?) {
                super.onSubmit(id, callerContext)
                startTime = System.currentTimeMillis()
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                super.onFailure(id, throwable)
                endTime = System.currentTimeMillis()
                // If putting a value throws, both payloads become null, and the failure is still
                // reported with status -1.
                var timeJson: JSONObject? = JSONObject()
                var causeJson: JSONObject? = JSONObject()
                try {
                    timeJson?.put("gif_download_time", (endTime - startTime))
                    causeJson?.put("gif_download_failed_cause", throwable?.message)
                } catch (e: JSONException) {
                    timeJson = null
                    causeJson = null
                }
                MonitorManager.monitorStatusAndDuration("gif_load", -1, timeJson, causeJson)
            }

            override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                endTime = System.currentTimeMillis()
                var timeJson: JSONObject? = JSONObject()
                try {
                    timeJson?.put("gif_download_time", (endTime - startTime))
                } catch (e: JSONException) {
                    timeJson = null
                }
                // The final-image case reports status 0 with the duration and no cause payload.
                MonitorManager.monitorStatusAndDuration("gif_load", 0, timeJson, null)
            }
        }
        FrescoImages.bindGifImageWithListener(holder.selectedImageView, gifList[position], listener)
    }
}
