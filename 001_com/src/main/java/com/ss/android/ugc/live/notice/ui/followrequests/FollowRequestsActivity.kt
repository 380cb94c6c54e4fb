/*
 * Hosts the follow request list. It inflates the layout, gets the view model through the injected
 * factory, and sets up the back button and title. It then attaches the injected adapter to a
 * vertical RecyclerView, gives the adapter the view model and starts the first fetch.
 * initViewModel has to run before initView, because initView reads the lateinit view model.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import javax.inject.Inject

class FollowRequestsActivity : InjectableActivity() {

    @Inject
    lateinit var followRequestsViewModelFactory: FollowRequestsViewModelFactory

    private lateinit var followRequestsViewModel: FollowRequestsViewModel

    @Inject
    lateinit var followRequestsAdapter: FollowRequestsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bml)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        // ViewModelProviders returns the same instance for this activity as long as it survives
        // configuration changes.
        followRequestsViewModel = ViewModelProviders.of(this, followRequestsViewModelFactory).get(FollowRequestsViewModel::class.java)
    }

    private fun initView() {
        findViewById<AutoRTLImageView>(R.id.nav_back)?.setOnClickListener(ViewClickListener {
            finish()
        })
        findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = getString(R.string.cns)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = followRequestsAdapter
        // This runs after the adapter is attached and before fetch, so the adapter already holds
        // the view model when the first page arrives.
        followRequestsAdapter.setViewModel(followRequestsViewModel)
        followRequestsViewModel.fetch()
    }
}
