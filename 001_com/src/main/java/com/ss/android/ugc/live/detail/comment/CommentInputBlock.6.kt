package com.ss.android.ugc.live.detail.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.nav.ShortcutEmojiStore
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.emoji.view.EmojiPanel
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.model.ImageModel2
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import javax.inject.Inject

class CommentInputBlock(private val source: Int) : ReusableViewBlock() {
    lateinit var commentEdit: MentionEditText
    private lateinit var containerBigImg: LinearLayout
    lateinit var avatarVigoNew: HSImageView

    lateinit var audioIcon: LottieAnimationView
    lateinit var audioIconLayout: AudioRecordButton
    lateinit var audioRecordButton: AudioRecordButton
    lateinit var cancelTv: TextView
    lateinit var commentAtBtn: ImageView
    lateinit var commentSend: TextView
    lateinit var commentSendI18n: LottieAnimationView
    lateinit var disallowCommentView: TextView
    lateinit var editLayout: View
    lateinit var emojiIv: ImageView
    lateinit var emojiPanel: EmojiPanel
    private lateinit var emojiPanelHelper: EmojiPanelHelper
    lateinit var followToCommentContainer: ViewGroup
    lateinit var followTv: TextView
    lateinit var gifIv: ImageView
    lateinit var imeIv: ImageView
    lateinit var picContainer: ViewGroup
    lateinit var picIv: ImageView
    lateinit var picRecyclerView: RecyclerView
    lateinit var shortcutEmojiPanel: ShortcutEmojiPanel
    lateinit var shortcutEmojiPanelContainer: FrameLayout

    var picAdapter: SelectedImageAdapter = SelectedImageAdapter()
    var gifAdapter: GifListAdapter = GifListAdapter()

    lateinit var commentViewModel: CommentViewModel
    @JvmField
    var quickEmojiSource: Int = 0

    @Inject
    lateinit var followServiceCreateFactory: IFollowServiceCreateFactory

    private var textWatcher: TextWatcher? = null

    companion object {
        /**
         * This is computed once, when the class is first loaded, and serves as the full expanded
         * height of the shortcut emoji container.
         */
        private val defaultPanelHeight: Int = ResourceUtils.dp2Px(44f)
    }

    private var bigImgAnimator: ValueAnimator? = null
    private var isEmojiContainerAnimating = false

    fun updateEmoijPanelContainerHeight(height: Int) {
        // The layout params are assigned back so that the view re-lays itself out with the new
        // height.
        val layoutParams = shortcutEmojiPanelContainer.layoutParams
        layoutParams.height = height
        shortcutEmojiPanelContainer.layoutParams = layoutParams
    }

    /**
     * 页面上是否展示大图评论输入UI
     */
    fun updateQuickEmojiStatus(visible: Boolean) {
        // This has no effect outside the i18n build. When visible, allowSendBigImgComment must
        // have a non-null value, or the !! throws.
        if (AppConfig2.IS_I18N) {
            if (visible && (source != 4 || quickEmojiSource != 0) && (commentViewModel == null || commentViewModel.allowSendBigImgComment.value!!)) {
                containerBigImg.visibility = View.VISIBLE
            } else {
                containerBigImg.visibility = View.GONE
            }

        }

    }

    /**
     * Exactly one of the audio record button and the i18n send button is visible at a time.
     */
    private fun toggleAudioRecordVisibility(isShown: Boolean) {
        audioIconLayout.visibility = if (isShown) View.VISIBLE else View.GONE
        commentSendI18n.visibility = if (isShown) View.GONE else View.VISIBLE
    }

    fun onItemClickImg(model: ImageModel2?) {
        getBigImgAdapter().updateImgStatus(model)
        // A selected image replaces the audio button with the send button. Deselecting brings the
        // audio button back only when voice comments are allowed.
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

    fun setHint(hint: CharSequence?) {
        var charSequence = hint
        if (AppConfig2.IS_I18N) {
            // In i18n the hint is cut to 158 dp with a trailing ellipsis so it fits the input.
            charSequence = TextUtils.ellipsize(hint, commentEdit.paint, ResourceUtils.dp2Px(158f).toFloat(), TextUtils.TruncateAt.END)
        }
        commentEdit.hint = charSequence
    }

    fun showHotGif(res: List<ImageModel>?) {
        gifAdapter.showDeleteView = false
        gifAdapter.addGifList(res)
        // The picture container is shown, and the keyboard forced open, only when the adapter
        // holds at least one GIF after the merge.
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
     * Toggles the shortcut emoji container height. Repeated calls with the same show value are
     * ignored. A call that reverses an animation still in progress picks up from the container's
     * current height.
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
                if (show) {
                    // The duration is scaled by the share of the distance left to travel. With
                    // targetHeight 132 px and the container at 33 px, showing uses ratio
                    // (132-33)/132 = 0.75, so it runs for 375 ms.
                    ratio = (targetHeight - uFromValue).toFloat() / targetHeight
                    height = uFromValue
                } else {
                    // When hiding mid-animation, the animation runs from the current height down
                    // to 0. A current height of 33 out of 132 gives ratio 0.25, so it runs for 50
                    // ms.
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
                    // Dropping the listeners here stops onAnimationEnd, which ValueAnimator fires
                    // after a cancel, from running for a superseded animation.
                    override fun onAnimationCancel(animation: Animator?) {
                        animation?.removeAllListeners()
                    }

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

                    override fun onAnimationEnd(animation: Animator?) {
                        updateShortcutEmojiPanel(false, true)
                    }
                })
            }
            bigImgAnimator = animator
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    // If the soft keyboard appears mid-animation, every later frame restores the
                    // container instead of resizing it.
                    if (!getBoolean("HAS_SHOW_SOFT_KEY_BOARD")) {
                        val animatedValue = animation!!.animatedValue
                        updateEmoijPanelContainerHeight(animatedValue as Int)
                    } else {
                        restoreShortcutEmoijContainer()
                    }
                }

            }
            )
            // With the keyboard already shown, no animation is started. The container is restored
            // straight away.
            if (getBoolean("HAS_SHOW_SOFT_KEY_BOARD")) {
                restoreShortcutEmoijContainer()
            } else {
                animator.start()
            }
        }
    }

    @Inject
    lateinit var commentActionMocService: CommentMocService

    @Inject
    lateinit var vigoUpdateHelper: VigoUpdateHelper

    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var shortcutEmojiManager: ShortcutEmojiStore

}
