/*
 * Keeps the Aurora repository's tasks in step with device and login state in non-i18n builds.
 * execute subscribes to three streams. The first device id triggers task initialisation unless
 * setting combine is enabled on the network service. User state changes are filtered to Login and
 * Logout, and a logout clears all tasks. Each login-success scene re-initialises the tasks with a
 * scene tag. The nested objects are the mapper, filter and error handler these subscriptions use.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.ss.android.ugc.core.aurora.AuroraRepository
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import dagger.Lazy
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

@TaskDescription(stage = "uiShown", track = "immediate", constrains = arrayOf("mainProcess", "cn"))
class LoginAuroraTask(val auroraRepository: Lazy<AuroraRepository>,
                      private val userCenter: Lazy<IUserCenter>,
                      private val login: Lazy<ILogin>) : BootTask(), Trigger {
    @TaskAction
    fun action() {
        run()
    }

    @Suppress("CheckResult")
    override fun execute() {
        // In i18n builds nothing is subscribed, so Aurora tasks are never initialised or cleared
        // here.
        if (!AppConfig2.IS_I18N) {
            GraphProvider.combinationGraph().provideDeviceIdMonitor().deviceId().firstElement()?.subscribe({ did ->
                val netWorkService = GraphProvider.combinationGraph().netWorkService()
                if (!netWorkService.isEnableSettingCombine()) {
                    auroraRepository.get().initAllTask("")
                }
            }, IgnoreErrorConsumer)
            userCenter.get().currentUserStateChange()
                    .map(UserStatusMapper)
                    .filter(LoginStatusPredicate)
                    .subscribe { status ->
                        if (status == IUserCenter.Status.Logout) {
                            // A Login status passes the filter but causes no action; only Logout
                            // clears the tasks.
                            auroraRepository.get().clearAllTask()
                        }
                    }

            login.get().loginSuccessScene.subscribe {
                // Scene 34 initialises the tasks with the "lottery" tag; null or any other scene
                // uses an empty tag.
                if (it == null || it != 34) {
                    auroraRepository.get().initAllTask("")
                } else {
                    auroraRepository.get().initAllTask("lottery")
                }
            }
        }
    }

    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    object LoginStatusPredicate : Predicate<IUserCenter.Status> {
        override fun test(t: IUserCenter.Status): Boolean {
            return t == IUserCenter.Status.Login || t == IUserCenter.Status.Logout
        }

    }

    object UserStatusMapper : Function<IUserCenter.UserEvent, IUserCenter.Status> {
        override fun apply(t: IUserCenter.UserEvent): IUserCenter.Status {
            return t.status
        }

    }
}
