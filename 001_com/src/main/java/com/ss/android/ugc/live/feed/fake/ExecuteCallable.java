/*
 * Adapts a network Call to a Callable so its blocking execute runs only when call() is invoked, as
 * FakeFeedApi does under an Rx timeout.
 */
package com.ss.android.ugc.live.feed.fake;

import com.bytedance.retrofit2.Call;

import java.util.concurrent.Callable;

final class ExecuteCallable implements Callable {
    private final Call call;

    private ExecuteCallable(Call call) {
        this.call = call;
    }

    static Callable create(Call call) {
        return new ExecuteCallable(call);
    }

    @Override
    public Object call() throws Exception {
        return call.execute();
    }
}
