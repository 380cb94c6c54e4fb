/*
 * Fetches a deferred app link once at startup and opens its target as an in-app route, in the
 * background of the main process after the SignificantEndAnchor task. The framework invokes
 * action(), which delegates to the inherited run(). execute() starts the asynchronous fetch, and
 * the completion handler turns the target URI into a string route. Both starting the fetch and
 * opening the route swallow every Throwable, so a failed or malformed link cannot break startup.
 */
package com.ss.android.ugc.live.app.initialization.deeplink

import android.content.Context
import com.bytedance.router.SmartRouter
import com.facebook.applinks.AppLinkData
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask

/**
 * 获取 Facebook 延迟深度链接，并通过 SmartRouter 打开其目标地址。
 */
@TaskDescription(stage = "appCreateBegin", track = "background", constrains = ["mainProcess"], runAfterTasks = ["SignificantEndAnchor"])
class DeepLinkTask(val context: Context) : BootTask(), Trigger {

    @TaskAction
    fun action() {
        super.run()
    }

    override fun execute() {
        try {
            AppLinkData.fetchDeferredAppLinkData(context, object : AppLinkData.CompletionHandler {
                override
                /**
                 * Try to get AppLinkData and gracefully handle error.

                 * @param appLinkData The AppLinkData that was fetched from facebook server.
                 */
                fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                    // A null result, or a link without a target URI, skips routing entirely.
                    appLinkData?.targetUri?.toString()?.let {
                        try {
                            SmartRouter.buildRoute(context, it).open()
                        } catch (ignored: Throwable) {

                        }
                    }
                }
            })
        } catch (ignored: Throwable) {
        }
    }
}
