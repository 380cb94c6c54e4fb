/*
 * Shows the user's own comments in a RecyclerView backed by MyCommentViewModel, with
 * pull-to-refresh and audio playback. onCreateView inflates the layout, using the async inflater
 * when one was supplied, and onViewCreated then calls init. init gets the view models, wires the
 * back button, refresh and adapter, starts the first fetch and subscribes to delete results and
 * CommentEventCenter streams. A published comment is added at the top only when a row for its
 * media already exists, and a deleted comment is removed by matching its id. A delete reported by
 * the event center only sets showDeleteToast, so its toast appears at the next onResume.
 */
package com.ss.android.ugc.live.detail.mycomment.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.boom.placeholder.Unused
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter
import com.ss.android.ugc.live.detail.mycomment.MyCommentAdapter
import com.ss.android.ugc.live.detail.mycomment.MyCommentInfo
import com.ss.android.ugc.live.detail.mycomment.viewmodel.MyCommentViewModel
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MyCommentFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    /**
     * Stays null until init runs; onStop and onDestroyView use safe calls, so they do nothing
     * before then.
     */
    private var audioPlayViewModel: AudioPlayViewModel? = null
    @Inject
    lateinit var adapter: MyCommentAdapter
    @Inject
    lateinit var commentDataCenter: CommentEventCenter
    lateinit var myCommentViewModel: MyCommentViewModel
    lateinit var commentViewModel: CommentViewModel
    /**
     * Set by the event-center delete stream; onResume shows the toast once and clears the flag.
     */
    var showDeleteToast: Boolean = false
    /**
     * Set only if the host calls setAsyncLayoutInflater; onCreateView checks isInitialized to
     * choose between this and the plain inflater.
     */
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun getLayoutId() = R.layout.hcm

    override fun needAsyncInflate() = true

    override fun onStop() {
        super.onStop()
        audioPlayViewModel?.stop()
    }

    fun refresh() {
        myCommentViewModel!!.refresh()
    }

    override fun onDestroyView() {
        // Pairs with the registration in init, which runs on every onViewCreated; without it a
        // recreated view would register the same observer a second time.
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroyView()
        audioPlayViewModel?.release()
    }

    // Scrolls back to the top once the whole list has been inserted.
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only an insert that covers every data item scrolls. For example, a first load of 20
            // items into an empty list gives 20 == 20 and scrolls, while adding 1 item to an
            // existing 20 gives 1 vs 21 and does not.
            if (itemCount == adapter.getDataItemCount()) {
                // post runs the scroll after the pending insertion is handled; the view is looked
                // up again inside because it may be null by then.
                view?.findViewById<RecyclerView?>(R.id.g6p)?.post {
                    view?.findViewById<RecyclerView?>(R.id.g6p)?.scrollToPosition(0)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (showDeleteToast) {
            IESUIUtils.displayToast(activity, R.string.j5d)
            showDeleteToast = false
        }
    }

    fun observeDeleteResult() {
        // A successful delete shows the toast at once, removes the row through deleteMyComment and
        // logs a pm_comment_delete click event with action_type my_comment.
        commentViewModel.deleteSuccess.observeForever { comment ->
            IESUIUtils.displayToast(activity, R.string.j5d)
            deleteMyComment(comment)
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "").put("action_type","my_comment").submit("pm_comment_delete")
        }
        commentViewModel.deleteException.observeForever {
            ApiErrorHelper.handleException(activity, it)
        }
    }

    fun init() {
        myCommentViewModel = getViewModel(MyCommentViewModel::class.java)
        commentViewModel = getViewModel(CommentViewModel::class.java)
        commentViewModel.setNoticeDeleteEvent(false)
        audioPlayViewModel = getViewModel(AudioPlayViewModel::class.java)
        view?.findViewById<AutoRTLImageView?>(R.id.e6w)?.setOnClickListener(ViewClickListener() {
            activity?.finish()
        })
        requireView().findViewById<BannerSwipeRefreshLayout>(R.id.gjy).setOnRefreshListener(object : I18nSwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }
        })
        myCommentViewModel.refreshStat().observe(this, Observer {
            // The spinner shows only while the state is non-null and loading; a null state hides
            // it.
            requireView().findViewById<BannerSwipeRefreshLayout>(R.id.gjy).setRefreshing(it != null && it.isLoading)})
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.g6p)
        recyclerView.adapter = adapter
        adapter.setViewModel(myCommentViewModel)
        // The adapter is given its view model and this observer before fetchCommentList below, so
        // the first load's insertion reaches the scroll-to-top check.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        adapter.setPayload(audioPlayViewModel)
        myCommentViewModel.fetchCommentList()
        observeDeleteResult()
        // A newly published comment goes to the top when its media is already in the list.
        register(commentDataCenter.publishCommentObservable.subscribe(Consumer<CommentEventCenter.PublishCommentInfo> { info ->
            if (info != null) {
                val comment = info!!.itemComment.clone()
                // For a reply, the clone gets a one-element replyComments list holding the
                // replied-to comment, and replyToCommentId is set to that comment's id.
                if (info!!.replyComment != null) {
                    val replyList = mutableListOf<ItemComment>()
                    replyList.add(info!!.replyComment!!)
                    comment.replyComments = replyList
                    comment.replyToCommentId = info!!.replyComment!!.id
                }
                // Looks for a row whose media id equals info.mediaId; that row's Media is reused
                // for the new entry. If no row matches, item stays null and the comment is not
                // added.
                val commentInfo = myCommentViewModel.find(object : ItemMatcher<MyCommentInfo> {
                    override fun test(myComment: MyCommentInfo): Boolean {
                        return myComment.item?.id == info!!.mediaId
                    }
                })
                var item : com.ss.android.ugc.core.model.media.Media?=null
                if (commentInfo!=null)
                     item = commentInfo.item
                if (item != null) {
                    // Index 0 puts the new comment at the top of the list.
                    myCommentViewModel.add(0,MyCommentInfo(item,comment))
                }
            }
        }))
        register(commentDataCenter.deletedCommentObservable.subscribe(Consumer<ItemComment?> { comment ->
            deleteMyComment(comment)
            // Unlike the deleteSuccess path, this stream only flags the toast, and onResume shows
            // it later.
            showDeleteToast = true
        }))
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    /**
     * Removes the row whose comment id equals the given comment's id; a null comment is ignored.
     */
    fun deleteMyComment(itemComment: ItemComment?) {
        if (itemComment != null) {
            val find = myCommentViewModel.find(object : ItemMatcher<MyCommentInfo> {
                override fun test(commentInfo: MyCommentInfo): Boolean {
                    return commentInfo.comment?.id == itemComment.id
                }
            })
            myCommentViewModel.remove(find)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init looks views up through requireView, so it must run after the view exists.
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View
        if (::lifecycleAsyncInflater.isInitialized) {
            view = lifecycleAsyncInflater.getOrCreateView(getLayoutId(), container)
        } else {
            view = inflater.inflate(getLayoutId(), container, false)
        }
        return view
    }
}
