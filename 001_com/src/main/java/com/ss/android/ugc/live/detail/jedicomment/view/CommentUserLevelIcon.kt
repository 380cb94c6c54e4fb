/*
 * Shows the comment author's level icon next to their name and logs an event each time the icon is
 * added. The Ref.IntRef comment type is filled elsewhere, for example by updateCommentType, and is
 * only read here.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View
import android.widget.FrameLayout

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.flame.usergrade.icon.UserGradeIcon

import io.reactivex.functions.Consumer

import java.util.LinkedHashSet

import kotlin.jvm.internal.Ref

internal fun JediCommentItemViewHolder.showCommentUserLevelIcon(
    itemComment: ItemComment?,
    commentType: Ref.IntRef
) {
    // Does nothing for a null comment, or when the holder's view has no container with this id.
    itemComment ?: return
    val user = itemComment.user
    val userLevelContainerFl = itemView.findViewById<FrameLayout>(R.id.bjw) ?: return
    // The icon is added only when the app is not the I18N build and the author has a level struct;
    // in every other case the container is hidden.
    if (!AppConfig2.IS_I18N && user.userLevelStruct != null) {
        val hashSet = LinkedHashSet<View>()
        // The name text view is put in a set and passed with the icon to addUserGradeIcon.
        hashSet.add(userNameText)
        gradeIconShowOperator.addUserGradeIcon(userLevelContainerFl, user, UserGradeIcon.COMMENT_SENSE, hashSet)

        // Event "comment_userlevel_icon_show" carries the comment, video, author, current user and
        // comment user ids, plus the id of the comment it replies to.
        V3Utils.newEvent().put("comment_id", itemComment.id)
            .put("video_id", itemComment.itemId)
            .put("author_id", itemComment.ownerId)
            .put("user_id", GraphProvider.combinationGraph().provideIUserCenter().currentUserId())
            .put("comment_user_id", itemComment.user.id)
            .putif(true, UserLevelConsumer(user))
            .putif(true, Consumer<V3Utils.EventBuilder> {
                // Types 5 and 6 log comment_level 1, and any other value logs 2: type 5 gives 1,
                // type 3 gives 2.
                if (commentType.element == 5 || commentType.element == 6) {
                    it.put("comment_level", 1)
                } else {
                    it.put("comment_level", 2)
                }
            }).put("original_comment_id", itemComment.replyToCommentId).submit("comment_userlevel_icon_show")
    } else {
        userLevelContainerFl.visibility = View.GONE
    }
}
