/*
 * Dagger module for the find-friend screen, with every binding scoped per activity. It adds
 * FindFriendViewModel and InviteRedPointViewModel to the ViewModel map, keyed by their classes. It
 * also supplies FindFriendApi from the ServiceFactory, and an IFindFriendRepository built from
 * that api and the user center.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.repository.FindFriendRepository;
import com.ss.android.ugc.live.contacts.repository.IFindFriendRepository;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;
import com.ss.android.ugc.live.profile.invite.InviteRedPointViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class FindFriendModule {
  /**
   * The view model gets a MembersInjector for itself rather than its dependencies directly.
   */
  @Provides
  @IntoMap
  @PerActivity
  @ViewModelKey(FindFriendViewModel.class)
  public ViewModel provideFindFriendViewModel(MembersInjector<FindFriendViewModel> injector) {
    return new FindFriendViewModel(injector);
  }

  @Provides
  @IntoMap
  @PerActivity
  @ViewModelKey(InviteRedPointViewModel.class)
  public ViewModel provideInviteRedPointViewModel(InviteRedPointRepository repository) {
    return new InviteRedPointViewModel(repository);
  }
  @Provides
  @PerActivity
  FindFriendApi provideFindFriendApi(ServiceFactory retrofit){
      // ServiceFactory.create builds the implementation of the FindFriendApi interface.
      return retrofit.create(FindFriendApi.class);
  }
  /**
   * FindFriendApiFactory2 calls provideFindFriendApi and FindFriendRepositoryFactory calls this
   * method, so changing either signature also affects them.
   */
  @Provides
  @PerActivity
  public IFindFriendRepository provideFindFriendRepository(FindFriendApi api, IUserCenter userCenter) {
    return new FindFriendRepository(api, userCenter);
  }
}
