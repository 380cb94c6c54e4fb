/*
 * Declares tracking calls keyed by one View. bind takes a list of int ids, play, resume and pause
 * calls take the same View, and unbind returns a JSONObject.
 */
package com.ss.android.ugc.core.commerce.ad.track;

import android.view.View;
import java.util.List;
import org.json.JSONObject;

public interface ViewTrackService {
    void bind(View wholeView, List<Integer> ids);

    void startPlay(View wholeView);

    void resume(View wholeView);

    void pause(View wholeView);

    void pausePlay(View wholeView);

    JSONObject unbind(View wholeView);
}
