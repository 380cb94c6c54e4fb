// Stand-in for the live-stream SDK's live ad view tracking service.
package com.bytedance.android.livesdkapi.track;

import android.view.View;
import org.json.JSONObject;

public interface LiveViewTrackService {
    JSONObject unbind(String key);

    void pause(String key);

    void pausePlay(String key);

    void resume(String key);

    void startPlay(String key);

    void bind(String key, View view);
}
