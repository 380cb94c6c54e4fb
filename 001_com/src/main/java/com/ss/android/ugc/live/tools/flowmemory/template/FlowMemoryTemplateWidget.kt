/*
 * Shows a horizontal strip of templates and keeps its own references to the current VEEditor and
 * WorkModel taken from the shared dataCenter. onCreate reads both values first, then subscribes to
 * their keys, then builds the list. Later updates to either key arrive in onChanged, which
 * replaces the matching field.
 */
package com.ss.android.ugc.live.tools.flowmemory.template

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.tools.edit.view.caption.add.CenterLayoutManager
import com.ss.android.vesdk.VEEditor

class FlowMemoryTemplateWidget : Widget(), Observer<KVData> {
    private lateinit var mLayoutManager: CenterLayoutManager
    private lateinit var mRecycler: RecyclerView
    private lateinit var mAdapter: TemplateAdapter
    private lateinit var veEditor: VEEditor
    private lateinit var workModel: WorkModel

    override fun getLayoutId(): Int {
        return R.layout.bo2
    }

    override fun onCreate() {
        super.onCreate()
        // Reading the current values before subscribing means both lateinit fields are set even if
        // no change is ever published.
        veEditor = dataCenter.get("veeditor")
        workModel = dataCenter.get("work_model")

        // Subscribing to both keys lets onChanged swap in newer editor or model objects later.
        dataCenter.observeForever("veeditor", this)
        dataCenter.observeForever("work_model", this)

        initRecycler()
    }

    private fun initRecycler() {
        mRecycler = contentView.findViewById(R.id.g6q)
        mAdapter = TemplateAdapter()
        mLayoutManager = CenterLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecycler.adapter = mAdapter
        mRecycler.layoutManager = mLayoutManager
    }

    override fun onChanged(kvData: KVData?) {
        // Updates that arrive after the view is no longer valid, or that carry an empty key, are
        // dropped; a null kvData throws here.
        if (!isViewValid || TextUtils.isEmpty(kvData!!.key)) {
            return
        }

        // Keys other than these two leave both fields unchanged, and a null payload for either key
        // throws.
        when (kvData.key) {
            "veeditor" -> veEditor = kvData.getData<VEEditor>()!!
            "work_model" -> workModel = kvData.getData<WorkModel>()!!
        }
    }
}
