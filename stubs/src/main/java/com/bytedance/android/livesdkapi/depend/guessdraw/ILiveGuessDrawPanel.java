// Stand-in for the live-stream SDK's guess-and-draw game panel.
package com.bytedance.android.livesdkapi.depend.guessdraw;

import android.app.Activity;

public interface ILiveGuessDrawPanel {
    void start(Activity activity, int width, int height, ILiveGuessDrawCallback callback);

    void stop();

    void parseSeiData(String seiData);
}
