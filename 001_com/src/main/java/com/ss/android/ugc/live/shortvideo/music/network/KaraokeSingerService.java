/*
 * Declares the singer-related GET requests: the full grouped singer list, one singer's songs, and
 * singer search. Each result is wrapped in KaraokeResponse and returned as an RxJava Observable.
 */
package com.ss.android.ugc.live.shortvideo.music.network;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.music.model.KaraokeResponse;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.music.model.SingerClassify;

import io.reactivex.Observable;

import java.util.List;

public interface KaraokeSingerService {
    @GET("/hotsoon/song/get_music_author/")
    Observable<KaraokeResponse<List<SingerClassify>>> getAllSingerList();

    /**
     * Pages with offset and count; authorId goes out under the author_id key, the same key that
     * Singer parses into its id.
     */
    @GET("/hotsoon/song/get_author_songs/")
    Observable<KaraokeResponse<List<Music>>> getMusicListBySinger(@Query("offset") int offset, @Query("count") int count, @Query("author_id") long authorId);

    /**
     * Uses the same offset and count paging as above, plus the free-text query and a search_id
     * string sent with it.
     */
    @GET("/hotsoon/song/search_song_authors/")
    Observable<KaraokeResponse<List<Singer>>> searchSinger(@Query("offset") int offset, @Query("count") int count, @Query("query") String query, @Query("search_id") String searchId);
}
