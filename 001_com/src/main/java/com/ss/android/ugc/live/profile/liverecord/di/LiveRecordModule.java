/*
 * Declares the Dagger bindings for the live-record screen. The API is made from a ServiceFactory
 * and wrapped in a LiveRecordRepository exposed as SearchRepository2. That repository feeds a
 * LiveRecordViewModel, which is put into the ViewModel map under its class key. Two view-holder
 * factories are contributed into an Integer-keyed map that the LiveRecordAdapter receives whole.
 * The API, repository, view model and adapter are @PerFragment, so one fragment scope shares one
 * instance of each.
 */
package com.ss.android.ugc.live.profile.liverecord.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.liverecord.a.LiveRecordAdapter;
import com.ss.android.ugc.live.profile.liverecord.a.RecordLivingViewHolder;
import com.ss.android.ugc.live.profile.liverecord.a.TimeViewHolder;
import com.ss.android.ugc.live.profile.liverecord.api.LiveRecordApi;
import com.ss.android.ugc.live.profile.liverecord.repository.LiveRecordRepository;
import com.ss.android.ugc.live.profile.liverecord.repository.SearchRepository2;
import com.ss.android.ugc.live.profile.liverecord.viewmodel.LiveRecordViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class LiveRecordModule {


    @PerFragment
    @Provides
    public LiveRecordAdapter provideFollowItemAdapter(Map<Integer, Provider<ViewHolderFactory>> map) {
        return new LiveRecordAdapter(map);
    }


    @ViewModelKey(LiveRecordViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideLiveRecordViewModel(SearchRepository2 repository) {
        return new LiveRecordViewModel(repository);
    }

    @PerFragment
    @Provides
    public SearchRepository2 provideSearchRepository(LiveRecordApi api){
        return new LiveRecordRepository(api);
    }


    @PerFragment
    @Provides
    public LiveRecordApi provideLiveRecordApi(ServiceFactory retrofit){
        return retrofit.create(LiveRecordApi.class);
    }

    @IntoMap
    @IntKey(2131691386)
    @Provides
    ViewHolderFactory provideRecordLivingFactory(IHSHostConfig mIhsHostConfig) {

        return  (viewGroup, viewType) -> {
            return  new RecordLivingViewHolder(viewGroup, mIhsHostConfig);
        } ;
    }

    /**
     * Needs no dependencies. Each call of the returned factory makes a new TimeViewHolder for the
     * given parent, whatever viewType is passed.
     */
    @IntoMap
    @IntKey(2131691385)
    @Provides
    ViewHolderFactory provideRecordLivedFactory() {

        return  (viewGroup, viewType) -> {
            return  new TimeViewHolder(viewGroup) ;
        } ;
    }
}
