/*
 * Fills the dependencies of a ContactsFriendActivity from six Dagger providers. injectMembers
 * first sets the base-activity members through ActivityMembersInjector, then the activity's own
 * fields through the static inject methods. The providers are held rather than resolved here, so
 * each injectMembers call obtains its values from them anew and nothing is cached between calls.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.adapter.ContactListAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class ContactsFriendActivity_MembersInjector implements MembersInjector<ContactsFriendActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Map from a LightBlock subclass to the provider of its members injector; it reaches the base
   * activity only behind a lazy wrapper.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<ContactListAdapter> friendListAdapter;

  private final Provider<ContactsUploadManager> findFriendManager;

  private final Provider<Share> shareImpl;

  public ContactsFriendActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ContactListAdapter> friendListAdapter,
      Provider<ContactsUploadManager> findFriendManager, Provider<Share> shareImpl) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.friendListAdapter = friendListAdapter;
    this.findFriendManager = findFriendManager;
    this.shareImpl = shareImpl;
  }

  public static MembersInjector<ContactsFriendActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ContactListAdapter> friendListAdapter,
      Provider<ContactsUploadManager> findFriendManager, Provider<Share> shareImpl) {
    return new ContactsFriendActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, friendListAdapter, findFriendManager, shareImpl);
  }

  @Override
  public void injectMembers(ContactsFriendActivity instance) {
    // The base members go in first. The Android injector is resolved now, while the view model
    // factory and block map are wrapped in DoubleCheck.lazy, which calls get() at most once, on
    // first use, and then reuses that value.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // The same viewModelFactory provider is also read eagerly here for the activity's own factory
    // field. This read is separate from the lazy wrapper above, so each of the two holders takes
    // its own get() result.
    injectFactory(instance, viewModelFactory.get());
    injectFriendListAdapter(instance, friendListAdapter.get());
    injectFindFriendManager(instance, findFriendManager.get());
    injectShareImpl(instance, shareImpl.get());
  }

  public static void injectFactory(ContactsFriendActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectFriendListAdapter(ContactsFriendActivity instance,
      ContactListAdapter friendListAdapter) {
    instance.contactsAdapter = friendListAdapter;
  }

  /**
   * The names do not match: the ContactsUploadManager arrives as findFriendManager but is stored
   * in the contactsRepository field, just as the adapter lands in contactsAdapter.
   */
  public static void injectFindFriendManager(ContactsFriendActivity instance,
      ContactsUploadManager findFriendManager) {
    instance.contactsRepository = findFriendManager;
  }

  public static void injectShareImpl(ContactsFriendActivity instance, Share shareImpl) {
    instance.share = shareImpl;
  }
}
