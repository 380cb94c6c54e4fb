/*
 * Shows the course list in a vertical RecyclerView built on the base third-level fragment. It
 * injects the adapter, obtains CourseListViewModel, mirrors the model's loading state onto the
 * refresh spinner and starts the first fetch. A refresh request is forwarded to the view model.
 */
package com.ss.android.ugc.live.newdiscovery.course

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.newdiscovery.subpage.ui.BaseFindThirdFragment
import javax.inject.Inject

class CourseListFragment : BaseFindThirdFragment() {
    var viewModel: CourseListViewModel? = null

    @Inject
    lateinit var adapter: CourseListAdapter

    override fun refresh() {
        viewModel?.refresh()
    }

    override fun initView() {
        super.initView()
        // Falls back to a string resource only when no title text has been set.
        if (TextUtils.isEmpty(titleTv.text)) {
            titleTv.text = ResourceUtils.getString(R.string.cdu)
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.registerAdapterDataObserver(adapterDataObserver)
        // The adapter gets the view model before the fetch starts.
        viewModel = getViewModel(CourseListViewModel::class.java)
        adapter.setViewModel(viewModel)
        viewModel?.refreshStat()?.observe(this, Observer {
            // A null state counts as not loading, so the spinner stops.
            refreshLayout.isRefreshing = it?.isLoading ?: false
        })
        viewModel?.fetchDataList()
        val bundle = Bundle()
        bundle.putString("event_page", "lesson_list")
        adapter.setPayload(bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
