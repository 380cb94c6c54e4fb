/*
 * Fetches stats for a list of rooms and publishes them on a LiveData map keyed by room id as a
 * string. getRoomStats joins the non-null rooms' ids into one request, runs it on the io scheduler
 * and delivers the result on the main thread. Empty input and request errors publish an empty map,
 * and a successful response with empty data publishes nothing.
 */
package com.ss.android.ugc.live.live.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.live.api.RoomStatsApi;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.model.RoomStatsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RoomStatsViewModel extends RxViewModel {
    /**
     * Observers read results through getRoomStatsResponse; keys are String.valueOf(roomId), so
     * room 42 becomes "42".
     */
    private final MutableLiveData<Map<String, RoomStatsModel>> roomStats = new MutableLiveData<>();
    private final ServiceFactory apiClient;

    public MutableLiveData<Map<String, RoomStatsModel>> getRoomStatsResponse() {
        return roomStats;
    }

    public RoomStatsViewModel(ServiceFactory apiClient) {
        this.apiClient = apiClient;
    }

    public void getRoomStats(List<Room> rooms) {
        if (Lists.isEmpty(rooms)) {
            // setValue is called directly here, so this path must run on the main thread.
            roomStats.setValue(new HashMap<>());
        } else {
            List<Long> roomIds = new LinkedList<>();
            for (Room r : rooms) {
                if (r != null) {
                    roomIds.add(r.getId());
                }
            }
            // Rooms with ids 1 and 2 become the single query value "1,2".
            String ids = TextUtils.join(",", roomIds);

            apiClient.create(RoomStatsApi.class)
                    .checkRoom(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // An empty data list leaves the previous value in place, so observers
                        // receive no update.
                        if (!Lists.isEmpty(response.data)) {
                            Map<String, RoomStatsModel> mapper = new HashMap<>();
                            for (RoomStatsModel statsModel : response.data) {
                                // A repeated room id keeps whichever model comes last in the
                                // response.
                                mapper.put(String.valueOf(statsModel.roomId), statsModel);
                            }
                            roomStats.setValue(mapper);
                        }
                    }, e -> {
                        // Failures publish an empty map, just as empty input does, so observers
                        // cannot tell the two apart.
                        roomStats.setValue(new HashMap<>());
                    });

        }
    }

}
