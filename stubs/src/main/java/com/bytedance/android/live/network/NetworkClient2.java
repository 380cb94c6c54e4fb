// Stand-in for the live-stream SDK's API client; no server is reached, calls fail with an IOException.
package com.bytedance.android.live.network;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.io.IOException;
import java.lang.reflect.Proxy;

public final class NetworkClient2 {
    private static final NetworkClient2 INSTANCE = new NetworkClient2();

    private NetworkClient2() {
    }

    public static NetworkClient2 get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return api.getName() + " (offline)";
                }
            }
            IOException offline = new IOException("no network in this build: " + method.getName());
            Class<?> type = method.getReturnType();
            if (type == Observable.class) {
                return Observable.error(offline);
            }
            if (type == Single.class) {
                return Single.error(offline);
            }
            if (type == Maybe.class) {
                return Maybe.error(offline);
            }
            if (type == Completable.class) {
                return Completable.error(offline);
            }
            if (type == Flowable.class) {
                return Flowable.error(offline);
            }
            if (type == boolean.class) {
                return false;
            }
            if (type.isPrimitive() && type != void.class) {
                return 0;
            }
            return null;
        });
    }
}
