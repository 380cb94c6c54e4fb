package com.ss.android.ugc.live.detail.comment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.nav.ShortcutEmojiStore
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.detail.comment.adapter.CommentImageAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.widget.CommentLengthFilter
import javax.inject.Inject

/**
 * Hosts the comment input: the shortcut emoji panel, results from the mention and image pickers,
 * and the panel status requests sent through putData.
 */
class CommentInputBlock : ReusableViewBlock() {

    private var picAdapter = SelectedImageAdapter()

    var bigImgMode = false

    lateinit var commentEdit: MentionEditText

    lateinit var emojiPanelHelper: EmojiPanelHelper

    var isShowKeyboard = false

    lateinit var picContainer: ViewGroup

    val bigImgAdapter: CommentImageAdapter by lazy {
        CommentImageAdapter(context!!)
    }

    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
        }
    }

    @Inject
    lateinit var shortcutEmojiManager : ShortcutEmojiStore

    lateinit var shortcutEmojiPanel: ShortcutEmojiPanel

    lateinit var shortcutEmojiPanelContainer: FrameLayout

    private var gifMode: Boolean = false

    /**
     * Unless animating, the container is restored first. Showing is skipped in gif or big-image
     * mode and when the panel is already visible.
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
                // Only non-animated shows are reported, labelled "input" when the video-detail
                // flag is set.
                CommentUtils.mocShortcutEmojiPanelShow(if (getData("INPUT_CLICK_FROM_VIDEO_DETAIL", false)) "input" else "comment")
            }
            return
        }

        // Hiding an already hidden panel returns early, so the save and the flag reset run once
        // per real hide.
        if (shortcutEmojiPanel.getVisibility() === View.GONE) {
            return
        }
        shortcutEmojiPanel.setVisibility(View.GONE)
        shortcutEmojiManager.saveShortcutEmojiListToLocal()
        putData("INPUT_CLICK_FROM_VIDEO_DETAIL", false)
        shortcutEmojiPanelContainer.setVisibility(View.GONE)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 199) {
            // The keyboard is forced back even when the picker was cancelled.
            if(isShowKeyboard) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE)
            }
            if (resultCode == Activity.RESULT_OK) {
                when {
                    // Status 3 forces the keyboard, status 2 leaves the panel as it is, and any
                    // other status is restored.
                    emojiPanelHelper.status == 3 -> {
                        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE)
                    }
                    emojiPanelHelper.status != 2 -> {
                        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.RESTORE_STATUS)
                    }
                }
                commentEdit.requestFocus()

                if (data != null) {
                    // A missing user id arrives as 0.
                    val atUserId = data.getLongExtra("extra_at_user_id", 0)
                    val atEncryptedUserId = data.getStringExtra("extra_at_encrypted_user_id")
                    val atUserNickname = data.getStringExtra("extra_at_user_nickname")
                    val inputText = commentEdit.text
                    if (!atUserNickname.isEmpty() && inputText != null) {
                        // 加上要输入的hint长度，还有一个空格
                        // 如果超过上限，不是I18N直接弹气泡提示
                        if (inputText.length + atUserNickname.length + " ".length >= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                            // The mention is dropped whenever the text plus the nickname and one
                            // space reach the limit. With a limit of 100, 90 chars plus a 9-char
                            // nickname plus the space give 100 and nothing is added. The toast
                            // shows only if the text alone was under the limit and the build is
                            // not I18N.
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
                // The list goes to the adapter even when empty. The container is only shown for a
                // non-empty list.
                picAdapter.addList(list)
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

    companion object
}
