/*
 * LightBlock forwards its own lifecycle callbacks into one BehaviorSubject that callers reach
 * through getLifecycleBehavior().
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A view-less fragment that reports its host's lifecycle as {@link LifecycleEvent}s.
 */
public class LightBlock extends Fragment {
    /**
     * A BehaviorSubject replays the latest event, so a late subscriber learns the current stage at
     * once.
     */
    private final BehaviorSubject<LifecycleEvent> lifecycleBehavior = BehaviorSubject.create();

    public BehaviorSubject<LifecycleEvent> getLifecycleBehavior() {
        return lifecycleBehavior;
    }

    /**
     * Attach through resume emit after calling super, so subscribers see the fragment already in
     * that state.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleBehavior.onNext(LifecycleEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleBehavior.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleBehavior.onNext(LifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleBehavior.onNext(LifecycleEvent.RESUME);
    }

    /**
     * Pause through detach emit before calling super, so subscribers can act while the fragment is
     * still in its earlier state.
     */
    @Override
    public void onPause() {
        lifecycleBehavior.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleBehavior.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleBehavior.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleBehavior.onNext(LifecycleEvent.DETACH);
        super.onDetach();
    }
}
