/*
 * Shows a vertical list of videos for one POI, using an injected adapter, a PoiVideoListViewModel
 * and a ScrollPlayController attached as the list's scroll listener. newInstance stores the POI id
 * and type in the arguments. onViewCreated reads them back, wires the RecyclerView, the adapter
 * observers and the delete subscription, then creates the view model and calls startLoadData.
 * startLoadData looks up the location off the main thread and passes it to the view model.
 * Playback follows visibility and the lifecycle, and stops when the view is destroyed.
 */
package com.ss.android.ugc.live.detail.poi

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.location.Location
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.BaseFragment
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.ScrollHelper
import com.ss.android.ugc.live.community.playback.ScrollPlayController
import com.ss.android.ugc.live.community.widgets.customviews.DividerItemDecoration2
import com.ss.android.ugc.live.detail.poi.location.LocationHelper
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoListViewModel
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoModel
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PoiVideoListFragment : InjectableFragment(), ScrollHelper.Config {

    companion object {

        /**
         * Builds the fragment with poi_id and type in its arguments, under the same keys that
         * onViewCreated reads.
         */
        fun newInstance(poiId: Long, type: Int): PoiVideoListFragment {
            val fragment = PoiVideoListFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            bundle.putLong("poi_id", poiId)
            bundle.putInt("type", type)
            return fragment
        }
    }

    @Inject
    lateinit var mAdapter: PoiVideoListAdapter

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var poiDataCenter: PoiDetailDataCenter

    lateinit var mViewModel: PoiVideoListViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var mRecyclerView: RecyclerView
    protected lateinit var adapterDataObserverA: RecyclerView.AdapterDataObserver
    protected lateinit var adapterDataObserverB: RecyclerView.AdapterDataObserver
    private var poiVideoModel: PoiVideoModel? = null

    /**
     * -1 marks a missing POI id, and startLoadData refuses to load while it holds this value.
     */
    var poiId = -1L
    var type = 0

    /**
     * Written by startLoadData from the io thread; both stay null when the lookup returns no
     * location.
     */
    var longitude: Double? = null
    var latitude: Double? = null
    /**
     * Kept so onViewCreated can replay a setPayLoads call that came before the adapter was
     * injected.
     */
    private var payLoads: HashMap<String, String>? = null
    private var style = 0

    @Inject
    lateinit var videoScrollPlayManager: ScrollPlayController

    /**
     * The initialization check makes a call before onCreateView return null instead of throwing.
     */
    override fun getScrollableView(): View? {
        return when {
            this::mRecyclerView.isInitialized -> mRecyclerView
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.bv3, container, false)
        mRecyclerView = rootView.findViewById(R.id.b5k)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Playback is touched only while the fragment is marked visible, matching
        // setUserVisibleHint.
        if (userVisibleHint) {
            videoScrollPlayManager.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reaches the activity-scoped model; stays null if no activity was attached in
        // onViewCreated.
        poiVideoModel?.onResume()
        if (userVisibleHint) {
            videoScrollPlayManager.resume()
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view. Leaving these observers registered would make the
        // next onViewCreated add a second pair, and the old pair would keep posting to the old
        // RecyclerView.
        mAdapter.unregisterAdapterDataObserver(adapterDataObserverA)
        mAdapter.unregisterAdapterDataObserver(adapterDataObserverB)
        super.onDestroyView()
        videoScrollPlayManager.stop()
    }

    fun startLoadData() {
        if (poiId == -1L) {
            ALogWrapper.e("POI_VIDEO_LIST", "poiID is invalid")
        } else {
            // The location lookup and the first request run on the io scheduler
            Observable.create<Location> { emitter ->
                val location = LocationHelper.getInstance().getLocation(context)
                longitude = location?.longitude
                latitude = location?.latitude
                // start also runs on the io thread, so mViewModel must already be assigned. The
                // emitter completes without ever emitting a Location.
                mViewModel.start(longitude, latitude, poiId, type)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io()).subscribe(Consumer {}, Consumer { })
        }
    }

    /**
     * Ignored until injection has set the controller. After that, becoming visible resumes
     * playback and becoming hidden pauses it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (this::videoScrollPlayManager.isInitialized) {
            if (isVisibleToUser) {
                videoScrollPlayManager.resume()
            } else {
                videoScrollPlayManager.pause()
            }
        }
    }

    /**
     * The fixed page fields and the caller's mocLog reach the adapter as separate maps. mocLog and
     * style are stored even when the adapter is not yet injected.
     */
    fun setPayLoads(mocLog: HashMap<String, String>?, style: Int) {
        val payLoad = HashMap<String, String>()
        payLoad["event_page"] = "location_aggregation"
        payLoad["event_module"] = "all"
        payLoad["enter_from"] = "video_detail"
        payLoads = mocLog
        this.style = style
        if (this::mAdapter.isInitialized) {
            mAdapter.setPayload(payLoad, mocLog, style)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            poiVideoModel = ViewModelProviders.of(it).get(PoiVideoModel::class.java)
        }

        // With no arguments, poiId stays -1 and loading is refused. A present bundle that lacks a
        // key reads it as 0.
        arguments?.let {
            poiId = it.getLong("poi_id")
            type = it.getInt("type")
        }

        // The post delays the idle notice until the inserted rows are laid out, so the controller
        // reacts to new items as if a scroll had just ended.
        adapterDataObserverA = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                mRecyclerView.post {
                    videoScrollPlayManager.onScrollStateChanged(mRecyclerView, RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }

        // Only inserts at position 0 scroll back to the top; appended pages keep the current
        // position.
        adapterDataObserverB = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (positionStart == 0) {
                    mRecyclerView.post {
                        mRecyclerView.scrollToPosition(0)
                    }
                }
            }
        }
        // Deletions reported by the data center are forwarded to the view model, and errors are
        // ignored.
        register(poiDataCenter.deleteObservable.subscribe(Consumer {
            mViewModel.manualDeleteItem(it)
        }, Consumer { }))

        // Disabling change animations makes notifyItemChanged rebind a row in place without the
        // default cross-fade.
        val animator = mRecyclerView.itemAnimator as SimpleItemAnimator

        animator.supportsChangeAnimations = false
        linearLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addOnScrollListener(videoScrollPlayManager)

        val dividerDecoration = DividerItemDecoration2()
        dividerDecoration.setColor(resources.getColor(R.color.aju))
        dividerDecoration.setDividerHeight(ResourceUtils.dp2Px(8f))
        mRecyclerView.addItemDecoration(dividerDecoration)
        videoScrollPlayManager.setFragment(this as BaseFragment)

        // Built by the injected factory and scoped to this fragment. It must exist before the
        // adapter receives it and before startLoadData runs.
        mViewModel = ViewModelProviders.of(this, factory).get(PoiVideoListViewModel::class.java)

        mAdapter.registerAdapterDataObserver(adapterDataObserverA)
        mAdapter.registerAdapterDataObserver(adapterDataObserverB)

        setPayLoads(payLoads, style)

        mAdapter.viewModel = mViewModel

        startLoadData()
    }
}
