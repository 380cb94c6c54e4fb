/*
 * Dagger factory whose get() returns the ViewHolderFactory from
 * NoticeViewHolderModule.provideEmptyTextViewHolder. It takes no other dependencies and builds a
 * fresh result on every call.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowEmptyTextItemFactory_Factory implements Factory<ViewHolderFactory> {
    private final NoticeViewHolderModule module;

    public FollowEmptyTextItemFactory_Factory(NoticeViewHolderModule module) {
        this.module = module;
    }

    @Override
    public ViewHolderFactory get() {
        return provideFollowEmptyTextItemFactory(this.module);
    }

    public static FollowEmptyTextItemFactory_Factory create(NoticeViewHolderModule module) {
        return new FollowEmptyTextItemFactory_Factory(module);
    }

    /**
     * Static so component code can call it directly. checkNotNull rejects a null return from the
     * module with a NullPointerException.
     */
    public static ViewHolderFactory provideFollowEmptyTextItemFactory(NoticeViewHolderModule instance) {
        return Preconditions.checkNotNull(instance.provideEmptyTextViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
