/*
 * Page size and starting offset for a hot GIF request.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

data class HotGifCommentParams(val count: Int, val offset: Int)
