/*
 * Dagger factory that yields the member-list ViewHolderFactory. Each get() fetches the fragment
 * and a members injector from their providers and has the module build the inflating lambda.
 * Because get() reads the fragment provider, the fragment must already be available to the graph.
 * A null result from the module throws instead of being returned.
 */
package com.ss.android.ugc.live.profile.orgentprofile.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.orgentprofile.ui.OrgEntMemberFragment;
import com.ss.android.ugc.live.profile.orgentprofile.ui.adapter.OrgEntMemberViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrgEntMemberViewHolderFactory implements Factory<ViewHolderFactory> {
  private final OrgEntMemberModule module;

  private final Provider<OrgEntMemberFragment> fragmentProvider;

  /**
   * The injector is passed on to each OrgEntMemberViewHolder so the holder can have its own fields
   * injected.
   */
  private final Provider<MembersInjector<OrgEntMemberViewHolder>> injectorProvider;

  public OrgEntMemberViewHolderFactory(OrgEntMemberModule module,
      Provider<OrgEntMemberFragment> fragmentProvider,
      Provider<MembersInjector<OrgEntMemberViewHolder>> injectorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The fragment and injector are resolved on every get(), so the factory always reflects what
    // the providers return at that moment.
    return provideOrgEntMemberFactory(module, fragmentProvider.get(), injectorProvider.get());
  }

  public static OrgEntMemberViewHolderFactory create(OrgEntMemberModule module,
      Provider<OrgEntMemberFragment> fragmentProvider,
      Provider<MembersInjector<OrgEntMemberViewHolder>> injectorProvider) {
    return new OrgEntMemberViewHolderFactory(module, fragmentProvider, injectorProvider);
  }

  /**
   * Calls the module method directly; a null factory throws NullPointerException with the given
   * message.
   */
  public static ViewHolderFactory provideOrgEntMemberFactory(OrgEntMemberModule instance,
      OrgEntMemberFragment fragment, MembersInjector<OrgEntMemberViewHolder> injector) {
    return Preconditions.checkNotNull(instance.provideOrgEntMemberViewHolder(fragment, injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
