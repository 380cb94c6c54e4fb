/*
 * Supplies the title-row ViewHolderFactory from ContactsViewHolderModule2.titleViewHolderFactory,
 * which needs nothing beyond the module. Each get() asks the module again and null-checks what it
 * returns.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRecommendTitleFactoryProvider implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule2 module;

  public SearchRecommendTitleFactoryProvider(ContactsViewHolderModule2 module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchRecommendTitleFactory(module);
  }

  public static SearchRecommendTitleFactoryProvider create(ContactsViewHolderModule2 module) {
    return new SearchRecommendTitleFactoryProvider(module);
  }

  public static ViewHolderFactory provideSearchRecommendTitleFactory(
      ContactsViewHolderModule2 module) {
    // Delegates to titleViewHolderFactory, the factory keyed by R.layout.hrc. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.titleViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
