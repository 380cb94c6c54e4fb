/*
 * Registers view holder factories in a Dagger map keyed by integer and builds the notification
 * follow list adapter from that map. Each factory is a lambda that inflates its own layout with
 * the parent's context and wraps the view in a holder. Two of them pass through the args given at
 * creation, and one keeps an injector captured when the module method ran. The adapter receives a
 * provider for every map entry, so it can only build holders for keys that some module
 * contributes.
 */
package com.ss.android.ugc.live.notice.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.ui.ButterKnifeViewHolder;
import com.ss.android.ugc.live.notice.ui.EmptyMyFollowingViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationFollowListAdapter;
import com.ss.android.ugc.live.notice.ui.SimpleEmptyTextViewHolder;
import com.ss.android.ugc.live.notice.ui.SimpleFooterViewHolder;
import com.ss.android.ugc.live.notice.ui.UserFollowViewHolder;

import dagger.MembersInjector;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@dagger.Module
public class NoticeViewHolderModule {
    @Provides
    @IntKey(2131691445)
    @IntoMap
    ViewHolderFactory provideEmptyTextViewHolder() {
        return (parent, args) -> {
            // Passing the parent with attachToRoot false gives the view the parent's layout params
            // but leaves attaching it to the list.
            View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.c6x, parent, false);
            return new SimpleEmptyTextViewHolder(view);
        };
    }

    @Provides
    @IntKey(2131691447)
    @IntoMap
    ViewHolderFactory provideNoticeViewHolder() {
        return (parent, args) -> {
            View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.c6z, parent, false);
            return new ButterKnifeViewHolder(view, args);
        };
    }

    @Provides
    @IntKey(2131691449)
    @IntoMap
    ViewHolderFactory provideFooterViewHolder() {
        return (parent, args) -> {
            View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.c70, parent, false);
            return new SimpleFooterViewHolder(view);
        };
    }

    @Provides
    @IntKey(2131691446)
    @IntoMap
    ViewHolderFactory provideEmptyFollowingViewHolder(MembersInjector<EmptyMyFollowingViewHolder> injector) {
        // The injector is captured once, so every holder this factory makes receives the same
        // injector instance.
        return (parent, args) -> {
            View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.c6y, parent, false);
            return new EmptyMyFollowingViewHolder(view, injector);
        };
    }

    @Provides
    @IntKey(2131690011)
    @IntoMap
    ViewHolderFactory provideUserFollowViewHolder(IUserCenter userCenter, ActivityMonitor mActivityMonitor) {
        return (parent, args) -> {
            View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.hm8, parent, false);
            return new UserFollowViewHolder(view, userCenter, mActivityMonitor, args);
        };
    }

    /**
     * Scoped per fragment, so a single adapter, built over one copy of the factory map, serves
     * each fragment's component.
     */
    @PerFragment
    @Provides
    public NotificationFollowListAdapter provideUserFollowAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactoryMap, IUserCenter userCenter, IVcdGrant vcdGrant) {
        return new NotificationFollowListAdapter(viewHolderFactoryMap, userCenter, vcdGrant);
    }
}
