/*
 * Dagger module binding four sharing types to the same-named methods of ShareapiService, fetched
 * via Graph.as. Method names and return types differ in places; for example,
 * provideICommandShareHelper yields a SharePopupChecker. Dagger keys each binding on the return
 * type, not on the method name.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.sync.PlatformSync;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _ShareapiModule {
  @Provides
  public SharePopupChecker provideICommandShareHelper() {
    return Graph.as(ShareapiService.class).provideICommandShareHelper();
  }

  @Provides
  public PlatformSync provideIPostSynchronizer() {
    return Graph.as(ShareapiService.class).provideIPostSynchronizer();
  }

  @Provides
  public ShareDialogBuilder provideIShareDialogHelper() {
    return Graph.as(ShareapiService.class).provideIShareDialogHelper();
  }

  @Provides
  public Share provideShare() {
    return Graph.as(ShareapiService.class).provideShare();
  }
}
