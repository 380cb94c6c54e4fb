package com.ss.android.ugc.live.detail.comment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.ac.utils.isFalse
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.detail.click.SoftKeyboardUtils
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.adapter.CommentImageAdapter
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.setting.SettingKeys2

class CommentInputBlock(val recorder: CommentMocRecorder,
                        private val sourceType: Int) : ReusableViewBlock() {

    val globalLayoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                mView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = mView.rootView.height
                // A gap above 300 between the root height and the visible frame counts as the
                // keyboard being shown. For example, root 2000 with a frame of 0..1200 gives 800,
                // which is shown; a frame of 0..1900 gives 100, which is hidden.
                val heightDiff = screenHeight - (rect.bottom - rect.top)
                if (heightDiff > 300) {
                    // only notify when the keyboard state actually changes
                    if (keyboardVisible.value.isFalse()) {
                        keyboardVisible.value = true
                        putData("HAS_SHOW_SOFT_KEY_BOARD", true)
                    }
                } else if (keyboardVisible.value.isTrue()) {
                    keyboardVisible.value = false
                }
            }
        }
    }
    lateinit var commentEdit: MentionEditText
    lateinit var commentSend: TextView
    lateinit var commentSendI18n: LottieAnimationView
    lateinit var gifIv: ImageView
    lateinit var cancelTv: TextView
    lateinit var audioRecordButton: AudioRecordButton
    lateinit var audioIconLayout: AudioRecordButton
    lateinit var audioIcon: LottieAnimationView
    var lastTextExtraList: List<TextExtraStruct>? = null
    private var isPanelLocked: Boolean = false
    private var defaultAudioIconDrawable: Drawable? = null
    private var gifMode: Boolean = false
    private var textWatcher: TextWatcher? = null
    private var picAdapter = SelectedImageAdapter()
    private var gifAdapter = GifListAdapter()
    val bigImgAdapter by lazy {
        CommentImageAdapter(context, OnItemClickImgFunction(this))
    }
    var lastCommentText = ""
    var lastCommentHint = CommentGuideHelper.getCommentInputHint()
    var lastPanel = true
    var keyboardVisible = MutableLiveData<Boolean>()

    val showKeyboardRunnable = Runnable {
        // The keyboard is requested only while the edit layout is visible.
        if (editLayout.visibility == View.VISIBLE) {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
            putData("HAS_SHOW_SOFT_KEY_BOARD", true)
        }
    }
    private val mentionInputListener = object : MentionEditText.OnMentionInputListener {
        override fun onMentionCharacterInput(sequence: CharSequence?) {
            atFriend()
        }
    }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {
            // The lazy listener is one instance, so the one added on attach is the one removed on
            // detach.
            mView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        override fun onViewDetachedFromWindow(v: View?) {
            // Below API 16 only removeGlobalOnLayoutListener exists.
            if (Build.VERSION.SDK_INT < 16) {
                mView.viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
            } else {
                mView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    private val sendEnableObserver = object : Observer<Boolean> {

        override fun onChanged(aBoolean: Boolean?) {
            aBoolean?.let {
                // A selected image keeps send enabled even when the observed value is false. A
                // null value is ignored.
                setCommentSendEnable(it || bigImgAdapter.isSelected)
            }
        }
    }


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
        // Long-click works only when the setting is above 0 and the record button is hidden.
        audioIconLayout.isLongClickable = SettingKeys2.AUDIO_COMMENT_UI_OPTIMIZE.value > 0 && !visible
        audioRecordButton.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setCommentSendEnable(enable: Boolean) {
        if (AppConfig2.IS_I18N) {
            if (canSendVoiceComment()) {
                if (enable) {
                    // The record button is hidden when there is text or a deletable gif. Otherwise
                    // it stays visible.
                    if (!TextUtils.isEmpty(commentEdit.text) || (gifAdapter.itemCount > 0 && gifAdapter.showDeleteView)) {
                        toggleAudioRecordVisibility(false)
                    } else {
                        toggleAudioRecordVisibility(true)
                    }
                } else {
                    toggleAudioRecordVisibility(true)
                }
            }
            // isPanelLocked holds the last state applied, so the send animation plays only on a
            // change from off to on. A repeated call with the same value leaves it alone.
            if (isPanelLocked != enable) {
                isPanelLocked = enable
                if (enable) {
                    commentSendI18n.playAnimation()
                } else {
                    // Setting progress to 0 rewinds the send animation to its first frame.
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

    fun setGifInputMode(enable: Boolean) {
        // Gif mode is not entered when gif comments are not allowed or the item is an ad. In that
        // case gifMode and the views stay unchanged.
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
            // The text and its mention extras are saved before the field is cleared. Clearing
            // first would lose what is restored when leaving gif mode.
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
            // With no saved text, the last hint is put back instead, so the field is not refilled
            // with an empty string.
            if (TextUtils.isEmpty(lastCommentText)) {
                setHint(lastCommentHint)
            } else {
                commentEdit.setText(lastCommentText)
                commentEdit.setTextExtraList(lastTextExtraList)
            }
            gifIv.visibility = View.VISIBLE
            updateAtButtonVisibility(true)
            // On leaving gif mode, send is enabled only if the soft keyboard is showing.
            updateSendButton(SoftKeyboardUtils.isSoftKeyboardShow(activity))
            cancelTv.visibility = View.GONE
            // When a voice comment can be sent, the send animation view stays hidden after gif
            // mode.
            if (!canSendVoiceComment()) {
                commentSendI18n.visibility = View.VISIBLE
            }
        }
    }


    fun mocCommentFollow(isLogin: Boolean, authorId: Long) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "").put("enter_from", "video_detail")
                .put("event_page", "input")
                .put("is_login", isLogin).put("user_id", authorId)
                .submit("follow")
    }

    /**
     * Passing checkVoice false skips toggling the record button and changes only the send state.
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
            // This is the same change-only guard as in setCommentSendEnable, and both methods
            // share isPanelLocked.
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

    companion object
}
