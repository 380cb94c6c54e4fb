/*
 * Builds and submits a flame_comment_reply analytics event under module flame_board, filled from
 * the reply's user, text, image and operation type plus optional context values taken from
 * mockMap.
 */
package com.ss.android.ugc.flame.util

import android.text.TextUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flame.input.helper.FlameFollowGuideOperator

public class FlameUtils {
    public companion object {
        @JvmStatic
        public fun flameReplyMockDot(uid: String?, text: String?, imageUrl: String?, opType: String?, mockMap: Map<String,String>? = mutableMapOf()){
            // Gives mix when text and image are both present, look when text is empty, otherwise
            // text; e.g. image only gives look, text only gives text.
            val commentType = if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(imageUrl))"mix" else if(TextUtils.isEmpty(text)) "look" else "text"
            // A missing video_id is sent as an empty string, while other absent mockMap values
            // pass through as null.
            val videoId = mockMap?.get("video_id") ?: ""
            V3Utils.newEvent()
                    .put("user_id", uid)
                    .putEnterFrom(mockMap?.get("enter_from"))
                    .put("video_id", videoId)
                    .putType(opType)
                    .put("look", imageUrl)
                    .put("comment_type", commentType)
                    .putEventPage(mockMap?.get("event_page"))
                    .putModule("flame_board")
                    .put("circle_id",mockMap?.get("circle_id"))
                    .put("item_type",mockMap?.get("item_type"))
                    .put("follow_state", if(FlameFollowGuideOperator.isCommentFollowRecord.value) "1" else "0")
                    .submit("flame_comment_reply")
        }
    }
}
