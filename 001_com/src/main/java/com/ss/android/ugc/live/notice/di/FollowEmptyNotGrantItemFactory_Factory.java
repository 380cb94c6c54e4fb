/*
 * Dagger factory whose get() returns the ViewHolderFactory built by
 * NoticeViewHolderModule.provideNoticeViewHolder, with no dependencies beyond the module and no
 * caching.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowEmptyNotGrantItemFactory_Factory implements Factory<ViewHolderFactory> {
    private final NoticeViewHolderModule module;

    public FollowEmptyNotGrantItemFactory_Factory(NoticeViewHolderModule module) {
        this.module = module;
    }

    @Override
    public ViewHolderFactory get() {
        return provideFollowEmptyNotGrantItemFactory(this.module);
    }

    public static FollowEmptyNotGrantItemFactory_Factory create(NoticeViewHolderModule module) {
        return new FollowEmptyNotGrantItemFactory_Factory(module);
    }

    /**
     * Static entry point shared by get() and component code. A null result from the module is
     * turned into a NullPointerException with the given message.
     */
    public static ViewHolderFactory provideFollowEmptyNotGrantItemFactory(NoticeViewHolderModule instance) {
        return Preconditions.checkNotNull(instance.provideNoticeViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
