/*
 * Tracks whether a room has started that the user has not yet seen, using ROOM_START websocket
 * messages and a cached list of room ids already read. init must run first so the manager
 * registers a parser and itself as listener. Incoming messages then go out on a PublishSubject and
 * set the shared isAnyRoomStart flag. Separately, setReadRoomIdList stores read ids as a JSON
 * array in the room_start_cache preferences. compareReadRoomIdList checks a fresh id list against
 * that cache, sets the flag, and emits an event without a message when the flag ends up true.
 */
package com.ss.android.ugc.live.living;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.android.live.core.log.ALogger;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.live.living.event.RoomStartEvent;
import com.ss.android.ugc.live.living.message.RoomStartMessage;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class RoomStartManager implements IWSMessageListener<RoomStartMessage> {

    private IWSMessageManager messageManager;
    private IUserCenter userCenter;
    /**
     * A PublishSubject delivers only to current subscribers, so events sent earlier are not
     * replayed.
     */
    private final PublishSubject<RoomStartEvent> roomStartEventPublisher = PublishSubject.create();

    private boolean isAnyRoomStart;
    private Context context;

    public RoomStartManager(IWSMessageManager messageManager, IUserCenter userCenter, Context context) {
        this.messageManager = messageManager;
        this.userCenter = userCenter;
        this.context = context;
    }

    public boolean isAnyRoomStart() {
        return isAnyRoomStart;
    }

    public Observable<RoomStartEvent> startEventObservable() {
        return roomStartEventPublisher;
    }

    /**
     * Emits an event with no message attached, and only when the flag is set.
     */
    private void compareResult() {
        if (isAnyRoomStart) {
            roomStartEventPublisher.onNext(new RoomStartEvent());
        }
    }

    public void init() {
        messageManager.addParser(new SingleMessageParser<>(MessageType.ROOM_START, RoomStartMessage.class));
        messageManager.registerMessageListener(MessageType.ROOM_START, this);
    }

    public void setHasRoomStartMessage(boolean value) {
        isAnyRoomStart = value;
    }

    public void setReadRoomIdList(List<Long> idList) {
        JSONArray array = new JSONArray(idList);
        SharedPreferences prefs = context.getSharedPreferences("room_start_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("room_start_id", array.toString());
        SharedPrefsEditorCompat.apply(editor);
    }

    @Override
    public void onMessage(RoomStartMessage data) {
        ALogger.d("RoomStartManager", "onMessage...");
        // Messages that arrive while logged out are dropped without touching the flag.
        if (!userCenter.isLogin()) {
            ALogger.d("RoomStartManager", "user doesn't login...");
            return;
        }
        roomStartEventPublisher.onNext(new RoomStartEvent(data));
        setHasRoomStartMessage(true);
    }

    public void compareReadRoomIdList(List<Long> idList) {
        if (idList == null || idList.isEmpty()) {
            isAnyRoomStart = false;
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("room_start_cache", Context.MODE_PRIVATE);
        // A missing key reads as an empty array, so any non-empty idList then takes the size
        // branch and sets the flag.
        String roomString = prefs.getString("room_start_id", "[]");
        JSONArray arr = null;
        try {
            arr = new JSONArray(roomString);
        } catch (JSONException e) {
            // a malformed cache is handled as no cache below
        }
        if (arr == null) {
            isAnyRoomStart = false;
            compareResult();
        } else if (idList.size() > arr.length()) {
            isAnyRoomStart = true;
            compareResult();
        } else {
            Set<Long> oldSet = new HashSet<>();
            for (int i = 0; i < arr.length(); i++) {
                // optLong yields 0 for entries that are not numbers.
                long v = arr.optLong(i);
                oldSet.add(v);
            }
            Set<Long> newSet = new HashSet<>();
            newSet.addAll(idList);
            // Keeps the ids not in the cache: a cache of [1,2,3] with a list of [2,4] leaves {4},
            // so the flag is true, while a list of [1,2] leaves nothing, so it is false.
            newSet.removeAll(oldSet);
            isAnyRoomStart = newSet.size() > 0;
            compareResult();
        }
    }

}
