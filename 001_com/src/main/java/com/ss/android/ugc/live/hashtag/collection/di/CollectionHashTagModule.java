/*
 * Dagger bindings for the collected-hashtag screen. Providers builds a chain in which
 * ServiceFactory creates HashTagApi, the API and user center build HashTagRepositoryImpl, and the
 * repository feeds CollectionHashTagViewModel. The view model is contributed to a map keyed by
 * class. A ViewHolderFactory is contributed to an integer-keyed map, which the adapter receives
 * whole. The included music module adds its own bindings to the same graph.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import android.arch.lifecycle.ViewModel;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionHashTagAdapter;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionHashTagHolder;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionHashTagViewModel;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepositoryImpl;
import com.ss.android.ugc.live.profile.myprofile.di.CollectionMusicModule2;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module(
		includes = {
				CollectionMusicModule2.class
		}
)
public abstract class CollectionHashTagModule {
	@Module
	public static class Providers {

		/**
		 * The integer key is the map entry the adapter receives for this factory. Changing it
		 * changes which entry holds this item type.
		 */
		@Provides
		@IntKey(2131689791)
		@IntoMap
		ViewHolderFactory provideCollectionHashTagItem() {
			// The lambda is called with the parent view and view type. It inflates the item layout
			// without attaching it to the parent, which leaves attaching to the container, and
			// wraps the result in a CollectionHashTagHolder.
			return (root, viewType) -> {
				View contentView = LayoutInflaterProvider.createInflater(root.getContext())
						.inflate(R.layout.hgh, root,
								false);
				return new CollectionHashTagHolder(contentView);
			};
		}

		/**
		 * This is scoped per fragment, so one adapter instance is shared within a subcomponent.
		 */
		@PerFragment
		@Provides
		public CollectionHashTagAdapter provideCollectionHashTagAdapter(Map<Integer, Provider<ViewHolderFactory>> map) {
			return new CollectionHashTagAdapter(map);
		}

		@PerFragment
		@Provides
		public HashTagApi provideHashTagApi(ServiceFactory api) {
			return api.create(HashTagApi.class);
		}

		/**
		 * The entry is keyed by the view-model class, so a factory can find it when that class is
		 * requested.
		 */
		@ViewModelKey(CollectionHashTagViewModel.class)
		@PerFragment
		@Provides
		@IntoMap
		public ViewModel provideCollectionHashTagViewModel(HashTagRepository repository, IUserCenter userCenter) {
			return new CollectionHashTagViewModel(repository, userCenter);
		}

		/**
		 * HashTagRepositoryImpl is chosen as the implementation here, and one instance is kept per
		 * fragment scope.
		 */
		@PerFragment
		@Provides
		public HashTagRepository provideHashTagRepository(HashTagApi api, IUserCenter userCenter) {
			return new HashTagRepositoryImpl(api, userCenter);
		}
	}
}
