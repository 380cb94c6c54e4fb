/*
 * Declares no-argument accessors for commerce and ad services, each returning one object from an
 * implementation. Ad tracking comes as two separate types, IAdTrackService and ViewTrackService.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.commerce.ad.AdOutService;
import com.ss.android.ugc.core.commerce.ad.AdPreloadService;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.download.CommerceDownloadManager;

public interface CommerceapiService {
  ICommercialService provideICommercialService();

  IAdTrackService provideIAdTrackService();

  ViewTrackService provideIViewTrackService();

  ICommerceService provideICommerceService();

  /**
   * Returns a CommerceDownloadManager; the name does not follow the type.
   */
  CommerceDownloadManager provideICommerceDownloadService();

  CommerceDataCache provideICommerceDataCache();

  AdOutService provideIAdOutService();

  AdPreloadService provideIAdPreloadService();
}
