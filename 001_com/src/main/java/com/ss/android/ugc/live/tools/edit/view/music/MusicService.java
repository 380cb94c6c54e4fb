/*
 * Retrofit-style endpoint declarations for editor music. The collections call yields ids; the
 * first id feeds the songs call, which is paged by offset and count. Recommended songs are
 * requested with the uploaded frame archive id passed as frame_zip_uri.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.model.MusicTypeItem;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;

import io.reactivex.Flowable;

import java.util.List;

public interface MusicService {

    @GET("/hotsoon/music/collections/")
    Flowable<Response<List<MusicTypeItem>>> fetchMusicCollection();

    @GET("/hotsoon/music/collections/{mcId}/songs/")
    Flowable<Response<List<CameraMusic>>> fetchMusicList(@Path("mcId") String mcId, @Query("offset") int offset, @Query("count") int count);

    @GET("/hotsoon/music/recommend_songs/")
    Flowable<Response<List<CameraMusic>>> fetchRecommendMusicList(@Query("frame_zip_uri") String videoId);
}
