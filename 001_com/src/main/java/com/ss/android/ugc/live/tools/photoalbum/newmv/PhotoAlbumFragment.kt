/*
 * Shows template models in a two-column grid and opens a detail screen when one is tapped. The
 * work model comes in through the arguments set by newInstance and is read back in onCreate, while
 * the template list is set separately through setTemplateModels. The list reaches the adapter only
 * through submitDataIfVisible, once the page is visible and its view is in place. A tap logs an
 * event and starts the detail activity with the list, the tapped position and the work model.
 */
package com.ss.android.ugc.live.tools.photoalbum.newmv

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.base.AbsFragment
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager
import com.ss.android.ugc.live.shortvideo.model.GridSpacingItemDecoration
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel

class PhotoAlbumFragment : AbsFragment(), PhotoAlbumListAdapter.OnPhotoAlbumListener {
    private var templateModels: ArrayList<TemplateModel>? = null
    private var workModel: WorkModel? = null
    private var adapter: PhotoAlbumListAdapter? = null
    /**
     * Stops the same list being handed to the adapter twice for one view; onViewCreated clears it
     * so each new view gets the data again.
     */
    private var dataLoaded = false

    // Hands the template models to the adapter once, when the page is visible and its view exists
    private fun submitDataIfVisible() {
        val models = templateModels
        // setTemplateModels pushes nothing itself, so the list must be set before the page turns
        // visible or before the view is created, or it waits for the next such event.
        if (userVisibleHint && isViewValid && !dataLoaded && models != null) {
            dataLoaded = true
            adapter?.setData(models)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a switch to visible tries to submit; hiding the page leaves the adapter's data as
        // it is.
        if (isVisibleToUser) {
            submitDataIfVisible()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On foldable screens every item is rebound after a configuration change; on other devices
        // the bound items are left untouched.
        if (FoldableScreen.isFoldableScreen()) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            workModel =
                bundle.getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel?
        }
    }

    private fun initViews(view: View) {
        adapter = PhotoAlbumListAdapter(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.b4m)
        // Gaps are 16dp across two columns; context is attached here because this runs from
        // onCreateView.
        val spacing = UIUtils.dip2Px(context!!, 16f).toInt()
        val spanCount = 2
        val itemDecoration = GridSpacingItemDecoration(spanCount, spacing, true)
        recyclerView.addItemDecoration(itemDecoration)
        val layoutManager = SSGridLayoutManager(context, spanCount)
        view.findViewById<RecyclerView>(R.id.b4m).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.b4m).adapter = adapter
        val animator = DefaultItemAnimator()
        // Items added to the grid fade in over 300 ms.
        animator.addDuration = 300
        view.findViewById<RecyclerView>(R.id.b4m).itemAnimator = animator
    }

    fun setTemplateModels(templateModels: ArrayList<TemplateModel>) {
        this.templateModels = templateModels
    }

    override fun onPhotoAlbumItemClick(position: Int) {
        V3Utils.newEvent(
            V3Utils.TYPE.CLICK,
            V3Utils.BELONG.VIDEO_TAKE,
            "album_collection"
        ).put("icon_name", "cover").submit("tool_icon_click")
        val bundle = Bundle()
        bundle.putSerializable("tem_list", templateModels)
        bundle.putInt("cur_pos", position)
        bundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
        val intent = Intent(context, PhotoAlbumDetailActivity::class.java)
        intent.putExtras(bundle)
        // The work model's micoSource doubles as the request code, and the !! throws if no work
        // model was passed in.
        startActivityForResult(intent, workModel!!.micoSource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews made a new, empty adapter for this view, so the flag must be cleared for the
        // data to reach it.
        dataLoaded = false
        submitDataIfVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bob, container, false)
        initViews(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(model: WorkModel?): PhotoAlbumFragment {
            val fragment = PhotoAlbumFragment()
            val args = Bundle()
            args.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", model)
            fragment.arguments = args
            return fragment
        }
    }
}
