// Stand-in for the video player engine (ttvideoengine)'s VideoEventManager (not served by any registry).
package com.ss.ttvideoengine.log;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoEventManager {
    public static final VideoEventManager instance = new VideoEventManager();

    private VideoEventListener listener;
    private JSONArray events = new JSONArray();

    public synchronized void setListener(VideoEventListener listener) {
        this.listener = listener;
    }

    public VideoEventListener getListener() {
        return listener;
    }

    public void addEvent(JSONObject event) {
        VideoEventListener l;
        synchronized (this) {
            events.put(event);
            l = listener;
        }
        if (l != null) {
            l.onEvent();
        }
    }

    public synchronized JSONArray popAllEvents() {
        JSONArray all = events;
        events = new JSONArray();
        return all;
    }
}
