/*
 * Opens MomentDetailActivity for a media item. A caller gets a Builder from with, chains optional
 * setters, then calls jump. jump writes enterFrom, source, a non-empty v1Source and userId into
 * the params map, packs every option as an intent extra through fillIntentArguments, and starts
 * the activity. A positive comment id or reply-to id also turns on scrollOverHeader, which reaches
 * the screen as the "SCROLL_OVER_HEADER" extra. Several extra keys, such as "media_id",
 * "PARAMS_MAP", "is_show_circle" and "extra_key_detail_type", are the ones MomentDetailFragment
 * reads.
 */
package com.ss.android.ugc.live.moment.listener

import android.content.Context
import android.content.Intent
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.live.ac.utils.fillIntentArguments

class MomentDetailLauncher {

    companion object {
        /**
         * Six-argument form; the Builder gets no FeedDataKey.
         */
        @JvmStatic
        fun with(ctx:Context,
                 itemId:Long,
                 userId:Long,
                 type:Int,
                 source:String?,
                 enterFrom:String?): Builder {
            return Builder(ctx,itemId,userId,type,source,enterFrom)
        }

        /**
         * Same as above, with an optional FeedDataKey passed through to the
         * "extra_key_detail_type" extra.
         */
        @JvmStatic
        fun with(ctx:Context,
                 itemId:Long,
                 userId:Long,
                 type:Int,
                 source:String?,
                 enterFrom:String?,
                 feedDataKey: FeedDataKey? = null): Builder {
            return Builder(ctx,itemId,userId,type,source,enterFrom,feedDataKey)
        }
    }

    /**
     * A null source is stored as an empty string, so the "source" map entry is never null.
     */
    class Builder(private val context:Context,
                  private val mediaId:Long,
                  private var userId:Long = 0,
                  private var itemType: Int,
                  source:String?,
                  private val enterFrom:String?,
                  private var feedDataKey: FeedDataKey? = null) {

        private var source:String=source ?: ""
        /**
         * -1 means no target comment; only values above 0 enable scrollOverHeader.
         */
        private var commentId:Long = -1
        private var replyToCommentId:Long = -1
        private var replyCurrent:Boolean = true

        /**
         * Has no setter, so the "IS_FROM_MOMENT" extra is always true.
         */
        private var isFromMoment:Boolean = true
        /**
         * Sent as "is_show_circle"; the fragment adds extra stick distance when it is 1.
         */
        private var isShowHash = 0
        private var v1Source = ""

        private var forceShowIme:Boolean = false
        private var scrollOverHeader:Boolean = false
        private var showFlamePanel:Boolean = false

        private var paramsMap:MutableMap<String,String> = mutableMapOf()


        fun replyCurrentComment(replyCurrent:Boolean):Builder {
            this.replyCurrent = replyCurrent
            return this
        }

        fun setForceShowIme(forceShowIme:Boolean):Builder {
            this.forceShowIme = forceShowIme
            return this
        }
        fun setIsShowHash(isShowHash: Int): Builder {
            this.isShowHash = isShowHash
            return this
        }

        fun setScrollOverHeader(scrollOverHeader:Boolean):Builder {
            this.scrollOverHeader = scrollOverHeader
            return this
        }

        fun setV1Source(v1Source:String):Builder {
            this.v1Source = v1Source
            return this
        }

        fun showFlamePanel(showFlamePanel:Boolean):Builder {
            this.showFlamePanel = showFlamePanel
            return this
        }

        /**
         * A zero or negative id leaves scrollOverHeader unchanged; it never clears a true set
         * earlier.
         */
        fun setCommentId(commentId:Long): Builder {
            this.commentId = commentId
            if (commentId > 0) {
                //需要在评论tab中滚动到指定位置，用以展开评论标题栏
                scrollOverHeader = true
            }
            return this
        }

        /**
         * Merges into the existing map; a repeated key takes the newer value, and jump later
         * overwrites "enter_from", "source", "user_id" and, when set, "v1_source".
         */
        fun setParamsMap(map:Map<String,String>): Builder {
            paramsMap.putAll(map)
            return this
        }

        /**
         * Stored under "key_detail_origin_comment_id"; as with setCommentId, only a positive id
         * turns on scrollOverHeader.
         */
        fun setReplyToCommentId(commentId: Long):Builder {
            this.replyToCommentId = commentId
            if (commentId > 0) {
                //需要在评论tab中滚动到指定位置，用以展开评论标题栏
                scrollOverHeader = true
            }
            return this
        }

        /**
         * Example: enterFrom null and v1Source empty give "enter_from" = "", while any "v1_source"
         * supplied through setParamsMap is kept.
         */
        fun jump() {
            paramsMap["enter_from"] = this.enterFrom ?: ""
            paramsMap["source"] = this.source
            if(v1Source.isNotEmpty()) {
                paramsMap["v1_source"] = v1Source
            }
            paramsMap["user_id"] = this.userId.toString()
            val intent = Intent(context, MomentDetailActivity::class.java)
            // All thirteen options become extras; feedDataKey may be null here.
            val args = arrayOf("media_id" to mediaId,
                    "com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE" to itemType,
                    "extra_current_comment_id" to commentId,
                    "key_detail_origin_comment_id" to replyToCommentId,
                    "key_detail_reply_current" to replyCurrent,
                    "com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID" to userId,
                    "SCROLL_OVER_HEADER" to scrollOverHeader,
                    "IS_FROM_MOMENT" to isFromMoment,
                    "force_show_ime" to forceShowIme,
                    "PARAMS_MAP" to paramsMap,
                    "is_show_circle" to isShowHash,
                    "extra_key_detail_type" to feedDataKey,
                    "SHOW_FLAME_PANEL" to showFlamePanel)
            if (args.isNotEmpty()) {
                fillIntentArguments(intent,args)
            }
            context.startActivity(intent)
        }
    }
}
