/*
 * Lets the user pick a region one level at a time. When its view is created, the fragment
 * registers a back-press hook, reads the parent region id from its arguments, wires the adapter to
 * LocationInfoViewModel and asks it to fetch that region's children. Picking a region without
 * sub-regions returns its name and id to the activity and finishes it. Picking one with
 * sub-regions stacks a new instance for that id. Action codes 1 and 2 also finish with a result,
 * and code 2 carries the auto-located locality.
 */
package com.ss.android.ugc.live.profile.location

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.profile.location.adapter.LocationAdapter
import com.ss.android.ugc.live.profile.location.model.RegionInfo
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel

import javax.inject.Inject

import kotlin.Pair

class SelectLocationFragment : InjectableFragment(), OnBackPressed.Hook,
    SingleFragmentActivity.SupportAsyncInflate {
    override val layoutId: Int
        get() = com.ss.android.ugc.boom.R.layout.byz

    @Inject
    lateinit var locationAdapter: LocationAdapter
    lateinit var locationInfoViewModel: LocationInfoViewModel
    private lateinit var recyclerView: RecyclerView
    /**
     * Id of the region whose children this instance lists; 0 means no argument was given, which is
     * the top level.
     */
    private var currentRegion: Long = 0

    /**
     * Set only through setAsyncLayoutInflater, so onCreateView must check whether it was
     * initialized.
     */
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun needAsyncInflate(): Boolean {
        return true
    }

    companion object {}

    override fun onDestroyView() {
        // Unregisters the hook added in onViewCreated, so a fragment whose view is gone is not
        // asked to handle back.
        super.onDestroyView()
        (activity as? BaseActivity)?.removeOnBackPressedHook(this)
    }

    /**
     * Removes this fragment on every back press, but returns true only for nested instances opened
     * with a region id above 0. For example, after picking region 5, back removes the stacked
     * instance and shows the parent list again.
     */
    override fun onBackPressed(): Boolean {
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        return currentRegion > 0
    }

    fun init() {
        val title = requireView().findViewById<TextView>(com.ss.android.ugc.live.R.id.title)
        title.text = ResourceUtils.getString(com.ss.android.ugc.boom.R.string.d49)
        // The close button goes through the activity's back handling, so it takes the same hook
        // path as the hardware back key.
        requireView().findViewById<AutoRTLTextView>(com.ss.android.ugc.boom.R.id.e6v).onClick {
            activity?.onBackPressed()
        }
        // A missing bundle or key both give 0.
        currentRegion = arguments?.getLong("current_region", 0L) ?: 0L
        recyclerView = requireView().findViewById(com.ss.android.ugc.boom.R.id.g6v) as RecyclerView
        recyclerView.setAdapter(locationAdapter)

        locationInfoViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(LocationInfoViewModel::class.java)
        locationAdapter.setViewModel(locationInfoViewModel)
        locationAdapter.setPayload(arrayOf<Any>(locationInfoViewModel))
        // The adapter must have the view model before fetch, because both are used to render and
        // select items.
        locationInfoViewModel.fetch(currentRegion)

        locationInfoViewModel.selectResLiveData.observe(this, Observer<RegionInfo> {
            it?.run {
                // Both a null and an empty sub-region list count as a leaf, which ends selection.
                if (this.subRegion == null || this.subRegion.isNullOrEmpty()) {
                    val intent = Intent()
                    intent.putExtra("select_region", this.name)
                    intent.putExtra("select_region_id", this.id)
                    // Result code 0 is used for every outcome, so callers tell outcomes apart by
                    // the extras.
                    activity?.setResult(0, intent)
                    activity?.finish()
                } else {
                    // Added rather than replaced, so the parent list stays underneath and one back
                    // press removes only the top level.
                    val fragment = SelectLocationFragment()
                    val b = Bundle()
                    b.putLong("current_region", this.id)
                    fragment.setArguments(b)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            com.ss.android.ugc.boom.R.id.gg3,
                            fragment,
                            "SelectLocationFragment"
                        )
                        ?.commitAllowingStateLoss()
                }
            }
        })
        locationInfoViewModel.actionSelectLiveData.observe(this, Observer<Pair<Int, Any?>> {
            it?.run {
                // Only the first value of the pair is read, and codes other than 1 and 2 are
                // ignored.
                when (first) {
                    1 -> {
                        val intent = Intent()
                        intent.putExtra("select_action", 1)
                        activity?.setResult(0, intent)
                        activity?.finish()
                    }
                    2 -> {
                        val intent = Intent()
                        intent.putExtra("select_action", 2)
                        intent.putExtra(
                            "select_region",
                            locationInfoViewModel.autoLocationAddress?.locality
                        )
                        activity?.setResult(0, intent)
                        activity?.finish()

                    }
                }
            }
        })
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.addOnBackPressedHook(this)
        // init calls requireView, so it can only run once the view exists.
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Falls back to synchronous inflation when no async inflater was provided.
        return if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }
}
