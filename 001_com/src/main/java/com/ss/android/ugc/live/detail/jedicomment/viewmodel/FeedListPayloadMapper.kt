/*
 * Turns a comment query response into its items plus the paging payload for the next page.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.bytedance.jedi.arch.ext.list.Payload
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.jedicomment.factory.QueryCommentResponse
import io.reactivex.functions.Function

private class FeedListPayloadMapper(private val offset: Int) : Function<QueryCommentResponse, Pair<List<DetailCommentItem>, Payload>> {
    override fun apply(response: QueryCommentResponse): Pair<List<DetailCommentItem>, Payload> {
        val (list, payload) = response
        // The next offset is the request offset plus a fixed 20, however many items came back. For
        // example, offset 40 gives 60.
        return list to Payload(payload.hasMore, offset + 20)
    }
}
