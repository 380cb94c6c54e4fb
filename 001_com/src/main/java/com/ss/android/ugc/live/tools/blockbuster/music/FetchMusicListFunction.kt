/*
 * Turns a music collection id into a request for that collection's first COUNT tracks, so
 * fetchHotMusic can flatMap the id from FirstMcIdMapper straight into the list call.
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.edit.view.music.MusicService
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import io.reactivex.Flowable
import io.reactivex.functions.Function

object FetchMusicListFunction : Function<String, Flowable<Response<List<CameraMusic>>>> {
    override fun apply(mcId: String): Flowable<Response<List<CameraMusic>>> {
        return EnvUtils.graph().liveStreamService
                .createApi(MusicService::class.java)
                .fetchMusicList(mcId, 0, MusicSelectPresenter.COUNT)
    }
}
