/*
 * Runs the comment input bar for a commentable item. It binds the text field, the send buttons,
 * and the emoji, picture, GIF, quick-reply big-image and voice-record controls in doOnViewCreated,
 * then turns what the user entered into a CommentDraft posted under the "publish_comment" data
 * key. Most coordination goes through the block's shared data: other blocks post keys such as
 * "CHANGE_INPUT_PANEL_STATUS", "PUBLISH_SUCCESS" or "CLEAR_COMMENT_INPUT", and the subscriptions
 * made in doOnViewCreated react to them. lastCommentText and lastTextExtraList hold the typed text
 * while GIF search borrows the field, so it can be put back afterwards. doOnViewCreated must run
 * before any method that touches the lateinit views.
 */
package com.ss.android.ugc.live.detail.comment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.uikit.util.IESUIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.google.gson.JsonArray
import com.ss.android.common.util.NetworkUtils
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.album.Album
import com.ss.android.ugc.album.MimeType
import com.ss.android.ugc.album.ui.AlbumDisplayActivity
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.audio.RecordInfo as AudioRecordResult
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.nav.ShortcutEmojiStore
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.shortcutemoji.ShortcutEmojiManager
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.emoji.listener.OnShortcutEmojiItemClickListener
import com.ss.android.ugc.emoji.view.EmojiPanel
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.at.AtFriendActivity
import com.ss.android.ugc.live.detail.click.SoftKeyboardUtils
import com.ss.android.ugc.live.detail.comment.adapter.CommentImageAdapter
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.hint.CommentHintProvider
import com.ss.android.ugc.live.detail.comment.model.CommentDraft
import com.ss.android.ugc.live.detail.comment.model.ImageData
import com.ss.android.ugc.live.detail.comment.model.ImageModel2
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton
import com.ss.android.ugc.live.detail.comment.vm.AudioCommentGuideViewModel
import com.ss.android.ugc.live.detail.comment.vm.AudioRecordViewModel
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.detail.poi.videodetail.PoiCommentMocLogger
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.ac.utils.isFalse
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.feed.ad.isAD
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.moment.listener.CommentMocReporter
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import com.ss.android.ugc.live.tools.utils.WordSplitMonitor
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import com.ss.android.ugc.live.widget.CommentEditTextWatcher
import com.ss.android.ugc.live.widget.CommentLengthFilter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject

/**
 * recorder supplies the belong, page, enterFrom and source values used in event logs and is handed
 * to the moc service. sourceType only picks the label of the picture-reply events: 3 gives
 * "message", 4 gives "comment" and anything else gives "other".
 */
class CommentInputBlock(@JvmField val recorder: CommentMocRecorder,
                        private val sourceType: Int) : ReusableViewBlock() {

    companion object {

        /**
         * Full height of the shortcut emoji container. The companion's init block sets it to 44dp
         * when the companion is first loaded. restoreShortcutEmoijContainer snaps back to this
         * height, and makeShortcutEmoijAnimation uses it as the expand target.
         */
        private var defaultPanelHeight: Int = 0

        /**
         * Request code for the album picker launched from onClickPicLayout. onActivityResult
         * compares against the literal 521 rather than this constant, so the two must change
         * together.
         */
        private const val REQUEST_CODE_ALBUM = 521

        init {
            defaultPanelHeight = ResourceUtils.dp2Px(44f)
        }

        /**
         * Shared-data key of a MutableLiveData holding the comment the user is replying to.
         * Several places in this class use the same literal string directly, so a rename must
         * cover them as well.
         */
        const val KEY_READY_TO_REPLY_COMMENT = "READY_TO_REPLY_COMMENT"

    }

    /**
     * The injected fields are lateinit, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shortcutEmojiManager: ShortcutEmojiStore

    @Inject
    lateinit var followServiceCreateFactory: IFollowServiceCreateFactory

    @Inject
    lateinit var vigoUpdateHelper: VigoUpdateHelper

    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var commentActionMocService: CommentMocService

    /**
     * Obtained through getViewModel in doOnViewCreated. It supplies the big-image allow flag, the
     * hot and search GIF results, the reply target and the reply-position data used for ad
     * logging.
     */
    lateinit var commentViewModel: CommentViewModel

    lateinit var commentEdit: MentionEditText

    lateinit var commentAtBtn: ImageView

    private var defaultAudioIconDrawable: Drawable? = null

    lateinit var commentSend: TextView

    lateinit var editLayout: View

    /**
     * Text set aside when GIF input mode clears the field; setGifInputMode(false) writes it back.
     * It is blanked after a successful publish, on ALL_HIDE while logged in, and on
     * CLEAR_COMMENT_INPUT, so those paths end with an empty input.
     */
    @JvmField
    var lastCommentText: String? = null

    /**
     * Last hint received through "UPDATE_INPUT_HINT". It is reapplied when the field becomes empty
     * outside GIF search, and when GIF mode ends with no saved text.
     */
    @JvmField
    var lastCommentHint: String? = null

    /**
     * Mirrors the "LAST_PANEL" live data. When true, logs and login extras use "comment" labels;
     * when false, they use "input". It also changes what happens after a publish succeeds and on
     * ON_COMMENT_SHOW.
     */
    @JvmField
    var lastPanel: Boolean = false

    @JvmField
    var lastTextExtraList: List<TextExtraStruct>? = null

    lateinit var avatarVigoNew: HSImageView

    lateinit var audioRecordViewModel: AudioRecordViewModel

    lateinit var emojiPanel: EmojiPanel

    /**
     * Last value received from "NEED_SHOW_QUICK_EMOJI". A positive value builds the big-image
     * panel, and updateQuickEmojiStatus reads it to decide whether the big-image container may
     * show.
     */
    @JvmField
    var quickEmojiSource = 0

    lateinit var audioCommentGuideViewModel: AudioCommentGuideViewModel

    /**
     * Subscription to "RECYCLERVIEW_SCROLL" that drives the shortcut emoji expand and collapse
     * while it is active. While it or shortcutEmoijTask is non-null, observeShortcutEmoij
     * schedules no new animation.
     */
    @JvmField
    var shortcutEmoijDisposable: Disposable? = null

    /**
     * Delayed runnable waiting on the handler before the shortcut emoji animation starts. It is
     * nulled when it runs or when clearShortcutEmoijAnim cancels it.
     */
    @JvmField
    var shortcutEmoijTask: Runnable? = null

    // Focuses the comment input and brings up the soft keyboard.
    @JvmField
    val showKeyboardRunnable: Runnable = Runnable {
        // Callers always remove a pending copy before posting this with a 200 ms delay, so
        // repeated triggers leave only one queued. onDestroyBlock also removes it, so it cannot
        // fire after the block is gone.
        commentEdit.requestFocus()
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(commentEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Kept in a field so onDestroyView can remove the same instance. It is the GIF search watcher
     * when GIF comments are allowed, and a CommentEditTextWatcher otherwise.
     */
    private var textWatcher: TextWatcher? = null

    lateinit var followToCommentContainer: ViewGroup

    lateinit var followTv: TextView

    /**
     * True while GIF search owns the input field. updateShortcutEmojiPanel refuses to show the
     * shortcut emoji panel while this is set.
     */
    private var gifMode = false

    /**
     * Set by createBigImgPanel when quick-reply images exist. Only in this mode do the picture,
     * GIF and audio buttons swap the big-image container against the picture container.
     */
    @JvmField
    var bigImgMode = false

    /**
     * Set just before leaving for the album, the @ friend picker or the emoji panel. The
     * keyboardVisible observer then consumes the next keyboard-hidden signal and resets this flag,
     * instead of clearing the reply target.
     */
    @JvmField
    var hideBySystem: Boolean = false

    /**
     * Records whether the keyboard was showing when the album or friend picker was launched.
     * onActivityResult forces the IME back when this is true.
     */
    @JvmField
    var isShowKeyboard: Boolean = false

    lateinit var cancelTv: TextView //取消

    lateinit var commentSendI18n: LottieAnimationView //小地球

    lateinit var audioIcon: LottieAnimationView

    lateinit var audioRecordButton: AudioRecordButton

    lateinit var audioIconLayout: AudioRecordButton

    lateinit var shortcutEmojiPanelContainer: FrameLayout

    lateinit var shortcutEmojiPanel: ShortcutEmojiPanel

    lateinit var imeIv: ImageView

    lateinit var emojiIv: ImageView

    lateinit var gifIv: ImageView

    lateinit var containerBigImg: LinearLayout

    lateinit var picIv: ImageView

    private var bigImgRecycler: RecyclerView? = null

    private var bigImgAdapterHolder: WordSplitMonitor? = null

    lateinit var picContainer: ViewGroup

    lateinit var picRecyclerView: RecyclerView

    lateinit var disallowCommentView: TextView

    /**
     * Ensures followAuthor subscribes to follow-state events only once per block, even though it
     * creates a new follow service on every call.
     */
    private var followSubscribed: Boolean = false

    lateinit var emojiPanelHelper: EmojiPanelHelper

    /**
     * Holds local image paths picked from the album. enablePicIv caps it at three images.
     */
    var picAdapter: SelectedImageAdapter = SelectedImageAdapter()
        private set

    /**
     * Holds both GIF search results and the chosen GIF. showDeleteView tells them apart: false
     * means a result list is shown, true means a single chosen GIF that will be sent.
     */
    var gifAdapter: GifListAdapter = GifListAdapter()
        private set

    /**
     * A false value either consumes a pending hideBySystem, or clears the reply target when
     * nothing is sendable. See the observer in doOnViewCreated.
     */
    @JvmField
    var keyboardVisible = MutableLiveData<Boolean>()

    /**
     * Set to true at the end of sendComment. It is reset by PUBLISH_SUCCESS, publish_failed,
     * publish_safe_verify and reply_success. The two-second reminder posted for text-only comments
     * reads it.
     */
    @JvmField
    var isCommentSending = false

    /**
     * Animates the height of the shortcut emoji container. It is cancelled and replaced by
     * makeShortcutEmoijAnimation and restoreShortcutEmoijContainer.
     */
    private var bigImgAnimator: ValueAnimator? = null

    /**
     * Direction of the last animation request (true means expanding). makeShortcutEmoijAnimation
     * ignores a request in the same direction, and restoreShortcutEmoijContainer resets this to
     * false.
     */
    private var isEmojiContainerAnimating = false

    override fun enableReuseView(): Boolean {
        return true
    }

    fun enableAsyncInflate(): Boolean {
        return false
    }

    override fun getBlockTag(): String {
        return "CommentInputBlock"
    }

    override fun getBlockType(): BlockType.CommentInput {
        return BlockType.CommentInput
    }

    /**
     * Three-image cap: with 2 images selected this returns true; with 3 it returns false, and the
     * picture button shows a toast instead of opening the album.
     */
    fun enablePicIv(): Boolean {
        return this.picAdapter.imageCount < 3
    }

    /**
     * Falls back to 0 when the block holds no ICommentable.
     */
    private val commentableId: Long
        get() {
            val commentable = getData<ICommentable>(ICommentable::class.java)
            return commentable?.id ?: 0
        }

    override fun getLayoutResource(): Int = R.layout.hdt

    /**
     * Handles a shortcut emoji tap. The click is logged with a source: "expo" when the keyboard is
     * hidden, otherwise "input" or "comment" depending on INPUT_CLICK_FROM_VIDEO_DETAIL. The emoji
     * is inserted and recorded as last used only if the text still fits.
     */
    private fun setupShortcutEmojiListener() {
        shortcutEmojiPanel.setOnShortcutEmojiItemClickListener(object : OnShortcutEmojiItemClickListener {
            override fun onShortcutEmojiItemClick(
                    emojiCode: String) {
                val fromInputPanel = !SoftKeyboardUtils.isSoftKeyboardShow(activity)
                val source = if (fromInputPanel) "expo" else if (this@CommentInputBlock.getData<Boolean>("INPUT_CLICK_FROM_VIDEO_DETAIL", false)!!) "input" else "comment"
                CommentUtils.mocShortcutEmojiClick(source)
                val editable = this@CommentInputBlock.commentEdit.getText() ?: return
                // The emoji is accepted only if the current length plus the emoji length stays
                // within MAX_COMMENT_LENGTH. For example, one character below the limit plus a
                // two-character emoji is refused; only non-i18n builds show a toast.
                if (editable.length + emojiCode.length <= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                    this@CommentInputBlock.commentEdit.addEmojiString(emojiCode)
                    shortcutEmojiManager.recordLastUsedEmoji(emojiCode)
                } else {
                    if (!AppConfig2.IS_I18N) {
                        toast(this@CommentInputBlock, R.string.j0z)
                    }
                }
                // A hidden keyboard at tap time means the tap came from the panel. The keyboard is
                // brought back 200 ms later through showKeyboardRunnable.
                if (fromInputPanel) {
                    this@CommentInputBlock.mView.removeCallbacks(
                            this@CommentInputBlock.showKeyboardRunnable)
                    this@CommentInputBlock.mView.postDelayed(
                            this@CommentInputBlock.showKeyboardRunnable, 200)
                }
            }
        })
    }

    /**
     * Voice comments need the global CommentUtils switch, and are excluded when the feed item is a
     * custom ad.
     */
    fun canSendVoiceComment(): Boolean {
        return CommentUtils.canSendVoiceComment() && !AdHelper.isCustomAd(this.getData(FeedItem::class.java))
    }

    /**
     * Drops both the picture and GIF selections, hides their container and leaves GIF mode.
     * setGifInputMode(false) writes lastCommentText back into the field, so callers wanting an
     * empty input blank lastCommentText first, as the ALL_HIDE and CLEAR_COMMENT_INPUT handlers
     * do.
     */
    fun clearPicContainer() {
        picAdapter.clear()
        gifAdapter.clear()
        picContainer.setVisibility(View.GONE)
        setGifInputMode(false)
    }

    /**
     * Cancels any running height animation, resets the direction flag and snaps the container to
     * its full default height. Visibility is left unchanged.
     */
    fun restoreShortcutEmoijContainer() {
        if (bigImgAnimator != null) {
            bigImgAnimator!!.cancel()
            bigImgAnimator = null
        }
        isEmojiContainerAnimating = false
        updateEmoijPanelContainerHeight(defaultPanelHeight)
    }

    /**
     * pic_type comes from the quick-reply adapter's current selection. The event label follows
     * sourceType as described on the class.
     */
    private fun submitPicReplyClickEvent() {
        val type = when (sourceType) {
            3 -> "message"
            4 -> "comment"
            else -> "other"
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, type)
                .put("pic_type", this.bigImgAdapter.selectedWhichQuckEmoji)
                .submit("poster_pic_reply_click")
    }

    private fun submitPicReplyShowEvent() {
        val type = when (sourceType) {
            3 -> "message"
            4 -> "comment"
            else -> "other"
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, type)
                .submit("poster_pic_reply_show")
    }

    /**
     * Cancels both the delayed start task and the scroll subscription, then restores the
     * container. Because both fields end null, observeShortcutEmoij may schedule a new animation
     * on the next comment-list show.
     */
    fun clearShortcutEmoijAnim() {

        if (shortcutEmoijTask != null) {
            getHandler().removeCallbacks(shortcutEmoijTask)
            shortcutEmoijTask = null
        }


        if (shortcutEmoijDisposable != null) {
            shortcutEmoijDisposable!!.dispose()
            shortcutEmoijDisposable = null
        }
        restoreShortcutEmoijContainer()
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE before opening the album. On grant, the picker allows max(3 -
     * imageCount, 1) selections: with 1 image already chosen it allows 2. It then starts
     * AlbumDisplayActivity with REQUEST_CODE_ALBUM; the chosen paths arrive in onActivityResult.
     */
    fun onClickPicLayout() {
        PermissionRequest.with(context as Activity)
                .neverAskDialog(StoragePermissionRequest())
                .request(object : PermissionCallback() {
                    override fun onPermissionsGrant(vararg permissions: String) {
                        Album.from(context as Activity)
                                .choose(MimeType.ofImage())
                                .maxSelectable(Math.max(3 - picAdapter.imageCount, 1))
                                .nextStepAlwaysEnable(true)
                                .showSingleMediaType(true)
                                .countable(true)
                                .capture(false)
                        val intent = Intent(context, AlbumDisplayActivity::class.java)
                        startActivityForResult(intent, REQUEST_CODE_ALBUM)
                        // Marks the coming keyboard hide as caused by leaving the screen, and
                        // records whether the keyboard was up so it can be restored on return.
                        hideBySystem = true
                        isShowKeyboard = SoftKeyboardUtils.isSoftKeyboardShow(ActivityUtils.getActivity(view))
                    }

                    override fun onPermissionDenied(vararg permissions: String) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE)

    }

    /**
     * Only posts EMOJI_SHOW to shared data; the CHANGE_INPUT_PANEL_STATUS subscriber in
     * doOnViewCreated forwards it to emojiPanelHelper. The module label follows lastPanel.
     */
    fun showEmojiPanel() {
        hideBySystem = true
        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.EMOJI_SHOW)
        V3Utils.newEvent(V3Utils.TYPE.CLICK, this.recorder.belong,
                recorder.page).putModule(if (lastPanel) "comment" else "input").submit("comment_emoji_click")
    }



    private lateinit var mentionInputListener: MentionEditText.OnMentionInputListener

    /**
     * Ties globalLayoutListener to window attachment: it is added on attach and removed on detach.
     * API levels below 16 only have the older removeGlobalOnLayoutListener. doOnViewCreated
     * registers this listener; onDestroyBlock removes it when a setting flag allows.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {
            mView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        override fun onViewDetachedFromWindow(v: View?) {
            if (Build.VERSION.SDK_INT < 16) {
                mView.viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
            } else {
                mView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    /**
     * Sets picRecyclerView to a horizontal list and installs gifAdapter on it. initPicPanel uses
     * the same recycler, and doOnViewCreated calls this second, so the GIF adapter is the one left
     * in place when both features are on.
     */
    private fun initGifPanel() {
        picRecyclerView.layoutManager = SSLinearLayoutManager(context, SSLinearLayoutManager.HORIZONTAL, false)
        gifAdapter.setShowDeleteView(false)
        gifAdapter.setMItemClickListener(object : SelectedImageAdapter.ItemClickListener {
            override fun onImageItemAdded(count: Int) {
            }

            // Removing the chosen GIF returns to normal input. The current text is saved first
            // because setGifInputMode(false) writes lastCommentText back into the field; send is
            // disabled only if that text is empty.
            override fun onImageItemDelete(position: Int) {
                picContainer.visibility = View.GONE
                lastCommentText = commentEdit.text.toString()
                lastTextExtraList = commentEdit.textExtraStructList
                setGifInputMode(false)
                if (TextUtils.isEmpty(lastCommentText)) {
                    setCommentSendEnable(false)
                }
            }

            override fun onImageItemClick(position: Int) {
                // 删除模式时点击删除效果失效，不接受点击事件
                val showDeleteView = gifAdapter.getShowDeleteView()
                if (!showDeleteView) {
                    // The click is logged as a search only when GIF comments are allowed, the
                    // adapter is in search mode and the field holds a query; the query itself is
                    // attached.
                    val searchComment = (CommentUtils.allowSendGifComment() && gifAdapter.getAllowSearch() && commentEdit.text?.isNotEmpty() == true)
                    V3Utils.newEvent(V3Utils.TYPE.CLICK,"")
                            .put("event_page",if(searchComment) "search" else "default")
                            .putif(searchComment) { e -> e.put("search_content", commentEdit.text) }
                            .submit("comment_gif_click")
                    // Replaces the result list with the single tapped GIF, shows its delete
                    // control and turns search off. The query is cleared, then
                    // setGifInputMode(false) restores any text saved when GIF mode began. The GIF
                    // button is hidden and send is enabled.
                    val liveImage = gifAdapter.getGifList()[position]
                    val imgList = mutableListOf(liveImage)
                    gifAdapter.setShowDeleteView(true)
                    gifAdapter.addGifList(imgList)
                    gifAdapter.setAllowSearch(false)
                    commentEdit.setText("")
                    setGifInputMode(false)
                    gifIv.visibility = View.GONE
                    setCommentSendEnable(true)
                }
            }

        })

        picRecyclerView.adapter = gifAdapter

        // Without a network this shows a toast and does nothing else. Otherwise it enters GIF
        // mode, which loads the hot list through the text watcher, and swaps the containers when
        // in big-image mode.
        gifIv.setOnClickListener(ViewClickListener {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                toast(R.string.k0t)
                return@ViewClickListener
            }
            setGifInputMode(true)
            handleBigImgAndPicPanel()

            V3Utils.newEvent(V3Utils.TYPE.CLICK,V3Utils.BELONG.EMPTY,"")
                    .submit("gif_button_click")
        })


        // Search is switched off before the field is cleared, so the watcher takes its non-search
        // branch instead of requesting hot GIFs again.
        cancelTv.setOnClickListener(ViewClickListener {
            gifAdapter.setAllowSearch(false)
            gifAdapter.clear()
            commentEdit.setText("")
            clearPicContainer()

        })
    }

    /**
     * Active only when enableShortcutEmojiAnim is on. Each time the comment list shows, it may
     * schedule the shortcut emoji panel to expand after a configured delay. Scrolling collapses
     * the panel and stopping expands it again. ALL_HIDE cancels everything and hides the panel.
     */
    private fun observeShortcutEmoij() {
        if (CommentGuideHelper.enableShortcutEmojiAnim()) {
            // Seeds HAS_SHOW_SOFT_KEY_BOARD with false when no Boolean is stored yet, so later
            // getBoolean reads have a defined value. It is reset to false whenever the fragment
            // stops being primary.
            if (getData<Any?>("HAS_SHOW_SOFT_KEY_BOARD") !is Boolean) putData("HAS_SHOW_SOFT_KEY_BOARD", false)
            register(getObservable<Boolean?>("FRAGMENT_PRIMARY").subscribe(Consumer {
                if (!(it as Boolean)) putData("HAS_SHOW_SOFT_KEY_BOARD", false)
            }))
            register(getObservable<Boolean?>("DETAIL_COMMENT_LIST_SHOW").subscribe(Consumer {
                GraphProvider.combinationGraph().provideBootService().yieldComputeTaskWithPeriod("CIB_YCS", 500)
                // Nothing is scheduled when there are no comments, when the follow-to-comment or
                // disallow view is showing, when the keyboard has already been shown, or when the
                // user is barred from commenting. The bar is a timestamp in seconds, multiplied by
                // 1000 to compare with milliseconds. Nothing is scheduled either while a task or
                // subscription is already pending.
                if (getInt("COMMENT_COUNT") == 0 ||
                        followToCommentContainer.visibility == View.VISIBLE ||
                        disallowCommentView.visibility == View.VISIBLE ||
                        getBoolean("HAS_SHOW_SOFT_KEY_BOARD") ||
                        userCenter.currentUser().tsDisableCommentUntil.toLong() * 1000 > System.currentTimeMillis() ||
                        shortcutEmoijTask != null ||
                        shortcutEmoijDisposable != null) {
                    return@Consumer
                }
                // When the task runs, a keyboard shown in the meantime cancels everything.
                // Otherwise it follows scroll state, where true means scrolling and leads to a
                // collapse, and animates once right away from the current "RECYCLERVIEW_SCROLL"
                // value.
                shortcutEmoijTask = Runnable {
                    if (getBoolean("HAS_SHOW_SOFT_KEY_BOARD")) clearShortcutEmoijAnim()
                    else {
                        shortcutEmoijDisposable = getObservable<Boolean?>("RECYCLERVIEW_SCROLL").subscribe { visible ->
                            makeShortcutEmoijAnimation(!(visible as Boolean))
                        }
                        makeShortcutEmoijAnimation(!getBoolean("RECYCLERVIEW_SCROLL"))
                        shortcutEmoijTask = null
                    }
                }
                // The setting is in seconds and is converted to milliseconds; a value of 3 delays
                // the task by 3000 ms.
                handler.postDelayed(shortcutEmoijTask, SettingKeys.SHORT_CUT_EMOIJ_ANIMATION_DELAY.value as Long * 1000)
            }))
            // ALL_HIDE stops any pending or running animation, then hides a visible panel. isAnim
            // is passed as true because clearShortcutEmoijAnim has already restored the container.
            register(getObservable<EmojiPanelHelper.PanelStatus>("CHANGE_INPUT_PANEL_STATUS").subscribe {
                if (it == EmojiPanelHelper.PanelStatus.ALL_HIDE) {
                    clearShortcutEmoijAnim()
                    if (shortcutEmojiPanelContainer.visibility == View.VISIBLE) {
                        updateShortcutEmojiPanel(false, true)
                    }
                }
            })
        }
    }

    /**
     * Only the i18n build uses the avatar. It shows the logged-in user's thumbnail, or a default
     * image when logged out, and reloads it on every login event. Button visibility is then set
     * for either build.
     */
    private fun initAvatar() {
        if (AppConfig2.IS_I18N) {
            if (userCenter.isLogin) {
                val currentUser = userCenter.currentUser()
                FrescoImages
                        .load(currentUser.avatarThumb)
                        .bmp565(true)
                        .into(avatarVigoNew)
            } else {
                avatarVigoNew.setActualImageResource(R.drawable.td)

            }
            register(userCenter.currentUserStateChange()
                    .filter { it.status == IUserCenter.Status.Login }
                    .subscribe({
                        val currentUser = userCenter.currentUser()
                        FrescoImages
                                .load(currentUser.avatarThumb)
                                .bmp565(true)
                                .into(avatarVigoNew)
                    })
            )
        }
        updateAtButtonVisibility(true)
    }

    private fun initPicPanel() {
        picRecyclerView.layoutManager = SSLinearLayoutManager(context,
                SSLinearLayoutManager.HORIZONTAL, /* reverseLayout = */false)

        picAdapter.setMItemClickListener(object : SelectedImageAdapter.ItemClickListener {
            // The container hides only once the last image is removed. Send is disabled only if
            // the trimmed text is empty too, so whitespace-only text counts as empty here.
            override fun onImageItemDelete(position: Int) {
                if (picAdapter.imageList.isEmpty()) {
                    picContainer.visibility = View.GONE
                    val commentText = commentEdit.text.toString()

                    if (TextUtils.isEmpty(commentText.trim())) {
                        setCommentSendEnable(false)
                    }
                }
            }

            // Any non-zero count enables send, even with an empty text field.
            override fun onImageItemAdded(count: Int) {
                if (count > 0) {
                    setCommentSendEnable(true)
                }
            }

            override fun onImageItemClick(position: Int) {
            }
        })

        picRecyclerView.adapter = picAdapter

        // Below three images it opens the album and swaps the containers in big-image mode; at the
        // cap it shows a centered toast.
        picIv.setOnClickListener(ViewClickListener {
            if (enablePicIv()) {
                onClickPicLayout()
                handleBigImgAndPicPanel()
            } else
                ToastUtils.centerToast(context, R.string.j10)
        })
    }

    /**
     * Returns true when text, pictures or GIFs are present. Otherwise it returns true only when
     * voice comments are allowed and the record button is visible. For example, an empty field
     * with the record button showing counts as sendable, so the keyboard observer keeps the reply
     * target.
     */
    fun getSendEnable(): Boolean {
        if (commentEdit.text?.isEmpty() == true
                && picAdapter.imageList.isEmpty()
                && gifAdapter.getGifList().isEmpty()) {
            if (canSendVoiceComment()) {
                return audioRecordButton.visibility == View.VISIBLE
            }
            return false
        }
        return true
    }

    /**
     * In big-image mode this swaps which of the big-image container and the picture container is
     * visible; outside that mode it does nothing.
     */
    fun handleBigImgAndPicPanel() {
        if (bigImgMode) {
            if (containerBigImg.visibility == View.VISIBLE) {
                containerBigImg.visibility = View.GONE
                picContainer.visibility = View.VISIBLE
            } else {
                containerBigImg.visibility = View.VISIBLE
                picContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Checks that the view was created before touching commentEdit, because the field is lateinit.
     * The mention listener is nulled only when the memory-leak setting asks for it; the text
     * watcher is always removed.
     */
    override fun onDestroyView() {
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputListenerNull) {
            if (initialized && ::commentEdit.isInitialized) {
                commentEdit.setOnMentionInputListener(null)
            }
        }
        if (initialized && ::commentEdit.isInitialized) {
            commentEdit.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }

    /**
     * A null value from the live data counts as disabled.
     */
    private val sendEnableObserver = Observer<Boolean> { enable -> setCommentSendEnable(enable == true) }

    private lateinit var recyclerBigImg: RecyclerView

    /**
     * Last enable state applied to the i18n send animation. The animation is played or reset only
     * when this value changes, so repeated calls with the same state do nothing.
     */
    private var isPanelLocked: Boolean = false

    /**
     * A logged-out user is sent to login with extras labelled by lastPanel, and a successful login
     * calls atFriend again so the picker opens. A logged-in user gets AtFriendActivity with
     * request code 199; the chosen user is inserted in onActivityResult.
     */
    fun atFriend() {
        if (!userCenter.isLogin) {
            val bundle = Bundle()
            if (lastPanel) {
                bundle.putString("enter_from", "video_detail")
                bundle.putString("source", "comment")
                bundle.putString("action_type", "at")
                bundle.putString("v1_source", "video_comment")
            } else {
                bundle.putString("enter_from", "video_detail")
                bundle.putString("source", "input")
                bundle.putString("action_type", "at")
                bundle.putString("v1_source", "video_comment")
            }
            val loginInfo = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(com.ss.android.ugc.boom.R.string.js6)).extraInfo(bundle).build()
            GraphProvider.combinationGraph().provideILogin().login(activity, object : ILogin.Callback {
                override fun onSuccess(iUser: IUser) {
                    atFriend()
                }

                override fun onCancel() {

                }
            }, loginInfo)
        } else {
            hideBySystem = true
            isShowKeyboard = SoftKeyboardUtils.isSoftKeyboardShow(ActivityUtils.getActivity(view))
            val intent = Intent(mContext, AtFriendActivity::class.java)
            intent.putExtra("enter_from", "video_detail")
            intent.putExtra("source", if (lastPanel) "comment" else "input")
            intent.putExtra("v1_source", "comment")
            intent.putExtra("key_at_friends", 2)
            startActivityForResult(intent, 199)
        }
    }

    /**
     * An absent or empty quick-reply set hides the big-image container and turns big-image mode
     * off. Otherwise it shows the images, hides the shortcut emoji container, binds the adapter to
     * recyclerBigImg and logs a show event.
     */
    fun createBigImgPanel() {
        val recentCommentImage = SettingKeys.QUICK_REPLY_EMOJI_SET_SETTING_KEY.value

        if (recentCommentImage == null || CollectionUtils.isEmpty(recentCommentImage.toList())) {
            containerBigImg!!.visibility = View.GONE
            bigImgMode = false
            return
        }
        containerBigImg!!.visibility = View.VISIBLE
        shortcutEmojiPanelContainer.visibility = View.GONE
        val linearLayoutManager = SSLinearLayoutManager(context, SSLinearLayoutManager.HORIZONTAL, false)
        recyclerBigImg.layoutManager = linearLayoutManager
        recyclerBigImg.adapter = bigImgAdapter
        bigImgAdapter.setData(recentCommentImage)
        bigImgMode = true
        submitPicReplyShowEvent()
    }

    /**
     * Creates a follow service for the item's author on each call, but subscribes to its state
     * only once. The map step refreshes the input UI on every success or resume event. The filter
     * keeps only events tagged with this block's hashCode string, the tag passed to act(), so only
     * this block's follows produce logs and toasts here.
     */
    fun followAuthor() {
        val data = getData(ICommentable::class.java)
        if (data != null) {
            //去关注
            val user = data.author()
            if (user != null) {
                val followService = followServiceCreateFactory.createService(activity, user)
                if (!followSubscribed) {
                    register(followService.observeFollowState()
                            .map<FollowState> { followState ->
                                if (followState.isSuccess || followState.isResume) {
                                    refreshCommentUI()
                                }
                                followState
                            }.filter { followState -> followState.equalsFrom(hashCode().toString()) }
                            .subscribe { followState ->
                                if (followState.isStart || followState.isResume) {
                                    if (userCenter.isLogin) {
                                        mocCommentFollow(true, user.id)
                                    } else {
                                        mocCommentFollow(false, user.id)
                                    }
                                } else if (followState.isSuccess) {
                                    IESUIUtils.displayToast(activity, com.ss.android.ugc.boom.R.string.jpt)
                                } else if (followState.isFail) {
                                    ApiErrorHelper.handleException(activity, followState.throwable)
                                }
                            })
                    followSubscribed = true
                }
                val pageParams = PageParams.Builder()
                        .queryLabel("video_play")
                        .enterfrom("video_detail")
                        .queryObj(getCommentableId())
                        .build()
                followService.act(InterrupterFactory
                        .createLoginOnly(activity, FollowBundleBuilder().enterfrom("video_detail").source(if (lastPanel) "comment" else "input").v1source("video_comment")),
                        pageParams, hashCode().toString())
            }
        }
    }

    /**
     * Builds login extras from the item's author, or returns null without an ICommentable. With
     * lastPanel and a pending reply target, action type 33 is used and the replied user's ids
     * replace the author's. With lastPanel alone, type 4 is labelled "comment"; otherwise type 4
     * is labelled "input".
     */
    val loginInfo: ILogin.LoginInfo?
        get() {
            val commentable = getData(ICommentable::class.java) ?: return null

            val extraInfo = Bundle()
            extraInfo.putLong("userId", commentable.author()?.id ?: 0)
            extraInfo.putString("encryptedId", commentable.author()?.encryptedId)

            val loginInfo: ILogin.LoginInfo
            if (lastPanel) {
                val preComment = (getData(KEY_READY_TO_REPLY_COMMENT, MutableLiveData::class.java) as? MutableLiveData<ItemComment>)?.value

                val actionType: Int
                if (preComment != null) {
                    actionType = 33
                    extraInfo.putString("enter_from", "video_detail")
                    extraInfo.putString("v1_source", "comment_reply")
                    extraInfo.putString("source", "comment")
                    extraInfo.putString("action_type", "comment_reply")
                    val commentUser = preComment.user
                    if (commentUser != null) {
                        extraInfo.putLong("userId", commentUser.id)
                        extraInfo.putString("encryptedId", commentUser.encryptedId)
                    }
                } else {
                    actionType = 4
                    extraInfo.putString("enter_from", "video_detail")
                    extraInfo.putString("source", "comment")
                    extraInfo.putString("v1_source", "comment")
                    extraInfo.putString("action_type", "comment")
                }
                loginInfo = ILogin.LoginInfo.builder(actionType).extraInfo(extraInfo).build()
            } else {
                val actionType = 4
                extraInfo.putString("enter_from", "video_detail")
                extraInfo.putString("v1_source", "video_comment")
                extraInfo.putString("source", "input")
                extraInfo.putString("action_type", "comment")
                loginInfo = ILogin.LoginInfo.builder(actionType).extraInfo(extraInfo).build()
            }
            return loginInfo
        }

    /**
     * Releases the emoji helper, then removes the global layout and attach listeners only when the
     * matching memory-leak setting flags are on.
     */
    override fun onDestroyBlock() {
        super.onDestroyBlock()
        if (initialized) {
            if (this::emojiPanelHelper.isInitialized) {
                emojiPanelHelper.onDestroy()
            }
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputGlobalLayout && mView != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mView.viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
                } else {
                    mView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputViewState && mView != null) {
                mView.removeOnAttachStateChangeListener(attachStateListener)
            }
        }
        // Runs whether or not the view was initialized, so a queued keyboard request never
        // outlives the block.
        mView.removeCallbacks(showKeyboardRunnable)
    }

    /**
     * Returns a reused view to its default state. It looks up by id the picture container, the
     * shortcut emoji container and panel, and the emoji panel (the same ids doOnViewCreated binds)
     * and hides them. It shows the container with id eih and the edit layout, and hides the
     * disallow and follow views.
     */
    override fun resetView() {
        val replyText = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.g04) as LinearLayout?
        replyText?.visibility = View.GONE
        val bigImgContainer = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.baa) as FrameLayout?
        bigImgContainer?.visibility = View.GONE
        val shortcutEmojiPanel = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.ba_) as ShortcutEmojiPanel?
        shortcutEmojiPanel?.visibility = View.GONE
        val container = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.eih) as FrameLayout?
        container?.visibility = View.VISIBLE
        val emojiPanel = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.eib) as EmojiPanel?
        emojiPanel?.visibility = View.GONE
        disallowCommentView.visibility = View.GONE
        followToCommentContainer.visibility = View.GONE
        editLayout.visibility = View.VISIBLE

    }

    /**
     * Chooses exactly one of three areas for the item: the disallow text with a tap-to-explain
     * toast for a timed ban, the edit layout when comments are allowed, the follow prompt when
     * following unlocks comments, or the disallow text with the item's prompt. Nothing changes
     * without an ICommentable.
     */
    fun refreshCommentUI() {
        val commentable = getData(ICommentable::class.java)
        if (commentable != null) {
            if (CommentUtils.isDisallowWithTime()) {
                //禁评，隐藏输入框
                editLayout.visibility = View.GONE
                followToCommentContainer.visibility = View.GONE
                disallowCommentView.visibility = View.VISIBLE
                disallowCommentView.setOnClickListener(ViewClickListener {
                    CommentUtils.showDisallowCommentToast(activity)
                })
                disallowCommentView.text = CommentUtils.getDisallowTextWithTime()
            } else if (commentable.isAllowComment) {
                disallowCommentView.visibility = View.GONE
                followToCommentContainer.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
            } else if (CommentGuideHelper.showInputFollowToComment(commentable)) {
                //关注后才可以评论
                editLayout.visibility = View.GONE
                disallowCommentView.visibility = View.GONE
                followToCommentContainer.visibility = View.VISIBLE
                if (commentable.author() != null) {
                    followTv.text = UserRelationUtils.getFollowTips(commentable.author())
                }
            } else {
                // 禁评
                followToCommentContainer.visibility = View.GONE
                editLayout.visibility = View.GONE
                disallowCommentView.visibility = View.VISIBLE
                // Null or empty prompts both show an empty string.
                disallowCommentView.text = if (TextUtils.isEmpty(commentable.getCommentPrompts())) "" else commentable.getCommentPrompts()
            }
        }
    }

    private lateinit var mSplitUploadHelper: WordSplitMonitor


    /**
     * Checks run in a fixed order, and each failure returns early: update dialog, repeat tap on
     * the send id within 2000, missing item, login, network, empty attachment states, and text
     * length. Only then is a draft posted and sending marked in progress.
     */
    fun sendComment() {
        if (vigoUpdateHelper.canShow("video_comment")) {
            vigoUpdateHelper.showDialog("video_comment", fragmentManager)
            return
        }
        if (!ClickGuard.isDoubleClick(R.id.eiq, 2000)) {
            val ichange = getData(ICommentable::class.java) ?: return

            // Panels are hidden before login, and a successful login calls sendComment again, so
            // all checks rerun on the restored state.
            if (!userCenter.isLogin) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
                val li = loginInfo
                GraphProvider.combinationGraph().provideILogin().login(activity, object : ILogin.Callback {
                    override fun onCancel() {
                    }

                    override fun onSuccess(user: IUser) {
                        sendComment()
                    }
                }, li)
                return
            }
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                toast(this@CommentInputBlock, R.string.k0t)
                return
            }
            val commentText = if (commentEdit.text == null) "" else commentEdit.text.toString()
            // With big images allowed, an empty text and no image selected, sending stops with a
            // toast only while the big-image container is visible. allowSendBigImgComment must
            // hold a value, because of the non-null assertion.
            if (commentViewModel.allowSendBigImgComment.value!! && TextUtils.isEmpty(commentText) && !bigImgAdapter.isSelected) {
                if (containerBigImg.visibility == View.VISIBLE) {
                    toast(this@CommentInputBlock, R.string.j0r)
                    return
                }
            }

            // The same rule applies to pictures and to GIFs below: an empty text with no
            // attachment is refused only while the picture container is showing.
            if (CommentUtils.allowSendPicComment() && TextUtils.isEmpty(commentText) && picAdapter.imageCount < 1) {
                if (picContainer.visibility == View.VISIBLE) {
                    toast(this@CommentInputBlock, R.string.j0r)
                    return
                }
            }

            if (CommentUtils.allowSendGifComment() && TextUtils.isEmpty(commentText) && gifAdapter.itemCount < 1) {
                if (picContainer.visibility == View.VISIBLE) {
                    toast(this@CommentInputBlock, R.string.j0r)
                    return
                }
            }

            // The length check applies to non-i18n builds only.
            if (commentText.length > CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConfig2.IS_I18N) {
                toast(this@CommentInputBlock, R.string.j0z)
                return
            }

            recordAdCommentEvent()

            // The reply target is read only to pass it to the reply log below.
            val readyToReplyComment = getData("READY_TO_REPLY_COMMENT", MutableLiveData::class.java)?.value as ItemComment?
            if (CommentUtils.allowSendBigImgComment() && containerBigImg.visibility == View.VISIBLE) {
                putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal, null, false, bigImgAdapter.imageData as List<ImageData>))
                commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder, false, 0, bigImgAdapter.isSelected)
            } else if (CommentUtils.allowSendPicComment()) {
                putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal, picAdapter.imageList as List<String>, false))
                commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder,
                        CommentUtils.getCommentMocType(commentText, commentEdit.textExtraStructList, picAdapter.imageList as List<String>),
                        picAdapter.imageCount)
            } else if (CommentUtils.allowSendGifComment()) {
                // GIF URLs are mapped on the io scheduler and the draft is posted back on the main
                // thread. The send button is therefore disabled and isCommentSending set before
                // the draft exists. Errors go to SilentThrowableConsumer, and no draft is posted
                // in that case.
                register(Observable.just(gifAdapter.gifList)
                        .subscribeOn(Schedulers.io())
                        .map(ImageUrlsMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal, it, true))
                            commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder, !it.isEmpty(), 0)
                        }, SilentThrowableConsumer))
            } else {
                putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal))
                commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder,
                        CommentUtils.getCommentMocType(commentText, commentEdit.textExtraStructList, null), 0)
            }
            setCommentSendEnable(false)

            if (gifAdapter.gifList.isEmpty() && picAdapter.imageList.isEmpty() && !bigImgAdapter.isSelected) {
                // Text-only comment: remind the user if sending is still in progress after two seconds
                commentEdit.postDelayed(object : Runnable {
                    override fun run() {
                        if (isCommentSending) {
                            toast(this@CommentInputBlock, R.string.jtt)
                        }
                    }
                }, 2000L)
            }

            // The text goes to the split monitor before sending is marked in progress. The
            // two-second reminder reads isCommentSending only when it fires, so it sees this
            // value.
            mSplitUploadHelper.onPerformUploadMoniter(ContentSegmentListener(commentText))
            isCommentSending = true
        }
    }

    // Reports the comment click of a draw-feed ad; reporting failures are ignored
    private fun recordAdCommentEvent() {

        // Only ad position 6 with an ad resolvable from the feed item is reported.
        val isAd = getInt("ad_position") == 6

        val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        try {
            if (isAd && ad != null) {

                val extraObj = JSONObject()
                val readyToReplyComment = commentViewModel.readyToReplayComment.value
                if (this.commentViewModel.isReply) {

                    extraObj.put("comment_id", readyToReplyComment?.id)

                    extraObj.put("comment_pos", this.commentViewModel.commentPosition)
                    //编号分类 hot normal commodity:商品评论
                    val commentLevel = if (readyToReplyComment != null && readyToReplyComment.commentType == 3) {
                        "commodity"
                    } else if (readyToReplyComment != null && readyToReplyComment.status == 5) {
                        "hot"
                    } else {
                        "normal"
                    }
                    extraObj.put("comment_level", commentLevel)
                }
                val boardLevel = this.commentViewModel.boardLevel
                extraObj.put("comment_boardlevel", boardLevel)
                extraObj.put("event_type", "click")
                extraObj.put("event_page", recorder.page)
                // A second-level board always reports event_page as "comment", overriding the
                // recorder's page.
                if ("second" == boardLevel) {
                    extraObj.put("event_page", "comment")
                }
                extraObj.put("enter_from", recorder.enterFrom)
                extraObj.put("source", recorder.source)
                extraObj.put("user_id", this.commentViewModel.mediaAuthorId)
                extraObj.put("video_id", this.commentViewModel.getmMediaId())
                extraObj.put("request_id", this.commentViewModel.requestId)
                extraObj.put("log_pb", this.commentViewModel.logPB)
                extraObj.put("_staging_flag", "1")
                if (!TextUtils.isEmpty(boardLevel)) {
                    extraObj.put("event_module", "comment")
                    if ("first" == boardLevel) {
                        extraObj.put("action_type", if (this.commentViewModel.isReply) "others" else "comment")
                    }
                } else {
                    extraObj.put("event_module", "input")
                }
                val previous = commentViewModel.originComment.value
                // For a first-level reply, reply_id and reply_uid point at the target. For a
                // second-level reply they point at the origin comment, and the target goes into
                // the "_2" fields.
                if (this.commentViewModel.isReply) {
                    if ("first" == boardLevel) {
                        extraObj.put("reply_id", readyToReplyComment?.id)
                        extraObj.put("reply_uid", readyToReplyComment?.user?.id)
                    } else if ("second" == boardLevel) {
                        extraObj.put("reply_id", previous?.id)
                        extraObj.put("reply_uid", previous?.user?.id)
                        extraObj.put("reply_id_2", readyToReplyComment?.id)
                        extraObj.put("reply_uid_2", readyToReplyComment?.user?.id)
                    }
                }
                val eventParams = ad.buildEventCommonParamsWithExtraData(6, 0, "comment_detail", extraObj)
                AdEventReporter3.onEvent(mContext, "draw_ad", "othercomment", ad.id, 0, eventParams)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Binds every view, then configures the features each build uses (voice for i18n, big image,
     * pictures, GIF). It installs the emoji helper and text watcher, subscribes to all shared-data
     * keys the block reacts to, and wires button clicks. Listeners are attached after the views
     * they touch are found.
     */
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
        containerBigImg.visibility = View.GONE

        // The i18n build hides the plain send button. Without voice it shows the animated send
        // button. With voice, both record buttons share one AudioRecordViewModel, and the audio
        // controls replace the send button.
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
                            val replyComment = readyReplyComment?.value as ItemComment?
                            val src = commentableItem.isLocal()
                            // A voice draft has empty text and no extras. audioId is a JSON array
                            // string holding the single vid: for vid "abc" it becomes ["abc"]. The
                            // log reports the recording duration, or 0 when absent.
                            val draft = CommentDraft("", emptyList<TextExtraStruct>(), src)
                            val audioItem = item.second as? AudioRecordResult
                            val arr = JsonArray()
                            arr.add(audioItem?.vid)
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
        // The picture and GIF buttons follow their feature switches; the GIF button also stays
        // hidden for ads, matching the checks in setGifInputMode.
        picIv.visibility = if (CommentUtils.allowSendPicComment()) View.VISIBLE else View.GONE
        gifIv.visibility = if (CommentUtils.allowSendGifComment() && !isAD(getData(FeedItem::class.java))) View.VISIBLE else View.GONE


        followToCommentContainer = mView.findViewById<ConstraintLayout>(R.id.apa)
        followTv = mView.findViewById(R.id.bgu)

        mView.addOnAttachStateChangeListener(attachStateListener)

        commentViewModel = getViewModel(CommentViewModel::class.java)
        (getData("LAST_PANEL") as? MutableLiveData<Boolean>)?.observeForever { value ->
            if (value != null) {
                lastPanel = value
            }
        }
        // The big-image panel is built only when the view model already allows it.
        // "NEED_SHOW_QUICK_EMOJI" can build it later.
        if (commentViewModel.allowSendBigImgComment.value == true) {
            createBigImgPanel()
        }
        if (CommentUtils.allowSendPicComment()) {
            initPicPanel()
        }
        if (CommentUtils.allowSendGifComment() && !isAD(getData(FeedItem::class.java))) {
            initGifPanel()
        }

        initMaxCountListener()
        // The helper owns emoji and keyboard switching. It limits emoji insertion to
        // MAX_COMMENT_LENGTH and reports overflow through the toast set just below.
        emojiPanelHelper = EmojiPanelHelper.create(getActivity(), emojiPanel)
                .bindEmojiDataIf(AppConfig2.IS_I18N, false, CoreSettingKeys.VIGO_EMOJI_INFO.value)
                .bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)
                .bindEmojiBtn(emojiIv)
                .bindImeBtn(imeIv)
                .setKeyboardMonitorWay(SettingKeys.EMOJI_MONITOR_WAY.value)



        emojiPanelHelper.setEmojiOverFlowListener { toast(this@CommentInputBlock, R.string.j0z) }
        emojiPanelHelper.setEmojiMocService { }
        // The helper's status is mirrored to CURRENT_INPUT_PANEL_STATUS for other blocks.
        emojiPanelHelper.liveStatus.observeForever { integer -> putData("CURRENT_INPUT_PANEL_STATUS", integer) }
        // When the keyboard opens, the send button and big-image container are updated, and with
        // voice allowed the record button and voice guide are dismissed.
        emojiPanelHelper.imeVisible.observeForever({ item ->
            updateSendButton(item.isTrue())
            updateQuickEmojiStatus(item.isTrue())
            if (canSendVoiceComment() && item == true) {
                setAudioButtonVisible(false)
                audioCommentGuideViewModel?.dismiss()
            }
        })
        setupShortcutEmojiListener()
        emojiPanelHelper.setEmojiStringInsertListener { emojStr -> shortcutEmojiManager.recordLastUsedEmoji(emojStr) }
        // A hide caused by leaving the screen only resets hideBySystem. A hide by the user with
        // nothing sendable clears the reply target. For example, closing the keyboard on an empty
        // field with no attachments cancels the reply.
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

        // In the GIF build, send starts disabled. While search is on, an empty query loads 30 hot
        // GIFs and any other text searches with it. Otherwise send is enabled by non-blank text,
        // by a chosen GIF (item count above 0 with delete shown), or by a selected big image; &&
        // binds tighter than ||.
        if (CommentUtils.allowSendGifComment()) {
            setCommentSendEnable(false)
            textWatcher = object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    val str = s.toString().trim()
                    if (getGifAdapter().allowSearch) {
                        if (TextUtils.isEmpty(str)) {
                            commentViewModel.hotGif(30, 0)
                        } else {
                            commentViewModel.searchGif(str, 30, 0)
                        }
                    } else {
                        if (TextUtils.isEmpty(str)) setHint(lastCommentHint)
                        setCommentSendEnable(!TextUtils.isEmpty(s.toString().trim())
                                || getGifAdapter().itemCount > 0 && getGifAdapter().showDeleteView || getBigImgAdapter().isSelected)
                    }
                }
            }
            commentEdit.addTextChangedListener(textWatcher)

        } else {
            // Otherwise CommentEditTextWatcher publishes send-enable states. The setting decides
            // whether they are observed with the lifecycle owner or forever.
            textWatcher = CommentEditTextWatcher(commentEdit, commentSend, picAdapter)

            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputSendEnable) {
                (textWatcher as CommentEditTextWatcher).getSendEnable().observe(lifeCyclerOwner, sendEnableObserver)
            } else {
                (textWatcher as CommentEditTextWatcher).getSendEnable().observeForever(sendEnableObserver)
            }
            commentEdit.addTextChangedListener(textWatcher)
        }
        // The length filter replaces any filters set on the field before.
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

        // Shared panel requests are forwarded to the helper. ALL_HIDE, or a null status, hides
        // both panels and, when logged in, discards the saved text, extras and attachments. A
        // logged-out user keeps them for after login.
        register(getObservableNotNull("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus::class.java).subscribe { status ->
            when (status) {
                EmojiPanelHelper.PanelStatus.IME_SHOW -> emojiPanelHelper.showIme()
                EmojiPanelHelper.PanelStatus.EMOJI_SHOW -> emojiPanelHelper.showEmojiPanel()
                EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE -> emojiPanelHelper.showImeForce()
                EmojiPanelHelper.PanelStatus.RESTORE_STATUS -> emojiPanelHelper.restoreStatus()
                EmojiPanelHelper.PanelStatus.ALL_HIDE, null -> {
                    emojiPanelHelper.hideEmojiAndIme()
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

        // The hint is applied at once and remembered for later restores.
        register(getObservableNotNull("UPDATE_INPUT_HINT", String::class.java).subscribe { hint ->
            setHint(hint)
            lastCommentHint = hint
        })

        // After a successful publish everything is reset. Search is turned off before the field is
        // cleared, so no hot GIF request fires. From the comment panel the input closes; otherwise
        // DEFAULT_HANDLE_PUBLISH_SUCCESS is notified and, in the GIF build, send is re-enabled.
        register(getObservable("PUBLISH_SUCCESS").subscribe {
            isCommentSending = false
            lastCommentText = ""
            lastTextExtraList = null
            getGifAdapter().allowSearch = false
            clearPicContainer()
            commentEdit.setText("")
            if (lastPanel) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
            } else {
                notifyData("DEFAULT_HANDLE_PUBLISH_SUCCESS")
                if (CommentUtils.allowSendGifComment()) {
                    setCommentSendEnable(true)
                }
            }
        })

        // A failed or verification-blocked publish keeps the input and re-enables send so the user
        // can retry.
        register(getObservable("publish_failed").subscribe {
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

        // The reply target is dropped only when the field holds text; the voice guide is cancelled
        // either way.
        register(getObservable("DISMISS_DIALOG").subscribe {
            val cmtEdit = commentEdit.text!!
            if (cmtEdit.isNotEmpty()) {
                (getData("READY_TO_REPLY_COMMENT", MutableLiveData::class.java) as? MutableLiveData<Any?>)?.value = null
            }
            audioCommentGuideViewModel?.cancel()
        })

        // Rebinds the field to the emoji helper each time comments show. From the comment panel
        // with no comments, the keyboard opens after 200 ms only when CLICK_COMMENT_SHOW_KEYBOARD
        // is 1; a null setting counts as 2. Outside the panel, helper status 3 requests IME_SHOW.
        // The voice guide runs only where commenting is allowed.
        register(getObservable("ON_COMMENT_SHOW").subscribe {
            val helper = emojiPanelHelper
            helper.bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)

            val cmtCount = getInt("COMMENT_COUNT")

            if (lastPanel && (SettingKeys.CLICK_COMMENT_SHOW_KEYBOARD.value
                            ?: 2) == 1 && cmtCount == 0) {
                mView.removeCallbacks(showKeyboardRunnable)
                mView.postDelayed(showKeyboardRunnable, 200)
            }

            if (!lastPanel && helper.status == 3) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
            }

            val commentItem = getData(ICommentable::class.java)
            if (lastPanel && !CommentUtils.isDisallowWithTime() && commentItem != null && commentItem.isAllowComment) {
                audioCommentGuideViewModel?.startReadComment(context, audioIcon)
                audioCommentGuideViewModel?.checkShowVoiceIconAnim(audioIcon)
            }
        })

        register(getObservable("ON_COMMENT_HIDE").subscribe { audioCommentGuideViewModel?.cancel() })

        // An empty field asks other blocks to clear the reply target.
        register(getObservable("CHECK_EDIT").subscribe {
            if (TextUtils.isEmpty(commentEdit.text))
                notifyData("CLEAR_READY_REPLY_COMMENT")
        })


        // The source is always stored; a positive one builds the big-image panel when big images
        // are allowed.
        register(getObservable("NEED_SHOW_QUICK_EMOJI", Int::class.java).subscribe { src ->
            quickEmojiSource = src
            if (src > 0 && CommentUtils.allowSendBigImgComment()) {
                createBigImgPanel()
            }
        })

        // Hot and search GIF results both go to showHotGif, so results replace the list the same
        // way.
        commentViewModel.hotGif.observe(lifeCyclerOwner, Observer { t -> showHotGif(t) })
        commentViewModel.searchGif.observe(lifeCyclerOwner, Observer { t -> showHotGif(t) })
        commentAtBtn.setOnClickListener(ViewClickListener({ atFriend() }))
        emojiIv.setOnClickListener(ViewClickListener({ showEmojiPanel() }))
        // Tapping the IME button clears hideBySystem, so a later keyboard hide is treated as the
        // user's own.
        imeIv.setOnClickListener(ViewClickListener({
            hideBySystem = false
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
        }))
        commentSend.setOnClickListener(ViewClickListener({ sendComment() }))
        commentSendI18n.setOnClickListener(ViewClickListener({ sendComment() }))
        // Repeat taps are dropped. The record button is toggled only while the field is empty, and
        // the click is logged when it ends visible. In big-image mode the big-image container is
        // toggled too.
        audioIconLayout.setOnClickListener(ViewClickListener({ view ->
            if (ClickGuard.isDoubleClick(view?.id ?: 0)) {
                return@ViewClickListener
            }
            audioIcon.cancelAnimation()
            updateSendButton(false)

            if (TextUtils.isEmpty(commentEdit.text)) setAudioButtonVisible(audioRecordButton.visibility != View.VISIBLE)
            audioCommentGuideViewModel?.onClickVoiceComment()
            if (audioRecordButton.visibility == View.VISIBLE) {
                V3Utils.newEvent().putModule("comment").putEventType(V3Utils.TYPE.CLICK).submit("voice_icon_click")
            }
            if (bigImgMode) {
                if (containerBigImg.visibility == View.VISIBLE) {
                    containerBigImg.visibility = View.GONE
                } else {
                    containerBigImg.visibility = View.VISIBLE
                }
            }
        }))
        // A pending update dialog takes priority over recording. Otherwise recording starts from
        // this button, and the other record button is set inactive.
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
        // The icon itself gets a hold-to-record path only when AUDIO_COMMENT_UI_OPTIMIZE is above
        // 0.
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
        // Each new Media passes its circle or POI log map to whichever moc service type is
        // injected, then the input UI is refreshed for that media.
        register(getObservable(Media::class.java).subscribe { media ->
            if (commentActionMocService is CommentMocReporter) {
                (commentActionMocService as CommentMocReporter).circle = media.circle
            } else if (commentActionMocService is PoiCommentMocLogger) {
                (commentActionMocService as PoiCommentMocLogger).logMap = media.poiInfo?.logMap
            }
            refreshCommentUI()
        })
        observeInputPanelChange()
    }

    /**
     * The params are assigned back because changing the height field alone does not make the view
     * lay out again.
     */
    fun updateEmoijPanelContainerHeight(height: Int) {
        val layoutParams = shortcutEmojiPanelContainer.layoutParams
        layoutParams.height = height
        shortcutEmojiPanelContainer.layoutParams = layoutParams
    }

    /**
     * 页面上是否展示大图评论输入UI
     */
    fun updateQuickEmojiStatus(visible: Boolean) {
        if (AppConfig2.IS_I18N) {
            // The i18n big-image container shows only when the keyboard is visible, the source
            // check passes, and big images are allowed. The value must be non-null because of the
            // assertion.
            if (visible && (source != 4 || quickEmojiSource != 0) && (commentViewModel == null || commentViewModel.allowSendBigImgComment.value!!)) {
                containerBigImg.visibility = View.VISIBLE
            } else {
                containerBigImg.visibility = View.GONE
            }

        }

    }

    /**
     * The audio button and the i18n send button are never shown together.
     */
    private fun toggleAudioRecordVisibility(isShown: Boolean) {
        audioIconLayout.visibility = if (isShown) View.VISIBLE else View.GONE
        commentSendI18n.visibility = if (isShown) View.GONE else View.VISIBLE
    }

    /**
     * Tapping a quick-reply image toggles its selection. Selecting it logs a click and hides the
     * audio button; deselecting brings the audio button back when voice is allowed. The send
     * button follows the selection without rechecking voice.
     */
    fun onItemClickImg(model: ImageModel2?) {
        getBigImgAdapter().updateImgStatus(model)
        if (getBigImgAdapter().isSelected) {
            submitPicReplyClickEvent()
            toggleAudioRecordVisibility(false)
        } else {
            if (canSendVoiceComment()) {
                toggleAudioRecordVisibility(true)
            }
        }
        updateSendButton(getBigImgAdapter().isSelected, false)
    }

    /**
     * The i18n build cuts long hints to 158dp and ends them with an ellipsis.
     */
    fun setHint(hint: CharSequence?) {
        var charSequence = hint
        if (AppConfig2.IS_I18N) {
            charSequence = TextUtils.ellipsize(hint, commentEdit.paint, ResourceUtils.dp2Px(158f).toFloat(), TextUtils.TruncateAt.END)
        }
        commentEdit.hint = charSequence
    }

    /**
     * Results show as a plain list with the delete control off. A non-empty list shows the
     * container and forces the keyboard; an empty list leaves visibility as it was.
     */
    fun showHotGif(res: List<ImageModel>?) {
        gifAdapter.showDeleteView = false
        gifAdapter.addGifList(res)
        if (!gifAdapter.gifList.isEmpty()) {
            picContainer.visibility = View.VISIBLE
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE)
        }
    }

    // In the i18n build the avatar takes the place of the @ button.
    private fun updateAtButtonVisibility(visible: Boolean) {
        if (AppConfig2.IS_I18N) {
            commentAtBtn.visibility = View.GONE
            avatarVigoNew.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            commentAtBtn.visibility = if (visible) View.VISIBLE else View.GONE
            avatarVigoNew.visibility = View.GONE
        }
    }

    /**
     * Expands to, or collapses from, the default height. Expanding runs 500 ms and collapsing 200
     * ms, scaled by the distance left when a running animation is interrupted. Requests in the
     * current direction are ignored. A shown keyboard snaps the container to full height instead
     * of animating.
     */
    fun makeShortcutEmoijAnimation(show: Boolean) {
        if (show != isEmojiContainerAnimating) {
            isEmojiContainerAnimating = show
            var height = 0
            var targetHeight = defaultPanelHeight
            var ratio = 1.0f
            val uFromValue: Int


            val composedAnim = bigImgAnimator
            if (composedAnim != null && composedAnim.isRunning) {
                uFromValue = shortcutEmojiPanelContainer.layoutParams.height
                composedAnim.cancel()
                // Example with a 132 px target: collapsing interrupted at 66 px then expanding
                // gives ratio (132-66)/132 = 0.5, so 66 to 132 over 250 ms. Expanding interrupted
                // at 66 px then collapsing gives ratio 0.5, so 66 to 0 over 100 ms.
                if (show) {
                    ratio = (targetHeight - uFromValue).toFloat() / targetHeight
                    height = uFromValue
                } else {
                    ratio = uFromValue.toFloat() / targetHeight
                    targetHeight = uFromValue
                }
            }
            updateEmoijPanelContainerHeight(height)
            val animator: ValueAnimator
            if (show) {
                updateShortcutEmojiPanel(true, true)
                animator = ValueAnimator.ofInt(height, targetHeight)
                animator.duration = (500L * ratio).toLong()
                animator.addListener(object : AnimatorListenerAdapter() {
                    // Animator.cancel also calls onAnimationEnd, so listeners are removed here to
                    // keep a cancelled animation from running the end actions.
                    override fun onAnimationCancel(animation: Animator?) {
                        animation?.removeAllListeners()
                    }

                    // A completed expand restores the full height and resets state through
                    // clearShortcutEmoijAnim, and logs the panel as shown.
                    override fun onAnimationEnd(animation: Animator?) {
                        clearShortcutEmoijAnim()
                        CommentUtils.mocShortcutEmojiPanelShow("expo")
                    }
                })
            } else {
                animator = ValueAnimator.ofInt(targetHeight, height)
                animator.duration = (200L * ratio).toLong()
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator?) {
                        animation?.removeAllListeners()
                    }

                    // A completed collapse hides the panel; isAnim true skips another container
                    // restore.
                    override fun onAnimationEnd(animation: Animator?) {
                        updateShortcutEmojiPanel(false, true)
                    }
                })
            }
            bigImgAnimator = animator
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    // Every frame checks the keyboard flag, so a keyboard that appears
                    // mid-animation snaps the container to full height.
                    if (!getBoolean("HAS_SHOW_SOFT_KEY_BOARD")) {
                        val animatedValue = animation!!.animatedValue
                        updateEmoijPanelContainerHeight(animatedValue as Int)
                    } else {
                        restoreShortcutEmoijContainer()
                    }
                }

            }
            )
            if (getBoolean("HAS_SHOW_SOFT_KEY_BOARD")) {
                restoreShortcutEmoijContainer()
            } else {
                animator.start()
            }
        }
    }

    /**
     * Lazy so the same listener instance is added on attach and removed later.
     */
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
        }
    }

    /**
     * Created on first use with the block's context; the click handler passed in carries a
     * reference to this block.
     */
    val bigImgAdapter by lazy {
        CommentImageAdapter(context, OnItemClickImgFunction(this))
    }

    /**
     * The first call caches the icon's Lottie drawable. Showing the record button sets the static
     * drawable ti; hiding it restores the cached drawable, or tw when none was cached. The icon
     * takes long clicks only when the UI setting is above 0 and the record button is hidden.
     */
    fun setAudioButtonVisible(visible: Boolean) {
        // save default audio icon drawable
        if (defaultAudioIconDrawable == null) {
            if (audioIcon.drawable is com.airbnb.lottie.LottieDrawable) {
                defaultAudioIconDrawable = audioIcon.drawable
            }
        }
        if (visible) {
            audioIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ti))
        } else {
            // 普通状态下Drawable可能有aninimation, 需要revert回去
            if (defaultAudioIconDrawable != null) {
                audioIcon.setImageDrawable(defaultAudioIconDrawable)
            } else {
                // if defaultAudioIconDrawable not set
                audioIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.tw))
            }
        }
        audioIconLayout.isLongClickable = SettingKeys2.AUDIO_COMMENT_UI_OPTIMIZE.value > 0 && !visible
        audioRecordButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCommentSendEnable(enable: Boolean) {
        if (AppConfig2.IS_I18N) {
            if (canSendVoiceComment()) {
                if (enable) {
                    // With voice allowed, enabling send hides the audio button only when there is
                    // text or a chosen GIF; otherwise the audio button stays in place of send.
                    if (!TextUtils.isEmpty(commentEdit.text) || (gifAdapter.itemCount > 0 && gifAdapter.showDeleteView)) {
                        toggleAudioRecordVisibility(false)
                    } else {
                        toggleAudioRecordVisibility(true)
                    }
                } else {
                    toggleAudioRecordVisibility(true)
                }
            }
            if (isPanelLocked != enable) {
                isPanelLocked = enable
                if (enable) {
                    commentSendI18n.playAnimation()
                } else {
                    commentSendI18n.progress = 0f
                }
            }
        } else {
            // The non-i18n build recolours the text button and toggles its enabled state.
            if (enable) {
                commentSend.setTextColor(ResourceUtils.getColor(R.color.ajk))
            } else {
                commentSend.setTextColor(ResourceUtils.getColor(R.color.ahq))
            }
            commentSend.isEnabled = enable
        }

    }

    /**
     * Does nothing when GIF comments are off or the item is an ad. Entering the mode turns search
     * on before clearing the field, so the watcher loads the hot list at once. It also saves the
     * text and extras and hides the GIF, @ and send controls. Leaving restores the text or the
     * hint and shows those controls again.
     */
    fun setGifInputMode(enable: Boolean) {
        if (!CommentUtils.allowSendGifComment()) {
            return
        }
        val feedItem = getData(FeedItem::class.java)
        if (AdHelper.isAD(feedItem)) {
            return
        }
        gifMode = enable
        if (enable) {
            gifAdapter.allowSearch = true
            lastCommentText = commentEdit.text.toString()
            lastTextExtraList = commentEdit.textExtraStructList
            commentEdit.setText("")
            commentEdit.setHint(ResourceUtils.getString(R.string.ke4))
            gifIv.visibility = View.GONE
            updateAtButtonVisibility(false)
            updateSendButton(false)
            cancelTv.visibility = View.VISIBLE
            commentSendI18n.visibility = View.GONE
        } else {
            gifAdapter.allowSearch = false
            if (TextUtils.isEmpty(lastCommentText)) {
                setHint(lastCommentHint)
            } else {
                commentEdit.setText(lastCommentText)
                commentEdit.setTextExtraList(lastTextExtraList)
            }
            gifIv.visibility = View.VISIBLE
            updateAtButtonVisibility(true)
            // The send button state follows whether the keyboard is currently showing.
            updateSendButton(SoftKeyboardUtils.isSoftKeyboardShow(activity))
            cancelTv.visibility = View.GONE
            if (!canSendVoiceComment()) {
                commentSendI18n.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Logs a follow click from the input with the login state and the author id.
     */
    fun mocCommentFollow(isLogin: Boolean, authorId: Long) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "").put("enter_from", "video_detail")
                .put("event_page", "input")
                .put("is_login", isLogin).put("user_id", authorId)
                .submit("follow")
    }

    /**
     * Same rules as setCommentSendEnable. checkVoice false skips the audio-button swap;
     * onItemClickImg uses that after handling the swap itself.
     */
    private fun updateSendButton(enable: Boolean, checkVoice: Boolean = true) {
        if (AppConfig2.IS_I18N) {
            if (canSendVoiceComment() && checkVoice) {
                if (enable) {
                    if (!TextUtils.isEmpty(commentEdit.text) || (gifAdapter.itemCount > 0 && gifAdapter.showDeleteView)) {
                        toggleAudioRecordVisibility(false)
                    } else {
                        toggleAudioRecordVisibility(true)
                    }
                } else {
                    toggleAudioRecordVisibility(true)
                }
            }
            if (isPanelLocked != enable) {
                isPanelLocked = enable
                if (enable) {
                    commentSendI18n.playAnimation()
                } else {
                    commentSendI18n.progress = 0f
                }

            }
        } else {
            if (enable) {
                commentSend.setTextColor(ResourceUtils.getColor(R.color.ajk))
            } else {
                commentSend.setTextColor(ResourceUtils.getColor(R.color.ahq))
            }
            commentSend.isEnabled = enable

        }
    }

    /**
     * Unless animating, the container is first restored to full height. A show request is ignored
     * while the panel is visible or in GIF or big-image mode. It is logged only when shown without
     * animation, with "input" or "comment" by INPUT_CLICK_FROM_VIDEO_DETAIL.
     */
    fun updateShortcutEmojiPanel(visible: Boolean, isAnim: Boolean = false) {
        if (!isAnim) {
            restoreShortcutEmoijContainer()
        }
        if (isTrue(visible)) {
            if (shortcutEmojiPanel.visibility === View.VISIBLE || gifMode || bigImgMode) {
                return
            }
            shortcutEmojiPanelContainer.visibility = View.VISIBLE
            shortcutEmojiPanel.setData(shortcutEmojiManager.shortcutEmojiPanelList)
            shortcutEmojiPanel.visibility = View.VISIBLE
            if (!isAnim) {
                CommentUtils.mocShortcutEmojiPanelShow(if (getData("INPUT_CLICK_FROM_VIDEO_DETAIL", false)) "input" else "comment")
            }
            return
        }

        // Hiding saves the shortcut emoji list locally and resets INPUT_CLICK_FROM_VIDEO_DETAIL,
        // so the next show is logged as "comment" unless another block sets it again.
        if (shortcutEmojiPanel.getVisibility() === View.GONE) {
            return
        }
        shortcutEmojiPanel.setVisibility(View.GONE)
        shortcutEmojiManager.saveShortcutEmojiListToLocal()
        putData("INPUT_CLICK_FROM_VIDEO_DETAIL", false)
        shortcutEmojiPanelContainer.setVisibility(View.GONE)

    }

    /**
     * Handles the friend picker (199) and the album (521). Either one forces the keyboard back
     * when it was up at launch. On success the panel state is then restored: helper status 3
     * forces the IME, and any status other than 2 restores the previous status.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 199) {
            if(isShowKeyboard) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE)
            }
            if (resultCode == Activity.RESULT_OK) {
                when {
                    emojiPanelHelper.status == 3 -> {
                        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE)
                    }
                    emojiPanelHelper.status != 2 -> {
                        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.RESTORE_STATUS)
                    }
                }
                commentEdit.requestFocus()

                if (data != null) {
                    val atUserId = data.getLongExtra("extra_at_user_id", 0)
                    val atEncryptedUserId = data.getStringExtra("extra_at_encrypted_user_id")
                    val atUserNickname = data.getStringExtra("extra_at_user_nickname")
                    val inputText = commentEdit.text
                    // The nickname plus one space must stay below MAX_COMMENT_LENGTH. If the limit
                    // were 100, 90 typed characters plus a 9-character nickname and the space
                    // reach 100, so the mention is refused. A toast appears only in non-i18n
                    // builds when the text itself is under the limit.
                    if (!atUserNickname.isEmpty() && inputText != null) {
                        // 加上要输入的hint长度，还有一个空格
                        // 如果超过上限，不是I18N直接弹气泡提示
                        if (inputText.length + atUserNickname.length + " ".length >= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                            if (inputText.length < CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConfig2.IS_I18N)
                                toast(this, R.string.j0z)
                        } else {
                            commentEdit.addMentionText(atUserNickname, atUserId, atEncryptedUserId)
                        }
                    }
                }
            }
        } else if (requestCode == 521) {
            if(isShowKeyboard) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE)
            }
            if (data != null) {
                val list = data.getStringArrayListExtra("extra_result_selection_path")
                picAdapter.addList(list)
                // The picture container shows, and the panel state is restored, only when at least
                // one path came back.
                if (list != null && !list.isEmpty()) {
                    picContainer.visibility = View.VISIBLE
                    when {
                        emojiPanelHelper.status == 3 -> {
                            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE)
                        }
                        emojiPanelHelper.status != 2 -> {
                            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.RESTORE_STATUS)
                        }
                    }
                }
            }
        }
    }

}
