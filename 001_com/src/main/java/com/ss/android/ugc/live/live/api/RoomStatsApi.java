package com.ss.android.ugc.live.live.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.live.model.RoomStatsModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * The current state of a few live rooms at once.
 */
public interface RoomStatsApi {

    /** roomIds is the comma-separated ids, e.g. "12,34". */
    @GET("/hotsoon/room/check_alive/")
    Observable<Response<List<RoomStatsModel>>> checkRoom(@Query("room_ids") String roomIds);
}
