/*
 * Dagger module that binds five commerce interfaces to implementations, each marked
 * application-scoped. Its methods are instance methods, so every factory for it holds a module
 * reference. Four of the bindings construct a new object on each call. The preload service instead
 * comes from a getInstance call that receives the Context supplied by the graph.
 */
package com.ss.android.ugc.live.commerce;

import android.content.Context;

import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.download.CommerceDownloadManager;
import com.ss.android.ugc.live.commerce.ad.preload.impl.AdVisitTracker;
import com.ss.android.ugc.live.commerce.commodity.service.CommercialServiceImpl;
import com.ss.android.ugc.live.commerce.download.DownloadManager2;
import com.ss.android.ugc.live.commerce.service.AdBundleCache;
import com.ss.android.ugc.live.commerce.service.CommerceServiceImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CommerceModule
{
  @PerApplication
  @Provides
  public com.ss.android.ugc.core.commerce.ad.AdPreloadService provideIAdPreloadService(Context context)
  {
    // The Context must be bound elsewhere in the graph; the preload factory fetches it from its
    // provider just before calling here.
    return AdVisitTracker.getInstance(context);
  }

  @PerApplication
  @Provides
  public CommerceDataCache provideICommerceDataCache()
  {
    // A new cache object is created on every call to this method.
    return new AdBundleCache();
  }

  @PerApplication
  @Provides
  public CommerceDownloadManager provideICommerceDownloadService()
  {
    return new DownloadManager2();
  }

  @PerApplication
  @Provides
  public ICommerceService provideCommerceService()
  {
    return new CommerceServiceImpl();
  }

  @PerApplication
  @Provides
  public ICommercialService provideCommercialService()
  {
    return new CommercialServiceImpl();
  }
}
