/*
 * Declares four share accessors. Only provideShare's name matches its type; the others return
 * SharePopupChecker, ShareDialogBuilder and PlatformSync.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.sync.PlatformSync;

public interface ShareapiService {
  Share provideShare();

  SharePopupChecker provideICommandShareHelper();

  ShareDialogBuilder provideIShareDialogHelper();

  PlatformSync provideIPostSynchronizer();
}
