// Stand-in for the live-stream SDK's Flowable helpers.
package com.bytedance.android.livesdk.utils.rx;

import io.reactivex.Flowable;
import java.util.concurrent.TimeUnit;

public final class LiveFlowable {
    private LiveFlowable() {
    }

    public static Flowable<Long> interval(long period, TimeUnit unit) {
        return Flowable.interval(period, unit);
    }
}
