package com.ss.android.ugc.live.detail.polaris;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.aurora.AuroraInfoModel;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/**
 * Watch-video reward tasks of the detail page; source names the page that asks.
 */
public interface AuroraApi {
    @GET("/hotsoon/aurora/task/list/")
    Observable<Response<AuroraInfoModel>> getTaskList(@Query("source") String source);
}
