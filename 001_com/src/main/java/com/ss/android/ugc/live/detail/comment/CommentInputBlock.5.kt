package com.ss.android.ugc.live.detail.comment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonArray
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.audio.AudioRecordResult
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.shortcutemoji.ShortcutEmojiManager
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.emoji.view.EmojiPanel
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.hint.CommentHintProvider
import com.ss.android.ugc.live.detail.comment.model.CommentDraft
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton
import com.ss.android.ugc.live.detail.comment.vm.AudioCommentGuideViewModel
import com.ss.android.ugc.live.detail.comment.vm.AudioRecordViewModel
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.detail.poi.videodetail.PoiCommentActionMocService
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.extensions.ktx.isFalse
import com.ss.android.ugc.live.extensions.ktx.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.extensions.ktx.ui.toast
import com.ss.android.ugc.live.feed.ad.isAD
import com.ss.android.ugc.live.moment.listener.MomentCommentActionMocService
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.WordSplitMonitor
import com.ss.android.ugc.live.widget.CommentEditTextWatcher
import com.ss.android.ugc.live.widget.CommentLengthFilter
import javax.inject.Inject

/*
 * Comment input block: wires up the input views, the emoji and shortcut
 * panels, the audio recording controls, the big-image and GIF panels,
 * and the observers that react to comment events.
 */
class CommentInputBlock : ReusableViewBlock() {

    /********************** properties.  */

    var lastCommentText: String = ""
    var lastCommentHint: String = ""
    var lastPanel: Boolean = false
    var lastTextExtraList: List<TextExtraStruct>? = null
    var isCommentSending: Boolean = false
    var hideBySystem: Boolean = false
    var audioCommentGuideViewModel: AudioCommentGuideViewModel? = null

    var audioRecordViewModel: AudioRecordViewModel? = null

    @Inject
    lateinit var shortcutEmojiManager: ShortcutEmojiManager

    @Inject
    lateinit var commentActionMocService: CommentMocService

    val recorder = CommentMocRecorder()

    var keyboardVisible = MutableLiveData<Boolean>()

    /**
     * Publishes status 3 right after showIme; ON_COMMENT_SHOW compares helper.status with this
     * same value.
     */
    val showKeyboardRunnable = Runnable {
        emojiPanelHelper.showIme()
        putData("CURRENT_INPUT_PANEL_STATUS", 3)
    }

    var quickEmojiSource: Int = 0

    var bigImgMode: Boolean = false

    private val sourceType = 0

    /********************** views.  */
    lateinit var followToCommentContainer: ViewGroup
    lateinit var followTv: TextView

    lateinit var commentEdit: MentionEditText
    lateinit var emojiPanel: EmojiPanel
    lateinit var shortcutEmojiPanel: ShortcutEmojiPanel
    lateinit var shortcutEmojiPanelContainer: FrameLayout
    lateinit var emojiIv: ImageView
    lateinit var imeIv: ImageView
    lateinit var commentAtBtn: ImageView
    private lateinit var emojiPanelHelper: EmojiPanelHelper
    lateinit var commentSend: TextView
    lateinit var commentSendI18n: LottieAnimationView
    lateinit var editLayout: View
    lateinit var disallowCommentView: TextView
    lateinit var cancelTv: TextView
    lateinit var audioIcon: LottieAnimationView
    lateinit var audioRecordButton: AudioRecordButton
    lateinit var audioIconLayout: AudioRecordButton

    private lateinit var containerBigImg: LinearLayout
    private lateinit var bigImgRecycler: RecyclerView
    private lateinit var bigImgAdapterHolder: WordSplitMonitor

    lateinit var picRecyclerView: RecyclerView
    private var picAdapter: SelectedImageAdapter? = null
    lateinit var picIv: ImageView
    lateinit var gifIv: ImageView
    lateinit var picContainer: ViewGroup
    lateinit var avatarVigoNew: HSImageView

    private var textWatcher: TextWatcher? = null

    lateinit var commentViewModel: CommentViewModel

    private val mentionInputListener: MentionEditText.OnMentionInputListener = MentionEditText.OnMentionInputListener { atFriend() }

    private val sendEnableObserver = Observer<Boolean> { enable -> setCommentSendEnable(enable == true) }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener is registered before emojiPanelHelper is assigned, so an attach in that
            // gap would otherwise throw UninitializedPropertyAccessException.
            if (::emojiPanelHelper.isInitialized) {
                emojiPanelHelper.attachViewTree()
                emojiPanelHelper.onResume()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Same guard as on attach: a detach before the helper exists must not touch the
            // lateinit field.
            if (::emojiPanelHelper.isInitialized) {
                emojiPanelHelper.release()
            }
        }
    }

    override fun doOnViewCreated() {
        commentEdit = mView.findViewById(R.id.ei9)
        disallowCommentView = mView.findViewById(R.id.guc)
        emojiPanel = mView.findViewById(R.id.eib)
        emojiIv = mView.findViewById(R.id.eia)
        imeIv = mView.findViewById(R.id.eie)
        editLayout = mView.findViewById<RelativeLayout>(R.id.er0)
        commentSend = mView.findViewById(R.id.eiq)
        commentSendI18n = mView.findViewById(R.id.eir)
        cancelTv = mView.findViewById(R.id.ei5)
        audioIcon = mView.findViewById(R.id.bli)
        audioIconLayout = mView.findViewById(R.id.blj)
        audioRecordButton = mView.findViewById(R.id.abe)
        containerBigImg = mView.findViewById(R.id.ah3)
        bigImgRecycler = mView.findViewById(R.id.b81)
        // The big-image container starts hidden; in bigImgMode the audio icon click toggles it.
        containerBigImg.visibility = View.GONE

        if (AppConfig2.IS_I18N) {
            commentSend.visibility = View.GONE
            if (!canSendVoiceComment()) {
                commentSendI18n.visibility = View.VISIBLE
            } else {
                audioCommentGuideViewModel = getViewModel(AudioCommentGuideViewModel::class.java)
                audioRecordViewModel = getViewModel(AudioRecordViewModel::class.java)
                audioRecordButton.viewModel = audioRecordViewModel
                audioIconLayout.viewModel = audioRecordViewModel
                audioRecordViewModel?.observeStateChange()?.subscribe({ item ->
                    if (item != null && item.first == 1) {
                        val isLogin = getUserCenter().isLogin
                        if (!isLogin) {
                            audioRecordViewModel?.loginInfo = getLoginInfo()
                        }
                    } else if (item != null && item.first == 4) {
                        val commentableItem = getData(ICommentable::class.java)
                        if (commentableItem != null) {
                            val readyReplyComment = getData("READY_TO_REPLY_COMMENT", MutableLiveData::class.java) as? MutableLiveData<*>
                            // The reply target is read only for the report call below; the draft
                            // itself carries no reply.
                            val replyComment = readyReplyComment?.value as ItemComment?
                            val src = commentableItem.isLocal()
                            val draft = CommentDraft("", emptyList<TextExtraStruct>(), src)
                            val audioItem = item.second as? AudioRecordResult
                            val arr = JsonArray()
                            arr.add(audioItem?.getVid())
                            draft.audioId = arr.toString()
                            putData("publish_comment", draft)

                            commentActionMocService
                                    .mocReplyForItem(commentableItem, lastPanel, replyComment, recorder, false, audioItem?.duration ?: 0L)
                        }
                    }
                }, { })

                toggleAudioRecordVisibility(true)
            }
            CornerUtils.roundCorner(cancelTv, ResourceUtils.dp2Px(14f))

        } else {
            commentSend.visibility = View.VISIBLE
            commentSendI18n.visibility = View.GONE
            cancelTv.visibility = View.GONE
        }

        commentAtBtn = mView.findViewById(R.id.ei3)
        avatarVigoNew = mView.findViewById(R.id.ac5)
        shortcutEmojiPanel = mView.findViewById(R.id.ba_)
        shortcutEmojiPanelContainer = mView.findViewById(R.id.baa)
        picRecyclerView = mView.findViewById(R.id.g07)
        picIv = mView.findViewById(R.id.g05)
        gifIv = mView.findViewById(R.id.f0g)
        picContainer = mView.findViewById<LinearLayout>(R.id.g04)
        // Picture visibility and initPicPanel below use the same check, so the icon and panel
        // appear together.
        picIv.visibility = if (CommentUtils.allowSendPicComment()) View.VISIBLE else View.GONE
        gifIv.visibility = if (CommentUtils.allowSendGifComment() && !isAD(getData(FeedItem::class.java))) View.VISIBLE else View.GONE


        followToCommentContainer = mView.findViewById<ConstraintLayout>(R.id.apa)
        followTv = mView.findViewById(R.id.bgu)

        // Registered before emojiPanelHelper is created at the builder below; the attach
        // listener's isInitialized checks cover that order.
        mView.addOnAttachStateChangeListener(attachStateListener)

        commentViewModel = getViewModel(CommentViewModel::class.java)
        (getData("LAST_PANEL") as? MutableLiveData<Boolean>)?.observeForever { value ->
            if (value != null) {
                lastPanel = value
            }
        }
        // The big-image panel can also be created later when NEED_SHOW_QUICK_EMOJI arrives with a
        // positive source.
        if (commentViewModel.allowSendBigImgComment.value == true) {
            createBigImgPanel()
        }
        if (CommentUtils.allowSendPicComment()) {
            initPicPanel()
        }
        // Uses the same condition as the GIF icon visibility above, so the panel exists exactly
        // when the icon is shown.
        if (CommentUtils.allowSendGifComment() && !isAD(getData(FeedItem::class.java))) {
            initGifPanel()
        }

        initMaxCountListener()
        emojiPanelHelper = EmojiPanelHelper.create(getActivity(), emojiPanel)
                .bindEmojiDataIf(AppConfig2.IS_I18N, false, CoreSettingKeys.VIGO_EMOJI_INFO.value)
                .bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)
                .bindEmojiBtn(emojiIv)
                .bindImeBtn(imeIv)
                .setKeyboardMonitorWay(SettingKeys.EMOJI_MONITOR_WAY.value)



        // Emoji overflow shows a toast instead of inserting.
        emojiPanelHelper.setEmojiOverFlowListener { toast(this@CommentInputBlock, R.string.j0z) }
        emojiPanelHelper.setEmojiMocService { }
        // Every helper status change is republished as CURRENT_INPUT_PANEL_STATUS.
        emojiPanelHelper.liveStatus.observeForever { integer -> putData("CURRENT_INPUT_PANEL_STATUS", integer) }
        emojiPanelHelper.imeVisible.observeForever({ item ->
            updateSendButton(item.isTrue())
            updateQuickEmojiStatus(item.isTrue())
            // Showing the keyboard hides the audio button and dismisses the voice guide, but only
            // when voice comments are allowed.
            if (canSendVoiceComment() && item == true) {
                setAudioButtonVisible(false)
                audioCommentGuideViewModel?.dismiss()
            }
        })
        setupShortcutEmojiListener()
        emojiPanelHelper.setEmojiStringInsertListener { emojStr -> shortcutEmojiManager.recordLastUsedEmoji(emojStr) }
        keyboardVisible.observeForever { flag ->
            if (flag.isFalse() && hideBySystem) {
                hideBySystem = false
            } else if (flag.isFalse() && !getSendEnable() && !hideBySystem) {
                commentViewModel.readyToReplayComment.value = null
            }
        }
        bigImgAdapterHolder = WordSplitMonitor(commentEdit)
        commentEdit.hint = CommentHintProvider.getCommentInputHint()
        commentEdit.setMentionTextColor(ResourceUtils.getColor(R.color.ad_))

        if (CommentUtils.allowSendGifComment()) {
            // In GIF mode send starts disabled; only the text watcher and the publish events
            // enable it.
            setCommentSendEnable(false)
            textWatcher = object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    val str = s.toString().trim()
                    // While GIF search is allowed, typing only queries GIFs (30 per page from
                    // offset 0) and leaves the send state unchanged.
                    if (getGifAdapter().allowSearch) {
                        // Blank or whitespace-only text asks for the hot list instead of a search.
                        if (TextUtils.isEmpty(str)) {
                            commentViewModel.hotGif(30, 0)
                        } else {
                            commentViewModel.searchGif(str, 30, 0)
                        }
                    } else {
                        // Clearing the text restores the last hint received through
                        // UPDATE_INPUT_HINT.
                        if (TextUtils.isEmpty(str)) setHint(lastCommentHint)
                        // && binds tighter than ||: send is enabled for trimmed non-empty text, or
                        // GIF items shown with the delete view, or a selected big image.
                        setCommentSendEnable(!TextUtils.isEmpty(s.toString().trim())
                                || getGifAdapter().itemCount > 0 && getGifAdapter().showDeleteView || getBigImgAdapter().isSelected)
                    }
                }
            }
            commentEdit.addTextChangedListener(textWatcher)

        } else {
            textWatcher = CommentEditTextWatcher(commentEdit, commentSend, picAdapter)

            // A setting chooses lifecycle-bound observation; observeForever keeps the observer
            // until it is removed explicitly.
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputSendEnable) {
                (textWatcher as CommentEditTextWatcher).getSendEnable().observe(lifeCyclerOwner, sendEnableObserver)
            } else {
                (textWatcher as CommentEditTextWatcher).getSendEnable().observeForever(sendEnableObserver)
            }
            commentEdit.addTextChangedListener(textWatcher)
        }
        // Assigning filters replaces any filters set earlier on this view, so CommentLengthFilter
        // is the only one after this line.
        commentEdit.filters = arrayOf<InputFilter>(CommentLengthFilter(getActivity()))
        commentEdit.setKeyEventBackUpListener(getData(MentionEditText.KeyEventBackUpListener::class.java))
        commentEdit.setOnMentionInputListener(mentionInputListener)

        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java).subscribe { param ->
            if (param) {
                emojiPanelHelper.onResume()
            } else {
                emojiPanelHelper.onPause()
            }
        })

        register(getObservableNotNull("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus::class.java).subscribe { status ->
            when (status) {
                EmojiPanelHelper.PanelStatus.IME_SHOW -> emojiPanelHelper.showIme()
                EmojiPanelHelper.PanelStatus.EMOJI_SHOW -> emojiPanelHelper.showEmojiPanel()
                EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE -> emojiPanelHelper.showImeForce()
                EmojiPanelHelper.PanelStatus.RESTORE_STATUS -> emojiPanelHelper.restoreStatus()
                // A null status is handled like ALL_HIDE.
                EmojiPanelHelper.PanelStatus.ALL_HIDE, null -> {
                    emojiPanelHelper.hideEmojiAndIme()
                    // The draft text and pictures are cleared only for a logged-in user; otherwise
                    // they stay for the next show.
                    if (getUserCenter().isLogin) {
                        lastCommentText = ""
                        lastTextExtraList = null
                        clearPicContainer()
                    }
                }
                else -> {
                }
            }
        })

        register(getObservableNotNull("UPDATE_INPUT_HINT", String::class.java).subscribe { hint ->
            setHint(hint)
            lastCommentHint = hint
        })

        register(getObservable("PUBLISH_SUCCESS").subscribe {
            isCommentSending = false
            lastCommentText = ""
            lastTextExtraList = null
            getGifAdapter().allowSearch = false
            clearPicContainer()
            commentEdit.setText("")
            // With lastPanel the panels are hidden; otherwise the default handler runs and GIF
            // mode re-enables send even though the text is now empty.
            if (lastPanel) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
            } else {
                notifyData("DEFAULT_HANDLE_PUBLISH_SUCCESS")
                if (CommentUtils.allowSendGifComment()) {
                    setCommentSendEnable(true)
                }
            }
        })

        register(getObservable("publish_failed").subscribe {
            // Failure and safety verification both re-enable send; reply_success below only clears
            // the sending flag.
            isCommentSending = false
            setCommentSendEnable(true)
        })

        register(getObservable("publish_safe_verify").subscribe {
            isCommentSending = false
            setCommentSendEnable(true)
        })

        register(getObservable("reply_success").subscribe {
            isCommentSending = false
        })

        register(getObservable("CLEAR_COMMENT_INPUT").subscribe {
            getGifAdapter().allowSearch = false
            commentEdit.setText("")
            lastCommentText = ""
            lastTextExtraList = null
            clearPicContainer()
        })

        register(getObservable("REFRESH_COMMENT_UI").subscribe { refreshCommentUI() })

        register(getObservable("DISMISS_DIALOG").subscribe {
            // The text is asserted non-null here; a null value throws.
            val cmtEdit = commentEdit.text!!
            // The reply target is cleared only when text is present, not when the field is empty.
            if (cmtEdit.isNotEmpty()) {
                (getData("READY_TO_REPLY_COMMENT", MutableLiveData::class.java) as? MutableLiveData<Any?>)?.value = null
            }
            audioCommentGuideViewModel?.cancel()
        })

        register(getObservable("ON_COMMENT_SHOW").subscribe {
            val helper = emojiPanelHelper
            // Rebinds the edit text on every show, with the same length limit as at creation.
            helper.bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)

            val cmtCount = getInt("COMMENT_COUNT")

            // A null setting defaults to 2, so the delayed keyboard runs only when the setting is
            // exactly 1, lastPanel is set and the comment count is 0.
            if (lastPanel && (SettingKeys.CLICK_COMMENT_SHOW_KEYBOARD.value
                            ?: 2) == 1 && cmtCount == 0) {
                // Clears any pending post first, so repeated ON_COMMENT_SHOW events within 200 ms
                // schedule only one keyboard show.
                mView.removeCallbacks(showKeyboardRunnable)
                mView.postDelayed(showKeyboardRunnable, 200)
            }

            // Without lastPanel, a helper left at status 3 is asked to show the keyboard again
            // through the panel-status channel.
            if (!lastPanel && helper.status == 3) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
            }

            val commentItem = getData(ICommentable::class.java)
            // The voice guide starts only when comments are allowed for the item and not
            // disallowed by time.
            if (lastPanel && !CommentUtils.isDisallowWithTime() && commentItem != null && commentItem.isAllowComment) {
                audioCommentGuideViewModel?.startReadComment(context, audioIcon)
                audioCommentGuideViewModel?.checkShowVoiceIconAnim(audioIcon)
            }
        })

        register(getObservable("ON_COMMENT_HIDE").subscribe { audioCommentGuideViewModel?.cancel() })

        register(getObservable("CHECK_EDIT").subscribe {
            if (TextUtils.isEmpty(commentEdit.text))
                notifyData("CLEAR_READY_REPLY_COMMENT")
        })


        register(getObservable("NEED_SHOW_QUICK_EMOJI", Int::class.java).subscribe { src ->
            quickEmojiSource = src
            // A zero or negative source only records the value and creates no panel.
            if (src > 0 && CommentUtils.allowSendBigImgComment()) {
                createBigImgPanel()
            }
        })

        commentViewModel.hotGif.observe(lifeCyclerOwner, Observer { t -> showHotGif(t) })
        commentViewModel.searchGif.observe(lifeCyclerOwner, Observer { t -> showHotGif(t) })
        commentAtBtn.setOnClickListener(ViewClickListener({ atFriend() }))
        emojiIv.setOnClickListener(ViewClickListener({ showEmojiPanel() }))
        imeIv.setOnClickListener(ViewClickListener({
            hideBySystem = false
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
        }))
        commentSend.setOnClickListener(ViewClickListener({ sendComment() }))
        commentSendI18n.setOnClickListener(ViewClickListener({ sendComment() }))
        audioIconLayout.setOnClickListener(ViewClickListener({ view ->
            if (ClickGuard.isDoubleClick(view?.id ?: 0)) {
                return@ViewClickListener
            }
            audioIcon.cancelAnimation()
            updateSendButton(false)

            // The audio button toggles only while the text is empty; with text, its visibility is
            // unchanged.
            if (TextUtils.isEmpty(commentEdit.text)) setAudioButtonVisible(audioRecordButton.visibility != View.VISIBLE)
            audioCommentGuideViewModel?.onClickVoiceComment()
            // Runs after the toggle, so the click is reported only when the record button ends up
            // visible.
            if (audioRecordButton.visibility == View.VISIBLE) {
                V3Utils.newEvent().putModule("comment").putEventType(V3Utils.TYPE.CLICK).submit("voice_icon_click")
            }
            // In bigImgMode each click also flips the big-image container between shown and
            // hidden.
            if (bigImgMode) {
                if (containerBigImg.visibility == View.VISIBLE) {
                    containerBigImg.visibility = View.GONE
                } else {
                    containerBigImg.visibility = View.VISIBLE
                }
            }
        }))
        // Each long-click handler activates its own button and sets the other inactive; the update
        // dialog takes priority over recording.
        audioRecordButton.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (getVigoUpdateHelper().canShow("video_comment")) {
                    getVigoUpdateHelper().showDialog("video_comment", fragmentManager)
                } else {
                    V3Utils.newEvent().putModule("comment").submit("record_icon_click")
                    audioRecordButton.handleOnLongClick()
                    audioIconLayout.setActive(false)
                }
                return true
            }
        })
        // The icon long-press handler exists only when this setting is above 0; otherwise the icon
        // reacts to taps only.
        if (SettingKeys.AUDIO_COMMENT_UI_OPTIMIZE.value > 0) {
            audioIconLayout.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    if (getVigoUpdateHelper().canShow("video_comment")) {
                        getVigoUpdateHelper().showDialog("video_comment", fragmentManager)
                    } else {
                        V3Utils.newEvent().putModule("comment").put("event_type", "hold").submit("voice_icon_click")
                        audioIconLayout.handleOnLongClick()
                        audioRecordButton.setActive(false)
                    }
                    return true
                }
            })
        }
        refreshCommentUI()
        followTv.setOnClickListener(ViewClickListener({ followAuthor() }))
        register(getObservable(Media::class.java).subscribe { media ->
            if (commentActionMocService is MomentCommentActionMocService) {
                (commentActionMocService as MomentCommentActionMocService).setCircle(media.circle)
            } else if (commentActionMocService is PoiCommentActionMocService) {
                (commentActionMocService as PoiCommentActionMocService).setLogMap(media.poiInfo?.logMap)
            }
            refreshCommentUI()
        })
        observeInputPanelChange()
    }

    companion object
}
