/*
 * Supplies the divider-row ViewHolderFactory that ContactsViewHolderModule2.emptyViewHolderFactory
 * builds for its layout key. It needs nothing beyond the module, and each get() returns the
 * module's result after a null check.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewRecommendUserDivideFactoryProvider implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule2 module;

  public NewRecommendUserDivideFactoryProvider(ContactsViewHolderModule2 module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideNewRecommendUserDivideFactory(module);
  }

  public static NewRecommendUserDivideFactoryProvider create(ContactsViewHolderModule2 module) {
    return new NewRecommendUserDivideFactoryProvider(module);
  }

  public static ViewHolderFactory provideNewRecommendUserDivideFactory(
      ContactsViewHolderModule2 module) {
    // Delegates to emptyViewHolderFactory, the factory keyed by R.layout.hqf. A null result would
    // throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.emptyViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
