/*
 * Dagger module for deferred dialogs. It adds a NotificationRecheckDialog to the multibound set of
 * DialogCondition and builds the PostponeDialogScheduler from that set as a PostponeDialogManager.
 */
package com.ss.android.ugc.live.dialog.postpone;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.dialog.DialogCondition;
import com.ss.android.ugc.core.dialog.PostponeDialogScheduler;
import com.ss.android.ugc.live.dialog.postpone.notification.NotificationRecheckDialog;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

@Module
public class PostponeDialogModule {

    @PerApplication
    @Provides
    @IntoSet
    DialogCondition notificationPostponeDialog() {
        return new NotificationRecheckDialog();
    }

    @PerApplication
    @Provides
    PostponeDialogScheduler postponeDialogService(Set<DialogCondition> dialogs) {
        return new PostponeDialogManager(dialogs);
    }
}
