/*
 * Shows the item list for one movie circle and ties the shared player to the fragment's lifecycle.
 * The view is inflated by the async inflater if one was supplied, otherwise normally. After view
 * creation the circle id is read from the arguments set by inst, and the view model's refresh
 * state drives the swipe spinner. The adapter gets the circle from movieCenter and the view model,
 * then loading starts. When the tracker allows it and this circle is current, onStop saves play
 * state and pauses, and onResume hands playback back to movieCenter.
 */
package com.ss.android.ugc.live.movie.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.Logger
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.movie.adapter.MovieHeaderAdapter
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.moc.MovieStatsTracker
import com.ss.android.ugc.live.movie.vm.MovieItemListViewModel
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import javax.inject.Inject

class MovieItemFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {

    @set:Inject
    internal var movieCenter: MovieCenter? = null
    @Inject
    lateinit var itemAdapter: MovieHeaderAdapter
    @Inject
    lateinit var playerManager: ListenableMediaPlayer

    /**
     * Stays 0 until initViews reads it. onResume and onStop compare it with movieCenter's current
     * circle, so only the fragment for the current circle touches playback.
     */
    private var circleId:Long = 0L
    private var lifecycleAsyncInflater: LifecycleAsyncInflater? = null
    private lateinit var listViewModel: MovieItemListViewModel
    lateinit var recyclerView:RecyclerView
    lateinit var swipeRefresh:I18nSwipeRefreshLayout

    /**
     * Reports that async inflation isn't needed, yet onCreateView still uses an inflater if
     * setAsyncLayoutInflater supplied one.
     */
    override fun needAsyncInflate(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.bt3
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Pre-play stops only when the fragment becomes hidden, and before super runs.
        if (!isVisibleToUser) {
            movieCenter?.apply {
                stopPrePlay()
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 666 are passed to movieCenter as a return from full
        // screen.
        if (requestCode == 666) {
            movieCenter?.handleFullScreenBack()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("###MovieItemFragment", "resume ${circleId} --> ${movieCenter?.currentMovieCircle?.id}")
        // Both checks must pass. For example, with circleId 5 and current circle 7 nothing
        // resumes. A null movieCenter also makes the comparison false.
        if (MovieStatsTracker.canResumeMedia(circleId) && circleId == movieCenter?.currentMovieCircle?.id) {
            movieCenter?.handleFromUserBack()
            val movieId = movieCenter?.currentMovie?.id ?: 0L
            MovieStatsTracker.mocMovieStart(movieId)
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.d("###MovieItemFragment", "stop ${circleId} ---> ${movieCenter?.currentMovieCircle?.id}")
        if (MovieStatsTracker.canStopMedia(circleId) && circleId == movieCenter?.currentMovieCircle?.id) {
            movieCenter?.apply {
                // The play status is read before pause() below. Reading it afterwards would always
                // record PAUSE.
                saveMoviePlayParam(currentMovie?.id ?: 0,
                        if (playerManager.isPlaying()) MoviePlayStatus.PLAY else MoviePlayStatus.PAUSE ,
                        playerManager.getCurPlayTime())
            }
            playerManager.pause()
            val movieId:Long = movieCenter?.currentMovie?.id ?: 0
            // An empty title is sent when there is no current circle.
            MovieStatsTracker.mocMovieEnd(movieId, movieCenter?.currentMovieCircle?.title ?: "")
        }
    }

    private fun initViews() {
        // view!! holds here because this runs from onViewCreated, after super.
        swipeRefresh = view!!.findViewById(R.id.gjy)
        recyclerView = view!!.findViewById(R.id.g6w)

        // Requires arguments, as set by inst. Missing arguments throw, and a missing key yields 0.
        circleId = arguments!!.getLong(CIRCLE_ID)

        listViewModel = ViewModelProviders.of(this, viewModelFactory)[MovieItemListViewModel::class.java]

        // The spinner shows only while the stat is non-null and loading.
        listViewModel.refreshStat().observe(this, Observer<NetworkStat> { stat ->
            swipeRefresh.isRefreshing = stat  != null && stat.isLoading
        })
        swipeRefresh.setOnRefreshListener { listViewModel.refresh() }

        // The adapter receives null if movieCenter is null or has no circle for this id.
        itemAdapter.setMovieCircle(movieCenter?.get(circleId))
        itemAdapter.setViewModel(listViewModel)
        recyclerView.layoutManager = SSLinearLayoutManager(activity)
        recyclerView.adapter = itemAdapter
        recyclerView.addItemDecoration(MovieItemDecoration())

        // Called last, so the observer, adapter and listener are in place before loading begins.
        listViewModel.start(circleId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View?
        if (lifecycleAsyncInflater != null) {
            // The async inflater may return null, which is returned unchanged.
            rootView = lifecycleAsyncInflater?.getOrCreateView(layoutId, container)
        } else {
            rootView = inflater.inflate(layoutId, container, false)
        }
        return rootView
    }

    companion object {
        private const val CIRCLE_ID = "circle_id"

        @JvmStatic
        fun inst(circleId: Long):MovieItemFragment {
            val bundle = Bundle()
            bundle.putLong(CIRCLE_ID, circleId)
            val fragment = MovieItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
