/*
 * Runs the comment input bar of a video detail screen: text entry with mentions, emoji and
 * shortcut-emoji panels, optional picture and GIF attachments, a send button, and login prompts.
 * The widget sends user actions to the shared JediCommentViewModel and redraws itself from
 * view-model selectors it subscribes to in onCreate. Picture and GIF attachments share one
 * container and one horizontal RecyclerView, with one of the two adapters attached at a time.
 * Album and mention pickers return through onActivityResult, which inserts the result and restores
 * the keyboard or panel state that was current before the picker opened. Views bound with
 * ButterKnife exist only after onCreate binds them, so every other method assumes onCreate has
 * run.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.album.Album
import com.ss.android.ugc.album.MimeType
import com.ss.android.ugc.album.ui.AlbumDisplayActivity
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.config.AppConfig2.IS_I18N
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.jedi.BaseJediWidget
import com.ss.android.ugc.core.jedi.toast
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.nav.ShortcutEmojiStore
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper.PanelStatus
import com.ss.android.ugc.emoji.listener.EmojiOverFlowListener
import com.ss.android.ugc.emoji.listener.EmojiStringInsertListener
import com.ss.android.ugc.emoji.listener.OnShortcutEmojiItemClickListener
import com.ss.android.ugc.emoji.view.EmojiPanel
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel
import com.ss.android.ugc.live.common.utils.isFalse
import com.ss.android.ugc.live.common.utils.isTrue
import com.ss.android.ugc.live.detail.click.SoftKeyboardUtils
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils.allowSendGifComment
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils.allowSendPicComment
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils.mocShortcutEmojiPanelShow
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentViewModel
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.WordSplitMonitor
import com.ss.android.ugc.live.widget.CommentInputWatcher
import com.ss.android.ugc.live.widget.CommentLengthFilter

import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * Implements MentionEditText.MentionCallback so the mention-aware EditText can call back into this
 * widget. The view model comes from the host, so other widgets on the same screen share its state.
 */
class CommentInputWidget : BaseJediWidget(), MentionEditText.MentionCallback {
    @Inject
    lateinit var userCenter: IUserCenter

    @BindView(R.layout.c08)
    lateinit var editLayout: View
    @BindView(R.layout.bu1)
    lateinit var commentEdit: MentionEditText
    @BindView(R.layout.hqm)
    lateinit var emojiPanel: EmojiPanel
    @BindView(R.layout.bty)
    lateinit var commentAtBtn: ImageView
    @BindView(R.layout.hql)
    lateinit var emojiIv: ImageView
    @BindView(R.layout.hqo)
    lateinit var imeIv: ImageView
    @BindView(R.layout.hqw)
    lateinit var commentSend: TextView
    @BindView(R.layout.i6e)
    lateinit var gifIv: ImageView
    @BindView(R.layout.hqx)
    lateinit var commentSendI18n: LottieAnimationView
    @BindView(R.layout.hqh)
    lateinit var cancelTv: TextView
    @BindView(R.layout.boo)
    lateinit var avatarVigoNew: HSImageView

    @Inject
    lateinit var shortcutEmojiManager: ShortcutEmojiStore

    @BindView(R.id.pic_container)
    lateinit var picContainer: ViewGroup
    @BindView(R.id.pic_iv)
    lateinit var picIv: ImageView

    @BindView(R.id.pic_recycler_view)
    lateinit var picRecyclerView: RecyclerView

    @BindView(R.id.shortcut_emoji_panel)
    lateinit var shortcutEmojiPanel: ShortcutEmojiPanel

    @BindView(R.id.follow_tv)
    lateinit var followTv: TextView
    @BindView(R.layout.i4d)
    lateinit var followToCommentContainer: ViewGroup
    @BindView(R.id.disallow_comment_view)
    lateinit var disallowCommentView: TextView
    /**
     * Holds selected album images. Its count limits how many more pictures can be picked (at most
     * 3 in total).
     */
    var picAdapter: SelectedImageAdapter = SelectedImageAdapter()
    /**
     * Holds GIF search results, or the one GIF picked from them. showDeleteView being true marks
     * the picked state.
     */
    var gifAdapter: GifListAdapter = GifListAdapter()

    /**
     * Created in onCreate and released in onDestroy; any access before onCreate throws because it
     * is lateinit.
     */
    private lateinit var emojiPanelHelper: EmojiPanelHelper
    val jediCommentViewModel: JediCommentViewModel by hostViewModel()

    /**
     * Last keyboard state the layout listener reported, so the view model is told only when the
     * state flips, not on every layout pass.
     */
    @JvmField
    var keyboardVisible = false

    /**
     * Lazy so the same listener instance is used when it is added on attach and removed on detach.
     */
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            // The keyboard counts as shown once the visible frame is more than 300px shorter than the root view
            val rect = Rect()
            mView.getWindowVisibleDisplayFrame(rect)
            val rootView = mView.rootView
            // Example: a 1920px root with a 1100px visible frame gives 820, which is over 300, so
            // the keyboard counts as shown. A 1920px root with an 1800px frame gives 120, so it
            // counts as hidden.
            if (rootView.height - (rect.bottom - rect.top) > 300) {
                if (!keyboardVisible) {
                    keyboardVisible = true
                    jediCommentViewModel.keyboardVisibleChange(true)
                }
            } else if (keyboardVisible) {
                keyboardVisible = false
                jediCommentViewModel.keyboardVisibleChange(false)
            }
        }
    }

    /**
     * Watches commentEdit for word-split reporting. The SplitMonitorSelector subscription triggers
     * its upload callback.
     */
    private lateinit var mSplitUploadHelper: WordSplitMonitor

    override fun getLayoutId(): Int {
        return R.layout.hdt
    }

    /**
     * True while fewer than 3 pictures are attached. With 3 attached, tapping the picture button
     * shows a toast instead of opening the album.
     */
    fun enablePicIv(): Boolean {
        return picAdapter.imageCount  < 3
    }

    /**
     * Parent teardown runs first, then the emoji helper created in onCreate is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        emojiPanelHelper.onDestroy()
    }

    /**
     * Passes true to the view model's back handling when the back key is released.
     */
    override fun onKeyEventBackUp() {
        jediCommentViewModel.onBackPressed(true)
    }

    /**
     * A shortcut emoji is inserted only if the text plus the emoji stays within the length limit.
     * Otherwise non-i18n builds show the over-length toast and i18n builds stay silent.
     */
    private fun setupShortcutEmojiPanel() {
        shortcutEmojiPanel.setOnShortcutEmojiItemClickListener(object : OnShortcutEmojiItemClickListener {
            override fun onShortcutEmojiItemClick(shortcutEmojiStr: String) {
                commentEdit.text?.let {
                    // Uses <= so an emoji that exactly fills the limit is still accepted.
                    if (it.length + shortcutEmojiStr.length <= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                        commentEdit.addEmojiString(shortcutEmojiStr)
                        shortcutEmojiManager.recordLastUsedEmoji(shortcutEmojiStr)
                    } else if (!IS_I18N) {
                        toast(this@CommentInputWidget, R.string.j0z)
                    }
                }
                // Runs after every tap, whether the emoji was inserted or refused.
                withState(jediCommentViewModel, ShortcutEmojiInputReset)
            }
        })
    }

    /**
     * Applies the current view-model state to the views through RefreshCommentUi. Called at the
     * end of onCreate and whenever RefreshSelector emits.
     */
    fun refreshCommentUI() {
        withState(jediCommentViewModel, RefreshCommentUi(this))
    }


    /**
     * Removes both picture and GIF attachments, hides their shared container and leaves GIF input
     * mode.
     */
    fun clearPicContainer() {
        picAdapter.clear()
        gifAdapter.clear()
        picContainer.visibility = View.GONE
        jediCommentViewModel.setGifInputMode(false)
    }

    /**
     * Opens the album only after storage read permission is granted. A denial does nothing
     * further.
     */
    fun onClickPicLayout() {
        PermissionRequest.with(activity)
                .neverAskDialog(StoragePermissionTexts())
                .request(object : PermissionCallback {
                    override fun onPermissionDenied(vararg perms: String) { }
                    override fun onPermissionsGrant(vararg perms: String) {
                        // Example: with 2 pictures attached, max(3 - 2, 1) allows 1 more. With 0
                        // attached it allows 3. The floor of 1 keeps the value positive even when
                        // the count is already 3.
                        Album.from(context as Activity)
                                .choose(MimeType.ofImage())
                                .maxSelectable(Math.max(3 - picAdapter.imageCount, 1))
                                .nextStepAlwaysEnable(true)
                                .showSingleMediaType(true)
                                .countable(true)
                                .capture(false)

                        // Request code 521 is the value onActivityResult checks to accept the
                        // selected picture paths.
                        val intent = Intent(context, AlbumDisplayActivity::class.java)
                        startActivityForResult(intent, 521)
                        jediCommentViewModel.onClickPicLayoutonPermissionsGrant()
                        // Records whether the keyboard was up, so onActivityResult can force the
                        // IME back when the album closes.
                        isShowKeyboard = SoftKeyboardUtils.isSoftKeyboardShow(activity)
                        ALogWrapper.d("JediComment", "pic_permission_grant")
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE")
    }

    /**
     * In i18n builds, shows the user's avatar (or a default drawable when logged out) and reloads
     * it when a login-state event passes LoginStatusPredicate. Then shows the avatar or the @
     * button for the current build.
     */
    private fun resolveContext() {
        if (IS_I18N) {
            if (userCenter.isLogin) {
                val user = userCenter.currentUser()
                FrescoImages.load(user.avatarThumb)
                        .bmp565(true).into(avatarVigoNew)
            } else {
                avatarVigoNew.setActualImageResource(R.drawable.td)
            }
            // The subscription goes through register, and each event reloads the current user's
            // avatar thumbnail.
            register(userCenter.currentUserStateChange()
                    .filter(LoginStatusPredicate)
                    .subscribe(object : Consumer<IUserCenter.UserEvent> {
                        override fun accept(event: IUserCenter.UserEvent) {
                            val user = userCenter.currentUser()
                            FrescoImages.load(user.avatarThumb)
                                    .bmp565(true).into(avatarVigoNew)
                        }
                    }))
        }
        // Called with true here; GIF search mode later calls it with false to hide these views.
        updateAvatarOrAtVisibility(true)
    }

    /**
     * Attaches the GIF adapter to the shared RecyclerView and wires the GIF button and the cancel
     * button.
     */
    fun initGifLayout() {
        picRecyclerView.layoutManager = SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        gifAdapter.showDeleteView = false
        // Deleting the picked GIF reports the position to the view model and hides the container.
        gifAdapter.mItemClickListener = object : SelectedImageAdapter.ItemClickListener {
            override fun onImageItemDelete(position: Int) {
                jediCommentViewModel.onGifImageItemDelete(position)
                picContainer.visibility = View.GONE
            }

            override fun onImageItemClick(position: Int) {
                // Only a tap on a search result (delete view hidden) picks a GIF. Once one is
                // picked, the delete view shows and further taps are ignored.
                if (!gifAdapter.showDeleteView) {
                    val selected = ArrayList<ImageModel>().apply {
                        add(gifAdapter.gifList[position])
                    }
                    gifAdapter.showDeleteView = true
                    gifAdapter.addGifList(selected)
                    gifAdapter.allowSearch = false
                    // showDeleteView and allowSearch are set before this clear, so the text
                    // watcher sees search off and a picked GIF, and reports send as enabled even
                    // though the text is empty.
                    commentEdit.setText("")

                    jediCommentViewModel.setGifInputMode(false, false)
                    jediCommentViewModel.setCommentSendEnable(true)
                }
            }

            override fun onImageItemAdded(size: Int) {
            }
        }
        picRecyclerView.adapter = gifAdapter
        // GIF mode needs the network; offline it only shows a toast.
        gifIv.onClick {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                toast(this, R.string.k0t)
            } else {
                jediCommentViewModel.setGifInputMode(true)
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "").submit("gif_button_click")
            }
        }
        // Turns search off before clearing the text, so the text watcher does not report a search
        // for the empty string.
        cancelTv.onClick {
            gifAdapter.allowSearch = false
            gifAdapter.clear()
            commentEdit.setText("")
            clearPicContainer()
        }
    }

    /**
     * Attaches the picture adapter to the shared RecyclerView. When both GIF and picture comments
     * are allowed, this runs after initGifLayout, so picAdapter is the adapter left attached.
     */
    fun initPicLayout() {
        picRecyclerView.layoutManager = SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        picAdapter.mItemClickListener = object : SelectedImageAdapter.ItemClickListener {
            override fun onImageItemClick(position: Int) {
            }

            override fun onImageItemAdded(size: Int) {
                // Adding any picture enables sending, even with empty text.
                if (size > 0) {
                    jediCommentViewModel.setCommentSendEnable(true)
                }
            }

            // Sending is disabled only when the last picture is gone and the trimmed text is
            // empty.
            override fun onImageItemDelete(position: Int) {
                if (picAdapter.imageList.isEmpty()) {
                    picContainer.visibility = View.GONE
                    if (TextUtils.isEmpty(commentEdit.text.toString().trim())) {
                        jediCommentViewModel.setCommentSendEnable(false)
                    }
                }
            }
        }
        picRecyclerView.adapter = picAdapter

        // Album access is gated by enablePicIv; at the 3-picture limit a centered toast appears
        // instead.
        picIv.onClick {
            if (enablePicIv()) {
                onClickPicLayout()
            } else {
                ToastUtils.centerToast(context, R.string.j10)
            }
        }
    }

    /**
     * Order matters here: views are bound first, then layouts and helpers that use them are set
     * up, then selector subscriptions, and finally refreshCommentUI draws the initial state.
     */
    override fun onCreate() {
        super.onCreate()
        // All @BindView fields stay uninitialized until this call, so nothing above it may touch
        // them.
        ButterKnife.bind(this, mView)

        // The keyboard listener is active only while the view is attached to a window.
        mView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View?) {
                mView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                // API levels below 16 only have the older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < 16) {
                    mView.viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
                } else {
                    mView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }

        })

        // i18n builds use the animated send button and a rounded cancel button. Other builds use
        // the text send button and never show cancel.
        if (IS_I18N) {
            commentSend.visibility = View.GONE
            commentSendI18n.visibility = View.VISIBLE
            CornerUtils.roundCorner(cancelTv, ResourceUtils.dp2Px(14f))
        } else {
            commentSend.visibility = View.VISIBLE
            commentSendI18n.visibility = View.GONE
            cancelTv.visibility = View.GONE
        }
        resolveContext()
        // The picture and GIF buttons and their layouts depend on the comment settings. GIFs are
        // also excluded when the feed item is an ad.
        withState(jediCommentViewModel) {
            picIv.visibility = if (allowSendPicComment()) View.VISIBLE else View.GONE
            gifIv.visibility = if (allowSendGifComment() && !AdHelper.isAD(it.feedItem)) View.VISIBLE else View.GONE
            if (allowSendGifComment() && !AdHelper.isAD(it.feedItem)) {
                initGifLayout()
            }
            if (allowSendPicComment()) {
                initPicLayout()
            }
        }
        // The cast passes the mention field to WordSplitMonitor as a plain EditText.
        mSplitUploadHelper = WordSplitMonitor(commentEdit as EditText)
        // The emoji data source is chosen by IS_I18N, and the helper enforces the same maximum
        // length as the input filter.
        emojiPanelHelper = EmojiPanelHelper.create(activity, emojiPanel)
                .bindEmojiDataIf(IS_I18N, false, CoreSettingKeys.VIGO_EMOJI_INFO.value)
                .bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)
                .bindEmojiBtn(emojiIv)
                .bindImeBtn(imeIv)
                .setKeyboardMonitorWay(SettingKeys.EMOJI_MONITOR_WAY.value)
        emojiPanelHelper.setEmojiOverFlowListener(object : EmojiOverFlowListener {
            override fun onEmojiOverFlow() {
                toast(this@CommentInputWidget, R.string.j0z)
            }

        })
        emojiPanelHelper.setEmojiMocService(EmojiMocListener)
        // observeForever keeps forwarding panel status and IME visibility to the view model
        // without a lifecycle owner; null values are skipped.
        emojiPanelHelper.liveStatus.observeForever { status ->
            if (status != null) jediCommentViewModel.currentInputPanelStatus(status)
        }
        emojiPanelHelper.imeVisible.observeForever { visible ->
            if (visible != null) jediCommentViewModel.updateImeVisibleState(visible)
        }
        setupShortcutEmojiPanel()
        emojiPanelHelper.setEmojiStringInsertListener(object : EmojiStringInsertListener {
            override fun onEmojiStringInsert(shortcutEmojiStr: String) {
                shortcutEmojiManager.recordLastUsedEmoji(shortcutEmojiStr)
            }
        })

        commentEdit.hint = CommentGuideHelper.getCommentInputHint()
        commentEdit.setMentionTextColor(ResourceUtils.getColor(R.color.ad_))
        // With GIF comments allowed, send starts disabled. Each edit reports the trimmed text,
        // whether GIF search is on, and whether send may be enabled (non-empty text, or a picked
        // GIF: items present with the delete view shown).
        if (allowSendGifComment()) {
            jediCommentViewModel.setCommentSendEnable(false)
            commentEdit.run {
                addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        val content = s.toString().trim()
                        jediCommentViewModel.commentEditChange(content,gifAdapter.allowSearch,
                            content.isNotEmpty() || (gifAdapter.itemCount > 0 && gifAdapter.showDeleteView))
                    }
                })
            }
        } else {
            // Without GIF comments, CommentInputWatcher works out send availability from the text
            // and picAdapter, and its sendEnable LiveData is forwarded to the view model.
            CommentInputWatcher(commentEdit as EditText, commentSend, picAdapter)
                .apply {
                    sendEnable.observeForever { value ->
                        if (value != null) jediCommentViewModel.setCommentSendEnable(value)
                    }
                }.let {
                    commentEdit.addTextChangedListener(it)
                }

        }
        // Assigning the array replaces any filters already on the field, leaving only the length
        // filter.
        commentEdit.filters = arrayOf<InputFilter>(CommentLengthFilter(activity))
        commentEdit.setOnMentionInputListener(object : MentionEditText.OnMentionInputListener {
            override fun onMentionCharacterInput(cs: CharSequence) {
                jediCommentViewModel.atFriendOnClick()
            }
        })
        // Added after the other text watchers, so it is called after them on each edit.
        commentEdit.addTextChangedListener(CommentEditWatcher(commentEdit, this))
        // Hands the adapters' lists to the view model so it can read the chosen GIF and pictures
        // when sending.
        jediCommentViewModel.setTargetGif(gifAdapter.gifList)
        jediCommentViewModel.setImageList(picAdapter.getImageList())
        // The emoji helper is resumed while the IME is visible and paused otherwise.
        jediCommentViewModel.selectSubscribe(ImeVisibleSelector) { visible ->
            if (visible != null) {
                if (visible) emojiPanelHelper.onResume()
                else emojiPanelHelper.onPause()
            }
        }
        // Panel commands are read with peekContent, so a repeated value is applied again rather
        // than consumed.
        jediCommentViewModel.selectSubscribe(PanelStatusSelector) { value ->
            if (value != null) {
                when (value.peekContent()) {
                    PanelStatus.ALL_HIDE -> {
                        emojiPanelHelper.hideEmojiAndIme()
                        // Hiding all panels also drops attachments, but only for logged-in users,
                        // so a logged-out user keeps the draft through the login flow.
                        if (userCenter.isLogin) {
                            clearPicContainer()
                        }
                    }
                    PanelStatus.IME_SHOW -> emojiPanelHelper.showIme()
                    PanelStatus.EMOJI_SHOW -> emojiPanelHelper.showEmojiPanel()
                    PanelStatus.IME_SHOW_FORCE -> emojiPanelHelper.showImeForce()
                    PanelStatus.RESTORE_STATUS -> emojiPanelHelper.restoreStatus()
                }
            }
        }
        jediCommentViewModel.selectSubscribe(HintSelector) {
            commentEdit.setHint(it)
        }
        // One-shot event: it is marked handled before use, so a re-delivered value does not
        // overwrite text the user has typed since.
        jediCommentViewModel.selectSubscribe(TextAndExtrasSelector) { value ->
            if (value != null && !value.hasBeenHandled) {
                value.hasBeenHandled = true
                value.peekContent().let { (text, newExtra) ->
                    commentEdit.setText(text)
                    commentEdit.setTextExtraList(newExtra)
                }
            }
        }
        // Clears GIF search, attachments and text whenever a comment item arrives.
        // ClearInputSelector below does the same clear in a different order.
        jediCommentViewModel.selectSubscribe(CommentItemSelector) { value ->
            if (value != null) {
                gifAdapter.allowSearch = false
                clearPicContainer()
                commentEdit.setText("")
            }
        }
        jediCommentViewModel.selectSubscribe(ClearInputSelector) { value ->
            if (value != null) {
                gifAdapter.allowSearch = false
                commentEdit.setText("")
                clearPicContainer()
            }
        }
        jediCommentViewModel.selectSubscribe(RefreshSelector) { value ->
            if (value != null) {
                refreshCommentUI()
            }
        }
        // Binds the emoji helper to commentEdit again when the event content is true.
        jediCommentViewModel.selectSubscribe(EmojiBindSelector) { value ->
            if (value?.peekContent().isTrue) {
                emojiPanelHelper.bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)
            }
        }
        // Hot GIFs are a one-shot event, so a re-delivered list is not appended twice.
        jediCommentViewModel.selectSubscribe(HotGifSelector) { value ->
            if (value != null && !value.hasBeenHandled) {
                value.hasBeenHandled = true
                showHotGif(value.peekContent())
            }
        }
        // i18n builds show the enabled state through the animation (played or reset to frame 0)
        // and never call setEnabled on it. Other builds change the text color and setEnabled
        // together.
        jediCommentViewModel.selectSubscribe(SendEnableSelector) { value ->
            if (value != null) {
                value.peekContent()?.let {
                    if (IS_I18N) {
                        if (it) {
                            commentSendI18n.playAnimation()
                        } else {
                            commentSendI18n.setProgress(0f)
                        }
                    } else {
                        if (it) {
                            commentSend.setTextColor(ResourceUtils.getColor(R.color.ajk))
                        } else {
                            commentSend.setTextColor(ResourceUtils.getColor(R.color.ahq))
                        }
                        commentSend.setEnabled(it)
                    }
                }
            }
        }
        // Same show/hide rules as updateShortcutEmojiPanel, driven by the view model.
        jediCommentViewModel.selectSubscribe(ShortcutPanelSelector){
            updateShortcutEmojiPanel(it)
        }
        // Entering GIF search hides the avatar or @ button, the shortcut panel and the send
        // animation, shows cancel, and clears the text so it can be used as the search query.
        // Leaving search restores them.
        jediCommentViewModel.selectSubscribe(GifSearchSelector) { visible ->
            if (visible != null) {
                if (visible) {
                    gifAdapter.allowSearch = true
                    updateAvatarOrAtVisibility(false)
                    updateShortcutEmojiPanel(false)
                    cancelTv.visibility = View.VISIBLE

                    commentSendI18n.visibility = View.GONE
                    commentEdit.setText("")
                } else {
                    gifAdapter.allowSearch = false
                    updateAvatarOrAtVisibility(true)
                    // On leaving search, the shortcut panel comes back only if the soft keyboard
                    // is showing.
                    updateShortcutEmojiPanel(SoftKeyboardUtils.isSoftKeyboardShow(activity))
                    cancelTv.visibility = View.GONE
                    commentSendI18n.visibility = View.VISIBLE
                }
            }
        }
        jediCommentViewModel.selectSubscribe(GifIvSelector) { enabled ->
            if (enabled != null) {
                if (enabled) {
                    gifIv.visibility = View.VISIBLE
                } else {
                    gifIv.visibility = View.GONE
                }
            }
        }
        // The event carries reply flag, send flag and an optional target user, which are used to
        // build the login extras. After a successful login, the send is retried.
        jediCommentViewModel.selectSubscribe(SendLoginSelector){ value->
            if (value != null && !value.hasBeenHandled) {
                value.hasBeenHandled = true
                value.peekContent().let {
                    val isReply = it.component1()
                    val isSendComment = it.component2()
                    val user = it.component3()
                    val mocBundle = Bundle()
                    // Login way stays 4 except for a reply that is not a send, which uses 33.
                    var loginWay = 4
                    if (isReply) {
                        if (isSendComment) {
                            mocBundle.putString("enter_from", "video_detail")
                            mocBundle.putString("source", "comment")
                            mocBundle.putString("v1_source", "comment")
                            mocBundle.putString("action_type", "comment")
                        } else {
                            mocBundle.putString("enter_from", "video_detail")
                            mocBundle.putString("v1_source", "comment_reply")
                            mocBundle.putString("source", "comment")
                            mocBundle.putString("action_type", "comment_reply")
                            loginWay = 33
                        }
                    } else {
                        mocBundle.putString("enter_from", "video_detail")
                        mocBundle.putString("v1_source", "video_comment")
                        mocBundle.putString("source", "input")
                        mocBundle.putString("action_type", "comment")
                    }
                    // Target user id and encrypted id are added only when a user is present.
                    user?.let {
                        mocBundle.putLong("userId", it.id)
                        mocBundle.putString("encryptedId", it.encryptedId)
                    }
                    val loginInfo = ILogin.LoginInfo.builder(loginWay)
                            .extraInfo(mocBundle)
                            .build()
                    // Cancelling the login does nothing, so the comment is not sent.
                    GraphProvider.combinationGraph().provideILogin()
                            .login(activity, object : ILogin.Callback {
                                override fun onCancel() {
                                }

                                override fun onSuccess(user: IUser) {
                                    jediCommentViewModel.sendCommentClick()
                                }
                            }, loginInfo)
                }
            }
        }
        // Login prompted by the @ action. Both branches differ only in the "source" extra, and a
        // successful login reopens the mention flow through atFriendOnClick.
        jediCommentViewModel.selectSubscribe(AtLoginSelector) { value ->
            if (value != null && !value.hasBeenHandled) {
                value.hasBeenHandled = true
                value.peekContent().let {
                    val fromComment = it
                    val mocBundle = Bundle()
                    if (fromComment) {
                        mocBundle.putString("enter_from", "video_detail")
                        mocBundle.putString("source", "comment")
                        mocBundle.putString("action_type", "at")
                        mocBundle.putString("v1_source", "video_comment")
                    } else {
                        mocBundle.putString("enter_from", "video_detail")
                        mocBundle.putString("source", "input")
                        mocBundle.putString("action_type", "at")
                        mocBundle.putString("v1_source", "video_comment")
                    }
                    // Login way 16 with a prompt message, unlike the send-login path.
                    val loginInfo = ILogin.LoginInfo.builder(16)
                            .promptMsg(ResourceUtils.getString(R.string.js6))
                            .extraInfo(mocBundle)
                            .build()
                    GraphProvider.combinationGraph().provideILogin()
                            .login(activity, object : ILogin.Callback {
                                override fun onCancel() {
                                }

                                override fun onSuccess(user: IUser) {
                                    jediCommentViewModel.atFriendOnClick()
                                }
                            }, loginInfo)
                }
            }
        }
        // External actions are handled by ExternalActionSubscriber, which receives this widget.
        jediCommentViewModel.selectSubscribe(ExternalActionSelector, subscriber = ExternalActionSubscriber(this))
        // On each emission, the monitor's callback reports the raw text and the split content as a
        // content_input_segment event.
        jediCommentViewModel.selectSubscribe(SplitMonitorSelector) {
            mSplitUploadHelper.onPerformUploadMoniter(object : WordSplitMonitor.WordsMonitorListener {
                override fun spliteWordsMoniterString(string: String) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "")
                            .put("raw_content", commentEdit.text)
                            .put("content", string)
                            .put("position", "comment")
                            .submit("content_input_segment")
                }
            })
        }
        commentAtBtn.onClick {
            jediCommentViewModel.atFriendOnClick()
        }
        emojiIv.onClick {
            jediCommentViewModel.emojiIvOnClick()
        }
        imeIv.onClick {
            jediCommentViewModel.imeIvOnClick()
        }
        // Both send buttons call the same view-model method. Only the log tag and the logging
        // order differ.
        commentSend.onClick {
            ALogWrapper.d("JediComment", "h_comment_click")
            jediCommentViewModel.sendCommentClick()
        }

        commentSendI18n.onClick {
            jediCommentViewModel.sendCommentClick()
            ALogWrapper.d("JediComment", "v_comment_click")
        }

        followTv.onClick {
            jediCommentViewModel.followAuthor(activity)
        }
        // Runs after every subscription is in place.
        refreshCommentUI()
    }

    /**
     * The container is shown and the IME forced open only if the adapter has GIFs after the add.
     * An empty result leaves the UI unchanged.
     */
    fun showHotGif(res: List<ImageModel>) {
        gifAdapter.showDeleteView = false
        gifAdapter.addGifList(res)
        if (!gifAdapter.gifList.isEmpty()) {
            picContainer.visibility = View.VISIBLE
            jediCommentViewModel.changeInputPanelStatus(PanelStatus.IME_SHOW_FORCE)
        }
    }

    /**
     * In i18n builds the @ button is always hidden and visible controls the avatar. In other
     * builds the avatar is always hidden and visible controls the @ button.
     */
    fun updateAvatarOrAtVisibility(visible: Boolean) {
        if (IS_I18N) {
            commentAtBtn.visibility = View.GONE
            avatarVigoNew.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            commentAtBtn.visibility = if (visible) View.VISIBLE else View.GONE
            avatarVigoNew.visibility = View.GONE
        }
    }

    /**
     * Showing loads the current shortcut list and sends the show event, with "input" or "comment"
     * as the source. Hiding saves the list locally and clears the input-click flag.
     */
    fun updateShortcutEmojiPanel(visible: Boolean) {
        if (visible.isTrue) {
            withState(jediCommentViewModel) {
                // Equivalent to: the panel is not visible yet and gifInputMode.isFalse holds. So
                // the panel never opens in GIF input mode, and an already open panel is not
                // reloaded or logged twice.
                if (!(shortcutEmojiPanel.visibility == View.VISIBLE || !it.gifInputMode.isFalse)) {
                    shortcutEmojiPanel.setData(shortcutEmojiManager.shortcutEmojiPanelList)
                    shortcutEmojiPanel.visibility = View.VISIBLE
                    mocShortcutEmojiPanelShow(if (it.isVideoDetailInputClick) "input" else "comment")
                }
            }
        } else {
            // The save and the flag reset happen only on an actual visible-to-gone change.
            if (shortcutEmojiPanel.visibility != View.GONE) {
                shortcutEmojiPanel.visibility = View.GONE
                shortcutEmojiManager.saveShortcutEmojiListToLocal()
                jediCommentViewModel.clearVideoDetailInputClick()
            }
        }
    }

    /**
     * Set when the album opens; onActivityResult reads it to decide whether to force the IME back.
     */
    @JvmField
    var isShowKeyboard = false

    /**
     * Handles two request codes: 199 for a mention pick and 521 for the album. Both may force the
     * IME, then adjust the panel from emojiPanelHelper.status: status 3 forces the IME, any status
     * other than 2 restores the previous state, and status 2 leaves it as is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For 199, the mention is inserted only when the result is RESULT_OK.
        if (requestCode == 199) {
            if (isShowKeyboard) {
                jediCommentViewModel.changeInputPanelStatus(PanelStatus.IME_SHOW_FORCE)
            }
            if (resultCode == Activity.RESULT_OK) {
                if (emojiPanelHelper.status == 3) {
                    jediCommentViewModel.changeInputPanelStatus(PanelStatus.IME_SHOW_FORCE)
                } else if(emojiPanelHelper.status != 2) {
                    jediCommentViewModel.changeInputPanelStatus(PanelStatus.RESTORE_STATUS)
                }
                commentEdit.requestFocus()
                data?.let {
                    val userId = it.getLongExtra("extra_at_user_id", 0)
                    val encryptedId = it.getStringExtra("extra_at_encrypted_user_id")
                    val nickName = it.getStringExtra("extra_at_user_nickname")
                    val text = commentEdit.text
                    // A missing user id defaults to 0. Nothing is inserted for an empty nickname
                    // or a null text.
                    if (nickName.isNotEmpty() && text != null) {
                        val hasPlaceHolder = 1
                        // The extra 1 reserves room for the placeholder, so the mention fits only
                        // if text length + nickname length + 1 is below the limit. For example, a
                        // 4-character nickname needs 5 free characters. The toast is skipped when
                        // the text is already at the limit and in i18n builds.
                        if (text.length + nickName.length + hasPlaceHolder >= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                            if (!(text.length >= CommentLengthFilter.MAX_COMMENT_LENGTH || IS_I18N)) {
                                toast(this, R.string.j0z)
                            }
                            // This return is from onActivityResult itself (let is inline), so the
                            // mention is dropped and nothing after it runs.
                            return
                        }
                        commentEdit.addMentionText(nickName, userId, encryptedId)
                    }
                }
            }
        } else if (requestCode == 521) {
            // For 521, the IME is forced first if the keyboard was up when the album opened. The
            // rest runs only when the result holds at least one path.
            ALogWrapper.d("JediComment", "pic_activity_result")
            if (isShowKeyboard) {
                jediCommentViewModel.changeInputPanelStatus(PanelStatus.IME_SHOW_FORCE)
            }
            data?.let {
                val list = it.getStringArrayListExtra("extra_result_selection_path")
                // A null or empty selection leaves the attachments and the container unchanged.
                if (list != null && !list.isEmpty()) {
                    picAdapter.addList(list)
                    picContainer.visibility = View.VISIBLE
                    ALogWrapper.d("JediComment", "pic_activity_set_data")
                    if (emojiPanelHelper.status == 3) {
                        jediCommentViewModel.changeInputPanelStatus(PanelStatus.IME_SHOW_FORCE)
                    } else if(emojiPanelHelper.status != 2) {
                        jediCommentViewModel.changeInputPanelStatus(PanelStatus.RESTORE_STATUS)
                    }
                    // Exits onActivityResult once the picked pictures are applied.
                    return
                }
            }
        }
    }


    companion object
}
