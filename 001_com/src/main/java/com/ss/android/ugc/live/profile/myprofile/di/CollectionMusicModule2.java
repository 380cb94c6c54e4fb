/*
 * Supplies the Dagger bindings for the collection-music list. The nested provider module turns the
 * ServiceFactory into a HashTagApi, wraps that API in a HashTagRepositoryImpl, and builds a
 * CollectionMusicViewModel from the repository. The ViewModel goes into the ViewModel map, and a
 * CollectionMusicAdapter receives the map of keyed holder factories. IUserCenter is shared by the
 * row holder, the repository and the ViewModel. Bindings marked PerFragment are reused within one
 * fragment scope, so the ViewModel and the adapter there see the same repository and API.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.view.LayoutInflater;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionMusicAdapter;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionMusicHolder;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionMusicViewModel;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepositoryImpl;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public abstract class CollectionMusicModule2 {

    @Module
    public static class CollectionMusicProviders {
        /**
         * IntKey and IntoMap together place this holder factory in the Integer-keyed map that
         * provideCollectionMusicAdapter receives, under the shown key; a second binding with the
         * same key in the same map would clash.
         */
        @Provides
        @IntKey(2131689792)
        @IntoMap
        ViewHolderFactory provideCollectionMusicItemFactory(final IUserCenter userCenter) {
            // The args parameter is ignored, and every call inflates a new row view, so each
            // holder owns its own view while all of them share one IUserCenter.
            return (parent, args) -> {
                Context context = parent.getContext();
                // The inflater comes from InflaterHelper, which returns the async-prefixed
                // inflater only when its quality setting reads true and otherwise falls back to
                // LayoutInflater.from.
                LayoutInflater inflater = InflaterHelper.createInflater(context);
                // Passing false as attachToRoot lets the row take its layout params from the
                // parent without being added to it; the list container is left to attach it.
                return new CollectionMusicHolder(inflater.inflate(R.layout.hgi, parent, false), userCenter);
            };
        }

        @PerFragment
        @Provides
        public HashTagApi provideHashTagApi(ServiceFactory apiCreator) {
            return apiCreator.create(HashTagApi.class);
        }

        @PerFragment
        @Provides
        public HashTagRepository provideHashTagRepository(HashTagApi api, IUserCenter userCenter) {
            return new HashTagRepositoryImpl(api, userCenter);
        }

        /**
         * ViewModelKey with IntoMap registers this instance in the ViewModel map under
         * CollectionMusicViewModel.class, and PerFragment keeps one instance per fragment scope.
         */
        @ViewModelKey(CollectionMusicViewModel.class)
        @PerFragment
        @Provides
        @IntoMap
        public ViewModel provideCollectionMusicViewModel(HashTagRepository repository, IUserCenter userCenter) {
            return new CollectionMusicViewModel(repository, userCenter);
        }

        /**
         * The map holds Providers, so no holder factory is created until the adapter calls get on
         * the entry for a key.
         */
        @PerFragment
        @Provides
        public CollectionMusicAdapter provideCollectionMusicAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
            return new CollectionMusicAdapter(viewHolderFactories);
        }

    }
}
