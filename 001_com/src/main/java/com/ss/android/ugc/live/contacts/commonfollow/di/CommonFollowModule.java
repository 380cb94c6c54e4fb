/*
 * Dagger module that registers the list's two row builders under layout-id keys and provides the
 * adapter that receives that map. The keys must equal the view types CommonFollowAdapter returns,
 * because the layout id serves as both. Each builder inflates its layout through InflaterUtils and
 * wraps it in the matching view holder.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.commonfollow.adapter.CommonFollowAdapter;
import com.ss.android.ugc.live.notice.ui.UserFollowViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchRecommendTitleViewHolder;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class CommonFollowModule {

    @Provides
    @IntKey(R.layout.hm8)
    @IntoMap
    ViewHolderFactory provideFollowItemViewHolderFactory(IUserCenter userCenter, ActivityMonitor activityMonitor) {
        return (parent, payload) -> {
            // Passing false for attachToRoot lets the RecyclerView attach the row itself while
            // layout params still come from the parent.
            View itemView = InflaterUtils.createInflater(parent.getContext()).inflate(R.layout.hm8, parent, false);
            // The payload argument goes to the user-row holder; the title builder ignores it.
            return new UserFollowViewHolder(itemView, userCenter, activityMonitor, payload);
        };
    }

    @Provides
    @IntKey(R.layout.hrc)
    @IntoMap
    ViewHolderFactory provideTitleViewHolderFactory() {
        return (parent, payload) -> {
            View itemView = InflaterUtils.createInflater(parent.getContext()).inflate(R.layout.hrc, parent, false);
            SearchRecommendTitleViewHolder holder = new SearchRecommendTitleViewHolder(itemView);
            return holder;
        };
    }

    /**
     * Per-activity scope gives one adapter instance to each activity's graph.
     */
    @Provides
    @PerActivity
    public CommonFollowAdapter provideCommonFollowAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryProvider) {
        return new CommonFollowAdapter(factoryProvider);
    }

}
