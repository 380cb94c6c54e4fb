/*
 * Wires the invite-friend screen. It provides a SelectFriendAdapter built from the view-holder
 * factory map, a ContactListRepository, an InviteFriendViewModel added to the ViewModel map under
 * its class key, and a view-holder factory keyed by R.layout.huk. Each holder from that factory
 * inflates R.layout.huk through InviteInflater. Each holder also receives the
 * InviteFriendViewModel that ViewModelProviders gives for the InviteFriendActivity, so the holders
 * and the activity share one view model.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.SelectFriendAdapter;
import com.ss.android.ugc.live.contacts.adapter.SelectFriendViewHolder;
import com.ss.android.ugc.live.contacts.repository.ContactListRepository;
import com.ss.android.ugc.live.contacts.ui.InviteFriendActivity;
import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class InviteFriendModule {

    @PerActivity
    @Provides
    public SelectFriendAdapter provideCommonFollowAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        return new SelectFriendAdapter(viewHolderFactories);
    }

    @Provides
    @PerActivity
    ContactListRepository provideInviteRepository() {
        return new ContactListRepository();
    }

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(InviteFriendViewModel.class)
    ViewModel provideInviteFriendViewModel(MembersInjector<InviteFriendViewModel> injector) {
        // The view model receives the members injector itself instead of having its fields filled
        // here.
        return new InviteFriendViewModel(injector);
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.huk)
    ViewHolderFactory provideSelectFriendFactory(MembersInjector<SelectFriendViewHolder> injector,
                                                 InviteFriendActivity context, ViewModelProvider.Factory factory) {
        return (parent, args) -> {
            View itemView = InviteInflater.createInflater(parent.getContext()).inflate(R.layout.huk, parent, false);
            // The lookup runs each time a holder is created. It uses the activity and factory
            // captured at binding time, and ViewModelProviders returns the same instance for that
            // activity every time.
            return new SelectFriendViewHolder(itemView, injector, ViewModelProviders.of(context, factory).get(InviteFriendViewModel.class));
        };
    }
}
