/*
 * Wires the contacts-friend screen. ServiceFactory creates a FindFriendApi, which goes into a
 * ContactsFriendRepository together with the user center, and that repository builds the
 * ContactsFriendViewModel. The view model is added to the ViewModel map under its class key. All
 * three bindings are @PerActivity.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.repository.ContactsFriendRepository;
import com.ss.android.ugc.live.contacts.viewmodel.ContactsFriendViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class ContactsFriendModule {
    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(ContactsFriendViewModel.class)
    public ViewModel provideContactsFriendViewModel(ContactsFriendRepository repository) {
        return new ContactsFriendViewModel(repository);
    }

    @Provides
    @PerActivity
    FindFriendApi provideFindFriendApi(ServiceFactory factory) {
        // ServiceFactory builds the implementation from the FindFriendApi interface.
        return factory.create(FindFriendApi.class);
    }

    @Provides
    @PerActivity
    public ContactsFriendRepository provideContactsFriendRepository(FindFriendApi api, IUserCenter userCenter) {
        return new ContactsFriendRepository(api, userCenter);
    }
}
