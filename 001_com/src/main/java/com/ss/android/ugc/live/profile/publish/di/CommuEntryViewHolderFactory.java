/*
 * Supplies, through Dagger's Factory contract, the ViewHolderFactory that builds community profile
 * entry holders: get() pulls an IUserCenter from the provider and passes it to
 * ProfileViewHolderModule.provideCommuProfileEntryViewHolder, whose result is null-checked.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommuEntryViewHolderFactory implements Factory<ViewHolderFactory> {
  private final ProfileViewHolderModule module;

  private final Provider<IUserCenter> provider;

  public CommuEntryViewHolderFactory(ProfileViewHolderModule module,
      Provider<IUserCenter> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewHolderFactory get() {
    // The provider is resolved on every call, and the module returns a new creator lambda each
    // time, so nothing is cached here.
    return provideCommuEntry(module, provider.get());
  }

  public static CommuEntryViewHolderFactory create(ProfileViewHolderModule module,
      Provider<IUserCenter> provider) {

    return new CommuEntryViewHolderFactory(module, provider);
  }

  public static ViewHolderFactory provideCommuEntry(
      ProfileViewHolderModule instance, IUserCenter userCenter) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideCommuProfileEntryViewHolder(userCenter), "Cannot return null from a non-@Nullable @Provides method");

  }
}
