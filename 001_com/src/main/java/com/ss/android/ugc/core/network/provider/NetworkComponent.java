/*
 * Lists the network objects the graph exposes: the network service, legacy client, extra hook,
 * retrofit factories, executors and three OkHttpClients. Those three share one type and differ
 * only by qualifier, so callers must use the matching accessor. NetworkModule reads extraHook
 * through this component.
 */
package com.ss.android.ugc.core.network.provider;

import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.di.qualifier.OkHttpForApi;
import com.ss.android.ugc.core.di.qualifier.OkHttpForExternal;
import com.ss.android.ugc.core.di.qualifier.OkHttpForMedia;
import com.ss.android.ugc.core.network.fastfeed.AfterFeedExecutorProvider;
import com.ss.android.ugc.core.network.params.ExtraHook;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;

import okhttp3.OkHttpClient;

public interface NetworkComponent {

    NetworkService netWorkService();

    HttpClient2 httpClient();

    ExtraHook extraHook();

    ServiceProvider retrofitFactory();

    /**
     * Returns the client built with the query-header interceptor, shared Dns and, in the main
     * process, the cookie jar.
     */
    @OkHttpForApi
    OkHttpClient okHttpClient();

    @OkHttpForExternal
    OkHttpClient externalOkHttpClient();

    @OkHttpForMedia
    OkHttpClient mediaOkHttpClient();

    ServiceFactory retrofit();

    AfterFeedExecutorProvider feedRelationExecutors();

}
