/*
 * Retrofit GET for a page of the discovery course list, paged by offset and last_id like the other
 * discovery lists, wrapped in ApiResponse.
 */
package com.ss.android.ugc.live.newdiscovery.course.repository;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse;
import com.ss.android.ugc.live.newdiscovery.subpage.data.VideoListStruct;

import io.reactivex.Observable;

public interface CourseListApi {
    @GET("/hotsoon/discover/course/list/")
    Observable<ApiResponse<VideoListStruct>> getCourseList(@Query("offset") int offset, @Query("last_id") long lastId);
}
