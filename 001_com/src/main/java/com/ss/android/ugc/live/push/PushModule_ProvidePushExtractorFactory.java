/*
 * Dagger factory that builds the IPushExtractor by calling PushModule.providePushExtractor on the
 * module it holds. The instance get and the static providePushExtractor share one path. A null
 * from the module raises a NullPointerException with the message shown, so callers never receive
 * null.
 */
package com.ss.android.ugc.live.push;

import com.ss.android.ugc.core.depend.push.IPushExtractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvidePushExtractorFactory implements Factory<IPushExtractor> {
  private final PushModule module;

  public PushModule_ProvidePushExtractorFactory(PushModule module) {
    this.module = module;
  }

  @Override
  public IPushExtractor get() {
    return providePushExtractor(module);
  }

  public static PushModule_ProvidePushExtractorFactory create(PushModule module) {
    return new PushModule_ProvidePushExtractorFactory(module);
  }

  public static IPushExtractor providePushExtractor(PushModule instance) {
    return Preconditions.checkNotNull(instance.providePushExtractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
