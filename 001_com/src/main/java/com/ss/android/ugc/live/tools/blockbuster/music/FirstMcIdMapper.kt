/*
 * Takes the first collection's mcId from the response; an empty list makes data[0] throw, and
 * RxJava sends that to the error consumer.
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.shortvideo.model.MusicTypeItem
import io.reactivex.functions.Function

object FirstMcIdMapper: Function<Response<MutableList<MusicTypeItem>>, String> {
    override fun apply(response: Response<MutableList<MusicTypeItem>>): String {
        return response.data[0].mcId
    }
}
