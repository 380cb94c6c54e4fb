/*
 * Widget base that records in a protected flag whether it is between onResume and onPause. It
 * gathers the RxJava subscriptions that subclasses register into one CompositeDisposable, which is
 * cleared in onDestroy after the superclass runs, so those subscriptions end with the widget.
 */
package com.ss.android.ugc.live.community.widgets.enhancewidgets;

import com.bytedance.ies.sdk.widgets.Widget;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseWidget extends Widget {

    protected boolean resumed;
    private CompositeDisposable disposables = new CompositeDisposable();

    public void clear() {
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public void register(Disposable disposable) {
        disposables.add(disposable);
    }

    public void unRegister(Disposable disposable) {
        disposables.remove(disposable);
    }

}
