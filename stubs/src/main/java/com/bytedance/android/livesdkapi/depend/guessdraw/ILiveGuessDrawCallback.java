// Stand-in for the live-stream SDK's guess-and-draw panel callback.
package com.bytedance.android.livesdkapi.depend.guessdraw;

import android.view.View;

public interface ILiveGuessDrawCallback {
    void showDrawingPanel(View view);

    void hideDrawingPanel();

    void onParseFail(Throwable e);
}
