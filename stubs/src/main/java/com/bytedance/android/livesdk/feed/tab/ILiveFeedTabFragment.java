// Stand-in for the live-stream SDK's live feed tab screen.
package com.bytedance.android.livesdk.feed.tab;

import android.support.v7.widget.RecyclerView;
import io.reactivex.Observable;
import org.json.JSONObject;

public interface ILiveFeedTabFragment {
    void refresh();

    void onShow();

    void onHide();

    void addScrollListener(RecyclerView.OnScrollListener listener);

    Observable<JSONObject> onLiveFeedTabChange();
}
