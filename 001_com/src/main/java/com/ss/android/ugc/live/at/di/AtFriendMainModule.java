/*
 * Wires the at-friend screen at activity level. Several IntoMap bindings register
 * ViewHolderFactory lambdas under integer keys; each lambda inflates a row layout and builds the
 * matching holder with the activity, a members injector and the requested view type. Two
 * ViewModels go into the class-keyed ViewModel map, each backed by a repository that shares the
 * activity-scoped AtFriendApi created from the ServiceFactory. The included modules supply the
 * remaining inputs, such as RecentContactsRepository.
 */
package com.ss.android.ugc.live.at.di;

import android.arch.lifecycle.ViewModel;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.AtFriendActivity;
import com.ss.android.ugc.live.at.adapter.AtFriendItemViewHolder;
import com.ss.android.ugc.live.at.adapter.FlameRankViewHolder;
import com.ss.android.ugc.live.at.adapter.FlashRankViewHolder;
import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.community.manager.di.CircleManagerModule;
import com.ss.android.ugc.live.at.repository.AtFriendFlameRepository;
import com.ss.android.ugc.live.at.repository.AtFriendRepository;
import com.ss.android.ugc.live.at.repository.FlameFlashRankRepository;
import com.ss.android.ugc.live.at.repository.IAtFriendRepository;
import com.ss.android.ugc.live.at.repository.RecentContactsRepository;
import com.ss.android.ugc.live.at.vm.AtFriendFlameViewModel;
import com.ss.android.ugc.live.at.vm.AtFriendViewModel;
import com.ss.android.ugc.live.search.adapter.SearchRecommendTitleViewHolder;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

/**
 * Including CircleManagerModule and AtFriendModule makes their bindings available wherever this
 * module is installed; provideAtFriendViewModel relies on this for its RecentContactsRepository.
 */
@Module(includes = {
    CircleManagerModule.class,
    AtFriendModule.class
})
public class AtFriendMainModule {

    // Adds an entry to the integer-keyed ViewHolderFactory map. Each key must be unique across the
    // map, because two entries under one key make the graph fail to build.
    @Provides
    @IntKey(2131690205)
    @IntoMap
    ViewHolderFactory provideRecommendTitleViewHolder() {
        return (parent, type) -> {
            // A fresh inflater is chosen for every holder created, so the hook setting is re-read
            // each time a row is created.
            LayoutInflater mInflater = AtFriendInflater.createInflater(parent.getContext());
            // attachToRoot is false, so the item view gets the parent's layout params without
            // being added to it; the list adds the view itself later.
            View itemView = mInflater.inflate(com.ss.android.ugc.boom.R.layout.hrc, parent, false);
            return new SearchRecommendTitleViewHolder(itemView);
        };
    }

    // Keyed by AtFriendViewModel.class and activity-scoped, so every lookup within one activity
    // graph returns the same model instance.
    @ViewModelKey(AtFriendViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public ViewModel provideAtFriendViewModel(
            IAtFriendRepository repository,
            RecentContactsRepository shareNewRepository) {
        return new AtFriendViewModel(repository, shareNewRepository);
    }

    // The interface is backed by AtFriendRepository, which uses the activity-scoped AtFriendApi
    // bound below.
    @PerActivity
    @Provides
    public IAtFriendRepository provideFindFriendRepository(AtFriendApi api) {
        return new AtFriendRepository(api);
    }

    @PerActivity
    @Provides
    public AtFriendApi provideAtFriendApi(ServiceFactory apiCreator) {
        return apiCreator.create(AtFriendApi.class);
    }

    @Provides
    @IntKey(2131690105)
    @IntoMap
    ViewHolderFactory provideFlashItemViewHolder(
            AtFriendActivity activity,
            MembersInjector<FlashRankViewHolder> injector) {

        // The lambda captures activity and injector. type is the view type that the adapter
        // requests, passed straight through to the holder.
        return (parent, type) -> {
            LayoutInflater mInflater = AtFriendInflater.createInflater(parent.getContext());

            View itemView = mInflater.inflate(com.ss.android.ugc.boom.R.layout.bto, parent, false);
            return new FlashRankViewHolder(itemView, activity, injector, type);
        };
    }

    @Provides
    @IntKey(2131690104)
    @IntoMap
    ViewHolderFactory provideFlameItemViewHolder(
            AtFriendActivity activity,
            MembersInjector<FlameRankViewHolder> injector) {
        // Same pattern as the flash rows, but it inflates the btn layout into a
        // FlameRankViewHolder.
        return (parent, type) -> {
            LayoutInflater mInflater = AtFriendInflater.createInflater(parent.getContext());

            View itemView = mInflater.inflate(com.ss.android.ugc.boom.R.layout.btn, parent, false);
            return new FlameRankViewHolder(itemView, activity, injector, type);
        };
    }

    // The flame model depends only on AtFriendFlameRepository, which is bound to
    // FlameFlashRankRepository below.
    @ViewModelKey(AtFriendFlameViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public ViewModel provideAtFriendFlameViewModel(AtFriendFlameRepository repository) {
        return new AtFriendFlameViewModel(repository);
    }

    @PerActivity
    @Provides
    public AtFriendFlameRepository provideFindFriendFlameRepository(AtFriendApi api) {
        return new FlameFlashRankRepository(api);
    }

    @Provides
    @IntKey(2131690106)
    @IntoMap
    ViewHolderFactory provideAtFriendItemViewHolder(AtFriendActivity activity,
                                                    MembersInjector<AtFriendItemViewHolder> injector) {
        // Builds the ordinary friend row from the hp2 layout. The injector lets the holder
        // complete its own injected fields after construction.
        return (parent, type) -> {
            LayoutInflater mInflater = AtFriendInflater.createInflater(parent.getContext());
            View itemView = mInflater.inflate(com.ss.android.ugc.boom.R.layout.hp2, parent, false);
            return new AtFriendItemViewHolder(itemView, activity, injector, type);
        };
    }
}
