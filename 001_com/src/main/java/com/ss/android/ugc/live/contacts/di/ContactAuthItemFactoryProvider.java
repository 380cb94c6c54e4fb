/*
 * Supplies the contact-auth ViewHolderFactory by pulling a ViewModel factory, the
 * FindFriendActivity and the ContactsUploadManager from their providers and passing them to
 * ContactsViewHolderModule2.contactAuthItemFactory. The constructor and create only store the
 * module and providers. Nothing is resolved until get() runs, and each get() asks every provider
 * again.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.ui.FindFriendActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactAuthItemFactoryProvider implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule2 module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FindFriendActivity> activityProvider;

  private final Provider<ContactsUploadManager> managerProvider;

  public ContactAuthItemFactoryProvider(ContactsViewHolderModule2 module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FindFriendActivity> activityProvider,
      Provider<ContactsUploadManager> managerProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Resolves the three dependencies in argument order at call time. A scoped upstream provider
    // hands back its shared instance, while an unscoped one builds a new object on each call.
    return provideItemContactAuth(module, factoryProvider.get(), activityProvider.get(), managerProvider.get());
  }

  public static ContactAuthItemFactoryProvider create(ContactsViewHolderModule2 module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FindFriendActivity> activityProvider,
      Provider<ContactsUploadManager> managerProvider) {
    return new ContactAuthItemFactoryProvider(module, factoryProvider, activityProvider, managerProvider);
  }

  /**
   * Static entry for callers that already hold the instances, so they can skip the providers. If
   * the module method returns null, checkNotNull throws NullPointerException with the message
   * shown instead of passing null on.
   */
  public static ViewHolderFactory provideItemContactAuth(ContactsViewHolderModule2 module,
      ViewModelProvider.Factory factory, FindFriendActivity activity,
      ContactsUploadManager uploadManager) {
    return Preconditions.checkNotNull(
        module.contactAuthItemFactory(factory, activity, uploadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
