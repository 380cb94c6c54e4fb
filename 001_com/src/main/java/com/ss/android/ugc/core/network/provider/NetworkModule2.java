/*
 * Exposes six network objects held by NetworkComponent to Dagger. Each @Provides method looks the
 * component up through BaseGraph.binding and returns the matching accessor's value. Nothing is
 * built here, so any sharing follows what NetworkComponent returns.
 */
package com.ss.android.ugc.core.network.provider;

import static com.ss.android.ugc.live.basegraph.BaseGraph.binding;

import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.di.qualifier.OkHttpForApi;
import com.ss.android.ugc.core.di.qualifier.OkHttpForMedia;
import com.ss.android.ugc.core.network.params.ExtraHook;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class NetworkModule2 {
  @Provides
  public ExtraHook extraHook() {
    return binding(NetworkComponent.class).extraHook();
  }

  @Provides
  public HttpClient2 httpClient() {
    return binding(NetworkComponent.class).httpClient();
  }

  @OkHttpForMedia
  @Provides
  public OkHttpClient mediaOkHttpClient() {
    return binding(NetworkComponent.class).mediaOkHttpClient();
  }

  @OkHttpForApi
  @Provides
  public OkHttpClient okHttpClient() {
    return binding(NetworkComponent.class).okHttpClient();
  }

  @Provides
  public ServiceFactory retrofit() {
    return binding(NetworkComponent.class).retrofit();
  }

  @Provides
  public ServiceProvider retrofitFactory() {
    return binding(NetworkComponent.class).retrofitFactory();
  }
}
