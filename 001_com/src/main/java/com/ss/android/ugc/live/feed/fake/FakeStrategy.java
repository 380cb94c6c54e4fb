/*
 * Contract FakeFeedApi uses to decide on faking, load bundled feed data, and switch faking off.
 */
package com.ss.android.ugc.live.feed.fake;

import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

public interface FakeStrategy {
    boolean shouldFake();
    ListResponse<FeedItem> fakeData();
    void noFakeForever();
    void enterFake(String reason);
}
