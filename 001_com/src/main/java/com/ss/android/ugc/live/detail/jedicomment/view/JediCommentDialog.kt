/*
 * Runs the comment panel as a dialog block. It builds a JediCommentViewModel whose starting state
 * comes from the block's shared data, and loads the comment widgets into the block's view. It then
 * reacts to that view model's state by showing or dismissing the dialog, opening the reply panel,
 * showing toasts and writing results back to shared data. Events from other blocks, such as list
 * show, publish comment, ad action status, primary fragment and a new commentable, are forwarded
 * into the view model. Each one-shot event is marked hasBeenHandled when consumed, so a repeated
 * state emission does not act on it twice.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.bytedance.widget.WidgetManager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.jedi.JediBlockBase
import com.ss.android.ugc.core.jedi.LifecycleAwareLazy
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.EventNameFormatter
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.AdjustResizeAssist
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.live.account.bind.BindHelpUtil
import com.ss.android.ugc.live.ad.detail.jedicomment.CommentAdConvertBottomWidget
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.comment.CommentMoreFragment
import com.ss.android.ugc.live.detail.comment.CommentActionListener
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentViewModel
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.detail.click.EnterSceneHelper
import com.ss.android.ugc.live.common.utils.toast.ToastHelper
import com.ss.host.graph.HostAppGraph
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Acts as the factory owner, so the injected factory builds the view models. It is also the
 * CommentActionListener handed to the reply panel, so dig and reply-delete callbacks from that
 * panel come back here.
 */
class JediCommentDialog : JediBlockBase(), ViewModelFactoryOwner<ViewModelFactory>, CommentActionListener {

    /**
     * Must be injected before jediCommentViewModel is first read, because the provider below is
     * built with it.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelFactory

    // Obtained from the host's ViewModelProvider, bound to its middleware and seeded with the block's data
    val jediCommentViewModel: JediCommentViewModel by LifecycleAwareLazy<JediCommentViewModel> {
        // Only a Fragment or FragmentActivity host is accepted; any other host makes the first
        // access throw IllegalStateException.
        val host = lifecycleHostInternal
        val provider = when (host) {
            is Fragment -> ViewModelProviders.of(host, viewModelFactory)
            is FragmentActivity -> ViewModelProviders.of(host, viewModelFactory)
            else -> throw IllegalStateException()
        }
        // Keyed by the class name, so repeated lookups on the same host return the same instance
        // rather than a new one.
        provider.get(JediCommentViewModel::class.java.name, JediCommentViewModel::class.java).apply {
            // The binding lookup may return null, in which case the view model is used without
            // extra binding.
            bindingFactory.create(JediCommentViewModel::class.java)?.binding(this)
            // The initial state is copied from shared data once, when the view model initializes;
            // later changes to those keys do not reach it through this block.
            initialize {
                val media = getData(ICommentable::class.java)
                val enterFrom = getString("enter_from")
                // With no ICommentable in shared data, the media id falls back to 0L and the media
                // field is null.
                copy(
                    media?.id ?: 0L,
                    getLong("extra_current_comment_id"),
                    CommentMocRecorder(
                        V3Utils.BELONG.VIDEO_INTERACT, "video_detail",
                        enterFrom,
                        "comment", getString("v1_source"),
                        getString("request_id"),
                        getString("log_pb"),
                        EnterSceneHelper.getScene(enterFrom), "",
                        getBoolean("filter_v1_log")
                    ),
                    media,
                    getData(FeedItem::class.java),
                    replayCurrent = getBoolean("key_detail_reply_current"),
                    originCommentId = getLong("key_detail_origin_comment_id"),
                    showCommentInputKeyBoard = getBoolean("show_comment_input_keyboard"),
                    showCommentPanel = getInt("show_comment"),
                    hotComment = getInt("hot_comment")
                )
            }
        }
    }.also { addOnCreateAware(it) }

    /**
     * Prefers the block-level view model and falls back to the activity-scoped one when none is
     * found at block level.
     */
    val prefetchMonitorViewModel by lazy {
        getViewModel(CommentPrefetchMonitorVM::class.java)
            ?: getViewModelActivity(CommentPrefetchMonitorVM::class.java)
    }

    /**
     * Set while the reply panel is open and cleared by that panel's close callback, so a second
     * request cannot stack another panel on top.
     */
    @JvmField
    var isShowMoreComment = false

    /**
     * Marks COMMENT_DIALOG_STATUS true after the dialog opens; the hide branch of the showDialog
     * subscription writes it back to false.
     */
    override fun showDialog() {
        super.showDialog()
        prefetchMonitorViewModel.mocOnDialogShow()
        putData("COMMENT_DIALOG_STATUS", true)
    }

    /**
     * Re-allows the download share pop, which the DETAIL_COMMENT_LIST_SHOW handler disables while
     * the list is showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        notifyData("DETAIL_COMMENT_LIST_HIDE")
        putData("DOWNLOAD_SHARE_POP_CAN_SHOW", true)
    }

    /**
     * Reads the current state and opens the reply panel only when media is present and no panel is
     * already open; otherwise the call does nothing.
     */
    fun showCommentMoreFragment(originCommentId: Long, currentCommentId: Long) {
        withState(jediCommentViewModel) { state ->
            val data = state.media
            if (data != null && !isShowMoreComment) {
                isShowMoreComment = true
                // A positive currentCommentId, for example 42 when a specific comment was
                // targeted, gives "video"; 0 or less gives "comment".
                val source = if (state.currentCommentId > 0) "video" else "comment"
                val feedItem = state.feedItem
                val ad = AdHelper.fromFeed(feedItem)
                // The ad id and log extra are filled only for a native ad with a resolved ad
                // object; otherwise they stay 0L and "".
                val isNativeAd = AdHelper.isNativeAd(feedItem) && ad != null
                val adId = if (isNativeAd) ad!!.id else 0L
                val logExtra = if (isNativeAd) ad!!.getLogExtraByShowPosition(6) else ""
                val replyCurrent = getBoolean("key_detail_reply_current")
                // The recorder is read from state with a non-null assertion, so a null recorder
                // here throws; initialize always sets one.
                val recorder = state.recorder!!
                // Falls back to -1L when the data is not a Media or has no topic info.
                val topicId = if (data is Media) data.videoChatTopicInfo?.id ?: -1L else -1L
                val fragment = CommentMoreFragment.showDialog(fragmentManager
                        , originCommentId, currentCommentId, data
                        , data.commentPrompts, Consumer<ItemComment> {
                            // The close callback clears the open flag, reports the main panel as
                            // shown again, and updates the origin comment's reply count with the
                            // returned comment.
                            isShowMoreComment = false
                            jediCommentViewModel.commentShow()
                            jediCommentViewModel.updateOriginReplyCount(it)
                }, recorder.requestId, source,
                        recorder.v1source, recorder.page, recorder.logPb,
                        recorder.enterFrom, recorder,
                        adId,
                        topicId,
                        logExtra,
                        replyCurrent,
                        this
                )
                // This block receives reply refresh callbacks from the panel.
                fragment.setReplyRefreshListener(this)
                fragment.setSSAd(ad)
                // Dropping the key stops the same target comment id from being picked up again by
                // later reads of shared data.
                removeData("extra_current_comment_id")
            }
        }
    }

    /**
     * Logs the panel stay duration only when state.lastPanel is set and a commentable exists. The
     * duration is the current time minus state.startTime.
     */
    override fun onDialogStop() {
        val data = getData(ICommentable::class.java)
        withState(jediCommentViewModel) { state ->
            if (state.lastPanel && data != null) {
                // The event name is formatted differently for ad data than for ordinary data.
                val eventType = EventNameFormatter.formatEvent(AdHelper.isAd(data), "comment_duration")
                jediCommentViewModel.commentHide()
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                        .putModule("comment")
                        .putVideoId(data.id)
                        .putif(data.author() != null, Consumer<V3Utils.EventBuilder> {
                            it.putUserId(data.author().id)
                        }).put("time", System.currentTimeMillis() - state.startTime)
                        .putRequestId(getString("request_id"))
                        .putLogPB(getString("log_pb"))
                        .put("enter_from", getString("enter_from"))
                        .put("source", getString("source")).submit(eventType)
            }
        }
    }

    /**
     * Reports the panel as shown. When a dialog fragment exists, it makes the status bar
     * translucent and switches to adjust-resize so the input box can move with the keyboard.
     */
    override fun onDialogStart() {
        jediCommentViewModel.commentShow()
        if (dialogFragment != null) {
            StatusBarUtils2.translateStatusBar(dialogFragment!!.dialog.window, false)
            dialogFragment!!.dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            AdjustResizeAssist.assist(dialogFragment!!.dialog.window!!.findViewById(android.R.id.content))
        }
    }

    /**
     * Everything the block reacts to is wired here, so view model events reach the UI only after
     * the view has been created.
     */
    override fun onViewCreated() {
        setFullScreen(false)
        // Requires a non-null fragment. DetailCommentViewWidget goes into the root view, whose id
        // R.id.ejw is set in onCreateView.
        WidgetManager.of(fragment!!, mView)
                .load(R.id.ejw, DetailCommentViewWidget(), false)
                .load(R.id.ei8, CommentListWidget())
                .load(R.id.f9x, CommentInputWidget())
                .load(R.id.e1p, CommentAdConvertBottomWidget())
        jediCommentViewModel.selectSubscribe(CommentListState::showMoreCommentEvent) {
            // Each one-shot event is marked handled before it is acted on, so a repeated state
            // emission does not reopen the panel.
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true
                val (originCommentId, currentCommentId) = it.peekContent()
                // Closes out the main panel's duration event before the reply panel takes over.
                onDialogStop()
                showCommentMoreFragment(originCommentId, currentCommentId)
            }
        }
        // Any non-null prefetch count is reported to the prefetch monitor.
        jediCommentViewModel.selectSubscribe(CommentListState::prefetchedCommentCount) {
            it?.let {
                prefetchMonitorViewModel.mocPrefetchComment()
            }
        }

        jediCommentViewModel.selectSubscribe(CommentListState::showDialog) {
            ALogWrapper.d("JediComment", "compat_subscribe_dialogvisible")
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true
                // The event carries (visible, animate). Animation resources are used only when
                // animate is true; 0 disables the transition.
                val (visible, animate) = it.peekContent()
                if (visible) {
                    if (animate) {
                        setInAnimation(R.anim.c9)
                        setOutAnimation(R.anim.ci)
                    } else {
                        setInAnimation(0)
                        setOutAnimation(0)
                    }
                    setInputResize(false)
                    showDialog()
                    ALogWrapper.d("JediComment", "compat_subscribe_dialogvisible_1")
                } else {
                    // The status is cleared before dismissal, matching the true value written in
                    // showDialog.
                    putData("COMMENT_DIALOG_STATUS", false)
                    dissmissDialog()
                    ALogWrapper.d("JediComment", "compat_subscribe_dialogvisible_2")
                }
            }
        }

        jediCommentViewModel.selectSubscribe(CommentListState::realCommentCount) {
            // Republishes the count on every change so other blocks can display it.
            putData("COMMENT_COUNT", it)
        }

        jediCommentViewModel.selectSubscribe(CommentListState::actionToast) {
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true
                ToastHelper.toast(this@JediCommentDialog, it.peekContent())
            }
        }

        jediCommentViewModel.selectSubscribe(CommentListState::actionToastRes) {
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true
                ToastUtils.centerToast(activity, it.peekContent())
            }
        }

        jediCommentViewModel.selectSubscribe(CommentListState::actionToastException) {
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true
                ApiErrorHelper.handleException(activity, it.peekContent())
            }
        }

        // A positive count shows the dialog with that count, zero or less shows it without one,
        // and null dismisses it.
        jediCommentViewModel.selectSubscribe(CommentListState::showCircleRedPacketDialog) {
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true
                val count = it.peekContent()
                if (count != null) {
                    if (count > 0) {
                        DialogManager.show(activity, count)
                    } else {
                        DialogManager.show(activity)
                    }
                } else {
                    DialogManager.dismiss(activity)
                }
            }
        }

        // Unlike the other events, this one is not marked handled; it acts whenever a state
        // emission carries non-null content.
        jediCommentViewModel.selectSubscribe(CommentListState::sendCommentSuc) {
            if (it != null && it.peekContent() != null) {
                // The comment guide is shown only when no bind prompt was shown and the build is
                // not international; the shared flag below is set in every case.
                if (!BindHelpUtil.checkBindHelpShow(activity, "video_comment") && !AppConfig2.IS_I18N) {
                    Graph.binding(HostAppGraph::class.java).provideIHostApp().checkAndShowCommentGuide(activity, "comment")
                }
                putData("guide_edit_profile_shown", true)
            }
        }
        jediCommentViewModel.selectSubscribe(CommentListState::convertC) {
            if (it != null && !it.hasBeenHandled) {
                it.hasBeenHandled = true
                val pair = it.peekContent()
                // The content is converted to android.util.Pair before it is published.
                putData("action_convert_click", android.util.Pair(pair.first, pair.second))
            }
        }
        // The error consumers on these subscriptions are empty, so stream errors are dropped
        // without any reaction.
        register(getObservable("DETAIL_COMMENT_LIST_SHOW")
                .subscribe(Consumer {
                    Graph.combinationGraph().provideBootService().yieldComputeTaskWithPeriod("DCJCB_YCS", 500L)
                    // Disables the download share pop while the list is showing; onDestroyView
                    // turns it back on.
                    putData("DOWNLOAD_SHARE_POP_CAN_SHOW", false)
                    ALogWrapper.d("Comment", "list is now visible due to DETAIL_COMMENT_LIST_SHOW notified")
                    jediCommentViewModel.startShowDetailCommentList()
                }, Consumer { }))
        register(getObservable("DETAIL_PUBLISH_COMMENT")
                .subscribe(Consumer {
                    Graph.combinationGraph().provideBootService().yieldComputeTaskWithPeriod("DCJCB_YP", 500L)
                    ALogWrapper.d("JediComment", "detail_comment_observable_receive")
                    // With no commentable, the request is only logged. A commentable that
                    // disallows comments shows its prompt, or a fallback string when the prompt is
                    // empty. Otherwise publishing starts.
                    if (getData(ICommentable::class.java) == null) {
                        ALogWrapper.d("JediComment", "detail_comment_observable_datanull")
                    } else {
                        val media = getData(ICommentable::class.java)
                        when {
                            !media.isAllowComment -> IESUIUtils.displayToast(activity, (if (TextUtils.isEmpty(media.commentPrompts)) ResourceUtils.getString(R.string.j6q) else media.commentPrompts)).apply { ALogWrapper.d("JediComment", "detail_comment_observable_disallow_comment") }
                            else -> ALogWrapper.d("JediComment", "detail_comment_observable_start").apply { jediCommentViewModel.startPublishDetailComment() }
                        }
                    }
                }, Consumer { }))
        // Forwards each ad action status pair unchanged to the view model.
        register(getObservableNotNull("event_update_action_status", Pair::class.java)
                .subscribe(Consumer { jediCommentViewModel.updateAdActionStatus(it) }, Consumer { }))
        // Passes whether the owning fragment is primary on to the view model as a visibility hint.
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe(Consumer { jediCommentViewModel.userVisibleHint(it) }, Consumer { }))
        // A new commentable published to shared data replaces the media held in the view model.
        register(getObservableNotNull(ICommentable::class.java).subscribe(Consumer {
            it?.let {
                jediCommentViewModel.changeMeida(it)
            }
        }, Consumer { }))
    }

    /**
     * Publishes the item under UPDATE_DIG_STATUS so other blocks can refresh their like state.
     */
    override fun onActDigOrUndigSuccess(item: ItemComment?) {
        putData("UPDATE_DIG_STATUS", item)
    }

    /**
     * Always returns true, so the back press is consumed; the view model decides the result from
     * whether the keyboard is showing.
     */
    override fun onBackPressed(softKeyboardShow: Boolean) = true.also {
        jediCommentViewModel.onBackPressed(softKeyboardShow)
    }

    /**
     * Passes the origin comment id and the deleted reply id on so the view model can update that
     * reply in its list.
     */
    override fun onInsideReplyDeleted(originId: Long, deleteId: Long) {
        jediCommentViewModel.updateOriginRevealReply(originId, deleteId)
    }

    /**
     * Returns an empty LinearLayout root; the widgets loaded in onViewCreated fill it by id.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return LinearLayout(mContext).apply {
            id = R.id.ejw
        }
    }

    companion object
}
