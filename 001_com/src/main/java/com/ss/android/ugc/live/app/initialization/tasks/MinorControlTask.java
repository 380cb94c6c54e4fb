/*
 * Drives the minor-protection flow in the main process under the cn constraint once settings load.
 * execute starts the usage timer and connects three streams: splash lifecycle events, activity
 * resumes and user logins. Each stream ends in showMinorGuideIfNeeded, handleMinorStatus or
 * showMinorPasswordDialog. A resume during splash status 1 is held in pendingSplashGuide until
 * splash event 2 arrives. minorGuideShown limits the main-screen guide to one showing per task
 * instance.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Activity;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.minor.dialog.MinorControlDialog;
import com.ss.android.ugc.live.minor.dialog.MinorModeActivity;
import com.ss.android.ugc.live.minor.dialog.MinorPassiveDialogFragment;
import com.ss.android.ugc.live.minor.request.PasswordChecker;
import com.ss.android.ugc.live.minor.request.RequestExecutor;
import com.ss.android.ugc.live.minor.request.UpdateAllowRequest;
import com.ss.android.ugc.live.minor.timer.MinorUsageTimer;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

@TaskDescription(stage = "settingEnd", constrains = {"mainProcess", "cn"}, track = "immediate")
public class MinorControlTask extends BootTask implements Trigger {

    private Lazy<SplashService> splashStatus;
    public Lazy<IUserCenter> userCenter;
    private Lazy<ActivityMonitor> activityMonitor;

    // Set once the main-screen guide branch has run. After that, the login stream no longer hands
    // minor users to handleMinorStatus.
    private boolean minorGuideShown;
    // Set when a resume arrives during splash status 1, so that splash event 2 shows the guide
    // later.
    private boolean pendingSplashGuide;

    public MinorControlTask(Lazy<SplashService> splashStatus,
                            Lazy<IUserCenter> userCenter,
                            Lazy<ActivityMonitor> activityMonitor) {
        this.splashStatus = splashStatus;
        this.userCenter = userCenter;
        this.activityMonitor = activityMonitor;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {

        // An international build, or a disable setting of 1, returns before the timer and all
        // subscriptions, so none of the handlers below run.
        if (
                AppConfig2.IS_I18N
                        || SettingKeys2.MINOR_CONTROL_DISABLE.getValue() == 1
        ) {
            return;
        }

        MinorUsageTimer.startTiming();

        splashStatus.get().splashLifeCycleEvent()
                .filter(s -> s == 2).subscribe(s -> {
                    if (pendingSplashGuide) {
                        showMinorGuideIfNeeded();
                    }
                }
                , SplashEventErrorConsumer.INSTANCE
        );

        activityMonitor.get().activityStatus()
                .filter(ActivityEvent::isResume)
                .subscribe(activityEvent -> {
                    // Example: a resume during splash status 1 only sets the pending flag, and the
                    // later splash event 2 shows the guide. Any other status shows the guide at
                    // once.
                    if (splashStatus.get().currentSplashStatus() == 1) {
                        pendingSplashGuide = true;
                    } else {
                        showMinorGuideIfNeeded();
                    }
                }
                , ActivityStatusErrorConsumer.INSTANCE
        );

        userCenter.get().currentUserStateChange()
                .filter(IUserCenter.UserEvent::isLogin)
                .map(IUserCenter.UserEvent::getUser)
                .subscribe(user -> {
                    // On the live detail screen, non-minor logins and any login after the guide go
                    // to the password check instead.
                    if (!minorGuideShown && user != null && user.getMinorControlInfo() != null && user.getMinorControlInfo().isMinor()) {
                        handleMinorStatus(user);
                    } else {
                        if (activityMonitor.get().currentActivity() instanceof LiveDetailActivity) {
                            showMinorPasswordDialog(activityMonitor.get().currentActivity());
                        }
                    }
                }
                , UserChangeErrorConsumer.INSTANCE
        );
    }

    private void showMinorGuideIfNeeded() {
        // When the top-view splash value is true, only 0 is published to the guide-status stream
        // and no dialog opens. A missing service or a null value falls through to the checks based
        // on the screen.
        if (
                splashStatus != null
                        && splashStatus.get() != null
                        && splashStatus.get().topViewSplashStatus() != null
                        && splashStatus.get().topViewSplashStatus().getValue() != null
                        && ((Boolean) splashStatus.get().topViewSplashStatus().getValue())
        ) {
            GraphProvider.combinationGraph().provideIMinorControlService().minorGuideDialogStatus().onNext(0);
        } else {
            // This branch does not set minorGuideShown, so a later resume on the main screen can
            // still show the guide.
            if (activityMonitor.get().currentActivity() instanceof LiveDetailActivity) {
                showMinorPasswordDialog(activityMonitor.get().currentActivity());
                GraphProvider.combinationGraph().provideIMinorControlService().minorGuideDialogStatus().onNext(0);
            } else if (
                    !minorGuideShown
                            && activityMonitor.get().currentActivity() instanceof MainActivity
            ) {
                // A logged-in minor user gets the minor handling and 0 is published. Anyone else
                // sees the general control dialog. In both cases the guide is marked as shown.
                if (userCenter.get().currentUser() != null
                        && userCenter.get().isLogin()
                        && userCenter.get().currentUser().getMinorControlInfo() != null
                        && userCenter.get().currentUser().getMinorControlInfo().isMinor()
                ) {
                    handleMinorStatus(userCenter.get().currentUser());
                    GraphProvider.combinationGraph().provideIMinorControlService().minorGuideDialogStatus().onNext(0);
                } else {
                    MinorControlDialog.showDialog();
                }
                minorGuideShown = true;
            }
        }
    }

    // For status 0, it first sends the update request with the values shown. Only on success does
    // it set both the control and password status to 1, save the user and show the passive dialog,
    // and a failed request shows nothing. Any other status shows the passive dialog at once. Both
    // callers check that the control info is non-null.
    private void handleMinorStatus(final IUser user) {
        if (user.getMinorControlInfo().getMinorControlStatus() == 0) {
            RequestExecutor.get(new UpdateAllowRequest("minor_control_status", 1, 1),
                    new PasswordChecker<Object>() {
                        @Override
                        public void onDataSuccess(Object result) {
                            if (user != null && user.getMinorControlInfo() != null) {
                                user.getMinorControlInfo().setMinorControlStatus(1);
                                user.getMinorControlInfo().setPasswordStatus(1);
                                userCenter.get().update(user);
                                MinorPassiveDialogFragment.showDialog();
                            }
                        }

                        @Override
                        public void onDataFail(Exception error) {

                        }
                    });
        } else {
            MinorPassiveDialogFragment.showDialog();
        }
    }

    // Acts only when the current user's control status is 1. It opens minor mode from the given
    // activity and finishes that activity, which removes it from the back stack.
    private void showMinorPasswordDialog(Activity activity) {
        if (userCenter.get().currentUser() != null
                && userCenter.get().currentUser().getMinorControlInfo() != null
                && userCenter.get().currentUser().getMinorControlInfo().getMinorControlStatus() == 1) {

            MinorModeActivity.start(activity);
            activity.finish();
        }
    }
}
