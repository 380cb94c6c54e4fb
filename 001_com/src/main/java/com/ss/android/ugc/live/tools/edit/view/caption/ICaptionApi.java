/*
 * Declares the two HTTP endpoints used for captions, as interface methods that a Retrofit-style
 * client turns into RxJava Observables. The POST sends a SubmitBody together with appid and token
 * plus the max_lines and words_per_line limits in the query string. The GET looks up a result by
 * id with the same appid and token.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.shortvideo.model.CaptionSubmitModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionUploadModel;
import com.ss.android.ugc.live.shortvideo.model.SubmitBody;

import io.reactivex.Observable;

public interface ICaptionApi {

    /**
     * The explicit Content-Type header marks the serialized body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/vc/submit")
    Observable<CaptionSubmitModel> submitUploadCaption(@Query("appid") String productId,
                                                       @Query("token") String token,
                                                       @Query("max_lines") int max_lines,
                                                       @Query("words_per_line") int words_per_line,
                                                       @Body SubmitBody body);

    @GET("/api/v1/vc/query")
    Observable<CaptionUploadModel> queryUploadCaption(@Query("appid") String productId,
                                                      @Query("token") String token,
                                                      @Query("id") String id);
}
