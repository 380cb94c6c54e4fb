// Stand-in for TTNet's Retrofit factory helpers (not served by any registry).
package com.bytedance.ttnet.utils;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.bytedance.ttnet.client.TTNetHttpClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RetrofitUtils {
    private static final List<Interceptor> GLOBAL_INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static final Map<String, Retrofit> SS_RETROFITS = new ConcurrentHashMap<>();

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !GLOBAL_INTERCEPTORS.contains(interceptor)) {
            GLOBAL_INTERCEPTORS.add(interceptor);
        }
    }

    public static void removeInterceptor(Interceptor interceptor) {
        GLOBAL_INTERCEPTORS.remove(interceptor);
    }

    public static Retrofit createRetrofit(String baseUrl, List<Interceptor> interceptors,
                                          Converter.Factory converterFactory,
                                          CallAdapter.Factory callAdapterFactory,
                                          Client.Provider clientProvider) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientProvider != null ? clientProvider : TTNetHttpClient::getInstance)
                .addInterceptor(new GlobalInterceptors());
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        if (converterFactory != null) {
            builder.addConverterFactory(converterFactory);
        }
        if (callAdapterFactory != null) {
            builder.addCallAdapterFactory(callAdapterFactory);
        }
        return builder.build();
    }

    public static Retrofit getSsRetrofit(String url) {
        String baseUrl = hostOf(url);
        if (baseUrl == null) {
            return null;
        }
        Retrofit retrofit = SS_RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = createRetrofit(baseUrl, null, GsonConverterFactory.create(),
                    RxJava2CallAdapterFactory.create(), null);
            Retrofit previous = SS_RETROFITS.putIfAbsent(baseUrl, retrofit);
            if (previous != null) {
                retrofit = previous;
            }
        }
        return retrofit;
    }

    public static <S> S createSsService(String url, Class<S> service) {
        Retrofit retrofit = getSsRetrofit(url);
        return retrofit == null ? null : retrofit.create(service);
    }

    private static String hostOf(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            URI uri = URI.create(url);
            if (uri.getScheme() == null || uri.getRawAuthority() == null) {
                return null;
            }
            return uri.getScheme() + "://" + uri.getRawAuthority();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static final class GlobalInterceptors implements Interceptor {
        @Override
        public SsResponse intercept(final Chain chain) throws Exception {
            final List<Interceptor> current = new ArrayList<>(GLOBAL_INTERCEPTORS);
            if (current.isEmpty()) {
                return chain.proceed(chain.request());
            }
            return new SubChain(current, 0, chain.request(), chain).proceed(chain.request());
        }
    }

    private static final class SubChain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;
        private final Interceptor.Chain outer;

        SubChain(List<Interceptor> interceptors, int index, Request request, Interceptor.Chain outer) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
            this.outer = outer;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public SsResponse proceed(Request request) throws Exception {
            if (index >= interceptors.size()) {
                return outer.proceed(request);
            }
            return interceptors.get(index).intercept(new SubChain(interceptors, index + 1, request, outer));
        }
    }
}
