/*
 * Shows a comment panel whose list visibility and title follow a shared JediCommentViewModel. On
 * creation it binds the views, sizes the list to two thirds of the screen height and subscribes to
 * state changes. The close clicks, a touch release on the outside view and a drag-dismiss gesture
 * all go through dissmissDialog, which asks the view model to dismiss. The view model is found
 * lazily on first use.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch

import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.assertionFactory
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.BaseJediWidget
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.widget.DraggableRelativeLayout

class DetailCommentViewWidget : BaseJediWidget() {

    @BindView(R.layout.hzi) lateinit var fakeStatusBar: View
    @BindView(2131497268) lateinit var tempView: View
    @BindView(R.layout.hr1) lateinit var mTitleLy: View
    @BindView(R.layout.hr0) lateinit var commentTitle: TextView
    @BindView(R.layout.hqn) lateinit var closeEmptyArea: View
    @BindView(R.layout.btt) lateinit var closeComment: View
    @BindView(R.layout.bu4) lateinit var commentList: View
    @BindView(R.layout.bz9) lateinit var dragContainer: DraggableRelativeLayout

    override fun getLayoutId(): Int = R.layout.hjl

    @OnClick(R.id.img_close_area, R.id.btn_download, R.id.temp_view)
    fun dissmissDialog() {
        // If ClickGuard reports a double click for this single id, the call is dropped, so all
        // three click sources share one guard key.
        if(!ClickGuard.isDoubleClick(R.id.egx)) {
            jediCommentViewModel.dissmissDialog()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Binding must run before any field below is read, because the lateinit fields throw until
        // they are set.
        ButterKnife.bind(this, mView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils2.setFakeStatusBarHeight(fakeStatusBar)
        }
        dragContainer.setOnDragEndListener(object : DraggableRelativeLayout.DefaultDragListener() {
            override fun onDragDismiss() {
                dissmissDialog()
            }
        })
        // The division happens first, in integers, so a 2000 px screen gives 666 * 2 = 1332 rather
        // than 1333.
        val height = DisplayUtils.getScreenHeight() / 3 * 2
        commentList.layoutParams.height = height
        // This second view gets the same height as the list, so the two stay the same size.
        mView.findViewById<View>(R.id.glx).layoutParams.height = height
        selectSubscribe(jediCommentViewModel, CommentListState::detailCommentListVisible) {
            commentList.visibility = if (it) View.VISIBLE else View.GONE
        }
        selectSubscribe(jediCommentViewModel, CommentListState::commentTitle) {
            // A null title is skipped, so the previous text stays shown.
            it ?: return@selectSubscribe
            commentTitle.text = it
        }
    }

    @OnTouch(R.id.temp_view)
    fun onTouchOutside(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Posting runs the dismissal after the current touch dispatch has finished.
            view.post {
                dissmissDialog()
            }
        }
        // The view consumes every event, including ACTION_DOWN, which is what lets it receive the
        // later UP or CANCEL.
        return true
    }

    private val jediCommentViewModelLazy = lazy {
        this.createJediCommentViewModel()
    }

    /**
     * The first read, either in the onCreate subscriptions or in a click, runs the lookup; later
     * reads reuse that result.
     */
    private val jediCommentViewModel by jediCommentViewModelLazy

    // Looks the view model up on the host fragment and its parents first, then on the activity.
    private fun createJediCommentViewModel(): JediCommentViewModel {
        val host = getHost()
        val clazz = JediCommentViewModel::class.java

        when (host) {
            is Fragment -> {
                var fragment: Fragment? = host
                var vm: JediCommentViewModel? = null
                while (fragment != null) {
                    try {
                        // A fragment with no existing instance throws
                        // ViewModelNotCreatedException, which moves the search up to its parent.
                        vm = ViewModelProviders.of(fragment, assertionFactory)
                                .get(clazz.name, clazz)
                        break
                    } catch (e: ViewModelNotCreatedException) {
                        fragment = fragment.parentFragment
                    }
                }
                // If no fragment in the chain has an instance, the activity is tried; a failure
                // there is not caught.
                if (vm == null) {
                    vm = ViewModelProviders.of(host.requireActivity(), assertionFactory)
                            .get(clazz.name, clazz)
                }
                return vm
            }
            is FragmentActivity -> {
                return ViewModelProviders.of(host, assertionFactory)
                        .get(clazz.name, clazz)
            }
            else -> {
                // Any host that is neither a Fragment nor a FragmentActivity is rejected.
                throw IllegalStateException()
            }
        }
    }
}
