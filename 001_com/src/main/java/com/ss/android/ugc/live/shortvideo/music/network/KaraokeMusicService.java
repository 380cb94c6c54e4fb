/*
 * Declares the GET requests behind the karaoke music screen through a Retrofit-style client. Each
 * method returns an RxJava Observable of a KaraokeResponse whose data type fits its endpoint: a
 * banner list, music collections, or the hot karaoke entrance info.
 */
package com.ss.android.ugc.live.shortvideo.music.network;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;
import com.ss.android.ugc.live.shortvideo.music.model.KaraokeResponse;
import com.ss.android.ugc.live.shortvideo.music.model.MusicClassify;

import io.reactivex.Observable;

import java.util.List;

public interface KaraokeMusicService {
    @GET("/hotsoon/song/get_banner/")
    Observable<KaraokeResponse<List<Banner>>> getBannerList();

    @GET("/hotsoon/music/collections/")
    Observable<KaraokeResponse<List<MusicClassify>>> getMusicClassifyList(@Query("collection_type") int collectionType);

    @GET("/hotsoon/music/karaoke_hot_videos/entrance/")
    Observable<KaraokeResponse<KSongHotResp>> getPopularInfo();
}
