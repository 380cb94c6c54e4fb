/*
 * Dagger factory for ILiveFragmentImpl: get() builds a new instance from the IHSLiveService the
 * provider returns on each call, create wraps a Provider, and newInstance builds one from a
 * service given directly. Because each get() yields a separate object, every instance has its own
 * fragment and listener map.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.core.depend.live.IHSLiveService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ILiveFragmentImpl_Factory implements Factory<ILiveFragmentImpl> {
  private final Provider<IHSLiveService> hsLiveServiceProvider;

  public ILiveFragmentImpl_Factory(Provider<IHSLiveService> hsLiveServiceProvider) {
    this.hsLiveServiceProvider = hsLiveServiceProvider;
  }

  @Override
  public ILiveFragmentImpl get() {
    return new ILiveFragmentImpl(hsLiveServiceProvider.get());
  }

  public static ILiveFragmentImpl_Factory create(Provider<IHSLiveService> hsLiveServiceProvider) {
    return new ILiveFragmentImpl_Factory(hsLiveServiceProvider);
  }

  public static ILiveFragmentImpl newInstance(IHSLiveService hsLiveService) {
    return new ILiveFragmentImpl(hsLiveService);
  }
}
