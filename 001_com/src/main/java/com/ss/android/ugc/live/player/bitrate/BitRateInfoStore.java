/*
 * Keeps the latest bitrate, gear and network speed reported for each media id in three static
 * maps, and lets callers read them back, watch rate updates, or attach them to monitoring logs.
 * Every method is synchronized on the class, so reads and writes from player and UI threads are
 * serialized. Only setMediaRate also pushes an event, which mediaRateInfoUpdate subscribers
 * receive on the Android main thread.
 */
package com.ss.android.ugc.live.player.bitrate;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.collection.MaxSizeLinkedHashMap;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.utils.JsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import org.json.JSONObject;

public class BitRateInfoStore {
    /**
     * Publishes (mediaId, rate) pairs from setMediaRate. A PublishSubject replays nothing, so a
     * subscriber sees only rates set after it subscribes.
     */
    private static PublishSubject<Pair<String, String>> rateInfoSubject = PublishSubject.create();
    private static HashMap<String, String> mediaRates = new MaxSizeLinkedHashMap<>(32, 8);
    private static HashMap<String, String> mediaGears = new MaxSizeLinkedHashMap<>(32, 8);
    private static HashMap<String, String> mediaSpeeds = new MaxSizeLinkedHashMap<>(32, 8);

    /**
     * Returns null both when the id was never recorded and when null was stored for it. The other
     * two getters behave the same way.
     */
    public static synchronized String getMediaGear(String mediaId) {
        return mediaGears.containsKey(mediaId) ? mediaGears.get(mediaId) : null;
    }

    public static synchronized String getMediaRate(String mediaId) {
        return mediaRates.containsKey(mediaId) ? mediaRates.get(mediaId) : null;
    }

    public static synchronized String getMediaSpeed(String mediaId) {
        return mediaSpeeds.containsKey(mediaId) ? mediaSpeeds.get(mediaId) : null;
    }

    public static synchronized Observable<Pair<String, String>> mediaRateInfoUpdate(String mediaId) {
        // TextUtils.equals matches two null ids too. Each call builds a new filtered stream, and
        // delivery moves to the main thread.
        return rateInfoSubject.filter(pair -> TextUtils.equals(pair.first, mediaId)).observeOn(AndroidSchedulers.mainThread());
    }

    public static synchronized void setMediaGear(String mediaId, String gear) {
        mediaGears.put(mediaId, gear);
    }

    public static synchronized void setMediaSpeed(String mediaId, String speed) {
        mediaSpeeds.put(mediaId, speed);
    }

    public static synchronized void setMediaRate(String mediaId, String rate) {
        mediaRates.put(mediaId, rate);
        rateInfoSubject.onNext(new Pair<>(mediaId, rate));
    }

    /**
     * Any value not yet recorded for the id goes into the builder as null.
     */
    public static synchronized void bitRateMonitor(JsonBuilder builder, String mediaId) {
        builder.add("video_bitrate", getMediaRate(mediaId));
        builder.add("video_level", getMediaGear(mediaId));
        builder.add("internet_speed", getMediaSpeed(mediaId));
    }

    public static synchronized void bitRateFirstFrameMonitor(String mediaId, long time, boolean isBitRateEnable) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", mediaId);
            obj.put("duration", time);
            // The flag is sent as the string "1" or "0", not as a boolean.
            obj.put("is_bitrate", isBitRateEnable ? "1" : "0");
            MonitorManager.monitorCommonLog("hotsoon_movie_play_time", "prepare_bitrate", obj);
        } catch (Exception e) {
        }
    }
}
