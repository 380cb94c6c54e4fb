/*
 * Connects a video detail page's comment area to the shared block data. On view creation it
 * publishes the params map and this block, loads the media by id from the data center, and stores
 * the media and its type. When forced, it also opens the input method if comments are allowed. It
 * subscribes to block keys that start the comment list request, forward comment counts, dig
 * updates and deletions to the data center, and hide the input panel. startRequest returns early
 * until a commentable object is in block data, so triggers that arrive before the media load do
 * nothing.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.util.Pair
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.lightblock.LifecycleBlock
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.popup.PopupModel
import com.ss.android.ugc.core.model.popup.PopupScene
import com.ss.android.ugc.core.rxutils.bindUntilEvent
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.ac.utils.isFalse
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.detail.comment.CommentListBlock
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.poi.videodetail.BackPressInterceptor
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailFragment
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoListViewModel
import com.ss.android.ugc.live.popup.model.PopupCenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import javax.inject.Inject

class VideoDetailCommentBlock(val onDataLoadListener: DataLoadListener?) : LifecycleBlock(), MentionEditText.KeyEventBackUpListener,
    BackPressInterceptor {

    @Inject
    lateinit var cacheData: PoiDetailDataCenter

    private lateinit var paramsMap: HashMap<String, String>

    /**
     * Set once the comment detail page is scheduled, so repeated FRAGMENT_PRIMARY or START_REQUEST
     * triggers don't post GO_COMMENT_MORE_FRAGMENT again.
     */
    private var commentRequested = false

    /**
     * Makes the show_comment path start the list request only once; later triggers on that path
     * only notify UPDATE_MEDIA_INFO.
     */
    private var showCommentHandled = false

    internal val onInterruptBackPress: BackPressInterceptor
        get() = this

    /**
     * Must be called before onViewCreated, which reads the lateinit paramsMap; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    fun setParamsMap(paramsMap: HashMap<String, String>) {
        this.paramsMap = paramsMap
    }

    override fun onCommentHidden() {
        super.onCommentHidden()
        notifyData("ON_COMMENT_HIDE")
    }

    override fun onKeyEventBackUp() {
        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
        notifyData("CHECK_EDIT")
    }

    override fun onCommentShown() {
        super.onCommentShown()
        notifyData("ON_COMMENT_SHOW")
        // The popup is shown only while PopupCenter reports a comment success, and the
        // subscription is disposed at STOP.
        PopupCenter.inst().getPopupModel(PopupScene.COMMENT_SUCCESS)
            .filter(CommentSuccessPredicate)
            .compose(bindUntilEvent<PopupModel>(LifecycleEvent.STOP))
            .subscribe(Consumer<PopupModel> {
                PopupCenter.inst().showWebviewPopup(fragmentManager, it)
            }, Throwable::printStackTrace)
    }

    override fun onInterruptBackPress(): Boolean {
        // Any status other than 3, which is also the default when none is stored, consumes the
        // back press and hides the panel; status 3 returns false so the back press proceeds.
        val currentStatus = getData("CURRENT_INPUT_PANEL_STATUS", 3)
        return if (currentStatus != 3) {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
            notifyData("CHECK_EDIT")
            true
        } else {
            false
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        observeViewModel()
        putData("PARAMS_MAP", paramsMap)
        putData(this)
        val arguments = getFragment<InjectableFragment>().arguments
        // Missing fragment arguments give false.
        putData("KEY_MOMENT_NEED_SHOW_HASH", arguments?.getBoolean("KEY_MOMENT_NEED_SHOW_HASH", false) ?: false)
        val mediaId = getLong("media_id")
        // A non-positive id skips loading entirely, so onLoaded is never called and no media is
        // published.
        if (mediaId > 0) {
            register(cacheData.getMediaById(mediaId)
                .subscribe(Consumer<Media> {
                    val arguments1 = getFragment<InjectableFragment>().arguments
                    // Media type 0 in the arguments, including the default when the key is absent,
                    // forces the hash flag to true and overrides the argument value set above.
                    if (arguments1 != null && arguments1.getInt("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", 0) == 0) {
                        putData("KEY_MOMENT_NEED_SHOW_HASH", true)
                    }
                    putData("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", it.mediaType)
                    putData(it)
                    onDataLoadListener?.onLoaded()
                    if (getBoolean("force_show_ime")) {
                        // The checks run in order: time restriction, then network, then whether
                        // comments are disallowed; only when all pass is the IME shown.
                        if (CommentUtils.isDisallowWithTime()) {
                            IESUIUtils.displayToast(mContext, mContext.getString(R.string.j6r))
                        } else if (!NetworkUtils.isNetworkAvailable(context)) {
                            IESUIUtils.displayToast(context, R.string.k1v)
                        } else if (it?.isAllowComment.isFalse()) {
                            val tip =
                                if (it?.commentPrompts.isNullOrEmpty()) ResourceUtils.getString(R.string.j6q) else it?.commentPrompts
                            toast(tip.toString())
                        } else {
                            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
                            notifyData("REFRESH_COMMENT_UI")
                        }
                    }
                }, Consumer<Throwable> {
                    ApiErrorHelper.handleException(context, it)
                }))
        }
    }

    private fun observeViewModel() {
        val viewModel: ViewModel = getViewModel(PoiVideoListViewModel::class.java)
        (viewModel as PoiVideoListViewModel).deleteStatus.observe(getLifeCyclerOwner(), Observer<Media> {
            // The !! throws if a null media is posted; the deleted media is pushed to the data
            // center before the block finishes.
            cacheData.deleteObservable.onNext(it!!)
            this.finish()
        })
        // Errors on this stream are swallowed by IgnoreErrorConsumer; the other subscriptions here
        // pass no error handler.
        getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe(Consumer<Boolean> {
            if (it) {
                startRequest()
            }
        }, IgnoreErrorConsumer)
        getObservable("START_REQUEST").subscribe(Consumer<Any> {
            startRequest()
        })
        getObservableNotNull("COMMENT_COUNT", Int::class.javaObjectType).subscribe(Consumer<Int> { count ->
            getData(Media::class.java)?.let { media -> cacheData.commentNumberObservable.onNext(Pair(media.id, count)) }
        })
        getObservable("DEFAULT_HANDLE_PUBLISH_SUCCESS").subscribe(Consumer<Any> {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
        })
        getObservableNotNull("UPDATE_DIG_STATUS", ItemComment::class.java)?.subscribe(Consumer<ItemComment> {
            cacheData.digObservable.onNext(it)
        })
        getObservable("COORDINATOR_SCROLL_OVER_HEADER").subscribe(Consumer<Any> {
            val fragment: PoiVideoDetailFragment? = getFragment()
            fragment?.coordinatorBlockGroup.scrollHeadToInvisible()
        })
    }

    fun startRequest() {
        val media = getData(ICommentable::class.java) ?: return
        // With a positive current comment id, the detail page opens only if an origin comment id
        // is also positive, and the list starts with false; otherwise it starts with true. The
        // show_comment == 1 path starts the list once, and every other case starts it on each
        // call.
        if (getLong("extra_current_comment_id") > 0L) {
            if (getLong("key_detail_origin_comment_id") > 0L) {
                // Open the comment detail page only once, after the author is known
                if (commentRequested) {
                    return
                }
                if (media.author() == null) {
                    // Returning before setting commentRequested lets a later trigger retry once
                    // the author is present.
                    return
                }
                commentRequested = true
                putData("action_comment_show", true)
                // The 300 ms delay posts the detail page navigation through the block's handler.
                handler.postDelayed({
                    notifyData("GO_COMMENT_MORE_FRAGMENT")
                }, 300L)
                putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(false, "quanzi_click"))
            } else {
                putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(true, "quanzi_click"))
            }
        } else if (getInt("show_comment") == 1) {
            if (!showCommentHandled) {
                showCommentHandled = true
                putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(false, "quanzi_click"))
            }
        } else {
            putData("VIEW_MODEL_START", CommentListBlock.CommentRequestParams(false, "quanzi_click"))
        }
        // Reached on every path except the early returns above.
        notifyData("UPDATE_MEDIA_INFO")
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {

        }
    }

    private object CommentSuccessPredicate : Predicate<PopupModel> {
        /**
         * Ignores the model itself and tests only the global comment-success flag.
         */
        override fun test(t: PopupModel): Boolean {
            return PopupCenter.inst().isCommentSuccess
        }

    }

    companion object

}
