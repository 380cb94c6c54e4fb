// Stand-in for the live-stream SDK's login result observer that ignores results.
package com.bytedance.android.livesdk.user;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginResultConsumer<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
