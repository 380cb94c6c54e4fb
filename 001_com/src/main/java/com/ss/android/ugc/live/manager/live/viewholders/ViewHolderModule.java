/*
 * Dagger module for the live-notification list: it registers one ViewHolderFactory in a map keyed
 * by the R.layout.ifa layout id and builds one PagingAdapter2 per activity scope from that map.
 * The adapter's item callback reports that same layout id as every row's view type, so rows and
 * the bound factory share one key.
 */
package com.ss.android.ugc.live.manager.live.viewholders;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.BaseItemAdapter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.manager.live.LiveNotifyActivity;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class ViewHolderModule {


    @Provides
    @PerActivity
    public static PagingAdapter2<User> provideDelegateAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
        return new PagingAdapter2<>(new UserDiffCallback(factoryMap));
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.ifa)
    public static ViewHolderFactory provideSearchLabelFactory(ViewModelProvider.Factory factory, LiveNotifyActivity activity) {
        // Each row inflates R.layout.ifa through ViewInflater without attaching it to parent,
        // leaving attachment to the caller.
        return (parent, args) -> new PushLiveViewHolder(ViewInflater.createInflater(parent.getContext()).inflate(R.layout.ifa, parent, false), factory, activity);
    }

    private static class UserDiffCallback extends BaseItemAdapter<User> {

        UserDiffCallback(Map<Integer, Provider<ViewHolderFactory>> map) {
            super(map);
        }

        @Override
        public boolean areItemsTheSame(User oldItem, User newItem) {
            // Rows count as the same item when their ids match; areContentsTheSame then compares
            // the whole User objects with equals.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(User oldItem, User newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public int getViewType(int position, User item) {
            return R.layout.ifa;
        }

        @Override
        public int getEmptyResId() {
            return R.layout.hv9;
        }
    }
}
