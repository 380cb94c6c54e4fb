/*
 * Supplies the user-row ViewHolderFactory map entry by resolving a MembersInjector for
 * CircleMemberItemViewHolder and passing it to FragmentProvidesModule.provideUserViewHolder. The
 * module captures that injector in the factory it returns, so every holder the factory creates
 * receives the same injector. The static helper turns a null module result into a
 * NullPointerException.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule.FragmentProvidesModule;
import com.ss.android.ugc.live.community.commumembers.views.CircleMemberItemViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FragmentProvidesModule module;

  private final Provider<MembersInjector<CircleMemberItemViewHolder>> injectorProvider;

  public UserViewHolderFactory(FragmentProvidesModule module,
      Provider<MembersInjector<CircleMemberItemViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched each time get runs; since the map values are providers, this happens
    // only when the adapter asks for the factory.
    return provideUserViewHolder(module, this.injectorProvider.get());
  }

  public static UserViewHolderFactory create(FragmentProvidesModule module,
      Provider<MembersInjector<CircleMemberItemViewHolder>> injectorProvider) {
    return new UserViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideUserViewHolder(FragmentProvidesModule instance,
      MembersInjector<CircleMemberItemViewHolder> injector) {
    return Preconditions.checkNotNull(instance.provideUserViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
