/*
 * Dagger module that wires the flash feature. It builds the three network APIs through
 * ServiceFactory, then the repositories and ViewModels on top of them, the rank list adapter with
 * its view holder factories, and the view helpers. ViewModels go into a map keyed by their
 * ViewModelKey class, and view holder factories go into a map keyed by integer, which the adapter
 * receives. Bindings marked PerFragment are reused within a component of that scope, and the
 * others are built anew on each request.
 */
package com.ss.android.ugc.live.flash.di;

import android.arch.lifecycle.ViewModel;
import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo;
import com.ss.android.ugc.live.flash.familyinfo.AuthorFamilyView;
import com.ss.android.ugc.live.flash.ranking.FlashRankingViewImpl;
import com.ss.android.ugc.live.flash.getflash.FlashReceiveViewModel;
import com.ss.android.ugc.live.flash.getflash.FlashRepository;
import com.ss.android.ugc.live.flash.sendgetflame.FlashApi;
import com.ss.android.ugc.live.flash.sendgetflame.FlashPannelApi;
import com.ss.android.ugc.live.flash.sendgetflame.FlashPannelViewModel;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankAdapter;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankApi;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankRepository;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankViewModel;
import com.ss.android.ugc.live.flash.sendgetflame.FlashSendProcessor;
import com.ss.android.ugc.live.flash.sendgetflame.FlashSendViewModel;
import com.ss.android.ugc.live.flash.info.FamilyViewProvider;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.flash.info.FlashSendView;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.flash.common.FlashSharePresenter;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class FlashModule {
    @Provides
    public FlashApi provideFlameApi(ServiceFactory apiService) {
        return apiService.create(FlashApi.class);
    }

    /**
     * The receive ViewModel and the FlashRepository passed to it are both PerFragment, so one
     * scope holds a single pair of them.
     */
    @ViewModelKey(FlashReceiveViewModel.class)
    @Provides
    @PerFragment
    @IntoMap
    public ViewModel provideFlameReViewModel(FlashRepository repository) {
        return new FlashReceiveViewModel(repository);
    }

    @Provides
    @PerFragment
    public FlashRepository provideFlashRepo(FlashApi api) {
        return new FlashRepository(api);
    }


    @Provides
    public FlashPannelApi provideFlashPannelApi(ServiceFactory apiService) {
        return apiService.create(FlashPannelApi.class);
    }

    /**
     * This binding is unscoped, so each request builds a new FlashPannelViewModel. It is given the
     * API itself, even though the parameter is named repo.
     */
    @ViewModelKey(FlashPannelViewModel.class)
    @Provides
    @IntoMap
    public ViewModel provideFlashPannelViewModel(FlashPannelApi repo) {
        return new FlashPannelViewModel(repo);
    }

    /**
     * FlashSendViewModel takes FlashApi directly rather than going through FlashRepository.
     */
    @ViewModelKey(FlashSendViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideFlashSendViewModel(FlashApi api) {
        return new FlashSendViewModel(api);
    }

    @Provides
    public FlashRankApi provideFlashRankApi(ServiceFactory apiService) {
        return apiService.create(FlashRankApi.class);
    }

    @PerFragment
    @Provides
    public FlashRankRepository provideFlashRankRepo(FlashRankApi api) {
        return new FlashRankRepository(api);
    }

    /**
     * The ViewModel is unscoped, but it wraps the PerFragment FlashRankRepository, so new
     * ViewModels in one scope share that repository.
     */
    @ViewModelKey(FlashRankViewModel.class)
    @Provides
    @IntoMap
    public ViewModel provideFlashRankViewModel(FlashRankRepository repo) {
        return new FlashRankViewModel(repo);
    }

    /**
     * Registered under this IntKey in the Map<Integer, Provider<ViewHolderFactory>> given to
     * provideFlashRankAdapter. Two entries with the same key make Dagger fail with a duplicate map
     * key error.
     */
    @IntoMap
    @IntKey(2131689997)
    @Provides
    public ViewHolderFactory provideFlashRankListViewHolder() {
        // The module passes itself in, and the factory keeps it in a field.
        return new FlashRankListViewHolderFactory(this);
    }

    @IntoMap
    @IntKey(2131689996)
    @Provides
    public ViewHolderFactory provideFlashRankListHeaderViewHolder() {
        return new FlashRankHeaderViewHolderFactory(this);
    }

    @PerFragment
    @Provides
    public FlashRankAdapter provideFlashRankAdapter(Map<Integer, Provider<ViewHolderFactory>> holderFactoryMap) {
        // Both callbacks return false, so DiffUtil treats every new item as different from every
        // old one.
        return new FlashRankAdapter(new DiffUtil.ItemCallback<FlashRankInfo>() {
            @Override
            public boolean areItemsTheSame(FlashRankInfo oldItem, FlashRankInfo newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(FlashRankInfo oldItem, FlashRankInfo newItem) {
                return false;
            }
        }, holderFactoryMap);
    }

    /**
     * Unscoped: each request gets a new FlashRankingViewImpl, just as provideFamilyInfo gives a
     * new AuthorFamilyView each time.
     */
    @Provides
    public FlashRankingRenderer provideFlameInfo() {
        return new FlashRankingViewImpl();
    }


    @Provides
    public FlashSendView provideFlashSendInt(MembersInjector<FlashSendProcessor> membersInjector) {
        return new FlashSendProcessor(membersInjector);
    }

    @Provides
    public FlashShareHeadViewProcessor provideFlashShareInfo(MembersInjector<FlashSharePresenter> sharePresenterMembersInjector) {
        return new FlashSharePresenter(sharePresenterMembersInjector);
    }

    @Provides
    public FamilyViewProvider provideFamilyInfo() {
        return new AuthorFamilyView();
    }
}
