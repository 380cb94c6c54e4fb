/*
 * Dagger module wiring the member list screen. The chain runs ServiceFactory to OrgEntApi, then to
 * OrgEntMemberRepositoryImpl, then to an OrgEntMemberViewModel entered into a ViewModel map keyed
 * by its class. Separately, a ViewHolderFactory entered into an int-keyed map under R.layout.hzc
 * feeds the adapter. The API, repository, view model and adapter are @PerFragment; the view-holder
 * factory binding is unscoped.
 */
package com.ss.android.ugc.live.profile.orgentprofile.di;

import android.arch.lifecycle.ViewModel;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.orgentprofile.api.OrgEntApi;
import com.ss.android.ugc.live.profile.orgentprofile.repository.OrgEntMemberRepository;
import com.ss.android.ugc.live.profile.orgentprofile.repository.OrgEntMemberRepositoryImpl;
import com.ss.android.ugc.live.profile.orgentprofile.ui.OrgEntMemberFragment;
import com.ss.android.ugc.live.profile.orgentprofile.ui.adapter.OrgEntMemberAdapter;
import com.ss.android.ugc.live.profile.orgentprofile.ui.adapter.OrgEntMemberViewHolder;
import com.ss.android.ugc.live.profile.orgentprofile.viewmodel.OrgEntMemberViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class OrgEntMemberModule {
    @PerFragment
    @Provides
    public OrgEntApi provideOrgEntApi(ServiceFactory api) {
        return api.create(OrgEntApi.class);
    }

    @PerFragment
    @Provides
    public OrgEntMemberRepository provideOrgEntRepository(OrgEntApi dressApi) {
        return new OrgEntMemberRepositoryImpl(dressApi);
    }


    @ViewModelKey(OrgEntMemberViewModel.class)
    @Provides
    @PerFragment
    @IntoMap
    public ViewModel provideOrgEntMemberViewModel(OrgEntMemberRepository repository, IUserCenter userCenter) {
        return new OrgEntMemberViewModel(repository, userCenter);
    }


    @Provides
    @IntoMap
    @IntKey(R.layout.hzc)
    ViewHolderFactory provideOrgEntMemberViewHolder(final OrgEntMemberFragment fragment, final MembersInjector<OrgEntMemberViewHolder> injector) {
        // The lambda reads fragment.getActivity() each time it creates a holder, not when the
        // factory is bound. It always inflates R.layout.hzc, and passing parent with false borrows
        // its layout params without attaching the view.
        return (parent, viewType) -> {
            View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.hzc, parent, false);
            return new OrgEntMemberViewHolder(view, fragment.getActivity(), injector, viewType);
        };
    }


    /**
     * The adapter receives providers, not factories, so each view type's factory is created on
     * demand.
     */
    @PerFragment
    @Provides
    public OrgEntMemberAdapter provideOrgEntMemberAdapter(Map<Integer, Provider<ViewHolderFactory>> factories) {
        return new OrgEntMemberAdapter(factories);
    }
}
