/*
 * Opens the detail screen once per ViewModel instance, using a feed key built from fixed values.
 * start() checks the started flag, asks the DetailIntentFactory for a draw-only navigation marked
 * "video", tags it with the key's label as v1Source and jumps.
 */
package com.ss.android.ugc.live.main.godetail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

public class GoDetailViewViewModel extends RxViewModel {
    private DetailIntentFactory drawer;

    private boolean started;

    private MutableLiveData<Boolean> inDetailLiveData = new MutableLiveData<>();

    public LiveData<Boolean> inDetail() {
        return inDetailLiveData;
    }

    private FeedDataKey createFeedKey() {
        return FeedDataKey.buildKey("app_launch", "/hotsoon/feed/?type=video&tab_id=5", 5L);
    }

    public GoDetailViewViewModel(DetailIntentFactory drawer) {
        this.drawer = drawer;
    }

    /**
     * started is set before the navigation is built, so every later call returns at once, even if
     * the first attempt threw.
     */
    public void start(Context context) {
        if (!started) {
            started = true;
            FeedDataKey key = createFeedKey();
            // createFeedKey runs a second time here, so drawOnly gets a separate key object built
            // from the same values as key.
            drawer.drawOnly(context, createFeedKey(), "video")
                .v1Source(key.getLabel())
                .jump();
        }
    }
}
