package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies; get delegates to provideFooterViewHolder, whose result must be non-null.
 */
public final class FollowRelationFooterItemFactory_Factory implements Factory<ViewHolderFactory> {
    private final NoticeViewHolderModule module;

    public FollowRelationFooterItemFactory_Factory(NoticeViewHolderModule module) {
        this.module = module;
    }

    @Override
    public ViewHolderFactory get() {
        return provideFollowRelationFooterItemFactory(this.module);
    }

    public static FollowRelationFooterItemFactory_Factory create(NoticeViewHolderModule module) {
        return new FollowRelationFooterItemFactory_Factory(module);
    }

    public static ViewHolderFactory provideFollowRelationFooterItemFactory(NoticeViewHolderModule instance) {
        return Preconditions.checkNotNull(instance.provideFooterViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
