/*
 * Makes display decisions for the comment UI: the input hint and empty-page title, whether the
 * shortcut emoji animation is on, whether to use the new empty page, and whether to show
 * follow-to-comment prompts. The texts are read from settings on first use and cached in the
 * object's fields, with a string resource used when a setting is null or blank. AppConfig2.IS_I18N
 * picks which group of settings applies. The follow-to-comment checks look up the author in the
 * user center's cache. They show the prompt only when the viewer is not the author,
 * FOLLOW_TO_COMMENT is on, the author is not followed and commentRestrict equals 3.
 */
package com.ss.android.ugc.live.detail.comment.guide

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.setting.SettingKeys2
import kotlin.jvm.JvmStatic

object CommentGuideHelper {

    /**
     * An empty value means not yet loaded, so a getter that finds its text empty calls
     * loadHintTexts again.
     */
    private var inputHint: String = ""
    private var emptyTitle: String = ""

    @JvmStatic
    fun enableShortcutEmojiAnim(): Boolean {
        return SettingKeys2.SHORT_CUT_EMOIJ_ANIMATION_ENABLE.value == 1
    }

    @JvmStatic
    fun getCommentInputHint(): String {
        if (inputHint.isEmpty()) loadHintTexts()
        return inputHint
    }

    @JvmStatic
    fun getNewEmptyTitle(): String {
        // Outside i18n with the comment guide setting off, loadHintTexts never sets emptyTitle, so
        // this returns an empty string.
        if (emptyTitle.isEmpty()) loadHintTexts()
        return emptyTitle
    }


    private fun loadHintTexts() {
        if (AppConfig2.IS_I18N) {
            emptyTitle = SettingKeys2.VIGO_COMMENT_EMPTY_TITLE.value
                    .takeIf { !it.isNullOrBlank() } ?: ResourceUtils.getString(R.string.comment_empty_guide_text)
            inputHint = SettingKeys2.VIGO_COMMENT_INPUT_HINT.value
                    .takeIf { !it.isNullOrBlank() } ?: ResourceUtils.getString(R.string.main_comment_guide_text)
        } else {
            if (SettingKeys2.HOTSOON_COMMENT_GUIDE_ENABLE.value) {
                emptyTitle = SettingKeys2.HOTSOON_COMMENT_EMPTY_TITLE.value
                        .takeIf { !it.isNullOrBlank() } ?: ResourceUtils.getString(R.string.comment_empty_guide_text)
                inputHint = SettingKeys2.HOTSOON_COMMENT_INPUT_HINT.value
                        .takeIf { !it.isNullOrBlank() } ?: ResourceUtils.getString(R.string.comment_say_love)
            } else {
                inputHint = ResourceUtils.getString(R.string.comment_say_love)
            }

        }

    }

    @JvmStatic
    fun useNewEmptyPage(currentUserId: Long, author: IUser?): Boolean {
        if (AppConfig2.IS_I18N.not()) {
            if (!SettingKeys2.HOTSOON_COMMENT_GUIDE_ENABLE.value) return false
        }
        return author != null && currentUserId != author.id
    }

    @JvmStatic
    fun showEmptyFollowToComment(author: IUser?): Boolean {
        var flag = false
        if (author == null) return flag
        val user = GraphProvider.combinationGraph().provideIUserCenter().getCacheUser(author.id)
        if (user != null) {
            flag = GraphProvider.combinationGraph().provideIUserCenter().currentUserId() != user.id
                    && SettingKeys2.FOLLOW_TO_COMMENT.value
                    && user.notFollowed()
                    && user.commentRestrict == 3
        }
        return flag
    }

    @JvmStatic
    fun showInputFollowToComment(authorId: Long): Boolean {
        var flag = false
        val center = GraphProvider.combinationGraph().provideIUserCenter()
        val user = center.getCacheUser(authorId)
        if (user != null) {
            flag = center.currentUserId() != authorId
                    && SettingKeys2.FOLLOW_TO_COMMENT.value
                    && user.notFollowed()
                    && user.commentRestrict == 3
        }
        return flag
    }

    @JvmStatic
    fun showInputFollowToComment(media: ICommentable): Boolean {
        var flag = false
        if (media.author() == null) return flag
        val user = GraphProvider.combinationGraph().provideIUserCenter().getCacheUser(media.author().id)
        if (user != null) {
            val commentCount = if (media is Media) {
                if (media.itemStats == null) 0 else media.itemStats.commentCount
            } else 0
            flag = GraphProvider.combinationGraph().provideIUserCenter().currentUserId() != user.id
                    && SettingKeys2.FOLLOW_TO_COMMENT.value
                    && commentCount > 0
                    && user.notFollowed()
                    && user.commentRestrict == 3
        }
        return flag
    }

}
