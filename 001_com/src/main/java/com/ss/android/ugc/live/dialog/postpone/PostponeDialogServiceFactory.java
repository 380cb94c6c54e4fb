/*
 * Dagger factory for the PostponeDialogScheduler. On each get() it reads the set of
 * DialogCondition from its provider and passes it to PostponeDialogModule.postponeDialogService,
 * which builds the scheduler. The result is checked for null.
 */
package com.ss.android.ugc.live.dialog.postpone;

import com.ss.android.ugc.core.dialog.DialogCondition;
import com.ss.android.ugc.core.dialog.PostponeDialogScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class PostponeDialogServiceFactory implements Factory<PostponeDialogScheduler> {
    /**
     * Supplies the multibound conditions; it is read at each get(), not once at construction.
     */
    private final Provider<Set<DialogCondition>> dialogSetProvider;
    private final PostponeDialogModule module;

    public PostponeDialogServiceFactory(PostponeDialogModule PostponeDialogModule, Provider<Set<DialogCondition>> provider) {
        this.module = PostponeDialogModule;
        this.dialogSetProvider = provider;
    }

    public static PostponeDialogServiceFactory create(PostponeDialogModule PostponeDialogModule, Provider<Set<DialogCondition>> provider) {
        return new PostponeDialogServiceFactory(PostponeDialogModule, provider);
    }

    public static PostponeDialogScheduler providePostponeDialogService(PostponeDialogModule PostponeDialogModule, Set<DialogCondition> set) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(PostponeDialogModule.postponeDialogService(set), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PostponeDialogScheduler get() {
        // The set is fetched first because the module method needs it as its argument.
        return providePostponeDialogService(this.module, this.dialogSetProvider.get());
    }
}
