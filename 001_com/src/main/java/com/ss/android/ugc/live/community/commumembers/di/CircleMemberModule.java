/*
 * Wires the circle member list screen for Dagger. The abstract module asks dagger-android to
 * generate a fragment injector, and the nested FragmentProvidesModule builds the chain
 * ServiceFactory to CircleMemberApi to CircleMemberRepository to CircleMemberViewModel, plus the
 * list adapter, all @PerFragment. Two view holder factories are added to an integer-keyed map,
 * which the adapter receives to create rows. Each row factory picks an inflater through the
 * setting-driven helper classes before inflating its layout.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.commumembers.CircleMemberFragment;
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberApi;
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberRepository;
import com.ss.android.ugc.live.community.commumembers.viewmodel.CircleMemberViewModel;
import com.ss.android.ugc.live.community.commumembers.views.CircleMemberItemViewHolder;
import com.ss.android.ugc.live.community.commumembers.views.CircleMemberListTipsViewHolder;
import com.ss.android.ugc.live.community.commumembers.views.MemberListAdapter;
import com.ss.android.ugc.live.detail.comment.adapter.CommentAdapter;

import dagger.MembersInjector;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import javax.inject.Provider;

@dagger.Module
public abstract class CircleMemberModule {

    /**
     * Dagger generates a subcomponent for this method; only its return type, scope and module list
     * matter.
     */
    @ContributesAndroidInjector(
        modules = {CircleMemberModule.FragmentProvidesModule.class}
    )
    @PerFragment
    public abstract CircleMemberFragment provideFragment();

    /**
     * Must stay a concrete class with public or package methods, because the generated factories
     * call its methods on an instance passed to them.
     */
    @dagger.Module
    public static class FragmentProvidesModule {

        @Provides
        @PerFragment
        CircleMemberApi createApi(ServiceFactory retrofit) {
            return retrofit.create(CircleMemberApi.class);
        }

        @Provides
        @PerFragment
        public CircleMemberRepository provideRepo(CircleMemberApi api) {
            return new CircleMemberRepository(api);
        }

        @Provides
        @PerFragment
        public CircleMemberViewModel provideViewModel(CircleMemberRepository repository) {
            return new CircleMemberViewModel(repository);
        }

        /**
         * Scoped to the fragment, so all rows of one list share one adapter; the adapter is built
         * only from the view holder map.
         */
        @Provides
        @PerFragment
        public MemberListAdapter proAdapter(
                MembersInjector<CommentAdapter> commentAdapterMembersInjector,
                Map<Integer, Provider<ViewHolderFactory>> viewHolderMap) {
            return new MemberListAdapter(viewHolderMap);
        }

        @Provides
        @IntoMap
        @IntKey(2131689808)
        public ViewHolderFactory provideManagerTipsViewHolder() {
            // The extra arg values are ignored; every call inflates a fresh tips row.
            return new ViewHolderFactory() {
                @Override
                public BaseViewHolder2 create(ViewGroup parent, Object... arg) {
                    // Passing attachToRoot false lets the parent supply layout params without
                    // adding the view, since the list attaches rows itself.
                    View v = TipsItemInflater.createInflater(parent.getContext()).inflate(R.layout.hh0, parent, false);
                    return new CircleMemberListTipsViewHolder(v);
                }
            };
        }

        /**
         * Not scoped, so each request for the map entry builds a new factory, while the captured
         * injector is shared by every holder that factory creates.
         */
        @Provides
        @IntoMap
        @IntKey(2131689806)
        public ViewHolderFactory provideUserViewHolder(final MembersInjector<CircleMemberItemViewHolder> injector) {
            return new ViewHolderFactory() {
                @Override
                public BaseViewHolder2 create(ViewGroup parent, Object... arg) {
                    View v = UserItemInflater.createInflater(parent.getContext()).inflate(R.layout.hgy, parent, false);
                    // The same injector instance is handed to every holder built by this factory.
                    return new CircleMemberItemViewHolder(v, injector);
                }
            };
        }
    }
}
