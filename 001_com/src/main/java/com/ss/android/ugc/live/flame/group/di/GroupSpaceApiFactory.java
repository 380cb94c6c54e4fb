/*
 * Dagger factory that turns a ServiceFactory into the GroupSpaceApi through
 * ProvidersModule.provideFeedApi. get resolves the ServiceFactory on every call and passes it to
 * the static helper, which rejects a null result.
 */
package com.ss.android.ugc.live.flame.group.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.flame.group.api.GroupSpaceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSpaceApiFactory implements Factory<GroupSpaceApi> {
  private final GroupSpaceModule.ProvidersModule component;

  private final Provider<ServiceFactory> apiProvider;

  @Override
  public GroupSpaceApi get() {
    // The ServiceFactory is resolved again on each call; any caching depends on the module or
    // component scope.
    return provideFeedApi(component, apiProvider.get());
  }

  public GroupSpaceApiFactory(GroupSpaceModule.ProvidersModule component, Provider<ServiceFactory> apiProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
  }

  public static GroupSpaceApiFactory create(GroupSpaceModule.ProvidersModule component, Provider<ServiceFactory> apiProvider) {
    return new GroupSpaceApiFactory(component, apiProvider);
  }

  public static GroupSpaceApi provideFeedApi(GroupSpaceModule.ProvidersModule instance,
      ServiceFactory api) {
    // A null API from the module throws at once, because the binding is non-nullable.
    return Preconditions.checkNotNull(instance.provideFeedApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
