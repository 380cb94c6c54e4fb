/*
 * A horizontal strip of recommended photos plus an album button, fed by a MattingPhotoViewModel
 * shared at activity scope. fetchData asks the view model for photos. When a non-empty list
 * arrives, the adapter's previous selection is restored or cleared before the list is handed to
 * the adapter, and an error hides the whole panel. Taps on a photo or the album button go to the
 * OnPhotoChooseListener: isUserClick is true for taps and false when a selection is re-reported
 * after a reload.
 */
package com.ss.android.ugc.live.shortvideo.widget

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.adapter.HorizontalPaddingItemDecoration
import com.ss.android.ugc.live.shortvideo.adapter.MattingPhotoListAdapter
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager
import com.ss.android.ugc.live.shortvideo.matting.MattingPhotoViewModel
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.util.ContextUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

class RecommendPhotoPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var photoListView: RecyclerView
    private lateinit var btnAlbum: TextView

    private var photoChooseListener: OnPhotoChooseListener? = null

    private var photoListAdapter: MattingPhotoListAdapter? = null
    private var mattingViewModel: MattingPhotoViewModel? = null

    companion object {
    }

    init {
        init(context)
    }

    private fun init(context: Context?) {
        val root = LinearLayout.inflate(getContext(), R.layout.bv4, this)
        photoListView = root.findViewById(R.id.b7w)
        photoListAdapter = MattingPhotoListAdapter(getContext(), object : MattingPhotoListAdapter.OnPhotoItemClickListener {
            override fun onPhotoItemClick(pos: Int, imgModel: LocalImage?) {
                photoChooseListener?.onPhotoChoose(imgModel, true)
            }
        })

        val layoutManager = SSLinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        photoListView.adapter = photoListAdapter
        photoListView.layoutManager = layoutManager
        // Of the three padding values only the last is non-zero: 6dp converted to pixels for the
        // screen density.
        photoListView.addItemDecoration(HorizontalPaddingItemDecoration(0, 0, EnvUtils.dp2px(6F).toInt()))
        btnAlbum = root.findViewById(R.id.adu)
        btnAlbum.setOnClickListener {
            photoChooseListener?.onGoAlbum()
        }

        // The context must be a FragmentActivity; the view model is scoped to that activity, so
        // anything else in the same activity that asks for it gets the same instance and photo
        // list.
        mattingViewModel = ViewModelProviders.of(context as FragmentActivity).get(MattingPhotoViewModel::class.java)
        // The observer is bound to the lifecycle of the activity found from this view, so it stops
        // receiving updates once that activity is destroyed.
        mattingViewModel?.photoListLiveData?.observe(ContextUtil.getActivityFromView(this) as LifecycleOwner, Observer {
            if (it?.isNotEmpty()!!) {
                val lastModel = photoListAdapter?.lastSelectModel
                // Example: if the last selected image is third in the new list, selection moves to
                // index 2 and the listener hears about it with isUserClick false. If nothing was
                // selected, selection is cleared. If the old image is absent from the new list,
                // the listener is still told about it but no index is set.
                if (lastModel != null && it.contains(lastModel)) {
                    photoListAdapter?.setSelectPos(it.indexOf(lastModel))
                    this.photoChooseListener?.onPhotoChoose(lastModel, false)
                } else if (lastModel == null) {
                    photoListAdapter?.clearSelectStatus()
                } else {
                    this.photoChooseListener?.onPhotoChoose(lastModel, false)
                }

                photoListAdapter?.setRecommendPhotoList(it)
            }
        })

        // Any load error hides the panel, and nothing in this class makes it visible again.
        mattingViewModel?.photoListErrorLiveData?.observe(ContextUtil.getActivityFromView(this) as LifecycleOwner, Observer {
            visibility = View.GONE
        })
    }

    fun setPhotoChooseListener(listener: OnPhotoChooseListener?) {
        this.photoChooseListener = listener
    }

    /**
     * After removal, taps and list updates still change the adapter but notify no one.
     */
    fun removePhotoChooseListener() {
        this.photoChooseListener = null
    }

    fun fetchData() {
        // Results arrive asynchronously through photoListLiveData and are handled by the observer
        // set up in init.
        mattingViewModel?.getLatestTwentyPhotos(getContext(), "all_piv_id", 20, 0)
    }

    fun clearSelectStatus() {
        photoListAdapter?.clearSelectStatus()
    }

    fun resetSelectStatus(localImage: LocalImage) {
        photoListAdapter?.resetSelectStatus(localImage)
    }

    fun checkPhotoList() {
        // Re-runs the same fetch, so the observer's selection handling runs again against the
        // fresh list.
        fetchData()
    }

    fun setModelNull() {
        photoListAdapter?.setModelNull()
    }

    interface OnPhotoChooseListener {
        fun onGoAlbum()
        fun onPhotoChoose(localImage: LocalImage?, isUserClick: Boolean?)
    }
}
