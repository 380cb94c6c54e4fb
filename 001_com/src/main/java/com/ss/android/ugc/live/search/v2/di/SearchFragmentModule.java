/*
 * Declares the Dagger bindings behind the search tag list: five ViewHolderFactory lambdas are
 * contributed into an integer-keyed map, provideAdapterDelegate wraps that map in a
 * SearchMixedAdapter, and provideSearchTagAdapter wraps the delegate in a PagingAdapter2. Each
 * lambda inflates its own row layout through SearchLayoutInflater and hands the view, the view
 * type and a members injector to its holder. The view model and the repository are built from
 * their own members injectors.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.arch.lifecycle.ViewModel;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchCircleViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchHashtagViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchMediaViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchMixedAdapter;
import com.ss.android.ugc.live.search.adapter.SearchMusicViewHolder;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;
import com.ss.android.ugc.live.search.v2.repository.SearchTagFragmentRepository;
import com.ss.android.ugc.live.search.v2.view.SearchTagListFragment;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchTagFragmentViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class SearchFragmentModule {

    /**
     * Contributed into a ViewModel map under its class key; the injector is passed to the
     * constructor rather than applied here.
     */
    @PerFragment
    @ViewModelKey(SearchTagFragmentViewModel.class)
    @Provides
    @IntoMap
    ViewModel provideSearchTagViewModel(MembersInjector<SearchTagFragmentViewModel> membersInjector) {
        return new SearchTagFragmentViewModel(membersInjector);
    }

    @Provides
    @IntKey(2131690202)
    @IntoMap
    ViewHolderFactory provideHashTagItemFactory(MembersInjector<SearchHashtagViewHolder> membersInjector) {
        return (root, viewType) -> {
            // The inflater is chosen again for every holder created, because SearchLayoutInflater
            // reads its setting on each call rather than once per binding.
            LayoutInflater layoutInflater = SearchLayoutInflater.createInflater(root.getContext());
            // With attachToRoot false, root only supplies layout params, so the returned holder's
            // view is not yet added to any parent.
            View view = layoutInflater.inflate(R.layout.search_item_hashtag, root, false);
            return new SearchHashtagViewHolder(view, membersInjector, viewType);
        };
    }

    @Provides
    @IntKey(2131690200)
    @IntoMap
    ViewHolderFactory provideCircleItemFactory(MembersInjector<SearchCircleViewHolder> membersInjector) {
        return (root, viewType) -> {
            LayoutInflater layoutInflater = SearchLayoutInflater.createInflater(root.getContext());
            View view = layoutInflater.inflate(R.layout.search_item_circle, root, false);
            return new SearchCircleViewHolder(view, membersInjector, viewType);
        };
    }

    @Provides
    @IntKey(2131690204)
    @IntoMap
    ViewHolderFactory provideMusicItemFactory(MembersInjector<SearchMusicViewHolder> membersInjector) {
        return (root, viewType) -> {
            LayoutInflater layoutInflater = SearchLayoutInflater.createInflater(root.getContext());
            View view = layoutInflater.inflate(R.layout.search_item_music, root, false);
            return new SearchMusicViewHolder(view, membersInjector, viewType);
        };
    }

    @PerFragment
    @Provides
    public PagingAdapter2<SearchResultItem> provideSearchTagAdapter(PagingAdapter2.AdapterDelegate<SearchResultItem> delegate) {
        return new PagingAdapter2<>(delegate);
    }

    /**
     * Receives Providers rather than factories, so a map entry's module method runs only when its
     * Provider is asked for a value.
     */
    @PerFragment
    @Provides
    PagingAdapter2.AdapterDelegate<SearchResultItem> provideAdapterDelegate(Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
        return new SearchMixedAdapter(factoryMap);
    }

    @PerFragment
    @Provides
    SearchTagFragmentRepository provideSearchTagFragmentRepository(
            MembersInjector<SearchTagFragmentRepository> membersInjector) {
        return new SearchTagFragmentRepository(membersInjector);
    }

    // 关注人的item
    @Provides
    @IntKey(2131690011)
    @IntoMap
    ViewHolderFactory provideFollowItemFactory(MembersInjector<FollowViewHolder> membersInjector, SearchTagListFragment fragment) {
        // The fragment is captured and getActivity is called when a holder is built, not when this
        // binding is provided, so the holder gets whatever activity the fragment has at that
        // moment.
        return (root, viewType) -> {
            LayoutInflater layoutInflater = SearchLayoutInflater.createInflater(root.getContext());
            View view = layoutInflater.inflate(R.layout.search_item_follow, root, false);
            return new FollowViewHolder(view, fragment.getActivity(), membersInjector, viewType);
        };
    }

    //视频的item
    @Provides
    @IntKey(2131690195)
    @IntoMap
    ViewHolderFactory provideRecommendWithMediaFactory(MembersInjector<SearchMediaViewHolder> membersInjector, SearchTagListFragment fragment) {
        // Same timing as the follow row: the activity is read at holder creation.
        return (root, viewType) -> {
            LayoutInflater layoutInflater = SearchLayoutInflater.createInflater(root.getContext());
            View view = layoutInflater.inflate(R.layout.search_item_media, root, false);
            return new SearchMediaViewHolder(view, fragment.getActivity(), membersInjector, viewType);
        };
    }


}
