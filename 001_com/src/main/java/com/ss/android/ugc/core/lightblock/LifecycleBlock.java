/*
 * Publishes the block's lifecycle as a stream of LifecycleEvent values on a BehaviorSubject, so
 * subscribers can tie their work to the block's life. Start, resume, pause, stop and destroy are
 * emitted after the base method has run; create and create-view are emitted before it.
 */
package com.ss.android.ugc.core.lightblock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;

import io.reactivex.subjects.BehaviorSubject;

public class LifecycleBlock extends InjectableBlock2 {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a late subscriber
     * learns the current state at once. It is not completed anywhere in this class.
     */
    protected BehaviorSubject<LifecycleEvent> lifecycleBehavior = BehaviorSubject.create();

    public BehaviorSubject<LifecycleEvent> getLifecycleBehavior() {
        return lifecycleBehavior;
    }

    @Override
    protected void performStart() {
        super.performStart();
        lifecycleBehavior.onNext(LifecycleEvent.START);
    }


    @Override
    protected void performResume() {
        super.performResume();
        lifecycleBehavior.onNext(LifecycleEvent.RESUME);
    }

    @Override
    protected void performPause() {
        super.performPause();
        lifecycleBehavior.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    protected void performStop() {
        super.performStop();
        lifecycleBehavior.onNext(LifecycleEvent.STOP);
    }

    @Override
    protected void performDestroy() {
        super.performDestroy();
        // DESTROY comes after the base destroy, so subscribers see it once teardown has run.
        lifecycleBehavior.onNext(LifecycleEvent.DESTROY);
    }


    @Override
    public boolean onCreate() {
        lifecycleBehavior.onNext(LifecycleEvent.CREATE);
        return super.onCreate();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        lifecycleBehavior.onNext(LifecycleEvent.CREATE_VIEW);
        return super.onCreateView(inflater, container);
    }
}
