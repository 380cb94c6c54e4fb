/*
 * Dagger factory that yields the ViewHolderFactory for moment circle items. The adapter module
 * receives the MembersInjector that fills MomentCircleViewHolder's dataCenter, userCenter and
 * login fields, and builds the factory from it.
 */
package com.ss.android.ugc.live.profile.moment.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.moment.ui.MomentCircleViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCircleEventViewHolderFactory implements Factory<ViewHolderFactory> {
  private final UserCircleEventAdapterModule module;

  /**
   * Resolved on every get(), so each call hands the module whatever injector the provider returns
   * at that moment.
   */
  private final Provider<MembersInjector<MomentCircleViewHolder>> injectorProvider;

  public UserCircleEventViewHolderFactory(UserCircleEventAdapterModule module,
      Provider<MembersInjector<MomentCircleViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideUserCircleEventViewHolder(module, injectorProvider.get());
  }

  public static UserCircleEventViewHolderFactory create(UserCircleEventAdapterModule module,
      Provider<MembersInjector<MomentCircleViewHolder>> injectorProvider) {
    return new UserCircleEventViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideUserCircleEventViewHolder(
      UserCircleEventAdapterModule instance,
      MembersInjector<MomentCircleViewHolder> injector) {
    // Null from the module throws NullPointerException, since this binding is not declared
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideUserCircleEventViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
