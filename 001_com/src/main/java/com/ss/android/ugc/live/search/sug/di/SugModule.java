/*
 * Dagger module wiring the search suggestion screen: it provides GoSearch, SugAdapter, SugApi,
 * SugRepository, SugViewModel and one ViewHolderFactory per suggestion row kind, all scoped
 * @PerActivity. The view-holder factories go into an integer-keyed map that SugAdapter receives
 * together with GoSearch. The view model goes into the ViewModel map under its class key.
 * Construction runs ServiceFactory to SugApi to SugRepository to SugViewModel.
 */
package com.ss.android.ugc.live.search.sug.di;

import android.arch.lifecycle.ViewModel;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.sug.adapter.SugAdapter;
import com.ss.android.ugc.live.search.sug.adapter.SugCircleViewHolder;
import com.ss.android.ugc.live.search.sug.adapter.SugHashTagViewHolder;
import com.ss.android.ugc.live.search.sug.adapter.SugSearchViewHolder;
import com.ss.android.ugc.live.search.sug.adapter.SugUserViewHolder;
import com.ss.android.ugc.live.search.sug.model.api.SugApi;
import com.ss.android.ugc.live.search.sug.model.repository.SugRepository;
import com.ss.android.ugc.live.search.sug.source.GoSearch;
import com.ss.android.ugc.live.search.sug.source.SugSourceImpl;
import com.ss.android.ugc.live.search.sug.vm.SugViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class SugModule {

    @PerActivity
    @Provides
    GoSearch goSearch() {
        return new SugSourceImpl();
    }

    @PerActivity
    @Provides
    public static SugAdapter provideSugAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryMap, GoSearch goSearch) {
        return new SugAdapter(factoryMap, goSearch);
    }

    @PerActivity
    @Provides
    static SugApi sugApi(ServiceFactory factory) {
        // Returns the SugApi implementation that the ServiceFactory creates for this interface.
        return factory.create(SugApi.class);
    }

    @PerActivity
    @Provides
    static SugRepository sugRepository(SugApi sugApi) {
        return new SugRepository(sugApi);
    }

    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(SugViewModel.class)
    static ViewModel sugViewModel(SugRepository sugRepository) {
        return new SugViewModel(sugRepository);
    }

    @PerActivity
    @Provides
    @IntoMap
    @IntKey(2131690220)
    ViewHolderFactory userViewHolder() {
        // The lambda runs once per created holder and inflates with attachToRoot false, so parent
        // supplies only layout params.
        return (parent, viewType) -> {
            // ViewInflaters chooses the inflater on each call, so the setting is checked again for
            // every holder.
            LayoutInflater inflater = ViewInflaters.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.hrs, parent, false);
            return new SugUserViewHolder(view);
        };
    }

    @PerActivity
    @Provides
    @IntoMap
    @IntKey(2131690217)
    ViewHolderFactory circleViewHolder() {
        return (parent, viewType) -> {
            LayoutInflater inflater = ViewInflaters.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.bua, parent, false);
            return new SugCircleViewHolder(view);
        };
    }

    @PerActivity
    @Provides
    @IntoMap
    @IntKey(2131690218)
    ViewHolderFactory hashTagViewHolder() {
        return (parent, viewType) -> {
            LayoutInflater inflater = ViewInflaters.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.hrp, parent, false);
            return new SugHashTagViewHolder(view);
        };
    }

    @PerActivity
    @Provides
    @IntoMap
    @IntKey(2131690219)
    ViewHolderFactory searchViewHolder(GoSearch goSearch) {
        // Captures the scoped GoSearch, so every search row shares it with SugAdapter.
        return (parent, viewType) -> {
            LayoutInflater inflater = ViewInflaters.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.hrr, parent, false);
            return new SugSearchViewHolder(view, goSearch);
        };
    }
}
