/*
 * Binds the row factories and the adapter for the search recommendation list. Five methods each
 * put a ViewHolderFactory lambda into one integer-keyed map. createAdapterDelegate receives that
 * whole map as Providers and wraps it in a SearchWrapItemAdapter, and
 * provideSearchRecommendAdapter wraps the delegate in a PagingAdapter2. The delegate and adapter
 * are PerActivity, but the row factories are unscoped, so each get on a map Provider can yield a
 * new lambda.
 */
package com.ss.android.ugc.live.search.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.TopTabViewHolder;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.adapter.SearchContactViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchLabelViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchMediaViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchRecommendTitleViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchWrapItemAdapter;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class SearchViewHolderModule {

    @Provides
    @IntKey(2131690203)
    @IntoMap
    ViewHolderFactory createLabelViewHolder() {
        // Each lambda call asks the helper for an inflater, so the quality setting is checked
        // again per row. Passing attachToRoot false uses parent only for its layout params and
        // leaves the view unattached.
        return (parent, viewType) -> {
            View view = LayoutInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hr_, parent, false);
            return new SearchLabelViewHolder(view, viewType);
        };
    }

    @Provides
    @IntKey(2131690201)
    @IntoMap
    ViewHolderFactory createContactViewHolder() {
        return (parent, viewType) -> {
            View view = LayoutInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hr8, parent, false);
            // Unlike the label row, the contact row does not use viewType.
            return new SearchContactViewHolder(view);
        };
    }

    @Provides
    @IntKey(2131690205)
    @IntoMap
    ViewHolderFactory createRecommendTitleViewHolder() {
        return (parent, viewType) -> {
            View view = LayoutInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hrc, parent, false);
            return new SearchRecommendTitleViewHolder(view);
        };
    }



    /**
     * Both this adapter and its delegate are PerActivity, so one activity shares a single delegate
     * and a single adapter.
     */
    @PerActivity
    @Provides
    public PagingAdapter2<WrapItem> provideSearchRecommendAdapter(PagingAdapter2.AdapterDelegate<WrapItem> delegate) {

        return new PagingAdapter2<>(delegate);
    }

    @PerActivity
    @Provides
    PagingAdapter2.AdapterDelegate<WrapItem> createAdapterDelegate(
                                                     Map<Integer, Provider<ViewHolderFactory>> creatorMap
                                                     ) {
        // Because the map holds Providers, creating the delegate builds no row lambda; each lambda
        // is built only when its Provider's get is called.
        return new SearchWrapItemAdapter(creatorMap);
    }

    @Provides
    @IntKey(2131690195)
    @IntoMap
    ViewHolderFactory createMediaViewHolder(final MembersInjector<SearchMediaViewHolder> injector,
                                            final SearchActivity activity) {
        // The injector and activity are captured once per lambda and passed, with viewType, to
        // every SearchMediaViewHolder it builds.
        return (parent, viewType) -> {
            View view = LayoutInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hr3, parent, false);
            return new SearchMediaViewHolder(view, activity, injector, viewType);
        };
    }

    @Provides
    @IntKey(2131690344)
    @IntoMap
    ViewHolderFactory createTopTabViewHolder(final IUserCenter userCenter, final ILogin login,
                                             final SearchActivity activity) {
        // TopTabViewHolder from the contacts package is reused here. The lambda captures the user
        // center, login and activity and passes them, with viewType, to each new holder.
        return (parent, viewType) -> {
            View view = LayoutInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.huu, parent, false);
            return new TopTabViewHolder(view, userCenter, login, activity, viewType);
        };
    }
}
