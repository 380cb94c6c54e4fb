/*
 * Shows the work model's block buster photos in a horizontal list and lets the user pick one to
 * replace. Selecting an item scrolls the list toward the adapter's current index and opens the cut
 * activity with that photo and the whole work model, using request code 222. On create it reads
 * the editor and work model from the shared data center and subscribes to later updates of both.
 * It then copies the model's photos into the adapter. The sort label pauses playback and asks the
 * data center to show the sort widget.
 */
package com.ss.android.ugc.live.tools.blockbuster.widget

import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.tools.blockbuster.BlockBusterAdapter
import com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity
import com.ss.android.ugc.live.tools.edit.view.caption.add.CenterLayoutManager
import com.ss.android.vesdk.VEEditor
import java.io.Serializable

class BlockBusterBottomWidget : Widget(), Observer<KVData> {
  lateinit var mRecycler: RecyclerView

  lateinit var mAdapter: BlockBusterAdapter

  lateinit var mLayoutManager: CenterLayoutManager
  private lateinit var veEditor: VEEditor

  lateinit var mWorkModel: WorkModel
  private lateinit var sortTv: TextView

  override fun getLayoutId(): Int {
    return R.layout.bnf
  }

  /**
   * Reads the model's pics, not the adapter's copy, at the adapter's current index, so that index
   * must lie within pics.
   */
  fun getTobeReplacePic(): String {
    return mWorkModel.busterModel.pics[mAdapter.index].path
  }

  private fun setupRecycler() {
    mRecycler = contentView.findViewById(R.id.g6q)
    mAdapter = BlockBusterAdapter()
    mLayoutManager = CenterLayoutManager(context)
    mLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
    mRecycler.setAdapter(mAdapter)
    mRecycler.setLayoutManager(mLayoutManager)
    mAdapter.setOnVideoOperationListener(object : BlockBusterAdapter.OnVideoOperationListener {
      override fun onVideoSelect(model: BlockBusterPhotoModel) {
        mLayoutManager.smoothScrollToPosition(mRecycler, RecyclerView.State(), mAdapter.index)
        // 跳转到裁剪页面
        val intent = Intent(context, BlockBusterCutActivity::class.java)
        // Both extras are cast to Serializable, so the photo and work model classes must implement
        // it or the cast throws.
        intent.putExtra("param", mAdapter.mPhotos[mAdapter.index] as Serializable)
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel as Serializable)
        startActivityForResult(intent, 222)
      }

      override fun onVideoPositionChange(from: Int, to: Int) {

      }
    })
  }

  /**
   * Clears before adding, so repeated calls replace the adapter's photos with the model's current
   * pics instead of appending duplicates.
   */
  fun initData() {
    mAdapter.mPhotos.clear()
    mAdapter.mPhotos.addAll(mWorkModel.busterModel.pics)
    mAdapter.notifyDataSetChanged()
  }

  override fun onCreate() {
    super.onCreate()
    veEditor = dataCenter.get("veeditor") as VEEditor
    mWorkModel = dataCenter.get("work_model") as WorkModel
    sortTv = contentView.findViewById(R.id.bau)
    dataCenter.observe("is_play", this)
    dataCenter.observeForever("veeditor", this)
    dataCenter.observeForever("work_model", this)
    contentView.isClickable = true
    setupRecycler()
    sortTv.onClick {
      dataCenter.put("is_play", false)
      dataCenter.put("showSortWidget", true)
    }
    // Runs after setupRecycler because it needs the adapter that setupRecycler creates and the
    // work model read above.
    initData()

  }

  fun setVisible(visible: Boolean) {
    if (contentView != null) {
      if (visible) contentView.visibility = View.VISIBLE else contentView.visibility = View.INVISIBLE
    }
  }

  fun changeSelectModel(model: BlockBusterPhotoModel) {
    // Overwrites the model's entry at the adapter's current index, so that index must lie within
    // pics.
    mWorkModel.busterModel.pics.set(mAdapter.index, model)
  }

  override fun onChanged(t: KVData?) {
    if (isViewValid) {
      // The key is force-unwrapped, so a null KVData throws. Only the work_model and veeditor keys
      // replace stored references, and is_play changes fall through the when without effect.
      if (!TextUtils.isEmpty(t!!.key)) {
        when (t.key) {
          "work_model" -> {
            mWorkModel = t.getData<WorkModel>()!!
          }
          "veeditor" -> {
            veEditor = t.getData<VEEditor>()!!
          }
        }
      }
    }
  }
}
