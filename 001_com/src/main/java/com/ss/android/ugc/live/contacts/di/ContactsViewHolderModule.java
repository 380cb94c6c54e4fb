/*
 * Provides the ContactListAdapter, built from the map of view-holder factories, and adds two
 * entries to that map keyed by layout id. Each entry is a lambda that inflates its layout through
 * ContactsInflater and wraps the view in a holder: FindFriendTitleViewHolder for R.layout.hrc and
 * ContactFollowViewHolder for R.layout.hhn. The follow holder also receives the
 * ContactsFriendActivity, a FollowViewHolder members injector and the creation args.
 */
package com.ss.android.ugc.live.contacts.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.ContactFollowViewHolder;
import com.ss.android.ugc.live.contacts.adapter.ContactListAdapter;
import com.ss.android.ugc.live.contacts.adapter.FindFriendTitleViewHolder;
import com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class ContactsViewHolderModule {
    @PerActivity
    @Provides
    public ContactListAdapter provideFindFriendAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        return new ContactListAdapter(viewHolderFactories);
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.hrc)
    ViewHolderFactory provideFindFriendTitleFactory() {
        // The lambda runs each time a holder is needed. It inflates with the parent's context and
        // attachToRoot false, which leaves the attaching to the list.
        return (parent, args) -> {
            View itemView = ContactsInflater.createInflater(parent.getContext()).inflate(R.layout.hrc, parent, false);
            return new FindFriendTitleViewHolder(itemView);
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.hhn)
    ViewHolderFactory provideFollowViewHolderFactory(MembersInjector<FollowViewHolder> injector, ContactsFriendActivity context) {
        // The activity and injector are captured once, when the binding is created, and are shared
        // by every follow holder this lambda builds.
        return (parent, args) -> {
            View itemView = ContactsInflater.createInflater(parent.getContext()).inflate(R.layout.hhn, parent, false);
            return new ContactFollowViewHolder(itemView, context, injector, args);
        };
    }
}
