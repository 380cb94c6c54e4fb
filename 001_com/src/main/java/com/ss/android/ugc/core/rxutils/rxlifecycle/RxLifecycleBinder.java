/*
 * Holds one lifecycle Observable and hands out Observable and Single transformers that end a
 * stream either at the lifecycle's first emission or at its first emission equal to a given event.
 * Binders are created only through the static bind methods. The FragmentManager overload finds or
 * adds a LightBlock fragment under a fixed tag and uses its lifecycle subject, so repeated binds
 * on one manager normally share one fragment.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilEventObservableTransformer;
import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilEventSingleTransformer;
import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilLifecycleObservableTransformer;
import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilLifecycleSingleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

public class RxLifecycleBinder<V> {
    /**
     * Source shared by every transformer this binder creates.
     */
    private final Observable<V> lifecycle;

    public <T> SingleTransformer<T, T> bindSingleUntil() {
        return new UntilLifecycleSingleTransformer<T, V>(lifecycle);
    }

    /**
     * Ends the stream on the first item the lifecycle emits, whatever its value.
     */
    public <T> ObservableTransformer<T, T> bindUntil() {
        return new UntilLifecycleObservableTransformer<>(lifecycle);
    }

    private RxLifecycleBinder(Observable<V> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public static <T> RxLifecycleBinder<T> bind(Observable<T> lifecycle) {
        return new RxLifecycleBinder<>(lifecycle);
    }

    public static RxLifecycleBinder<LifecycleEvent> bind(AppCompatActivity activity) {
        return bind(activity.getSupportFragmentManager());
    }


    /**
     * A null event fails here with NullPointerException, before any transformer is built.
     */
    public <T> SingleTransformer<T, T> bindSingleUntilEvent(V event) {
        checkNotNull(event, "event == null");
        return new UntilEventSingleTransformer<>(lifecycle, event);
    }

    public <T> ObservableTransformer<T, T> bindUntilEvent(V event) {
        checkNotNull(event, "event == null");
        return new UntilEventObservableTransformer<>(lifecycle, event);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // Finds, adds or re-attaches the tagged fragment whose lifecycle events drive the binding.
    public static RxLifecycleBinder<LifecycleEvent> bind(FragmentManager fragmentManager) {
        // Lookup by the fixed tag reuses an existing binding fragment; the cast assumes anything
        // under this tag is a LightBlock.
        LightBlock bindingFragment = (LightBlock) fragmentManager.findFragmentByTag("_LIFECYCLE_BINDING_FRAGMENT_");
        if (bindingFragment == null) {
            bindingFragment = new LightBlock();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(bindingFragment, "_LIFECYCLE_BINDING_FRAGMENT_");
            // commit() schedules the transaction instead of running it, so the fragment is added
            // when the manager executes it; its lifecycle subject is still returned right away.
            transaction.commit();
        } else if (bindingFragment.isDetached()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.attach(bindingFragment);
            transaction.commit();
        }

        return RxLifecycleBinder.bind(bindingFragment.getLifecycleBehavior());
    }

}
