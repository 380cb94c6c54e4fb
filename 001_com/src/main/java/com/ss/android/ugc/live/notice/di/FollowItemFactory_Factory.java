/*
 * Dagger factory for the user-follow item's ViewHolderFactory. It keeps providers for the user
 * center and the activity monitor, and on each get() resolves both and passes them to
 * NoticeViewHolderModule.provideUserFollowViewHolder. Results are not cached.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowItemFactory_Factory implements Factory<ViewHolderFactory> {
    private final Provider<IUserCenter> centerProvider;
    private final Provider<ActivityMonitor> monitorProvider;
    private final NoticeViewHolderModule module;

    public FollowItemFactory_Factory(NoticeViewHolderModule module, Provider<IUserCenter> centerProvider, Provider<ActivityMonitor> monitorProvider) {
        this.module = module;
        this.centerProvider = centerProvider;
        this.monitorProvider = monitorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // Both providers are resolved on every get(), so scoping of IUserCenter and
        // ActivityMonitor is decided by their own bindings, not by this factory.
        return provideFollowItemFactory(this.module, this.centerProvider.get(), this.monitorProvider.get());
    }

    public static FollowItemFactory_Factory create(NoticeViewHolderModule module, Provider<IUserCenter> centerProvider, Provider<ActivityMonitor> monitorProvider) {
        return new FollowItemFactory_Factory(module, centerProvider, monitorProvider);
    }

    /**
     * Static form used by get() and by generated component code. A null from the module becomes a
     * NullPointerException with the given message.
     */
    public static ViewHolderFactory provideFollowItemFactory(NoticeViewHolderModule instance, IUserCenter userCenter, ActivityMonitor activityMonitor) {
        return Preconditions.checkNotNull(instance.provideUserFollowViewHolder(userCenter, activityMonitor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
