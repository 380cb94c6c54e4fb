/*
 * Shows a video's comments in a RecyclerView driven by a shared comment view model, and reacts to
 * that model's state changes. Both view models are resolved lazily. The search starts at the host
 * fragment, climbs through its parent fragments, and ends at the activity. onCreate binds the
 * views first. It then attaches an adapter with loading, empty and refresh handling, adds scroll
 * and layout listeners, and subscribes to individual state fields. One-shot events are marked
 * handled before they are acted on, so a repeat delivery is ignored.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.assertionFactory
import com.bytedance.jedi.ext.adapter.decorator.subscriptionWithMiddleware
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.jedi.BaseJediWidget
import com.ss.android.ugc.core.jedi.EmptyStatusDecorator
import com.ss.android.ugc.core.jedi.LoadingStatusDecorator
import com.ss.android.ugc.core.nav.HotCommentTaskGuide
import com.ss.android.ugc.live.account.bind.BindHelpUtil
import com.ss.android.ugc.live.ad.adapter.AdEventReporter
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentViewModel
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus
import com.ss.host.graph.CombinationGraph
import javax.inject.Inject

class CommentListWidget : BaseJediWidget() {
    @BindView(R.layout.hqs)
    lateinit var loading: View
    @BindView(2131495489)
    lateinit var recyclerView: RecyclerView
    @Inject
    lateinit var commentActionMocService: CommentMocService
    @Inject
    lateinit var notificationDataCenter: CommentDigEventBus
    @Inject
    lateinit var hotCommentTaskGuide: HotCommentTaskGuide
    @Inject
    lateinit var userCenter: IUserCenter

    // Walks up the parent fragments until one holds the view model, falling back to the activity.
    val prefetchMonitorViewModel: CommentPrefetchMonitorVM by lazy {
        // The host must be a Fragment or a FragmentActivity; any other host throws
        // IllegalStateException on first access.
        val owner = host
        var model: CommentPrefetchMonitorVM? = null
        if (owner is Fragment) {
            var fragment: Fragment? = owner
            while (fragment != null) {
                try {
                    // The catch shows that a store without this model throws
                    // ViewModelNotCreatedException, which moves the search to the parent fragment.
                    model = ViewModelProviders.of(fragment, assertionFactory)
                            .get(CommentPrefetchMonitorVM::class.java)
                    break
                } catch (e: ViewModelNotCreatedException) {
                    fragment = fragment.parentFragment
                }
            }
            // model is still null only if no fragment in the chain held it, so the activity is
            // asked last; this call is not caught, and a failure escapes the lazy initializer.
            model ?: ViewModelProviders.of(owner.requireActivity(), assertionFactory)
                    .get(CommentPrefetchMonitorVM::class.java)
        } else if (owner is FragmentActivity) {
            ViewModelProviders.of(owner, assertionFactory).get(CommentPrefetchMonitorVM::class.java)
        } else {
            throw IllegalStateException()
        }
    }

    // Same lookup as above, keyed by the view model's class name.
    val jediCommentViewModel: JediCommentViewModel by lazy {
        val owner = host
        // The class name is passed as an explicit key, so every store in the chain is queried for
        // the same entry.
        val key = JediCommentViewModel::class.java.name
        var model: JediCommentViewModel? = null
        if (owner is Fragment) {
            var fragment: Fragment? = owner
            while (fragment != null) {
                try {
                    model = ViewModelProviders.of(fragment, assertionFactory)
                            .get(key, JediCommentViewModel::class.java)
                    break
                } catch (e: ViewModelNotCreatedException) {
                    fragment = fragment.parentFragment
                }
            }
            model ?: ViewModelProviders.of(owner.requireActivity(), assertionFactory)
                    .get(key, JediCommentViewModel::class.java)
        } else if (owner is FragmentActivity) {
            ViewModelProviders.of(owner, assertionFactory).get(key, JediCommentViewModel::class.java)
        } else {
            throw IllegalStateException()
        }
    }

    override fun getLayoutId(): Int = R.layout.hdu

    fun getRecyclerViewFirstVisibleItemPosition(): Int {
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException. An
        // empty list yields RecyclerView.NO_POSITION.
        return (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    fun mocPromotionAdComment() {
        // Reads one state snapshot; when feedItem is null, a null item is passed to the reporter.
        withState(jediCommentViewModel) {
            AdEventReporter.mocAdCommonEvent(mContext, it.feedItem?.item, "draw_ad", "comment", 6, false, true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before anything below touches loading or recyclerView.
        ButterKnife.bind(this, mView)

        // The adapter takes the feed middleware from the view model, and this widget is registered
        // as its subscriber.
        val listBuilder = JediCommentAdapter(this, jediCommentViewModel.feedListMiddleware)
                .subscriptionWithMiddleware(subscriber = this)
                .loadingView { parent, errorRetry ->
                    LoadingStatusDecorator(parent, errorRetry)
                }.emptyView { parent, retryAction ->
                    withState(jediCommentViewModel) {
                        // The empty view is chosen from state when it is built. The current user
                        // id and the media author decide between the author-aware page and the
                        // plain one.
                        if (CommentGuideHelper.useNewEmptyPage(userCenter.currentUserId(), it.media?.author())) {
                            CommentEmptyStatusDecorator(
                                    parent, retryAction,
                                    it.media?.author()
                            )
                        } else {
                            EmptyStatusDecorator(parent, retryAction)
                        }
                    }
                }.refreshListener({
                    // Refresh start shows the loading view. Errors hide it and pass the error to
                    // ApiErrorHelper.
                    loading.visibility = View.VISIBLE
                }, { error ->
                    loading.visibility = View.GONE
                    ApiErrorHelper.handleException(context, error)
                }, {
                    // On success, loading is hidden, the list show is reported, and a toast
                    // appears only when mediaShowHotCommentTask equals 1.
                    loading.visibility = View.GONE
                    prefetchMonitorViewModel.mocOnCommentListShow()
                    withState(jediCommentViewModel) { state ->
                        if (state.mediaShowHotCommentTask == 1) {
                            IESUIUtils.displayToast(context, R.string.cho)
                        }
                    }
                })
        listBuilder.attachTo(recyclerView)

        // Removing the item animator means item changes are applied without animation.
        recyclerView.itemAnimator = null

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll event recomputes the title from the first visible position.
                jediCommentViewModel.updateCommentLayoutTitle(getRecyclerViewFirstVisibleItemPosition())
            }
        })
        recyclerView.addOnLayoutChangeListener(ReadyReplyScrollListener())

        // The title also depends on the count, so a count change refreshes it even without a
        // scroll.
        selectSubscribe(jediCommentViewModel, CommentListState::commentCount) {
            jediCommentViewModel.updateCommentLayoutTitle(getRecyclerViewFirstVisibleItemPosition())
        }

        selectSubscribe(jediCommentViewModel, CommentListState::scrollToPositionEvent) {
            // The flag is set before scrolling, so a redelivered event does nothing. Offset 0 puts
            // the target row at the top of the list.
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true

                val pos = it.peekContent().toInt()
                (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
            }
        }

        // This event is not checked for hasBeenHandled, so every non-null emission is reported
        // again.
        selectSubscribe(jediCommentViewModel, CommentListState::publishSuccessEvent) {
            if (it != null) {
                mocPromotionAdComment()
            }
        }

        selectSubscribe(jediCommentViewModel, CommentListState::replySuccessEvent) {
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true

                val comment = it.peekContent()
                // The comment guide is offered only when the bind-help prompt is not shown and the
                // build is not international.
                if (!BindHelpUtil.checkBindHelpShow(activity, "video_comment") && !AppConfig2.IS_I18N) {
                    GraphProvider.binding(CombinationGraph::class.java).provideIHostApp().checkAndShowCommentGuide(activity, "comment")
                }
                mocPromotionAdComment()
            }
        }

        selectSubscribe(jediCommentViewModel, CommentListState::hotCommentTaskGuideComplete) {
            // A true flag records the hot-comment status and then closes the whole activity.
            if (it) {
                hotCommentTaskGuide.updateRecommendHotCommentStatus(true)
                activity.finish()
            }
        }
    }

    /**
     * Brings the row the user chose to reply to into view once the list's layout gets shorter.
     */
    inner class ReadyReplyScrollListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            withState(jediCommentViewModel) {
                // The list must have shrunk and a pending position must exist. For example, if
                // bottom goes from 1800 to 1100 with position 4, row 4 is centred and the position
                // resets to -1. Later shrinks then do nothing until a new position is set.
                if (bottom < oldBottom && it.clickToReadyReplyPosition >= 0) {
                    CommentUtils.scrollPositionToCenter(recyclerView, it.clickToReadyReplyPosition)
                    jediCommentViewModel.updateReadyReplyPosition(-1)
                }
            }
        }
    }
}
