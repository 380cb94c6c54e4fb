/*
 * Declares the bindings for the follow list in search. It provides a per-activity paging adapter
 * built over SearchUserAdapter and the whole view-holder factory map. It also contributes one map
 * entry, under an integer key, that builds FollowViewHolder rows, so the adapter's map includes
 * this entry.
 */
package com.ss.android.ugc.live.search.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchUserAdapter;
import com.ss.android.ugc.live.search.model.SearchItem;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class FollowAdapterModule {

    /**
     * Because of PerActivity, everyone who injects this adapter within one activity component
     * receives the same instance.
     */
    @PerActivity
    @Provides
    public PagingAdapter2<SearchItem> provideFollowItemAdapter(final Map<Integer, Provider<ViewHolderFactory>> map) {
        return new PagingAdapter2<>(new SearchUserAdapter(map));
    }

    @Provides
    @IntKey(2131690011)
    @IntoMap
    ViewHolderFactory createFollowViewHolder(final SearchActivity activity,
                                             final MembersInjector<FollowViewHolder> injector) {
        // Each call of the returned lambda builds one new row. It inflates layout hm8 into the
        // parent through Xml2Code, then hands the captured activity and members injector, plus the
        // view type, to FollowViewHolder.
        return (parent, viewType) -> {
            View view = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.hm8, parent);
            return new FollowViewHolder(view, activity, injector, viewType);
        };
    }
}
