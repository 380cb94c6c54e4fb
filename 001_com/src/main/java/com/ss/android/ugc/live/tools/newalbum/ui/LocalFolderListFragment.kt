/*
 * Shows a vertical list of local media folders and reports folder taps to a listener. The folders
 * come from MediaSelectManager's shared cache or, when that cache is empty, from a scan requested
 * through the view model. Results arrive through localFolderObserver, which fills both the adapter
 * and the cache. setViewModel must be called before onCreate, and the listener must be set before
 * onCreateView. add, show and hide wrap fragment transactions that use the same custom animations.
 */
package com.ss.android.ugc.live.tools.newalbum.ui

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.base.AbsFragment
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager
import com.ss.android.ugc.live.shortvideo.model.FolderInfo
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.tools.newalbum.adapter.FolderListAdapter
import com.ss.android.ugc.live.tools.newalbum.viewmodel.LocalAlbumViewModel
import kotlin.jvm.JvmStatic

class LocalFolderListFragment : AbsFragment() {
    private var viewModel: LocalAlbumViewModel? = null
    private lateinit var folderListView: RecyclerView
    lateinit var localFolderListAdapter: FolderListAdapter

    private var onFolderClickListener: OnFolderClickListener? = null

    /**
     * Skips null lists and any list that arrives once the shared cache has entries, so only the
     * first result after an empty cache is shown and cached. An empty result leaves the cache
     * empty, so the next result is still accepted.
     */
    private val localFolderObserver = object : Observer<List<FolderInfo>>{
        override fun onChanged(folderList: List<FolderInfo>?) {
            if (folderList != null && MediaSelectManager.getFolderList().isEmpty()) {
                localFolderListAdapter.setData(folderList)

                MediaSelectManager.addFolderList(folderList)
            }
        }
    }

    fun scanLocalFolder() {
        viewModel?.scanLocalFolder()
    }

    /**
     * Clears the listener and view model on detach, so setViewModel must be called again before
     * the fragment is reused.
     */
    override fun onDetach() {
        super.onDetach()
        onFolderClickListener = null
        viewModel = null
    }

    private fun setupRecyclerView() {
        val layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        folderListView.setHasFixedSize(true)
        folderListView.layoutManager = layoutManager
        // The adapter keeps the listener held at this moment, so a listener set after onCreateView
        // never reaches it.
        localFolderListAdapter = FolderListAdapter(onFolderClickListener)
        folderListView.adapter = localFolderListAdapter

        // With an empty cache the list stays blank until the scan result arrives through
        // localFolderObserver. Otherwise the cached folders are shown and no scan runs.
        if (MediaSelectManager.getFolderList().isEmpty()) {
            scanLocalFolder()
        } else {
            // 已经缓存
            val folderList = MediaSelectManager.getFolderList()
            localFolderListAdapter.setData(folderList)
        }
    }

    fun setViewModel(viewModel: LocalAlbumViewModel?) {
        this.viewModel = viewModel
    }

    fun setOnFolderClickListener(onFolderClickListener: OnFolderClickListener) {
        this.onFolderClickListener = onFolderClickListener
    }

    /**
     * A parent fragment that implements the interface replaces any listener set earlier through
     * setOnFolderClickListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is OnFolderClickListener) {
            onFolderClickListener = parentFragment as OnFolderClickListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If setViewModel has not been called by now, nothing is observed and the scan result is
        // never shown.
        viewModel?.localFolderLiveData?.observe(this, localFolderObserver, false)
    }

    fun hide(fragmentManager: FragmentManager) {
        if (isAdded) {
            FragmentUtil.safeCommit(fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.c3, R.anim.c5)
                .hide(this))
        }
    }

    /**
     * Adds the fragment to container resId already hidden, so it can be created early and revealed
     * later with show.
     */
    fun add(fragmentManager: FragmentManager, resId: Int) {
        if (!isAdded) {
            FragmentUtil.safeCommit(fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.c3, R.anim.c5)
                .add(resId, this)
                .hide(this))
        }
    }

    /**
     * If the fragment is not yet added, it is added before being shown, so show works whether or
     * not add ran first.
     */
    fun show(fragmentManager: FragmentManager, resId: Int) {
        val transaction =
            if (isAdded) fragmentManager.beginTransaction().setCustomAnimations(R.anim.c3, R.anim.c5).show(this)
            else fragmentManager.beginTransaction().setCustomAnimations(R.anim.c3, R.anim.c5).add(resId, this).show(this)
        FragmentUtil.safeCommit(transaction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means layout params on the layout's root view are not
        // applied.
        val view = inflater.inflate(R.layout.hnw, null)
        folderListView = view.findViewById(R.id.ftu)

        setupRecyclerView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnFolderClickListener {
        fun onFolderClick(folderInfo: FolderInfo)
    }

    companion object {
        @JvmStatic
        fun newInstance() = LocalFolderListFragment()
    }
}
