/*
 * Shows a vertical, paged list of topics that starts its first load when its views are set up.
 */
package com.ss.android.ugc.live.newdiscovery.topic

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.newdiscovery.subpage.ui.BaseFindThirdFragment

import javax.inject.Inject

class TopicListFragment : BaseFindThirdFragment() {
    companion object

    /**
     * Stays null until initView runs, so refresh() before then does nothing.
     */
    var viewModel: TopicListViewModel? = null

    /**
     * Must be injected before initView, since reading an unset lateinit throws.
     */
    @Inject
    lateinit var adapter: TopicListAdapter
    override fun refresh() {
        viewModel?.refresh()
    }

    override fun initView() {
        super.initView()
        // A default title is set only when titleTv is still empty.
        if (TextUtils.isEmpty(titleTv.text)) {
            titleTv.text = ResourceUtils.getString(R.string.cdv)
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.registerAdapterDataObserver(adapterDataObserver)
        viewModel = getViewModel(TopicListViewModel::class.java)
        // The view model is handed to the adapter after the adapter is attached.
        adapter.setViewModel(viewModel)
        // A null state or a null loading flag hides the refresh spinner.
        viewModel?.refreshStat()?.observe(this, Observer {
            refreshLayout.isRefreshing = it?.isLoading == true
        })
        viewModel?.fetchDataList()
        // Every row the adapter builds gets "event_page" set to "subject_list".
        adapter.setPayload(
                Bundle().apply {
                    putString("event_page", "subject_list")
                }
        )
    }
}
