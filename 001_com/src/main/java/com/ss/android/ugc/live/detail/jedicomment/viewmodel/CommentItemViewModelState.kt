/*
 * Builds the display state of one comment row from a DetailCommentItem, the current user id and
 * the optional commentable media. create reads the row type and the ItemComment, works out each
 * visual field in turn (drawables, button visibility, text sizes, margin, badges, reply container,
 * time text, like and image data), then either fills a new state or copies the results onto a
 * previous one. Fields create never sets, such as isMore, dismissEvent, itemClickData and the
 * three Async results, come only from defaults or from the old state.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.Uninitialized
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.CommentCommodityLink
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils

/**
 * Immutable Jedi state; the defaults describe an empty row: ids -1, empty strings, delete and
 * report GONE, both text sizes 12F, a 12dp avatar margin, type 4, like/flame/delete results
 * Uninitialized and every nullable field null.
 */
data class CommentItemViewModelState(

        val isMore: Boolean = false,
        val itemAndDividerDrawable: Pair<Int, Int>? = null,
        val id: Long = -1,
        val status: Int = 0,
        val originId: Long = -1,
        val avatar: ImageModel? = null,
        val userName: String = "",
        val likeData: LikeData? = null,
        val originDeleteVisible: Int = View.GONE,
        val originReportVisible: Int = View.GONE,
        val userNameSize: Float = 12F,
        val contentSize: Float = 12F,
        val avatarMargin: Int = ResourceUtils.dp2Px(12F),
        val userMark: UserMark? = null,
        val textContent: String = "",
        val atUserList: List<TextExtraStruct>? = null,
        val commentUserId: Long = -1,
        val userEncryptedId: String = "",
        val commodityLinkList: List<CommentCommodityLink>? = null,
        val type: Int = 4,
        val replyContainerData: ReplyContainerData? = null,
        val commentBottomInfo: CommentBottomInfo? = null,
        val authorLike: Boolean = false,
        val authorId: Long = -1,
        val imageOrGifData: ImageOrGifData? = null,
        val dismissEvent: Event<Unit>? = null,
        val itemClickData: com.ss.android.ugc.core.jedi.Event<ItemClickData>? = null,
        val detailCommentItem: DetailCommentItem? = null,
        val itemComment: ItemComment? = null,
        val source: String = "",
        val like: Async<LikeData> = Uninitialized,
        val flameSuccess: Async<Any> = Uninitialized,
        val deleteCommentResult: Async<Any> = Uninitialized,
        val media: ICommentable? = null
) : State {
    companion object {
        /**
         * detailCommentItem.itemComment is read with no null check, while itemComment.user is
         * treated as optional throughout. isInit passes straight into LikeData, and a non-null
         * oldState switches the result from construction to copy.
         */
        fun create(
                detailCommentItem: DetailCommentItem,
                currentUserId: Long,
                media: ICommentable? = null,
                isInit: Boolean = true,
                oldState: CommentItemViewModelState? = null
        ): CommentItemViewModelState {
            val itemComment = detailCommentItem.itemComment
            val type = detailCommentItem.type
            val id = itemComment.id
            val status = itemComment.status
            // The branches are tried in order, with row type taking priority over status, e.g.
            // type 6 and status 5 gives c0j with aey, type 3 and status 5 gives c05 with aez, and
            // type 3 with any other status gives c09 with aez.
            val itemAndDividerDrawable = when {
                (type == 2 || type == 1 || type == 6) -> {
                    if (itemComment.status == 5) {
                        R.drawable.c0j to R.color.aey
                    } else {
                        R.drawable.c0k to R.color.aey
                    }
                }
                itemComment.status == 5 -> R.drawable.c05 to R.color.aez
                else -> R.drawable.c09 to R.color.aez
            }
            // A var because the type-1 branch below can force it back to GONE. It is VISIBLE only
            // when the viewer wrote the comment or matches ownerId and
            // EXTRACT_COMMENT_DELETE_BUTTON is on.
            var deleteVisible = when {
                // With no user, user?.id is null and never equals currentUserId, so only the
                // ownerId match can still make delete visible.
                itemComment.user?.id == currentUserId || itemComment.ownerId == currentUserId ->
                    if (SettingKeys2.EXTRACT_COMMENT_DELETE_BUTTON.value) VISIBLE else GONE
                else -> GONE
            }
            val avatar = itemComment.user?.avatarThumb
            val userName = itemComment.user?.nickName ?: ""
            // Falls back to -1 when the comment has no user; this value is stored in
            // commentUserId, not in the originId field.
            val originId = itemComment.user?.id ?: -1
            val userEncryptedId = itemComment.user?.encryptedId ?: ""

            val reportVisible: Int
            val userNameSize: Float
            val contentSize: Float
            val avatarMargin: Int
            // Type 1 with commentType 3 skips the first branch and, not being in the second list,
            // lands in else, getting 12F/14F text and a 20dp margin instead of 13F/15F and 12dp.
            when {
                type == 1 && itemComment.commentType != 3 -> {
                    reportVisible = VISIBLE
                    userNameSize = 13F
                    contentSize = 15F
                    avatarMargin = ResourceUtils.dp2Px(12F)
                    // Here the delete button is hidden even for the viewer's own comment, and
                    // report is the only visible action.
                    deleteVisible = GONE
                }
                type == 4 || type == 80 || type == 2 || type == 8 -> {
                    reportVisible = GONE
                    userNameSize = 13F
                    contentSize = 15F
                    avatarMargin = ResourceUtils.dp2Px(12F)
                }
                else -> {
                    reportVisible = GONE
                    userNameSize = 12F
                    contentSize = 14F
                    avatarMargin = ResourceUtils.dp2Px(20F)
                }
            }
            val avatarVResId = UserVerifyUtils.getAvatarVResId(itemComment.user)
            val hasAvatarV = avatarVResId != -1
            val specialVerify = UserVerifyUtils.isSpecialVerify(itemComment.user)
            val spVerify = UserVerifyUtils.getSpVerify(itemComment.user)
            // Without media, authorId and managerId are -1 and the mini-manager list is empty, so
            // getUserLabelType gets no matching ids; a null distance is passed as an empty string.
            val authorId = media?.author()?.id ?: -1
            val managerId = media?.managerOwnerId ?: -1
            val miniManagerIdList = media?.miniManagerIdList ?: ArrayList<Long>()
            val userMark = UserMark(hasAvatarV, avatarVResId, CommentUtils.getUserLabelType(itemComment.user, authorId, managerId, miniManagerIdList, itemComment.distance ?: ""), specialVerify, spVerify)
            val textContent = itemComment.text ?: ""
            val atUserList = itemComment.atUserList
            val commodityLinkList = itemComment.commentCommodityLinks
            // Only type 2 gets the c4r background; every other type, including those whose
            // replyType is NONE, gets c4s.
            val replyContainerBg = if (type == 2) R.drawable.c4r else R.drawable.c4s
            // Types outside 2, 4, 5, 6, 8 and 80, for example 1, get ReplyType.NONE while still
            // carrying the reply list and count into ReplyContainerData.
            val replyType = when (type) {
                2, 4, 8, 80 -> ReplyType.COMMENT
                5, 6 -> ReplyType.REPLY
                else -> ReplyType.NONE
            }
            val replyContainerData = ReplyContainerData(replyType, itemComment.replyComments, replyContainerBg, itemComment.id, itemComment.replyCount)
            // createTime is multiplied by 1000 before formatting, so it is treated as seconds,
            // e.g. 120 becomes 120000 ms.
            val createTime = if (type == 4 || type == 80) {
                val timeStr = TimeFormatUtils2.getTimeDescription(itemComment.createTime * 1000)
                // The source text is appended, after a single space, only for GIF comments in
                // types 4 and 80 while OUTTER_REPLY_COMMENT is off; every other case uses the bare
                // time text.
                if (CommentUtils.isGifComment(itemComment)) {
                    if (SettingKeys2.OUTTER_REPLY_COMMENT.value) {
                        timeStr
                    } else {
                        timeStr + " " + SettingKeys2.VIGO_GIF_SOURCE_TEXT.value
                    }
                } else {
                    timeStr
                }
            } else {
                TimeFormatUtils2.getTimeDescription(itemComment.createTime * 1000)
            }
            // Only an authorDigg value of exactly 1 counts as liked by the author; 0, 2 or any
            // other value gives false.
            val authorLike = itemComment.authorDigg == 1
            val commentBottomInfo = CommentBottomInfo(createTime)
            val imageOrGifData = ImageOrGifData(if (CommentUtils.isGifComment(itemComment)) ImageType.GIF else ImageType.IMAGE, itemComment.imageModel)
            // liked is true only when userDigg is 1, while the raw userDigg and diggCount are kept
            // alongside it.
            val likeData = LikeData(itemComment.userDigg == 1, itemComment.userDigg, itemComment.diggCount, isInit)
            // Type 5 rows report comment_lists as their source; every other type reports comments.
            val source = if (type == 5) "comment_lists" else "comments"

            // The old state keeps its isMore, originId, events and async results
            return if (oldState != null) {
                // Every field derived above is overwritten here, so a refresh recomputes visuals
                // from the new comment while in-flight results and events stay as they were.
                oldState.copy(
                        itemAndDividerDrawable = itemAndDividerDrawable,
                        id = id,
                        status = status,
                        avatar = avatar,
                        userName = userName,
                        likeData = likeData,
                        originDeleteVisible = deleteVisible,
                        originReportVisible = reportVisible,
                        userNameSize = userNameSize,
                        contentSize = contentSize,
                        avatarMargin = avatarMargin,
                        userMark = userMark,
                        textContent = textContent,
                        atUserList = atUserList,
                        commentUserId = originId,
                        userEncryptedId = userEncryptedId,
                        commodityLinkList = commodityLinkList,
                        type = type,
                        replyContainerData = replyContainerData,
                        commentBottomInfo = commentBottomInfo,
                        authorLike = authorLike,
                        authorId = authorId,
                        imageOrGifData = imageOrGifData,
                        detailCommentItem = detailCommentItem,
                        itemComment = itemComment,
                        source = source,
                        media = media
                )
            } else {
                // A fresh state leaves isMore false, originId -1, both events null and all Async
                // results Uninitialized.
                CommentItemViewModelState(
                        itemAndDividerDrawable = itemAndDividerDrawable,
                        id = id,
                        status = status,
                        avatar = avatar,
                        userName = userName,
                        likeData = likeData,
                        originDeleteVisible = deleteVisible,
                        originReportVisible = reportVisible,
                        userNameSize = userNameSize,
                        contentSize = contentSize,
                        avatarMargin = avatarMargin,
                        userMark = userMark,
                        textContent = textContent,
                        atUserList = atUserList,
                        commentUserId = originId,
                        userEncryptedId = userEncryptedId,
                        commodityLinkList = commodityLinkList,
                        type = type,
                        replyContainerData = replyContainerData,
                        commentBottomInfo = commentBottomInfo,
                        authorLike = authorLike,
                        authorId = authorId,
                        imageOrGifData = imageOrGifData,
                        detailCommentItem = detailCommentItem,
                        itemComment = itemComment,
                        source = source,
                        media = media
                )
            }
        }
    }
}
