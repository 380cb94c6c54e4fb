/*
 * Runs the comment area of a moment detail screen. After the view is created, it loads the media
 * named by the "media_id" argument from the repository and puts it into the shared block data,
 * along with its media type. Depending on flags, it may then open the keyboard. Block-data events
 * such as COMMENT_COUNT and UPDATE_DIG_STATUS are passed on to the repository's subjects, while
 * delete, hide and ban results from the view models lead to toasts, navigation or finish().
 * Comment loading goes through startRequest, which FRAGMENT_PRIMARY (true) or START_REQUEST
 * triggers, and which does nothing until an ICommentable is in the block data.
 */
package com.ss.android.ugc.live.moment.block

import android.arch.lifecycle.Observer
import android.util.Pair
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.lightblock.LifecycleBlock
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.popup.PopupModel
import com.ss.android.ugc.core.model.popup.PopupScene
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.ac.utils.isFalse
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.community.ban.ui.CircleBanUserActivity
import com.ss.android.ugc.live.community.ban.vm.CircleBanViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.viewmodel.CircleFeedViewModel
import com.ss.android.ugc.live.detail.comment.CommentListBlock
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.moment.listener.BackPressInterceptor
import com.ss.android.ugc.live.moment.listener.MomentDetailFragment
import com.ss.android.ugc.live.popup.model.PopupCenter
import io.reactivex.functions.Consumer
import java.util.HashMap
import javax.inject.Inject

class MomentCommentBlock(val onDataLoadListener: OnDataLoadListener?) : LifecycleBlock(), MentionEditText.KeyEventBackUpListener, BackPressInterceptor {

    /**
     * Cleared by clearCommentCache and used as the sink for delete, comment-count and dig updates,
     * so it must be injected before onViewCreated runs.
     */
    @Inject
    lateinit var cacheData: CommunityMediaRepository
    var feedDataKey: FeedDataKey? = null
    /**
     * Makes the jump to an origin comment in startRequest happen at most once for this block.
     */
    private var requestStarted = false
    /**
     * Makes the show_comment == 1 path start the request only once, even if FRAGMENT_PRIMARY fires
     * again.
     */
    private var commentShowHandled = false

    /**
     * Must be assigned before onViewCreated, because reading an unset lateinit property there
     * throws.
     */
    lateinit var paramsMap: HashMap<String, String>

    override fun onCommentHide() {
        super.onCommentHide()
        notifyData("ON_COMMENT_HIDE")
    }

    override fun clearCommentCache() {
        super.clearCommentCache()
        cacheData.clearSingleCache()
    }

    override fun onKeyEventBackUp() {
        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
        notifyData("CHECK_EDIT")
    }

    override fun onCommentShow() {
        super.onCommentShow()
        notifyData("ON_COMMENT_SHOW")
        // A popup is shown only while the popup center reports a comment success. The subscription
        // ends at STOP, and errors are only printed.
        PopupCenter.inst().getPopupModel(PopupScene.COMMENT_SUCCESS).filter { PopupCenter.inst().isCommentSuccess() }.compose(RxUtils.bindUntilEvent<PopupModel>(this, LifecycleEvent.STOP)).subscribe(Consumer<PopupModel> { `it` ->
            PopupCenter.inst().showWebviewPopup(getFragmentManager(), `it`)
        }, Consumer<Throwable>(Throwable::printStackTrace))

    }

    internal val onInterruptBackPress: BackPressInterceptor
        get() = this

    override fun onInterruptBackPress(): Boolean {
        // If no status is stored, it counts as 3 and the back press passes through (false). Any
        // other value hides the input panel and consumes the press.
        val panelStatus = getData("CURRENT_INPUT_PANEL_STATUS", 3)
        if (panelStatus == null || panelStatus != 3) {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
            notifyData("CHECK_EDIT")
            return true
        }
        return false
    }

    override fun onViewCreated() {
        super.onViewCreated()
        bindViewModels()
        putData("PARAMS_MAP", paramsMap)
        // Stores the block itself in the block data under its own type.
        putData(MomentCommentBlock@ this)
        val mediaId = getLong("media_id")
        // If the id is zero or negative, loading is skipped, so no Media is published and onLoaded
        // never fires.
        if (mediaId > 0) {
            register(cacheData.getMediaById(mediaId)
                    .subscribe({
                        val fragment = getFragment<InjectableFragment>()
                        val arguments = fragment.getArguments()
                        if (arguments != null) {
                            // A fragment argument type of 0, which is also the default when the
                            // argument is absent, sets is_show_circle. The loaded media's own type
                            // is then written under the same extra key.
                            val mediType = arguments.getInt("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", 0)
                            if (mediType == 0) {
                                putData("is_show_circle", 1)
                            }
                        }
                        putData("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", it.media.mediaType)
                        putData(it)
                        putData(it.media)
                        onDataLoadListener?.onLoaded()
                        // The checks run in order: time restriction, then network, then whether
                        // the media allows comments. Each failed check shows a toast, and the
                        // keyboard opens only when all of them pass.
                        if (getBoolean("force_show_ime")) {
                            when {
                                CommentUtils.isDisallowWithTime() -> IESUIUtils.displayToast(mContext, mContext.getString(R.string.j6r))
                                !NetworkUtils.isNetworkAvailable(getContext()) -> IESUIUtils.displayToast(getContext(), R.string.k1v)
                                it.media?.isAllowComment.isFalse() -> {
                                    // fall back to the default prompt when the media has none
                                    val commentPrompt = if (it.media?.commentPrompts.isNullOrEmpty()) ResourceUtils.getString(R.string.j6q) else it.media?.commentPrompts
                                    toast(commentPrompt.toString())
                                }
                                else -> {
                                    putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
                                    notifyData("REFRESH_COMMENT_UI")
                                }
                            }
                        }
                    }, {
                        // Load failures go to the shared API error handler, and nothing is
                        // published.
                        ApiErrorHelper.handleException(getContext(), it)
                    }))
        }
    }

    private fun bindViewModels() {
        getViewModel(CircleFeedViewModel::class.java)
                .deleteStatus.observe(getLifeCyclerOwner(), Observer { item ->
            feedDataKey?.let {
                GraphProvider.combinationGraph().provideIFeedDataProvideService()
                        .deleteItem(it, item?.media?.mixId)
            }
            finish()
        })
        getViewModel(CircleFeedViewModel::class.java)
                .hideStatus.observe(getLifeCyclerOwner(), Observer {
            // The !! throws if hideStatus emits null.
            cacheData.deleteObservable.onNext(it!!)
            IESUIUtils.displayToast(getContext(), getContext().getString(R.string.jhl))
            // The finish is posted 1000 ms later instead of being called at once, after the toast
            // is displayed.
            handler.postDelayed({ finish() }, 1000L)
        })
        getViewModel(CircleFeedViewModel::class.java)
                .hideException.observe(getLifeCyclerOwner(), Observer {
            ApiErrorHelper.handleException(getContext(), it)
        })
        getViewModel(CircleBanViewModel::class.java)
                .userBannedStatus.observe(getLifeCyclerOwner(), Observer {
            if (it != null) {
                // A banStatus of 0 opens the ban screen, 1 shows a toast, and any other value is
                // ignored.
                when (it.banStatus) {
                    0 -> {
                        CircleBanUserActivity.start(getContext(), it.circleId, it.circleTitle,
                                it.ownerId, it.bannedUid, it.encryptedBannedUid, it.userType)
                    }
                    1 -> {
                        IESUIUtils.displayToast(getContext(), R.string.cln)
                    }
                    else -> {

                    }
                }
            }
        })
        // Only true values start a request, and errors are swallowed.
        getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe({
            if (it) {
                startRequest()
            }
        }, {})
        getObservable("START_REQUEST").subscribe {
            startRequest()
        }
        // The count is sent with the current Media's id. It is dropped if no Media has loaded yet.
        getObservableNotNull("COMMENT_COUNT", Int::class.javaObjectType).subscribe {
            val data = getData(Media::class.java)
            if (data != null) {
                cacheData.commentNumberObservable.onNext(Pair(data.id, it))
            }
        }
        getObservable("DEFAULT_HANDLE_PUBLISH_SUCCESS").subscribe {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
        }
        getObservableNotNull("UPDATE_DIG_STATUS", ItemComment::class.java)?.subscribe {
            cacheData.digObservable.onNext(it)
        }
        getObservable("COORDINATOR_SCROLL_OVER_HEADER").subscribe {
            getFragment<MomentDetailFragment>()?.coordinatorBlockGroup?.scrollHeadToInvisible()
        }
    }

    companion object

    fun startRequest() {
        val iCommentable = getData(ICommentable::class.java)
        if (iCommentable != null) {
            // Example: with extra_current_comment_id 5 and origin id 0, the request is made with
            // true. When both ids are positive, the request is made with false, but only once, and
            // the more-comments view is also opened.
            if (getLong("extra_current_comment_id") > 0L) {
                if (getLong("key_detail_origin_comment_id") > 0L) {
                    // Returning before requestStarted is set means a later call can still try
                    // again once the author is present.
                    if (requestStarted || iCommentable.author() == null) {
                        return
                    }
                    requestStarted = true
                    putData("action_comment_show", true)
                    // GO_COMMENT_MORE_FRAGMENT is notified 300 ms after action_comment_show is
                    // set.
                    handler.postDelayed({ notifyData("GO_COMMENT_MORE_FRAGMENT") }, 300L)
                    putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(false, "quanzi_click"))
                } else {
                    putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(true, "quanzi_click"))
                }
            } else if (getInt("show_comment") == 1) {
                // When this branch runs again, nothing is re-requested, but UPDATE_MEDIA_INFO is
                // still notified below.
                if (!commentShowHandled) {
                    commentShowHandled = true
                    putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(false, "quanzi_click"))
                }
            } else {
                putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(false, "quanzi_click"))
            }
            // Reached on every path that has an ICommentable, except the once-only and
            // missing-author return.
            notifyData("UPDATE_MEDIA_INFO")
        }
    }
}
