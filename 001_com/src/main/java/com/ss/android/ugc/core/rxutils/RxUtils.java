/*
 * Static helpers for RxJava 2 streams: shared no-op consumers, one sentinel object under several
 * names, a transformer that moves work to the io scheduler and results to the main thread,
 * transformers that cut a stream at a lifecycle point, and wrappers that call RxJava functional
 * interfaces without a throws clause. Every lifecycle helper builds its transformer through
 * RxLifecycleBinder. An Activity or Fragment is bound through a binding fragment in a
 * FragmentManager. A View, RxViewModel or LifecycleBlock supplies its own lifecycle Observable.
 * The call, run, accept and apply wrappers all rethrow failures the same way, through
 * ExceptionHelper.wrapOrThrow.
 */
package com.ss.android.ugc.core.rxutils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.ugc.core.lightblock.LifecycleBlock;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.rxutils.rxlifecycle.RxLifecycleBinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class RxUtils {
    /**
     * Shared instance that can be passed as an onError handler so errors are swallowed instead of
     * reaching RxJava's global error handler.
     */
    private static Consumer<Throwable> noOpThrowable = (Consumer<Throwable>) throwable -> {

    };
    private static Consumer<Object> noOp = (Consumer<Object>) item -> {

    };

    public static Consumer<Object> getNoOp() {
        return noOp;
    }

    public static Consumer<Throwable> getNoOpThrowable() {
        return noOpThrowable;
    }

    /**
     * lock, LOCK and SIGNAL are the same object as __, so identity checks or synchronized blocks
     * on any of these names meet the same monitor.
     */
    public static final Object __ = new Object();
    public static final Object lock = __;
    public static final Object LOCK = __;
    public static final Object SIGNAL = __;

    public static <T> Observable<T> create(Callable<T> callable) {
        return ObservableFactory.create(callable);
    }

    /**
     * subscribeOn moves subscription and upstream work onto the io pool, and observeOn delivers
     * every item and terminal event on the Android main thread; a new transformer is built on each
     * call.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Activity activity) {
        return bindUntilEvent(activity,LifecycleEvent.DESTROY);
    }

    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Fragment fragment) {
        return bindUntilEvent(fragment,LifecycleEvent.DESTROY);
    }

    /**
     * RxView.detaches emits when the view is detached from its window, and bindUntil stops the
     * stream on that first emission whatever its value.
     */
    public static <T> ObservableTransformer<T, T> bindView(View view) {
        return RxLifecycleBinder.bind(RxView.detaches(view)).bindUntil();
    }

    /**
     * The view model emits DESTROY from onCleared, so streams bound here complete when the view
     * model is cleared.
     */
    public static <T> ObservableTransformer<T, T> bindViewModel(RxViewModel rxViewModel) {
        return RxLifecycleBinder.bind(rxViewModel.getLifecycleBehavior()).bindUntilEvent(LifecycleEvent.DESTROY);
    }

    /**
     * wrapOrThrow throws an Error as is, rethrows a RuntimeException unchanged and wraps a checked
     * exception in a RuntimeException, so callers need no throws clause; the other wrappers below
     * follow the same rule.
     */
    public static <T> T call(Callable<T> callable){
        try {
            return callable.call();
        } catch (Throwable t){
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    public static void run(Action action){
        try {
            action.run();
        } catch (Throwable t){
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    /**
     * The child fragment manager is used, so the binding fragment is nested in this fragment and
     * gets its events rather than the host activity's.
     */
    public static <T> ObservableTransformer<T, T> bindUntilEvent(Fragment fragment, LifecycleEvent event) {
        return RxLifecycleBinder.bind(fragment.getChildFragmentManager()).bindUntilEvent(event);
    }

    public static <T> void accept(Consumer<T> consumer, T value){
        try {
            consumer.accept(value);
        } catch (Throwable t){
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    /**
     * Only an AppCompatActivity can host the binding fragment; for any other Activity an identity
     * transformer is returned, so that stream is never cut by lifecycle.
     */
    public static <T> ObservableTransformer<T, T> bindUntilEvent(Activity activity, LifecycleEvent event) {
        return activity instanceof AppCompatActivity
                ? RxLifecycleBinder.bind((AppCompatActivity) activity).bindUntilEvent(event) : observable -> observable;
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(LifecycleBlock lifecycleBlock, LifecycleEvent event) {
        return RxLifecycleBinder.bind(lifecycleBlock.getLifecycleBehavior()).bindUntilEvent(event);
    }

    public static <T,R> R apply(Function<T,R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    public static <T1,T2> void accept(BiConsumer<T1,T2> f, T1 value1, T2 value2) {
        try {
            f.accept(value1,value2);
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    public static <T,U,R> R apply(BiFunction<T,U,R> f, T value1, U value2) {
        try {
            return f.apply(value1,value2);
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    public static <T1,T2,T3,R> R apply(Function3<T1,T2,T3,R> f, T1 value1, T2 value2, T3 value3){
        try {
            return f.apply(value1,value2,value3);
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    public static <T1,T2,T3,T4,R> R apply(Function4<T1,T2,T3,T4,R> f, T1 value1, T2 value2, T3 value3, T4 value4){
        try {
            return f.apply(value1,value2,value3,value4);
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

}
