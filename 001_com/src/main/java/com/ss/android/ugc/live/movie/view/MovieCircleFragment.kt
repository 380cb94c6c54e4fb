/*
 * Shows a pull-to-refresh list that MovieCircleListViewModel feeds through an injected
 * MovieAdapter. onCreateView inflates the layout, using the async inflater if
 * setAsyncLayoutInflater supplied one and the plain inflater otherwise, and then ButterKnife binds
 * the view fields. onViewCreated then wires the view model, the refresh spinner and the adapter,
 * and starts loading. The bundle written by inst decides whether the title bar is shown and which
 * enter_type is logged.
 */
package com.ss.android.ugc.live.movie.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.feed.ItemTabIdProvider
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.movie.adapter.MovieAdapter
import com.ss.android.ugc.live.movie.vm.MovieCircleListViewModel
import javax.inject.Inject

class MovieCircleFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate, ItemTabIdProvider, PrimaryFragmentListener {

    /**
     * Cleared after the first primary selection, so only that first selection can log enter_type
     * as default.
     */
    private var firstSelection = true
    @Inject
    lateinit var circleAdapter: MovieAdapter
    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: I18nSwipeRefreshLayout
    @BindView(R.id.title_layout)
    lateinit var titleLayout: View
    @BindView(R.id.title)
    lateinit var title: TextView
    private lateinit var listViewModel: MovieCircleListViewModel
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun getItemTabId(): Long {
        return 10L
    }

    override fun getLayoutId(): Int {
        return R.layout.bt2
    }

    override fun needAsyncInflate(): Boolean {
        return false
    }

    @OnClick(R.id.back_btn)
    fun onClickBack() {
        activity?.onBackPressed()
    }

    override fun onSetAsPrimaryFragment() {
        val isDefaultTab = arguments?.getBoolean("default_tab", false) ?: false
        // Example: built with default_tab true, the first selection logs default and every later
        // one logs click; with default_tab false, every selection logs click.
        V3Utils.newEvent()
                .put("enter_type", if (isDefaultTab && firstSelection) "default" else "click")
                .put("tab_name", "movie")
                .submit("top_tab_enter")
        firstSelection = false
    }

    override fun onUnsetAsPrimaryFragment() {}

    private fun initViews() {
        // Without arguments, the title layout keeps the visibility set in the layout file and the
        // title text is never set.
        arguments?.let {
            // If with_title is missing, it counts as true and the title bar is shown.
            val hasTitle = it.getBoolean("with_title", true)
            titleLayout.visibility = if (hasTitle) View.VISIBLE else View.GONE
            title.setText(R.string.cuf)
        }

        // Scoped to this fragment, so the fragment gets the same instance back while it lives.
        listViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MovieCircleListViewModel::class.java)

        // The spinner shows only while the state is non-null and loading; a null state hides it.
        listViewModel.refreshStat().observe(this, Observer<NetworkStat> { state -> swipeRefresh.isRefreshing = state != null && state.isLoading })

        swipeRefresh.setOnRefreshListener({ listViewModel.refresh() })

        circleAdapter.setViewModel(listViewModel)
        recyclerView.let {
            it.setLayoutManager(SSLinearLayoutManager(activity))
            it.adapter = circleAdapter
        }

        // Called last, so the observer, the refresh listener and the adapter are all in place
        // before loading begins.
        listViewModel.start()
    }

    /**
     * Only takes effect if called before onCreateView; otherwise the field stays uninitialized and
     * plain inflation is used.
     */
    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View? = null
        // This check guards the lateinit field, since setAsyncLayoutInflater may never have been
        // called.
        if (this::lifecycleAsyncInflater.isInitialized) {
            view = lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            view = inflater.inflate(layoutId, container, false)
        }
        // The @BindView fields can be used only after this binding, which is why initViews runs
        // from onViewCreated.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun inst(withTitle: Boolean, isDefaltTab: Boolean = false): MovieCircleFragment {
            val bundle = Bundle()
            bundle.putBoolean("with_title", withTitle)
            bundle.putBoolean("default_tab", isDefaltTab)
            val fragment = MovieCircleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
