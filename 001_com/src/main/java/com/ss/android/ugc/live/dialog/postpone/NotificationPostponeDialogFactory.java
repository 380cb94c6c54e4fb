/*
 * Dagger factory that supplies PostponeDialogModule's notification DialogCondition. The static
 * helper does the work, and get() delegates to it with the held module.
 */
package com.ss.android.ugc.live.dialog.postpone;

import com.ss.android.ugc.core.dialog.DialogCondition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationPostponeDialogFactory implements Factory<DialogCondition> {
    private final PostponeDialogModule module;

    public NotificationPostponeDialogFactory(PostponeDialogModule PostponeDialogModule) {
        this.module = PostponeDialogModule;
    }

    public static NotificationPostponeDialogFactory create(PostponeDialogModule PostponeDialogModule) {
        return new NotificationPostponeDialogFactory(PostponeDialogModule);
    }

    public static DialogCondition provideNotificationPostponeDialog(PostponeDialogModule PostponeDialogModule) {
        // If the module returns null, this throws a NullPointerException with the given message
        // instead of returning null.
        return Preconditions.checkNotNull(PostponeDialogModule.notificationPostponeDialog(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DialogCondition get() {
        // Nothing is cached here; each call runs the module method again.
        return provideNotificationPostponeDialog(this.module);
    }
}
