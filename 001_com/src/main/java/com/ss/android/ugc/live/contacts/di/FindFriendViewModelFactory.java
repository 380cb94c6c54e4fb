/*
 * Supplies the ViewModel that FindFriendModule.provideFindFriendViewModel builds from a
 * FindFriendViewModel members injector. get fetches the injector from its provider on every call
 * and passes it to the static provide method. That method lets callers build the same value
 * without an instance and turns a null result into a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendViewModelFactory implements Factory<ViewModel> {
  private final FindFriendModule module;

  private final Provider<MembersInjector<FindFriendViewModel>> injectorProvider;

  public FindFriendViewModelFactory(FindFriendModule module, Provider<MembersInjector<FindFriendViewModel>> injectorProvider) {  
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewModel get() {  
    return provideFindFriendViewModel(module, injectorProvider.get());
  }

  public static FindFriendViewModelFactory create(FindFriendModule module, Provider<MembersInjector<FindFriendViewModel>> injectorProvider) {  
    return new FindFriendViewModelFactory(module, injectorProvider);
  }

  public static ViewModel provideFindFriendViewModel(FindFriendModule instance, MembersInjector<FindFriendViewModel> injector) {  
    return Preconditions.checkNotNull(instance.provideFindFriendViewModel(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
