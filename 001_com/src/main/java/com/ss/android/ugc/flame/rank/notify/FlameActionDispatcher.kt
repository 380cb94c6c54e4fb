/*
 * Carries an integer event code, such as those in RankEventCodes, with an optional string-keyed
 * payload upward, plus a flame-count send; both methods do nothing unless overridden.
 */
package com.ss.android.ugc.flame.rank.notify

interface FlameActionDispatcher {
    fun notiActionToTop(what: Int, mapPayload: Map<String, Any>? = null) {}

    object RankEventCodes{

        @JvmStatic
        val RANK_FEED_DATA_REDY = 1
        @JvmStatic
        val TRIGGER_COMMENT = 2
    }

    object SendCommentKeys{

        @JvmStatic
        val SEND_COMMENT_UID = "SEND_COMMENT_UID"

        @JvmField
        var SEND_COMMENT_UID_MOCK = "SEND_COMMENT_UID_MOCK"
    }

    fun sendFlame(count: Long) {}
}
