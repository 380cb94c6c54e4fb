/*
 * Declares the GET request for the comment emoji panel; the caller's state value is sent as the
 * "state" query parameter and the wrapped EmojiData is emitted.
 */
package com.ss.android.ugc.flame.input

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.flame.input.emoji.EmojiData
import io.reactivex.Observable

interface FlameImagePannelApi {

    @GET("/hotsoon/flame/get_comment_emoji/")
    fun getImagePannel(@Query("state") request: Int): Observable<Response<EmojiData>>
}
