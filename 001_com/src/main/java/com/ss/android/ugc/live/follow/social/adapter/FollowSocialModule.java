/*
 * Dagger module for the social list. It adds two view-holder factories to an int-keyed map, and
 * the adapter turns those keys into rows. It also provides one adapter per activity that holds
 * that map. Each factory inflates its layout through InflaterProvider and passes in the dependency
 * it received.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.social.data.FollowSocialDataSource;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class FollowSocialModule {
    @Provides
    @IntoMap
    @IntKey(2131690194)
    ViewHolderFactory provideRecommendUserHolder(IUserCenter iUserCenter) {
        // Each call inflates a fresh row. The IUserCenter captured here is shared by every holder
        // this factory creates.
        return (parent, args) -> {
            LayoutInflater inflater = InflaterProvider.createInflater(parent.getContext());
            View v = inflater.inflate(R.layout.hr2, parent, false);
            return new FollowSocialUserViewHolder(v, iUserCenter);
        };
    }

    @Provides
    @IntoMap
    @IntKey(2131690733)
    ViewHolderFactory provideRecommendEmptyHolder(FollowSocialDataSource dataSource) {
        return (parent, args) -> {
            LayoutInflater inflater = InflaterProvider.createInflater(parent.getContext());
            // attachToRoot is false, so the RecyclerView adds the row itself.
            View v = inflater.inflate(R.layout.i0n, parent, false);
            return new FollowSocialEmptyViewHolder(v, dataSource);
        };
    }

    @Provides
    @PerActivity
    static FollowSocialAdapter provideFollowSocialAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryProviderMapNew) {
        return new FollowSocialAdapter(factoryProviderMapNew);
    }
}
