package com.ss.android.ugc.live.detail.comment

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.album.Album
import com.ss.android.ugc.album.MimeType
import com.ss.android.ugc.album.ui.AlbumDisplayActivity
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.nav.ShortcutEmojiStore
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.emoji.listener.OnShortcutEmojiItemClickListener
import com.ss.android.ugc.emoji.view.EmojiPanel
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.detail.click.SoftKeyboardUtils
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton
import com.ss.android.ugc.live.detail.comment.vm.AudioCommentGuideViewModel
import com.ss.android.ugc.live.detail.comment.vm.AudioRecordViewModel
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.tools.utils.WordSplitMonitor
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import com.ss.android.ugc.live.widget.CommentLengthFilter
import io.reactivex.disposables.Disposable
import javax.inject.Inject

// This file shows part of the CommentInputBlock class: the input block's view fields and accessors,
// plus its shortcut emoji, picture, audio and permission handling. Members used here but declared elsewhere:
// fun updateEmoijPanelContainerHeight(height: Int)
// fun setGifInputMode(enable: Boolean)
// fun getBigImgAdapter(): CommentBigImgAdapter
class CommentInputBlock(
        private val sourceType: Int,
        @JvmField val recorder: CommentMocRecorder
) : ReusableViewBlock() {

    companion object {

        /**
         * Collapsed height of the shortcut emoji container, 44dp converted to px once for all
         * instances. restoreShortcutEmoijContainer resets the height to it.
         */
        private var defaultPanelHeight: Int = 0

        /**
         * Request code for the album picker started in onClickPicLayout.
         */
        private const val REQUEST_CODE_ALBUM = 521

        init {
            defaultPanelHeight = ResourceUtils.dp2Px(44f)
        }
    }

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


    lateinit var commentViewModel: CommentViewModel

    lateinit var commentEdit: MentionEditText

    lateinit var commentAtBtn: ImageView

    private var defaultAudioIconDrawable: Drawable? = null

    lateinit var commentSend: TextView

    lateinit var editLayout: View

    @JvmField
    var lastCommentText: String? = null

    @JvmField
    var lastCommentHint: String? = null

    @JvmField
    var lastPanel: Boolean = false

    @JvmField
    var lastTextExtraList: List<TextExtraStruct>? = null


    lateinit var avatarVigoNew: HSImageView

    lateinit var audioRecordViewModel: AudioRecordViewModel

    lateinit var emojiPanel: EmojiPanel
    @JvmField
    var quickEmojiSource = 0
    lateinit var audioCommentGuideViewModel: AudioCommentGuideViewModel


    @JvmField
    var shortcutEmoijDisposable: Disposable? = null
    @JvmField
    var shortcutEmoijTask: Runnable? = null

    // Focuses the comment input and brings up the soft keyboard.
    @JvmField
    val showKeyboardRunnable: Runnable = Runnable {
        commentEdit.requestFocus()
        // With no context the focus is still requested, but no keyboard is shown.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(commentEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    private var textWatcher: TextWatcher? = null

    lateinit var followToCommentContainer: ViewGroup
    lateinit var followTv: TextView

    private var gifMode = false
    @JvmField
    var bigImgMode = false

    @JvmField
    var hideBySystem: Boolean = false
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

    private var followSubscribed: Boolean = false

    lateinit var emojiPanelHelper: EmojiPanelHelper

    var picAdapter: SelectedImageAdapter = SelectedImageAdapter()
        private set
    var gifAdapter: GifListAdapter = GifListAdapter()
        private set

    @JvmField
    var keyboardVisible: MutableLiveData<Boolean>? = null

    @JvmField
    var isCommentSending = false

    private var bigImgAnimator: ValueAnimator? = null

    private var isEmojiContainerAnimating = false


    override fun enableReuseView(): Boolean {
        return true
    }

    override fun enableAsyncInflate(): Boolean {
        return false
    }

    override fun getBlockName(): String {
        return "CommentInputBlock"
    }

    override fun getBlockType(): BlockType.CommentInput {
        return BlockType.CommentInput
    }

    fun enablePicIv(): Boolean {
        // A comment holds at most 3 pictures, so this is true only while fewer than 3 are
        // selected.
        return this.picAdapter.imageCount < 3
    }


    private val commentableId: Long
        get() {
            val commentable = getData<ICommentable>(ICommentable::class.java)
            // Falls back to 0 when no ICommentable is bound.
            return commentable?.id ?: 0
        }


    override val layoutResource: Int
        get() = R.layout.hdt


    private fun setupShortcutEmojiListener() {
        shortcutEmojiPanel.setOnShortcutEmojiItemClickListener(object : OnShortcutEmojiItemClickListener {
            override fun onShortcutEmojiItemClick(
                    emojiCode: String) {
                // A hidden soft keyboard means the tap came from the emoji panel ("expo").
                // Otherwise the source is "input" when the input was opened from video detail,
                // else "comment". The getData default is false, so the !! never sees null.
                val fromInputPanel = !SoftKeyboardUtils.isSoftKeyboardShow(activity)
                val source = if (fromInputPanel) "expo" else if (this@CommentInputBlock.getData<Boolean>("INPUT_CLICK_FROM_VIDEO_DETAIL", false)!!) "input" else "comment"
                CommentUtils.mocShortcutEmojiClick(source)
                val editable = this@CommentInputBlock.commentEdit.getText() ?: return
                // The emoji is inserted only if the whole text stays within MAX_COMMENT_LENGTH.
                // For example, 10 existing chars plus a 2-char code need a limit of at least 12. A
                // rejected emoji is not recorded as last used, and the toast appears only in
                // non-I18N builds.
                if (editable.length + emojiCode.length <= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                    this@CommentInputBlock.commentEdit.addEmojiString(emojiCode)
                    shortcutEmojiManager.recordLastUsedEmoji(emojiCode)
                } else {
                    if (!AppConfig2.IS_I18N) {
                        toast(this@CommentInputBlock, R.string.j0z)
                    }
                }
                // Brings the keyboard up 200 ms after a tap from the panel. The pending show is
                // removed first, so rapid taps leave only one scheduled show.
                if (fromInputPanel) {
                    this@CommentInputBlock.mView.removeCallbacks(
                            this@CommentInputBlock.showKeyboardRunnable)
                    this@CommentInputBlock.mView.postDelayed(
                            this@CommentInputBlock.showKeyboardRunnable, 200)
                }
            }
        })
    }

    fun canSendVoiceComment(): Boolean {
        // Voice comments are never offered on custom ads, even when CommentUtils allows them.
        return CommentUtils.canSendVoiceComment() && !AdHelper.isCustomAd(this.getData(FeedItem::class.java))
    }

    fun clearPicContainer() {
        // Clears both picture and GIF selections, hides their container and leaves GIF input mode.
        picAdapter.clear()
        gifAdapter.clear()
        picContainer.setVisibility(View.GONE)
        setGifInputMode(false)
    }


    fun restoreShortcutEmoijContainer() {
        // The running animator is cancelled before the height is reset, so none of its updates can
        // overwrite the restored height.
        if (bigImgAnimator != null) {
            bigImgAnimator!!.cancel()
            bigImgAnimator = null
        }
        isEmojiContainerAnimating = false
        updateEmoijPanelContainerHeight(defaultPanelHeight)
    }



    private fun submitPicReplyClickEvent() {
        // sourceType 3 is logged as "message", 4 as "comment" and any other value as "other".
        // submitPicReplyShowEvent uses the same mapping.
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

    fun clearShortcutEmoijAnim() {

        // Drops the pending task and disposes the subscription before restoring the height.
        // Otherwise either one could restart the animation after the reset.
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

    fun onClickPicLayout() {
        // Requires the block's context to be an Activity, since both the permission request and
        // the album use it as one. If permission is denied, nothing happens.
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
                        // Marks the keyboard hiding caused by the picker as system-driven, and
                        // records whether the keyboard was up at launch.
                        hideBySystem = true
                        isShowKeyboard = SoftKeyboardUtils.isSoftKeyboardShow(ActivityUtils.getActivity(view))
                    }

                    override fun onPermissionDenied(vararg permissions: String) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE)

    }

    fun showEmojiPanel() {
        // Switching to the emoji panel hides the keyboard, so that hide is flagged as
        // system-driven. The event module is "comment" when lastPanel is set, else "input".
        hideBySystem = true
        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.EMOJI_SHOW)
        V3Utils.newEvent(V3Utils.TYPE.CLICK, this.recorder.belong,
                recorder.page).putModule(if (lastPanel) "comment" else "input").submit("comment_emoji_click")
    }
}
