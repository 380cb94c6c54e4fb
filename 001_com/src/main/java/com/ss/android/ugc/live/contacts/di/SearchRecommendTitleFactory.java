/*
 * Supplies the ViewHolderFactory returned by
 * ContactsViewHolderModule.provideFindFriendTitleFactory, which builds title holders for layout
 * R.layout.hrc. No providers are needed because that method takes no arguments. A null result
 * fails Preconditions.checkNotNull with a NullPointerException.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRecommendTitleFactory implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule module;

  public SearchRecommendTitleFactory(ContactsViewHolderModule module) {  
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {  
    return provideSearchRecommendTitleFactory(module);
  }

  public static SearchRecommendTitleFactory create(ContactsViewHolderModule module) {  
    return new SearchRecommendTitleFactory(module);
  }

  public static ViewHolderFactory provideSearchRecommendTitleFactory(ContactsViewHolderModule instance) {  
    return Preconditions.checkNotNull(instance.provideFindFriendTitleFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
