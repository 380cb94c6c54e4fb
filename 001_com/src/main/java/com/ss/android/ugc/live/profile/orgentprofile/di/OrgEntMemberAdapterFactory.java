/*
 * Dagger factory for OrgEntMemberAdapter. On each get() it fetches the current view-holder map
 * from mapProvider and hands it to the module's provideOrgEntMemberAdapter. A null from the module
 * is rejected with an exception rather than returned.
 */
package com.ss.android.ugc.live.profile.orgentprofile.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.orgentprofile.ui.adapter.OrgEntMemberAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class OrgEntMemberAdapterFactory implements Factory<OrgEntMemberAdapter> {
  private final OrgEntMemberModule module;

  /**
   * Integer keys are layout ids, for example R.layout.hzc in the module. Each value is a Provider,
   * so a ViewHolderFactory is only built when the adapter asks for it.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public OrgEntMemberAdapterFactory(OrgEntMemberModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public OrgEntMemberAdapter get() {
    return provideOrgEntMemberAdapter(module, mapProvider.get());
  }

  public static OrgEntMemberAdapterFactory create(OrgEntMemberModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new OrgEntMemberAdapterFactory(module, mapProvider);
  }

  /**
   * Runs the module method directly; a null adapter throws NullPointerException instead of
   * reaching the caller.
   */
  public static OrgEntMemberAdapter provideOrgEntMemberAdapter(OrgEntMemberModule instance,
      Map<Integer, Provider<ViewHolderFactory>> factories) {
    return Preconditions.checkNotNull(instance.provideOrgEntMemberAdapter(factories),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
