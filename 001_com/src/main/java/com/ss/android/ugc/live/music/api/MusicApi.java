/*
 * Retrofit calls on one music track, addressed by its id in the path: two POSTs set or clear its
 * favorite mark, and two GETs fetch the track and its duet info, each wrapped in Response.
 */
package com.ss.android.ugc.live.music.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.music.Music;

import io.reactivex.Observable;

public interface MusicApi {
    /**
     * Response<Void> carries no payload.
     */
    @POST("/hotsoon/music/{music_id}/_unfavorite/")
    Observable<Response<Void>> cancelFavorite(@Path("music_id") long musicId);

    @POST("/hotsoon/music/{music_id}/_favorite/")
    Observable<Response<Void>> markFavorite(@Path("music_id") long musicId);

    @GET("/hotsoon/music/{music_id}/")
    Observable<Response<Music>> query(@Path("music_id") long musicId);

    @GET("/hotsoon/music/{music_id}/duet/")
    Observable<Response<DuetInfo>> queryDuet(@Path("music_id") long musicId);
}
