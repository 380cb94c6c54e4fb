/*
 * Shows a bottom panel holding a horizontal, drag-reorderable list of the work model's photos, and
 * writes the new order back when the user confirms. The panel is driven through the shared data
 * center: the "showSortWidget" key slides it in or out, while "veeditor" and "work_model" updates
 * replace the cached editor and model. Confirming copies the adapter's order into the model, runs
 * a resize through the activity-scoped view model behind a loading dialog, then sets "refreshList"
 * on success and clears "showSortWidget" on success or error. onCreate must run before the other
 * methods, since it assigns the lateinit views, model and adapter.
 */
package com.ss.android.ugc.live.tools.blockbuster.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper
import com.ss.android.ugc.live.tools.blockbuster.BlockBusterAdapter
import com.ss.android.ugc.live.tools.edit.view.caption.add.CenterLayoutManager
import com.ss.android.ugc.live.tools.photoalbum.MvPicResizeViewModel
import com.ss.android.vesdk.VEEditor

class BlockBusterSortWidget : Widget(), Observer<KVData> {
    private lateinit var veEditor: VEEditor
    private lateinit var finishTv: TextView
    private lateinit var exitTv: TextView
    private lateinit var mBottomContainer: LinearLayout
    lateinit var mRecycler: RecyclerView
    lateinit var mAdapter: BlockBusterAdapter
    lateinit var mLayoutManager: CenterLayoutManager
    lateinit var mvPicResizeViewModel: MvPicResizeViewModel
    lateinit var mWorkModel: WorkModel
    /**
     * Resolved once, when the widget is constructed, from the EnvUtils graph.
     */
    val progressLoadingHelper: ProgressDialogHelper = (EnvUtils.graph().progressDialogHelper)

    override fun getLayoutId(): Int {
        return R.layout.bnl
    }

    private fun bindViews() {
        onClick(exitTv) {
            // Setting the flag to false reaches onChanged, which calls showSortContent(false) and
            // slides the panel down.
            dataCenter.put("showSortWidget", false)
        }
        onClick(finishTv) {

            // Clearing and refilling keeps the model's existing pics list object while taking the
            // order the user left in the adapter.
            mWorkModel.busterModel.pics.clear()
            mWorkModel.busterModel.pics.addAll(mAdapter.mPhotos)
            progressLoadingHelper.showLoadingDialog(ActivityUtils.getActivity(contentView), "")
            mvPicResizeViewModel.resizeBlockBusterPics(mWorkModel)
                    .subscribe({
                        progressLoadingHelper.hideLoadingDialog()
                        dataCenter.put("refreshList", true)
                        dataCenter.put("showSortWidget", false)
                    }) {
                        progressLoadingHelper.hideLoadingDialog()

                        dataCenter.put("showSortWidget", false)
                    }

        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while the panel is shown closes it by the same path as the exit
        // button.
        if (dataCenter.get("showSortWidget", false)) {
            exitTv.performClick()
        }
    }

    private fun refreshPhotos() {
        // Reloading from the model each time the panel is toggled drops any drag order that was
        // not confirmed with the finish button.
        mAdapter.mPhotos.clear()

        mAdapter.mPhotos.addAll(mWorkModel.busterModel.pics)
        mAdapter.notifyDataSetChanged()
    }

    private fun initRecycler() {
        mRecycler = contentView.findViewById(R.id.g6q)
        mAdapter = BlockBusterAdapter()
        mLayoutManager = CenterLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecycler.adapter = mAdapter
        mRecycler.layoutManager = mLayoutManager
        mAdapter.setOnVideoOperationListener(object : BlockBusterAdapter.OnVideoOperationListener {
            override fun onVideoSelect(model: BlockBusterPhotoModel) {
                // Scrolls to the adapter's own index, not to a position looked up from the model
                // passed in.
                mLayoutManager.smoothScrollToPosition(mRecycler, RecyclerView.State(), mAdapter.index)
            }

            override fun onVideoPositionChange(from: Int, to: Int) {
            }
        })
        val callback = OnItemCallbackHelper(
                mAdapter)
        // Attaching the touch helper lets drag gestures on the list go through
        // OnItemCallbackHelper, which wraps the adapter.
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(mRecycler)
    }

    override fun onCreate() {
        super.onCreate()
        exitTv = contentView.findViewById(R.id.alw)
        finishTv = contentView.findViewById(R.id.aml)
        // These casts throw if the key holds no value or a value of another type, so both keys
        // must be set before this widget is created.
        veEditor = dataCenter.get("veeditor") as VEEditor
        mBottomContainer = contentView.findViewById(R.id.e9q)
        mWorkModel = dataCenter.get("work_model") as WorkModel
        dataCenter.observeForever("veeditor", this)
        dataCenter.observeForever("work_model", this)
        mvPicResizeViewModel = ViewModelProviders.of(ActivityUtils.getActivity(mBottomContainer) as FragmentActivity).get(MvPicResizeViewModel::class.java)
        dataCenter.observe("showSortWidget",this)
        initRecycler()
        bindViews()
        // A clickable root consumes touches, so taps on the panel area do not fall through to the
        // views beneath.
        contentView.isClickable = true
    }

    fun showSortContent(isShow: Boolean) {
        refreshPhotos()
        animateBottomContainer(isShow)
    }

    private fun animateBottomContainer(b: Boolean) {
        contentView.visibility = View.VISIBLE
        // At a density of 3, 216dp gives 648px: showing animates translationY from 648 to 0, and
        // hiding animates from 0 to 648.
        val height = UIUtils.dip2Px(context, 216F).toInt()
        val from = (if (b) height else 0).toFloat()
        val end = (if (b) 0 else height).toFloat()
        val animator = ObjectAnimator.ofFloat(mBottomContainer, "translationY", from, end)
        animator.duration = DURATION
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (b) {
                    contentView.visibility = View.VISIBLE
                } else {
                    // Made visible before every run so the slide-in can be seen; hidden only after
                    // the slide-out ends.
                    contentView.visibility = View.INVISIBLE
                }
            }
        })
        animator.start()
    }

    /**
     * Length of the panel slide in milliseconds.
     */
    val DURATION: Long = 400

    override fun onChanged(t: KVData?) {
        // Updates that arrive after the view is gone are dropped; a null KVData throws at the !!
        // below.
        if (!isViewValid) {
            return
        }
        if (!TextUtils.isEmpty(t!!.key)) {
            when (t.key) {
                "veeditor" -> {
                    veEditor = t.data as VEEditor
                }
                "work_model" -> {
                    mWorkModel = t.data as WorkModel
                }
                "showSortWidget" -> {
                    showSortContent(t.data as Boolean)
                }
            }
        }
    }
}
