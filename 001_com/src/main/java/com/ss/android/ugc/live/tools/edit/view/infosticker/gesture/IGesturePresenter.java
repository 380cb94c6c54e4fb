/*
 * Contract for a presenter that attaches to a view, binds a protected view, and, as a lifecycle
 * observer, detaches when ON_DESTROY fires.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.gesture;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

public interface IGesturePresenter extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void disAttachView();

    void attachView(View view);

    void bindProtectView(View view);
}
