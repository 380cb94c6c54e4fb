package com.ss.android.ugc.live.deeplink.data;

import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.mime.TypedInput;

import io.reactivex.Observable;

/**
 * Reports the deep link that cold-started the app, as a Wire-encoded ColdStartInfo. The answer
 * body is not read.
 */
public interface IDeepLinkReportApi {
    @POST("/service/2/cold_start_info/")
    Observable<TypedInput> upload(@Body ColdStartInfo coldStartInfo);
}
