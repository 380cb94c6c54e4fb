/*
 * Collects options for opening the video detail screen and packs them into Intent extras for
 * `PoiVideoDetailActivity`. Setters return the builder so calls can be chained, and `jump` ends
 * the chain by starting the activity. `jump` writes `enterFrom`, `source` and a non-empty
 * `v1Source` into `paramsMap` under the keys the fragment reads back. A comment id or reply id
 * above zero also turns on `scrollOverHeader`.
 */
package com.ss.android.ugc.live.detail.poi.videodetail

import android.content.Context
import android.content.Intent
import com.ss.android.ugc.live.ac.utils.fillIntentArguments

class PoiVideoDetailLauncher {
    companion object {
        /**
         * Starting point of the chain; `jump` is what finally launches the screen.
         */
        fun with(ctx: Context, itemId: Long, itemType: Int, source: String?, enterFrom: String?): Builder {
            return Builder(ctx, itemId, itemType, source, enterFrom)
        }
    }

    /**
     * A null `source` or `enterFrom` is stored as an empty string.
     */
    class Builder constructor(private val ctx: Context, private val itemId: Long, private var mediaType: Int, source: String?, enterFrom: String?) {
        private var paramsMap = hashMapOf<String, String>()
        private var replyCurrentComment = true
        /**
         * -1 marks no target comment; only values above zero have an effect.
         */
        private var commentId: Long = -1
        private var replyToCommentId: Long = -1
        private var scrollOverHeader: Boolean = false
        private var showHash: Boolean = false
        /**
         * No setter changes this, so `IS_FROM_MOMENT` is always sent as true.
         */
        private var fromMoment: Boolean = true
        private var extraLog = hashMapOf<String, String>()
        private var forceShowIme: Boolean = false
        private val enterFrom: String
        private var source: String
        private var v1Source: String = ""

        init {
            this.enterFrom = enterFrom.orEmpty()
            this.source = source.orEmpty()
        }

        fun replyCurrentComment(replyCurrentComment: Boolean) = apply {
            this.replyCurrentComment = replyCurrentComment
        }

        /**
         * Passing null keeps the current map.
         */
        fun setExtraLog(extraLog: HashMap<String, String>?): Builder = apply {
            this.extraLog = extraLog ?: this.extraLog
        }

        fun setForceShowIme(forceShowIme: Boolean): Builder = apply {
            this.forceShowIme = forceShowIme
        }

        fun setIsShowHash(showHash: Boolean): Builder = apply {
            this.showHash = showHash
        }

        fun setParamsMap(paramsMap: HashMap<String, String>?): Builder = apply {
            // The map passed in is kept by reference, so `jump` writes its keys into the caller's
            // map.
            this.paramsMap = paramsMap ?: this.paramsMap
        }

        fun setScrollOverHeader(scrollOverHeader: Boolean): Builder = apply {
            this.scrollOverHeader = scrollOverHeader
        }

        fun setV1Source(v1Source: String?): Builder = apply {
            this.v1Source = v1Source.orEmpty()
        }

        fun setCommentId(commentId: Long): Builder = apply {
            this.commentId = commentId
            // For example, `setCommentId(42)` turns `scrollOverHeader` on. A later
            // `setScrollOverHeader(false)` turns it off again, so call order matters.
            if (this.commentId > 0) {
                this.scrollOverHeader = true
            }
        }

        fun setReplyToCommentId(replyId: Long): Builder = apply {
            this.replyToCommentId = replyId
            if (this.replyToCommentId > 0) {
                this.scrollOverHeader = true
            }
        }

        fun jump() {
            paramsMap["enter_from"] = enterFrom
            paramsMap["source"] = source

            // When `v1Source` is empty, no `v1_source` key is written, so the fragment reads it as
            // an empty string.
            if (v1Source.isNotEmpty()) {
                paramsMap["v1_source"] = v1Source
            }

            val pairs = arrayOf<Pair<String, Any?>>(
                    "media_id" to itemId,
                    "com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE" to mediaType,
                    "extra_current_comment_id" to commentId,
                    "key_detail_origin_comment_id" to replyToCommentId,
                    "key_detail_reply_current" to replyCurrentComment,
                    "SCROLL_OVER_HEADER" to scrollOverHeader,
                    "IS_FROM_MOMENT" to fromMoment,
                    "force_show_ime" to forceShowIme,
                    "PARAMS_MAP" to paramsMap,
                    "KEY_MOMENT_NEED_SHOW_HASH" to showHash,
                    "EXTRA_POI_LOG" to extraLog
            )
            // Each pair becomes an extra on this explicit Intent, filled in by
            // `fillIntentArguments`.
            val intent = Intent(ctx, PoiVideoDetailActivity::class.java)
            if (pairs.isNotEmpty()) {
                fillIntentArguments(intent, pairs)
            }
            ctx.startActivity(intent)
        }
    }
}
