/*
 * Dagger factory for BegPraiseDialogManager that holds only the PraiseModule. get() delegates to
 * the static provideBegPraiseHelper, which invokes the module method and turns a null return into
 * a NullPointerException carrying the quoted message, so get() never hands out null.
 */
package com.ss.android.ugc.live.praise;

import com.ss.android.ugc.core.praise.BegPraiseDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBegPraiseHelperFactory implements Factory<BegPraiseDialogManager> {
  private final PraiseModule module;

  public ProvideBegPraiseHelperFactory(PraiseModule module) {
    this.module = module;
  }

  @Override
  public BegPraiseDialogManager get() {
    return provideBegPraiseHelper(module);
  }

  public static ProvideBegPraiseHelperFactory create(PraiseModule module) {
    return new ProvideBegPraiseHelperFactory(module);
  }

  public static BegPraiseDialogManager provideBegPraiseHelper(PraiseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBegPraiseHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
