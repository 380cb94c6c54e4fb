/*
 * A list row that loads more hot comments in the video detail comment list. Clicking it asks the
 * shared comment view model to load more and logs a click event. The row also switches between its
 * label and a progress bar as the view model's loading flag changes. The view model is found once
 * per holder, on first use, through the host's fragments or its activity.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.bytedance.jedi.ext.adapter.findHost
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentViewModel
import kotlin.Lazy

class JediCommentHotLoadmoreViewHolder(parent: ViewGroup) : JediSimpleViewHolder<DetailCommentItem>(
    HotLoadmoreInflaterHelper.createInflater(parent.context).inflate(R.layout.ie5, parent, false)
) {

    init {
        // Bolding is done once here, not in onBind, so it stays in place when the holder is bound
        // again.
        itemView.findViewById<TextView>(R.id.gnp)?.paint?.isFakeBoldText = true
    }

    /**
     * Runs the superclass step first, then submits the same event as a click, but with event type
     * "show".
     */
    override fun b() {
        super.b()
        V3Utils.newEvent()
            .put("event_type", "show")
            .put("event_page", "video_detail")
            .submit("pm_hotcomment")
    }

    override fun onBind(item: DetailCommentItem) {
        bindItem(item)
    }

    /**
     * The item's contents are not read; only a click listener and a state subscription are set up.
     */
    protected fun bindItem(item: DetailCommentItem) {
        itemView.setOnClickListener {
            listViewModel.loadMoreHotComment()
            V3Utils.newEvent()
                .put("event_type", "click")
                .put("event_page", "video_detail")
                .submit("pm_hotcomment")
        }

        // If loading is true, the label is hidden and the progress bar shown; if false, the
        // reverse. The subscription needs listViewModel, so the lookup below runs here at the
        // latest.
        selectSubscribe(
            listViewModel,
            CommentListState::hotCommentLoading
        ) { loading ->
            itemView.findViewById<TextView>(R.id.gnp)?.visibility =
                if (loading) View.GONE else View.VISIBLE
            itemView.findViewById<ProgressBar>(R.id.fnc)?.visibility =
                if (loading) View.VISIBLE else View.GONE
        }
    }

    // Looks the view model up along the host's fragment chain, falling back to its activity.
    private val listViewModelLazy: Lazy<JediCommentViewModel> = lazy {
        host.findHost<Any>().let { foundHost ->
            val key = JediCommentViewModel::class.java.name
            val assertionFactory = com.bytedance.jedi.arch.assertionFactory
            when (foundHost) {
                is Fragment -> {
                    var current: Fragment? = foundHost as Fragment
                    var list: JediCommentViewModel? = null
                    // The search climbs parentFragment one level at a time. Each level that throws
                    // ViewModelNotCreatedException is skipped, so the nearest fragment that
                    // already holds the view model wins.
                    while (current != null) {
                        try {
                            list = ViewModelProviders.of(current, assertionFactory)
                                .get(key, JediCommentViewModel::class.java)
                            break
                        } catch (e: ViewModelNotCreatedException) {
                            current = current.parentFragment
                        }
                    }
                    // If no fragment in the chain holds one, the host fragment's activity is asked
                    // with the same factory.
                    if (list == null) {
                        list = ViewModelProviders.of(
                            (foundHost as Fragment).requireActivity(),
                            assertionFactory
                        )
                            .get(key, JediCommentViewModel::class.java)
                    }
                    list
                }
                is FragmentActivity ->
                    ViewModelProviders.of(foundHost as FragmentActivity, assertionFactory)
                        .get(key, JediCommentViewModel::class.java)
                else -> {
                    // Any host that is neither a Fragment nor a FragmentActivity fails here.
                    throw IllegalStateException()
                }
            }
        }
    }
    /**
     * Every read goes through the lazy, so the lookup above runs only once per holder.
     */
    val listViewModel: JediCommentViewModel
        get() = listViewModelLazy.value
}
