/*
 * Builds error handlers in the shape RxJava's retryWhen takes: an emitted item triggers a retry
 * and an emitted error ends the request. An ApiServerException with code 20047 opens the
 * bind-phone dialog through the mobile manager from GraphProvider's combination graph. The request
 * is retried only if the dialog reports true, and every other error passes through unchanged.
 */
package com.ss.android.ugc.livemobile;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.core.di.GraphProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class VerifyFuncs {

    public static Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(String token, final String requestPageTag) {
        // The activity is looked up when the handler is built, not when an error arrives, so any
        // dialog is tied to whichever activity was on top at this moment.
        final Activity topActivity = GraphProvider.depends().activityMonitor().currentActivity();
        if (topActivity instanceof FragmentActivity) {
            return getVerifyFunc(((FragmentActivity) topActivity), token, requestPageTag);
        }
        // Without a FragmentActivity there is nowhere to show the dialog. Every error, 20047
        // included, is therefore re-emitted as an error, and the token and tag go unused.
        return new Function<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
                return observable.flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Throwable throwable) throws Exception {
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }

    public static Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(final FragmentManager fragmentManager, final String token,
                                                                                        final String requestPageTag) {
        return new Function<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
                // flatMap handles each error on its own, so every 20047 error opens its own
                // dialog.
                return observable.flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(final Throwable throwable) throws Exception {
                        if (!(throwable instanceof ApiServerException)
                                || ((ApiServerException) throwable).getErrorCode() != 20047
                                /* 20047：需要绑定手机号 */) {
                            // 其他错误直接抛出
                            return Observable.error(throwable);
                        }
                        return GraphProvider.combinationGraph()
                                .provideIMobileManager()
                                .startBindPhoneDialogFragment(fragmentManager, token, requestPageTag)
                                .flatMap(new Function<Boolean, Observable<?>>() {
                                    @Override
                                    public Observable<?> apply(Boolean result) throws Exception {
                                        // true emits a value, which lets the request run again.
                                        // false re-emits the original 20047 error rather than a
                                        // new one.
                                        if (result) {
                                            return Observable.just(result);
                                        }
                                        return Observable.error(throwable);
                                    }
                                });
                    }
                });
            }
        };
    }

    /**
     * Takes the activity's support FragmentManager now; the returned handler shows any dialog
     * through it.
     */
    public static Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(FragmentActivity fragmentActivity, String token, String requestPageTag) {
        return getVerifyFunc(fragmentActivity.getSupportFragmentManager(), token, requestPageTag);
    }

}
