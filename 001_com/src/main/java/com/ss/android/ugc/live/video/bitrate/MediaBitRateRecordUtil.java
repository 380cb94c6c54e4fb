/*
 * Keeps, per playback id, the video bitrate, quality level (gear) and network speed as strings in
 * three static maps, and reports them and first-frame timing to the app's loggers. Callers record
 * values with the setters as they become known, copy them into a LogParams through bitRateMonitor,
 * and drop the id with removeMedia when done. The maps are private and static, and removeMedia is
 * the only place that removes entries from them. Every method first asks PatchProxy whether a
 * Robust patch replaces it and, if so, runs that instead. bitRateFirstFrameMonitor does not use
 * the maps and sends a JSON record straight to CommonLogger.
 */
package com.ss.android.ugc.live.video.bitrate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.app.CommonLogger;
import com.ss.android.ugc.live.utils.LogParams;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用于播放标记每一个播放ID的当前播放质量及耗时
 */

public class MediaBitRateRecordUtil {
    /**
     * Robust patch hook read by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three maps are keyed by the same playback id, but each setter touches only its own map,
     * so an id can have a rate and no gear or speed.
     */
    private static HashMap<String, String> id2rateMap = new HashMap<>();
    private static HashMap<String, String> id2GearMap = new HashMap<>();
    private static HashMap<String, String> id2SpeedMap = new HashMap<>();

    public static void setMediaRate(String id, String rate) {
        if (PatchProxy.isSupport(new Object[]{id, rate}, null, changeQuickRedirect, true, 18609, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{id, rate}, null, changeQuickRedirect, true, 18609, new Class[]{String.class, String.class}, void.class);
            return;
        }
        // put replaces any earlier rate for the same id, so the last value recorded wins.
        id2rateMap.put(id, rate);
    }

    public static void setMediaGear(String id, String gear) {
        if (PatchProxy.isSupport(new Object[]{id, gear}, null, changeQuickRedirect, true, 18610, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{id, gear}, null, changeQuickRedirect, true, 18610, new Class[]{String.class, String.class}, void.class);
            return;
        }
        id2GearMap.put(id, gear);
    }

    public static void setMediaSpeed(String id, String speed) {
        if (PatchProxy.isSupport(new Object[]{id, speed}, null, changeQuickRedirect, true, 18611, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{id, speed}, null, changeQuickRedirect, true, 18611, new Class[]{String.class, String.class}, void.class);
            return;
        }
        id2SpeedMap.put(id, speed);
    }

    public static String getMediaRate(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, 18612, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, 18612, new Class[]{String.class}, String.class);
        }
        // An unknown id gives null here, the same result as an id stored with a null value.
        if (id2rateMap.containsKey(id)) {
            return id2rateMap.get(id);
        }
        return null;
    }

    public static String getMediaGear(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, 18613, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, 18613, new Class[]{String.class}, String.class);
        }
        if (id2GearMap.containsKey(id)) {
            return id2GearMap.get(id);
        }
        return null;
    }

    public static String getMediaSpeed(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, 18614, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, 18614, new Class[]{String.class}, String.class);
        }
        if (id2SpeedMap.containsKey(id)) {
            return id2SpeedMap.get(id);
        }
        return null;
    }

    public static void removeMedia(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, 18615, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, 18615, new Class[]{String.class}, void.class);
            return;
        }
        // Clears the id from all three maps; an id missing from one or all of them is simply
        // skipped.
        if (id2GearMap.containsKey(id)) {
            id2GearMap.remove(id);
        }
        if (id2rateMap.containsKey(id)) {
            id2rateMap.remove(id);
        }
        if (id2SpeedMap.containsKey(id)) {
            id2SpeedMap.remove(id);
        }
    }

    public static void bitRateMonitor(LogParams logParams, String id) {
        if (PatchProxy.isSupport(new Object[]{logParams, id}, null, changeQuickRedirect, true, 18616, new Class[]{LogParams.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{logParams, id}, null, changeQuickRedirect, true, 18616, new Class[]{LogParams.class, String.class}, void.class);
            return;
        }
        // Values come from the getters, so for an id never recorded, or already removed, null is
        // passed for video_bitrate, video_level and internet_speed alike.
        logParams.add("video_bitrate", getMediaRate(id));
        logParams.add("video_level", getMediaGear(id));
        logParams.add("internet_speed", getMediaSpeed(id));
    }

    public static void bitRateFirstFrameMonitor(String id, long duration, boolean isBitrate) {
        if (PatchProxy.isSupport(new Object[]{id, new Long(duration), new Byte(isBitrate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18617, new Class[]{String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, new Long(duration), new Byte(isBitrate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18617, new Class[]{String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("duration", duration);
            // The flag is sent as the string "1" or "0" rather than a JSON boolean; for example,
            // isBitrate true gives is_bitrate "1".
            jsonObject.put("is_bitrate", isBitrate ? "1" : "0");
            // Logged under hotsoon_movie_play_time with label prepare_bitrate; any exception from
            // building the JSON or logging is caught and dropped, so the caller never sees it.
            CommonLogger.monitorCommonLog("hotsoon_movie_play_time", "prepare_bitrate", jsonObject);
        } catch (Exception e) {

        }
    }

}
