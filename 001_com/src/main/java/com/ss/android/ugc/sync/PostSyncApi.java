/*
 * Declares the HTTP endpoints for sharing a post to other platforms and for asking the server
 * which platform tokens it holds. Each call returns an RxJava Single that does nothing until
 * subscribed. PostSyncManager picks one sync call per platform, schedules it, and reads
 * tokenStatus in queryPlatformStatus. All sync arguments travel as query parameters, including on
 * the POST calls.
 */
package com.ss.android.ugc.sync;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Single;

public interface PostSyncApi {

    @GET("/hotsoon/share/i18n/token_status/")
    Single<Response<TokenStatus>> tokenStatus();

    @POST("/hotsoon/share/i18n/facebook/")
    Single<Response> syncToFacebook(
            @Query("fb_access_token") String facebookAccessToken,
            @Query("share_title") String shareTitle,
            @Query("share_description") String shareDescription,
            @Query("share_url") String shareURL,
            @Query("item_id") long itemId
    );

    @POST("/hotsoon/share/i18n/youtube/")
    Single<Response> syncToYoutube(
            @Query("youtube_code") String youtubeCode,
            @Query("share_title") String shareTitle,
            @Query("share_description") String shareDescription,
            @Query("share_url") String shareURL,
            @Query("item_id") long itemId
    );

    /**
     * Twitter needs two credentials, which PostSyncManager unpacks from the single stored JSON
     * string.
     */
    @POST("/hotsoon/share/i18n/twitter/")
    Single<Response> syncToTwitter(
            @Query("twitter_access_token") String twitterToken,
            @Query("twitter_access_secret") String twitterTokenSecret,
            @Query("share_title") String shareTitle,
            @Query("share_description") String shareDescription,
            @Query("share_url") String shareURL,
            @Query("item_id") long itemId
    );
}
