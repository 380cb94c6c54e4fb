/*
 * Declares the Retrofit HTTP calls that the music screens use to load song collections, paged song
 * lists and single songs, and to mark or unmark a song as a favorite. Each call returns an RxJava
 * Observable of the decoded response. Paged lists take offset and count query parameters.
 */
package com.ss.android.ugc.live.tools.music.net;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.CameraMusicTabItem;
import com.ss.android.ugc.live.tools.music.model.MusicResponse;
import com.ss.android.ugc.live.tools.music.model.MusicActionResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 摄像头音乐接口
 */

public interface CameraMusicService {
    @GET("/hotsoon/music/collections/")
    Observable<MusicResponse<List<CameraMusicTabItem>>> getHotMusicTabs();

    /**
     * The tabId string fills the collection_id segment of the path; offset and count page through
     * the songs.
     */
    @GET("/hotsoon/music/collections/{collection_id}/songs/")
    Observable<MusicResponse<List<CameraMusic>>> getMusicListById(@Path("collection_id") String tabId, @Query("offset") int offset, @Query("count") int count);

    @GET("/hotsoon/song/user/favorites/")
    Observable<MusicResponse<List<CameraMusic>>> getFavoriteMusicList(@Query("offset") int offset, @Query("count") int count);

    /**
     * The search text is sent as q, next to a type value that the caller passes through unchanged.
     */
    @GET("/hotsoon/song/search/")
    Observable<MusicResponse<List<CameraMusic>>> getSearchMusicList(@Query("q") String key, @Query("offset") int offset, @Query("type") String type, @Query("count") int count);


    /**
     * This lookup takes the song id as a long, while the two favorite calls below take it as a
     * String; both fill the music_id path segment.
     */
    @GET("/hotsoon/song/{music_id}/")
    Observable<MusicResponse<CameraMusic>> queryMusicInfo(@Path("music_id") long musicId);

    @POST("/hotsoon/song/{music_id}/favorite/")
    Observable<MusicActionResponse> setMusicFavorite(@Path("music_id") String musicId);

    @POST("/hotsoon/song/{music_id}/cancel_favorite/")
    Observable<MusicActionResponse> unSetMusicFavorite(@Path("music_id") String musicId);

}
