/*
 * Supports room status checks. getRoomStats sends all requested room ids to the stats API in a
 * single comma-joined call, and removeRoom drops a room from whichever provider the presenter
 * currently holds.
 */
package com.ss.android.ugc.live.live.repository;

import android.text.TextUtils;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.live.api.RoomStatsApi;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.model.RoomStatsModel;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;

import io.reactivex.Observable;

import java.util.List;

public class RoomStatsRepository {

    private RoomStatsApi api;
    private final LiveAudioPreviewPresenter roomDataSource;

    public LiveAudioPreviewPresenter getRoomDataSource() {
        return roomDataSource;
    }

    /**
     * Example: ids [12, 34] become the single parameter "12,34", and an empty list sends an empty
     * string.
     */
    public Observable<Response<List<RoomStatsModel>>> getRoomStats(List<Long> roomIds) {
        return api.checkRoom(TextUtils.join(",", roomIds));
    }

    /**
     * 从当前的直播间列表中移除该room
     */
    public void removeRoom(Room dismissRoom) {
        // A provider must already have been set on the presenter. That provider performs the
        // removal and sends any change notification.
        roomDataSource.getLiveRoomListProvider().removeRoom(dismissRoom.id);
    }

    public RoomStatsRepository(RoomStatsApi api, LiveAudioPreviewPresenter roomDataSource) {
        this.api = api;
        this.roomDataSource = roomDataSource;
    }
}
