/*
 * Exposes room start messages from RoomStartManager to the UI as LiveData, subscribing to the
 * manager's event stream at most once per instance.
 */
package com.ss.android.ugc.live.living;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.living.event.RoomStartEvent;
import com.ss.android.ugc.live.living.message.RoomStartMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RoomStartViewModel extends RxViewModel {
    private RoomStartManager roomStartManager;

    private MutableLiveData<RoomStartMessage> roomStartMessage = new MutableLiveData<>();

    private boolean roomStartInit = false;

    public LiveData<RoomStartMessage> roomStartMessage() {
        return roomStartMessage;
    }

    /**
     * The flag blocks a second subscription on repeat calls. Events move to the main thread
     * because LiveData.setValue must be called there, and the empty handler drops stream errors.
     */
    public void tryInitRoomStart() {
        if (!roomStartInit) {
            roomStartInit = true;
            register(roomStartManager.startEventObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> onRoomStart(it),
                            throwable -> {}));
        }
    }

    public RoomStartViewModel(RoomStartManager roomStartManager) {
        this.roomStartManager = roomStartManager;
    }

    /**
     * Events built by RoomStartManager.compareResult get no message argument; whatever
     * getRoomStartMessage returns for them is set as is.
     */
    private void onRoomStart(RoomStartEvent roomStartEvent) {
        if (roomStartEvent != null) {
            roomStartMessage.setValue(roomStartEvent.getRoomStartMessage());
        }
    }
}
