/*
 * Runs the comment panel for one media item. It keeps a CommentListState that changes only through
 * setState reducers defined on that state, and it also keeps plain fields outside the state: media
 * ids, the draft text, the reply target and upload info. onStart binds the list middleware to the
 * listSubState slice, sends repository comment updates into that list, and subscribes to state
 * slices that clear the draft or refresh the convert ad item. startRequest records the media ids
 * and starts the first page load. A send goes from handlePublishClick, through an optional image
 * upload (get an auth key, then upload), to publishComment, which posts either a new comment or a
 * reply depending on readyToReplayComment.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.Log
import com.bytedance.common.utility.Lists
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.arch.ext.list.Payload
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.jedi.BaseJediViewModel
import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.account.AccountVerifier
import com.ss.android.ugc.core.account.VerifyCallback
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.imageupload.IUploadCallback
import com.ss.android.ugc.imageupload.IUploadService
import com.ss.android.ugc.imageupload.IUploadTask
import com.ss.android.ugc.imageupload.UploadErrorCodeException
import com.ss.android.ugc.imageupload.UploadHelper
import com.ss.android.ugc.imageupload.UploadImageTask
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.model.CommentDraft
import com.ss.android.ugc.live.detail.comment.model.ImageData
import com.ss.android.ugc.live.detail.comment.model.UploadAuthInfo
import com.ss.android.ugc.live.detail.comment.model.UploadCallback
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.jedicomment.repo.CommentRepository
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter
import com.ss.android.ugc.live.detail.poi.videodetail.PoiCommentMocLogger
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.moment.listener.CommentMocReporter
import com.ss.android.ugc.live.popup.model.PopupCenter
import com.ss.android.ugc.live.profile.edit.GuideEditProfileDialogV2
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import java.util.ArrayList
import javax.inject.Inject

/**
 * The constructor dependencies are injected. factory is only stored in followServiceFactory;
 * followAuthor gets its follow service factory through GraphProvider instead.
 */
class JediCommentViewModel @Inject constructor(

        val repository: CommentRepository,
        val userCenter: IUserCenter,
        var commentActionMocService: CommentMocService,
        var uploadService: IUploadService,
        var commentDataCenter: CommentEventCenter,
        var safeVerifyCodeService: AccountVerifier,
        factory: IFollowServiceCreateFactory
) : BaseJediViewModel<CommentListState>() {

    /**
     * Like most one-line methods in this class, this forwards to the CommentListState reducer of
     * the same name inside setState, so the view model adds no logic of its own here.
     */
    fun  clearVideoDetailInputClick(){
        setState { clearVideoDetailInputClick() }
    }
    fun commentShow() {
        setState { commentShow() }

    }
    fun commentHide() {
        setState { commentHide() }

    }
    fun deleteCommentSuccess(){
        setState{deleteCommentSuccess()}

    }
    /**
     * The state value is not read. Only the two "has shown" flags are reset, so later showings are
     * treated as first showings again. userVisibleHint calls this whenever the page becomes
     * visible.
     */
    fun enterPage() {
        withState { state ->
            hasShowDetailComment = false
            hasShowMoreComment = false
        }
    }

    /**
     * Clearing hideBySystem means the next keyboard hide counts as a user action, and
     * keyboardVisibleChange may then clear an empty draft.
     */
    fun imeIvOnClick() {
        hideBySystem=false
        setState { imeIvOnClick() }

    }
    /**
     * Setting hideBySystem marks the keyboard closing as the emoji panel opens as system-driven,
     * so keyboardVisibleChange only resets the flag and keeps the draft. setRecorderFromClickEmo
     * is called on the current state object rather than through copy.
     */
    fun emojiIvOnClick() {
        hideBySystem=true
        withState{    it.setRecorderFromClickEmo() }

        setState { emojiIvOnClickDone() }
    }
    /**
     * Opens the list panel. lastPanel = true marks list mode, panelVisibility (true, true) keeps
     * the draft alive in the onStart subscriber, and the show time is stamped. Afterwards
     * startRequest(false, "normal") loads the page with currentId reset to 0.
     */
    fun startShowDetailCommentList() {
        setState {
            // The draft is cleared only when switching from input mode, so a draft typed in list
            // mode survives reopening the list.
            if(!lastPanel) this@JediCommentViewModel.clearCommentInput()
            copy(lastPanel = true,
                    panelVisibility = Event(true to true),
                    commentListVisible = true,
                    forceStartShowAnyPanel = Event(Unit),
                    lastShowVideoDetailCommentTime = System.currentTimeMillis())
        }
        startRequest(false, "normal")
    }
    /**
     * Opens the input-only panel with the keyboard forced up and the fast panel shown.
     * panelVisibility (true, false) also makes the onStart subscriber call clearCommentInput, on
     * top of the explicit clear when leaving list mode.
     */
    fun startPublishDetailComment() {
        ALogWrapper.d("JediComment","detail_comment_start_invoke")
        setState {
            ALogWrapper.d("JediComment","detail_comment_start_setstate")

            if(lastPanel) {
                ALogWrapper.d("JediComment","detail_comment_setstate_lastpanel")

                this@JediCommentViewModel.clearCommentInput()
            }
            ALogWrapper.d("JediComment","detail_comment_setstate_copy")
            copy(lastPanel = false,
                    forceShowAnyPanel = Event(EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE),
                    panelVisibility = Event(true to false),
                    forceShowFastPanel = true,
                    commentListVisible = false,
                    forceStartShowAnyPanel = Event(Unit)
                    )
        }
        startRequest(false, "normal")
    }
    /**
     * In list mode, clearCurrentItem deletes the list items of types 1001 and 2. ALL_HIDE lets the
     * forceShowAnyPanel subscriber drop the saved draft for a logged-in user, and (false, false)
     * makes the panelVisibility subscriber clear the input.
     */
    fun dissmissDialog() {
        setState {
            if (this.lastPanel) {
                clearCurrentItem()
            }
            copy(forceShowAnyPanel = Event(EmojiPanelHelper.PanelStatus.ALL_HIDE),
                    panelVisibility = Event(false to false))
        }
    }
    /**
     * 点@一下
     */
    fun atFriendOnClick() {
            // The state argument is unused. A logged-in user gets the mention picker state, with
            // hideBySystem set so the keyboard closing does not wipe the draft; anyone else gets
            // the login state.
            withState {
                if (userCenter.isLogin) {
                    hideBySystem = true
                    setState { atFriendOnClickShowState() }
                } else {
                    setState {
                        atFriendOnClickLoginState()
                    }
                }

        }
    }

    var hasShowDetailComment = false
    var hasShowMoreComment = false
    private val followServiceFactory: IFollowServiceCreateFactory = factory
    /**
     * imageList and gifList are lateinit. setImageList and setTargetGif must run before
     * sendCommentClick or keyboardVisibleChange read them.
     */
    private lateinit var imageList: ArrayList<String>
    private lateinit var gifList: ArrayList<ImageModel>

    /**
     * Only I18N builds cache this, so that setCommentSendEnable can skip repeated identical
     * updates.
     */
    private var commentSendEnabled = false
    /**
     * Public and never assigned in this class. When it is non-null, readyReplyCommentClick no
     * longer toggles a reply off, and reply publishing passes it to the repository.
     */
    var mOriginCommentId: Long? = null
    /**
     * Filled from the first page load when the repository returns an origin comment. A null result
     * keeps the previous value.
     */
    var originComment: ItemComment? = null
    var data: UploadAuthInfo? = null
    /**
     * Set by startRequest and passed to every queryComment and queryHotComment call.
     */
    var reqFrom: String =""
    /**
     * lastCommentText and lastTextExtraList hold the draft to restore. Panel hides, successful
     * publishes and clearCommentInput reset them to "" and null.
     */
    var lastCommentText: String? = ""
    var lastTextExtraList: List<TextExtraStruct>? = null
    /**
     * Mirrors the hint last pushed into state, so commentEditChange can restore it when the text
     * becomes empty.
     */
    var lastCommentHint: String? = CommentGuideHelper.getCommentInputHint()
    // 媒体信息
    var mMediaAuthorId: Long = -1
    var mMediaAllowComment = true
    var mMediaId: Long = -1
    var mSubMediaId: Long = -1

    /**
     * Copied from the current media on every startRequest. The list is cleared first, so ids from
     * an earlier media never pile up.
     */
    var mHashManagerId: Long = -1
    val mMiniManagers = ArrayList<Long>()

    /**
     * Setting null restores the default input hint and hides all panels. Setting a comment forces
     * the keyboard up with a reply hint: the resource string, a space, the author's nickname and
     * ": ". An author with no nickname gets the default hint instead. Each branch also stores the
     * hint in lastCommentHint.
     */
    var readyToReplayComment: ItemComment? = null
        set(value) {
            if (value === null) {
                setState {
                    val hint = CommentGuideHelper.getCommentInputHint()
                    this@JediCommentViewModel.lastCommentHint = hint
                    copy(forceShowAnyPanel = Event(EmojiPanelHelper.PanelStatus.ALL_HIDE), lastCommentHint = hint)
                }

            } else {
                val user = value.user
                setState {
                    val hint = if (user != null && !TextUtils.isEmpty(user.nickName))
                        ResourceUtils.getString(R.string.j1f) + " " + user.nickName + ": "
                    else
                        CommentGuideHelper.getCommentInputHint()
                    this@JediCommentViewModel.lastCommentHint = hint
                    copy(forceShowAnyPanel = Event(EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE), lastCommentHint = hint)
                }

            }
            // The backing field is assigned right away, while the hint update is only queued.
            // Readers of readyToReplayComment see the new target before the state catches up.
            field = value
        }
    /**
     * Null until the view reports a status. onBackPressed compares it with 2, and
     * currentInputPanelStatus(Int) compares it with 3.
     */
    var currentInputPanelStatus: Int? = null
    var commentEditText: String? = null
    var commentEditTextExtraStruct: List<TextExtraStruct>? = null
    /**
     * Every publish completion and error path sets this to false; this class never sets it to
     * true.
     */
    var isCommentSending: Boolean = false
    /**
     * Holds the pending 15-second upload timeout so that a newer send or dismissUploadDialog can
     * cancel it.
     */
    private var uploadTimeoutDisposable: Disposable? = null
    /**
     * True while the keyboard is being hidden by the app itself (emoji panel, mention picker,
     * picture permission). keyboardVisibleChange consumes it once instead of clearing the draft.
     */
    var hideBySystem = false
    /**
     * Updated from the first page's hot count (a null count keeps the old value) and from each hot
     * comment load. It is passed to queryHotComment and decides the title for type-9 rows.
     */
    var hotCommentItemCount = 0
    /**
     * Non-zero only after startRequest(fromMsg = true). While positive, a refresh checks whether
     * that comment came back, and may start a reply to it.
     */
    var currentId: Long = 0

    /**
     * The refresh loader always asks for offset 0, size 20, with the last flag true, and records
     * the cursor as 20. The load-more loader reads the stored cursor and advances it by 20: a list
     * refreshed once loads from 20, then stores 40 for the next page.
     */
    val feedListMiddleware: ListMiddleware<CommentListState, DetailCommentItem, Payload> = ListMiddleware(
            { state: CommentListState ->
                repository.queryComment(state.itemId, 0, 20, currentId, reqFrom,
                        buildConvertComment(state.feedItem), true)
                        .map { (list, extra, currentComment, loadedOriginComment, hotCount, commentCount, totalCount) ->
                            hotCommentItemCount = hotCount ?: hotCommentItemCount
                            originComment = loadedOriginComment ?: originComment
                            // When a target comment was requested and is missing from the
                            // response, the state is flagged. When it is present,
                            // replyCurrentComment is set and the ids match, the reply input opens
                            // for it directly.
                            if (currentId > 0) {
                                if (currentComment == null) {
                                    setState { currentCommentMissing() }
                                } else if (state.replyCurrentComment && currentId == currentComment.id) {
                                    readyReplyCommentClick(currentComment)
                                }
                            }
                            // The counts are pushed on every refresh, whether or not a target
                            // comment exists.
                            setState { updateCommentCount(commentCount, totalCount) }
                            list to Payload(extra.hasMore, 20)
                        }
            },
            { state: CommentListState ->
                val cursor = state.listSubState.payload.cursor
                // The convert ad comment is rebuilt from the current feed item for every page, so
                // a later page still gets the current ad info.
                repository.queryComment(state.itemId, cursor, 20, currentId, reqFrom,
                        buildConvertComment(state.feedItem), false)
                        .map { (list, extra) -> list to Payload(extra.hasMore, cursor + 20) }
            }
    )

    override fun defaultState(): CommentListState = CommentListState()

    /**
     * Blocks a second publishComment while one is in flight. It is set before the request and
     * cleared in both the success and the error callbacks.
     */
    var publishIng = false

    override fun onStart() {
        super.onStart()
        // Connects the middleware to the listSubState slice, read through the property and written
        // back with copy. This runs before the middleware is bound.
        feedListMiddleware.inject(CommentListState::listSubState) { copy(listSubState = it) }
        bindMiddleware(feedListMiddleware)
        selectSubscribe(CommentListState::listSubState){}
        // Every emission from the repository replaces the middleware's list. The subscription
        // lives until the view model is cleared.
        disposeOnClear(repository.observeAllComments().subscribe { it ->
            feedListMiddleware.updateList(it)
        })
        // Only ALL_HIDE acts: a logged-in user's saved draft is dropped. A logged-out user keeps
        // lastCommentText, and other statuses are ignored.
        selectSubscribe(CommentListState::forceShowAnyPanel) {
            it?.let {
                val status = it.peekContent()
                when (status) {
                    EmojiPanelHelper.PanelStatus.ALL_HIDE -> {
                        if (userCenter.isLogin) {
                            lastCommentText = ""
                            lastTextExtraList = null
                        }
                    }
                }
            }
        }
        // On every media change the state is reset first. Then the media's circle or POI log map
        // goes to the moc service, depending on which reporter implementation was injected.
        // Non-Media values only get the reset.
        selectSubscribe(CommentListState::media) {
            setState { onStartMediaReset() }
            val media = it as? Media
            if (media != null) {
                if (commentActionMocService is CommentMocReporter) {
                    (commentActionMocService as CommentMocReporter).circle = media.circle
                } else if (commentActionMocService is PoiCommentMocLogger) {
                    (commentActionMocService as PoiCommentMocLogger).logMap = media.poiInfo?.logMap
                }
            }
        }
        // Only the second value of the pair matters: false clears the whole input, including the
        // reply target. startShowDetailCommentList sends true, while startPublishDetailComment and
        // dissmissDialog send false.
        selectSubscribe(CommentListState::panelVisibility) { it ->

            it?.let {
                val peekContent = it.peekContent()
                peekContent?.let {
                    if (peekContent.second == false) {
                        clearCommentInput()
                    }
                }
            }
        }
        // Either a new comment count or a new feed item may cross the convert ad threshold, so
        // both re-run updateConvertAd.
        selectSubscribe(CommentListState::commentCount) { updateConvertAd() }
        selectSubscribe(CommentListState::feedItem) { updateConvertAd() }

    }

    fun setImageList(imageList: ArrayList<String>) {
        this.imageList = imageList
    }

    fun setTargetGif(gifList: ArrayList<ImageModel>) {
        this.gifList = gifList
    }

    fun adConvertBottomShow(visible: Boolean) {
        setState { adConvertBottomShow(visible) }
    }

    fun completeHotCommentTask(complete: Boolean) {
        setState { completeHotCommentTask(complete) }
    }

    fun convertAdClick(it: Pair<Long, Map<*, *>>) {
        setState { convertAdClick(it) }
    }

    fun updateAdActionStatus(it: Pair<*, *>) {
        setState { updateAdActionStatus(it) }
    }

    fun updateImeVisibleState(visible: Boolean) {
        setState { updateImeVisibleState(visible) }
    }

    fun updateReadyReplyPosition(position: Int) {
        setState { updateReadyReplyPosition(position) }
    }

    /**
     * The input is always cleared first. With the panel status at 2 in list mode, the state is
     * reset and the panel stays open. Otherwise the dialog closes in input mode, or when the
     * keyboard was already hidden. List mode with the keyboard showing and any other status does
     * nothing further.
     */
    fun onBackPressed(softKeyboardShow: Boolean) {
        clearCommentInput()
        withState { state ->
            // 2: the input panel is showing the soft keyboard
            if (null != currentInputPanelStatus && currentInputPanelStatus == 2
                    && state.lastPanel) {
                setState { onBackPressedReset() }
            } else if (!state.lastPanel || !softKeyboardShow) {
                dissmissDialog()
            }
        }
    }

    /**
     * Disposing the timer here stops a late timeout from marking an upload that already succeeded
     * or failed as timed out.
     */
    fun dismissUploadDialog() {
        setState { dismissUploadDialog() }

        uploadTimeoutDisposable?.dispose()

    }


    /**
     * Does nothing without a media with a positive id. The comment id is taken from state only for
     * message entry and is 0 otherwise. The first valid call stores the media ids and refreshes
     * the list; later calls keep those ids and do not refresh here.
     */
    fun startRequest(fromMsg: Boolean, req: String) {
        withState { state ->
            if (state.media == null || state.media!!.id <= 0) {
                return@withState
            }
            this.currentId =  if (fromMsg) {
                state.currentCommentId
            } else {
                0
            }

            this.reqFrom = req
            ALogWrapper.d("Comment",
                    "CommentViewModel start with media.id == " + state.media!!.id + ", " +
                            "currentCommentId == " +  this.currentId + ", " +
                            "requestId == " + state.requestId + ", " +
                            "logPB == " + state.logPb + ", " +
                            "reqFrom == " +  this.reqFrom)
            setState { startRequestInit() }

            if (mMediaId < 0) {
                mMediaId = state.media!!.id
                mSubMediaId = state.media!!.localId
                feedListRefresh()
            }

            // Without an author, mMediaAuthorId becomes 0 and mMediaAllowComment keeps its
            // previous value.
            if (state.media!!.author() != null) {
                mMediaAuthorId = state.media!!.author()!!.id
                mMediaAllowComment = state.media!!.isAllowComment
            } else {
                mMediaAuthorId = 0
            }

            mHashManagerId = state.media!!.managerOwnerId
            mMiniManagers.clear()
            mMiniManagers.addAll(state.media!!.miniManagerIdList)

            // A non-message entry reads recorder with !!, so callers must have set it. Moment
            // entry switches state only when the hot comment setting is at least 0.
            if (fromMsg) {
                setState { startRequestMsg() }
            } else if (state.recorder!!.isFromMoment) {
                if (SettingKeys.HOT_COMMENT_ENABLE.value >= 0) {
                    setState { startRequestMoment() }
                }
            }
        }
    }

    /**
     * Creates a follow service for the author on each call; a media without an author does
     * nothing. The state observer is registered only while followServiceRegistered is false. Any
     * resume or success event refreshes the state, but followAuthorSuccess fires only for events
     * tagged with this view model's hashCode string, the same tag passed to act.
     */
    fun followAuthor(activity: FragmentActivity) {
        withState { state ->
            state.media?.author()?.let { author ->
                val service = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService(activity, author)
                if (!state.followServiceRegistered) {
                    disposeOnClear(service.observeFollowState().map { t: FollowState ->
                        if (t.isResume || t.isSuccess) {

                            setState { followAuthorRefresh() }
                        }
                        t
                    }.filter { t: FollowState ->
                        t.equalsFrom(this@JediCommentViewModel.hashCode().toString())
                    }.subscribe { t: FollowState ->
                        if (t.isSuccess) {

                        setState { followAuthorSuccess() }
                        }
                    })
                    setState { followAuthorDone() }
                }
                // The follow source is "comment" in list mode and "input" in input mode. The
                // login-only interrupter handles users who are not logged in.
                service.act(
                        InterrupterFactory.createLoginOnly(activity,
                                FollowBundleBuilder()
                                        .enterfrom("video_detail")
                                        .v1source("video_comment")
                                        .source(if (state.lastPanel) "comment" else "input")
                        ),
                        PageParams.Builder()
                                .queryLabel("video_play")
                                .enterfrom("video_detail")
                                .queryObj(state.media!!.id)
                                .build(),
                        this@JediCommentViewModel.hashCode().toString()
                )
            }

        }
    }


    /**
     * Upload info is reused while the path list stays equal, so a retry with the same images keeps
     * the fetched key and any uploaded uri. A different list starts fresh, with an empty key and
     * no uris. The logging reads list[0], so the list must be non-empty, as handlePublishClick
     * ensures.
     */
    private fun uploadPicInComment(list: List<String>, callback: UploadCallback<UploadAuthInfo>) {


        Log.d("CommentViewModel", " uploadPicInComment ${if (data != null) data.toString() else "null"}")
        ALogWrapper.d("JediComment", " uploadPicInComment ${if (data != null) data.toString() else "null"}")

        if (data == null || list != data!!.paths) {//判断是否是同一个任务，否则重置，
            data = UploadAuthInfo("", ArrayList(list), "", arrayOfNulls<String>(list.size))
            Log.w("CommentViewModel", " uploadPicInComment new ImagePostModel" + list.get(0) + " " + if (list.size > 1) list.get(1) else "")
            ALogWrapper.d("JediComment", " uploadPicInComment new ImagePostModel" + list.get(0) + " " + if (list.size > 1) list.get(1) else "")

        }
        if (!TextUtils.isEmpty(data?.authKey)) {
            uploadImage(data!!, callback)
        } else {//获取授权key
            // A failed key request reports code 1 to the callback. A fetched key is stored on data
            // before the upload starts.
            disposeOnClear(repository.imageAuthKey.subscribe({
                if (data != null) {
                    data!!.authKey = it.authKey
                }
                uploadImage(data!!, callback)
            }, { callback.onFail(1, Exception("getImageAuthKey fail")) }))
        }
    }

    /**
     * Deletes the list items of types 1001 and 2 through the repository. The result is not
     * observed.
     */
    fun clearCurrentItem() {
        val types = ArrayList<Int>()
        types.add(1001)
        types.add(2)

        disposeOnClear(repository.deleteCurrentComment(types).subscribe())
    }

    /**
     * Acts only when the feed item's ad allows comment conversion and carries comment info, and
     * the list is non-empty. For example, with a threshold of 5, a count of 7 and a first item of
     * type 4, an ad row is added; if the count later drops to 3 with a type-9 row first, it is
     * removed.
     */
    fun updateConvertAd() {
        withState { state ->
            AdHelper.fromFeed(state.feedItem)?.run {
                if (isAllowCommentConvert && commentInfo != null) {
                    this@JediCommentViewModel.run {
                        val firstItem = state.listSubState.list
                        if (firstItem?.isEmpty() == false) {
                            // 9: convert ad comment item
                            if (state.commentCount >= SettingKeys.COMMENT_MIN_COUNT_SHOW_CONVERT.value) {
                                if (firstItem[0].type != 9) {
                                    repository.addConvertAdComment(DetailCommentItem(9, buildConvertComment(state.feedItem)))
                                }
                            } else {
                                if (firstItem[0].type == 9) {
                                    repository.deleteCurrentComment(mutableListOf(9))
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Already uploaded data goes straight to success without a new upload. Otherwise a task is
     * built with https flag 1 and a fail limit and slice timeout of 15. Only the first returned
     * uri is kept in data.uris.
     */
    fun uploadImage(data: UploadAuthInfo, callback: UploadCallback<UploadAuthInfo>) {
        if (!TextUtils.isEmpty(data.uris)) {
            callback.onUploadSuccess(data)
        } else {
            val imagePostModel = UploadImageTask.Builder()
                    .filePath(data.paths.toTypedArray())
                    .auth(data.authKey)
                    .uploadCookie(UploadHelper.getShareCookie())
                    .enableHttps(1)
                    .maxFailTime(15)
                    .sliceTimeout(15)
                    .build()
            uploadService.startUpload(imagePostModel, object : IUploadCallback {
                override fun onSuccess(strings: Array<String>, filePostModel: IUploadTask<*>) {
                    data.uris = strings[0]
                    callback.onUploadSuccess(data)
                }

                override fun onFail(error: UploadErrorCodeException) {
                    callback.onFail(error.errorCode, error)
                }
            })
        }
    }

    /**
     * Setting readyToReplayComment to null queues the default hint and ALL_HIDE before the state's
     * own clear runs. The ALL_HIDE in turn triggers the draft reset in the onStart subscriber.
     */
    fun clearCommentInput() {
        lastCommentText = ""
        lastTextExtraList = null
        readyToReplayComment = null
        setState { clearCommentInput() }
    }

    fun changeInputPanelStatus(panelStatus: EmojiPanelHelper.PanelStatus) {
        setState { changeInputPanelStatus(panelStatus) }
    }

    fun clickMoreComment(id: Long) {
        setState { clickMoreComment(id) }
    }

    /**
     * Stores the status for onBackPressed. forceBottomKeepPanel is true for every status except 3.
     */
    fun currentInputPanelStatus(status: Int) {
        currentInputPanelStatus = status
        setState {
            copy(forceBottomKeepPanel = this@JediCommentViewModel.currentInputPanelStatus != 3)
        }
    }

    /**
     * A second tap on the same view id within 2000 ms is ignored. The current edit text and image
     * list are sent as a non-local, non-GIF comment, and missing recorder values become "".
     */
    fun sendCommentClick() {
        ALogWrapper.d("JediComment","sendCommentClick_invoke")
        if (ClickGuard.isDoubleClick(R.id.eiq, 2000L)) return
        ALogWrapper.d("JediComment","sendCommentClick_withstate")
        withState { state ->
            handlePublishClick(commentEditText, commentEditTextExtraStruct, false, state.recorder?.scene ?: "",
                    state.recorder?.actionBacktrace ?: "", imageList, false)
        }
    }

    /**
     * When the hot comment setting is 1 or more, the hot title is used. Otherwise the title
     * depends on the count: empty for 0 or less, with the number for anything more.
     */
    fun setCommentTitleInNormal() {
        if (SettingKeys.HOT_COMMENT_ENABLE.value >= 1) {
            setState { commentTitleHotEnabled() }
        } else {
            withState { state ->
                val commentCount = state.commentCount
                if (commentCount <= 0) {
                    setState { commentTitleEmpty() }
                } else {
                    setState { commentTitleWithCount(commentCount) }
                }
            }
        }
    }

    /**
     * Picks the header from the type of the first visible item. Types not listed leave the title
     * unchanged. A position outside the list, such as 3 in a list of 3, gets the default title.
     */
    fun updateCommentLayoutTitle(firstPos: Int) {
        withState { state ->
            val list = state.listSubState.list
            if (firstPos >= 0 && list.size > firstPos) {
                when (list[firstPos].type) {
                    1, 4, 5, 1001, 1003 -> setCommentTitleInNormal()
                    2, 1004 -> setState { commentTitleInReply() }
                    9 -> if (hotCommentItemCount > 0) {
                        setState { commentTitleInHotComment() }
                    } else {
                        setCommentTitleInNormal()
                    }
                    80 -> setState { commentTitleInRecommend() }
                }
            } else {
                if (SettingKeys.HOT_COMMENT_ENABLE.value >= 1) {
                    setState { commentTitleDefaultHot() }
                } else {
                    setState { commentTitleDefault() }
                }
            }
        }
    }

    /**
     * Publishes a saved draft, using its own local flag, image paths and GIF flag instead of the
     * live edit fields.
     */
    fun publishComment(comment: CommentDraft) {
        ALogWrapper.d("JediComment","handle_publish_comment_withstate")
        withState { state ->
            ALogWrapper.d("JediComment","handle_publish_comment_withstate_invoke")
            handlePublishClick(comment.getContent(), comment.getExtraStructList(), comment.isLocal(), state.recorder?.scene ?: "", state.recorder?.actionBacktrace
                    ?: "", comment.getImagePaths(), comment.isGif())
        }
    }

    /**
     * Acts as a toggle. When a reply target exists and no origin id is set, a tap cancels the
     * reply. Otherwise the tapped comment becomes the target if CommentUtils allows replying to
     * it. Because the clear runs first, its null hint update is queued before the reply hint.
     */
    fun readyReplyCommentClick(itemComment: ItemComment?) {
        if (readyToReplayComment != null && mOriginCommentId == null) {
            clearCommentInput()
        } else if (CommentUtils.canReplyComment(mMediaAuthorId, mMediaAllowComment, itemComment)) {
            clearCommentInput()
            readyToReplayComment = itemComment
        }
    }

    /**
     * The request starts inside the reducer, and mayLoadMoreHotComment is set at once. The result
     * replaces hotCommentItemCount, and failures are only printed.
     */
    fun loadMoreHotComment() {
        setState {
            disposeOnClear(repository.queryHotComment(mMediaId, null, reqFrom, hotCommentItemCount).subscribe({
                hotCommentItemCount = it.count
                setState { loadMoreHotCommentDone() }
            }, { it.printStackTrace() }))
            copy(mayLoadMoreHotComment = true)
        }
    }

    /**
     * Item stats are applied only for a Media that has them; other commentables update only the
     * media itself.
     */
    fun changeMeida(commentable: ICommentable) {
        setState { changeMeida(commentable) }
        if (commentable is Media) {
            val itemStats = commentable.itemStats
            if (itemStats != null) {
                setState { changeMeidaStats(itemStats) }
            }
        }
    }

    /**
     * The image path is taken only for a non-empty path list. Each call cancels the previous
     * timeout, and a new 15 s timeout is armed only when picture or GIF sending is allowed. When
     * it fires, it marks the timeout, re-enables send and cancels the upload.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    fun handlePublishClick(content: String?, extraStruct: List<TextExtraStruct>?, isLocal: Boolean, scene: String,
                           actionBacktrace: String, imagePaths: List<String>?, isSendGif: Boolean) {
        if (imagePaths != null && imagePaths.isNotEmpty()) {
            ALogWrapper.d("JediComment","handlePublishClick_image")
            setState { handlePublishClickState(isSendGif) }


            uploadTimeoutDisposable?.dispose()
            if (CommentUtils.allowSendPicComment() || CommentUtils.allowSendGifComment()) {
                // cancel the upload if it has not finished after 15 seconds
                uploadTimeoutDisposable = postDelayed(15000) { setState { handlePublishClickTimeout() }
                    setCommentSendEnable(true)
                    uploadService.cancel() }
            }

            uploadPicInComment(imagePaths, object : UploadCallback<UploadAuthInfo> {
                override fun onUploadSuccess(filePostModel: UploadAuthInfo) {
                    ALogWrapper.d("JediComment","handlePublishClick_after_image_text")
                    publishComment(content, extraStruct, isLocal, scene, actionBacktrace,
                            CommentUtils.parseUploadPicInfo(filePostModel, isSendGif))
                }

                // Failure code 3 is ignored completely: no state change, no re-enabled send button
                // and no dialog dismissal. Every other code resets all three.
                override fun onFail(code: Int, throwable: Throwable) {
                    if (code != 3) {
                        setState { handlePublishClickFail() }
                        setCommentSendEnable(true)
                        dismissUploadDialog()
                    }
                }
            })
        } else {
            ALogWrapper.d("JediComment","handlePublishClick_text")
            publishComment(content, extraStruct, isLocal, scene, actionBacktrace, null)
        }

    }

    /**
     * Returns silently while another publish runs or before a media id is recorded. Without a
     * reply target the text is posted as a new comment; otherwise it is posted as a reply to
     * readyToReplayComment. Both paths dismiss the upload dialog when they finish.
     */
    @SuppressWarnings("CheckResult")
    fun publishComment(text: String?, atUserList: List<TextExtraStruct>?, isLocal: Boolean, scene: String,
                       actionBacktrace: String, imageDataList: List<ImageData>?) {
        ALogWrapper.d("JediComment","publishComment_invoke")
        if (publishIng || mMediaId <= 0) {
            return
        }

        ALogWrapper.d("JediComment","publishComment_withstate")
        withState { state ->
            ALogWrapper.d("JediComment","publishComment_withstate_inovke")
            publishIng = true
            if (readyToReplayComment === null) {
                ALogWrapper.d("JediComment","publishComment_reply_1")
                disposeOnClear(repository.publishComment(getId(isLocal), text, atUserList,
                        isLocal, scene, actionBacktrace, imageDataList, this.mMediaAuthorId)
                        .subscribe({
                            isCommentSending = false
                            updateConvertAd()
                            // 4: regular comment item
                            var index = state.listSubState.list.indexOfFirst { it.type == 4 }
                            if (index < 0) {
                                index = 0
                            }

                            setState { publishCommentIndex(index) }
                            // In list mode the draft is cleared and the list state updated. In
                            // input mode the hot comment state may also update, and send is
                            // re-enabled when GIF sending is allowed.
                            if (state.lastPanel) {
                                lastCommentText = ""
                                lastTextExtraList = null
                                setState { publishCommentLast(it) }
                            } else {
                                if (SettingKeys.HOT_COMMENT_ENABLE.value >= 1) {
                                    setState { publishCommentHot() }
                                }
                                if (CommentUtils.allowSendGifComment()) {
                                    setCommentSendEnable(true)
                                }
                                lastCommentText = ""
                                lastTextExtraList = null
                                setState { publishCommentNormal(it) }
                            }
                            publishIng = false
                            PopupCenter.inst().setCommentSuccess(true)
                            if (SettingKeys.GUIDE_EDIT_PROILE_NEW.getValue()) {
                                GuideEditProfileDialogV2.inst(1, userCenter.currentUser())
                            }
                            commentDataCenter.onPublishComment(it, null,
                                    mMediaId)
                            dismissUploadDialog()
                            ALogWrapper.d("JediComment","publishComment_reply_1_success")
                        }, {
                            // A positive verification code hands the user to the verifier. On
                            // success the same arguments are published again, so the retry runs
                            // the full guard check again.
                            var errorCode = ApiErrorHelper.shouldShowSafeVerifyCode(it)
                            if (errorCode > 0) {
                                isCommentSending = false
                                setCommentSendEnable(true)
                                safeVerifyCodeService.check(errorCode, object : VerifyCallback {
                                    override fun onVerifySuccess(tips: String) {
                                        publishComment(text, atUserList, isLocal, scene, actionBacktrace, imageDataList)
                                    }
                                })
                            } else {
                                isCommentSending = false
                                setCommentSendEnable(true)
                                setState { publishCommentError(it) }
                            }
                            publishIng = false
                            dismissUploadDialog()
                            ALogWrapper.d("JediComment","publishComment_reply_1_error")
                        }))
            } else {
                ALogWrapper.d("JediComment","publishComment_reply_2")
                val comment: ItemComment = readyToReplayComment!!
                disposeOnClear(repository.replyReplayComment(getId(isLocal), comment.id, mOriginCommentId, text,
                        atUserList, isLocal, scene, actionBacktrace, imageDataList, comment, originComment)
                        .subscribe({
                            isCommentSending = false
                            clearCommentInput()
                            setState { publishReplyDone(it) }
                            publishIng = false
                            PopupCenter.inst().setCommentSuccess(true)
                            if (SettingKeys.GUIDE_EDIT_PROILE_NEW.getValue()) {
                                GuideEditProfileDialogV2.inst(1, userCenter.currentUser())
                            }
                            // No origin id means the replied comment is reported. Otherwise the
                            // origin comment is reported unless the replied comment is the origin
                            // itself or the origin is unknown. For example, origin id 100, replied
                            // id 200 and a loaded origin report the origin.
                            val params = if (mOriginCommentId == null) {
                                comment
                            } else {
                                if (mOriginCommentId !== null && comment.id == mOriginCommentId || originComment === null) {
                                    comment
                                } else {
                                    originComment!!

                                }
                            }
                            commentDataCenter.onPublishComment(it, params,
                                    mMediaId)
                            dismissUploadDialog()
                            ALogWrapper.d("JediComment","publishComment_reply_2_success")
                        }, {
                            var errorCode = ApiErrorHelper.shouldShowSafeVerifyCode(it)
                            if (errorCode > 0) {
                                isCommentSending = false
                                setCommentSendEnable(true)
                                safeVerifyCodeService.check(errorCode, object : VerifyCallback {
                                    override fun onVerifySuccess(tips: String) {
                                        publishComment(text, atUserList, isLocal, scene, actionBacktrace, imageDataList)
                                    }
                                })
                            } else {
                                isCommentSending = false
                                setCommentSendEnable(true)
                                setState { publishReplyError(it) }
                            }
                            publishIng = false
                            dismissUploadDialog()
                            ALogWrapper.d("JediComment","publishComment_reply_2_error")
                        }))
            }

        }
    }

    /**
     * Only I18N builds with the local id setting on, and only for local comments, add the
     * sub-media id: 1000 + 7 gives 1007. Every other case uses mMediaId.
     */
    fun getId(isLocal: Boolean): Long {
        return if (AppConfig2.IS_I18N && SettingKeys.ENABLE_VIGO_SDK_LOCAL_ID.getValue() && isLocal) mMediaId + mSubMediaId else mMediaId
    }

    /**
     * In I18N builds a value equal to the cached one is dropped. Other builds push every call into
     * state.
     */
    fun setCommentSendEnable(enable: Boolean) {
        if (AppConfig2.IS_I18N) {
            if (commentSendEnabled == enable) {
                return
            }
            commentSendEnabled = enable
        }
        setState { setCommentSendEnable(enable) }
    }

    /**
     * Keyboard shows are ignored. The first hide after a system hide only resets the flag. A user
     * hide with no text, no images and no GIFs clears the whole input.
     */
    fun keyboardVisibleChange(keyboardVisible: Boolean) {
        if (!keyboardVisible && hideBySystem) {
            hideBySystem = false
        } else if (!keyboardVisible && (commentEditText == null || commentEditText!!.length <= 0) && this.imageList.isEmpty()&&this.gifList.isEmpty() && !hideBySystem) {
            clearCommentInput()
        }
    }

    fun updateOriginRevealReply(originId: Long, deleteId: Long) {
         // Fire-and-forget repository updates; their results are not observed.
         disposeOnClear(repository.updateOriginRevealReply(originId, deleteId).subscribe())
    }

    fun updateOriginReplyCount(originComment: ItemComment?) {
        originComment?.let {
            disposeOnClear(repository.updateOriginReplyCount(it).subscribe())
        }
    }

    /**
     * Becoming visible resets the showing flags and re-checks the convert ad row before the
     * visibility is stored.
     */
    fun userVisibleHint(userVisible: Boolean) {
        if (userVisible) {
            enterPage()
            updateConvertAd()
        }
        setState { userVisibleHint(userVisible) }
    }

    /**
     * open commetn type +convert info to fill ad
     */
    fun buildConvertComment(feedItem: FeedItem?): ItemComment? {
        // Returns null unless the feed item's ad allows comment conversion and has comment info.
        // Otherwise it returns a comment of type 6 that carries the ad.
        var itemComment: ItemComment? = null
        AdHelper.fromFeed(feedItem)?.run {
            if (isAllowCommentConvert && commentInfo != null) {
                itemComment = ItemComment().apply {
                    commentType = 6
                    adInfo = this@run
                }
            }
        }
        return itemComment
    }

    /**
     * When gifIconVisible is omitted, it is the opposite of enable: turning GIF input on hides the
     * GIF icon.
     */
    fun setGifInputMode(enable: Boolean, gifIconVisible: Boolean = !enable) {
        withState { setState { gifInputMode(enable, gifIconVisible) } }

    }

    /**
     * Each returned GIF becomes an ImageModel with one url and its size. A null or empty response
     * leaves the state unchanged, and errors are only printed.
     */
    fun hotGif(count: Int, offset: Int) {
        disposeOnClear(repository.hotGif(count, offset).subscribe({
            if (it != null && !Lists.isEmpty(it.data)) {
                val list = ArrayList<ImageModel>()
                it.data.forEach {
                    list.add(ImageModel().apply {
                        urls = arrayListOf(it.url)
                        height = it.height
                        width = it.width
                    })
                }
                setState { hotGifState(list) }
            }
        }, {
            it.printStackTrace()
        }))
    }

    /**
     * Same mapping as hotGif, but for a keyword search. Empty results and errors leave the state
     * unchanged.
     */
    fun searchGif(keyword: String, count: Int, offset: Int) {
        disposeOnClear(repository.searchGif(keyword, count, offset).subscribe({
            if (it != null && !Lists.isEmpty(it.data)) {
                val list = ArrayList<ImageModel>()
                it.data.forEach {
                    list.add(ImageModel().apply {
                        urls = arrayListOf(it.url)
                        height = it.height
                        width = it.width
                    })
                }
                setState { searchGifState(list) }
            }
        }, {
            it.printStackTrace()
        }))
    }

    /**
     * The stored text is what sendCommentClick sends and what keyboardVisibleChange and
     * onGifImageItemDelete check.
     */
    fun commentEditInfo(text: String?, textExtraStructList: List<TextExtraStruct>?) {
        commentEditText = text
        commentEditTextExtraStruct = textExtraStructList
    }

    /**
     * In GIF search mode an empty keyword loads 30 hot GIFs and any other keyword searches 30,
     * both from offset 0. In text mode an empty keyword restores the saved hint. The send flag is
     * applied only in text mode.
     */
    fun commentEditChange(keyword: String, allowSearch: Boolean, commentSendEnable: Boolean) {
        if (allowSearch) {
            if (TextUtils.isEmpty(keyword)) {
                hotGif(30, 0)
            } else {
                searchGif(keyword, 30, 0)
            }
        } else {
            if (TextUtils.isEmpty(keyword)) {
                setState {
                    copy(
                            lastCommentHint = this@JediCommentViewModel.lastCommentHint

                    )
                }
            }
            setCommentSendEnable(commentSendEnable)
        }
    }

    /**
     * The current text is saved as the draft to restore, and the GIF row is left for text mode
     * with the icon shown. Send is disabled when no text remains.
     */
    fun onGifImageItemDelete(pos: Int) {
        lastCommentText = commentEditText
        lastTextExtraList = commentEditTextExtraStruct
        setGifInputMode(false,true)
        if (TextUtils.isEmpty(commentEditText)) {
            setCommentSendEnable(false)
        }
    }

    /**
     * Marks the coming keyboard hide as system-driven, so keyboardVisibleChange keeps the draft.
     */
    fun onClickPicLayoutonPermissionsGrant() {
        hideBySystem = true
    }

    companion object
}
