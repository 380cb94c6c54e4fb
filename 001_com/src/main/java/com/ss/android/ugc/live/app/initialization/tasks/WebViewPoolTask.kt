/*
 * Configures and warms the shared WebView pool once boot finishes in the main process. execute
 * copies the pool size and prewarm flag from settings, then prepares the pool with the
 * application.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.app.Application

import com.ss.android.ugc.browser.live.WebViewKeys
import com.ss.android.ugc.browser.live.factory.WebViewPool
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask

@TaskDescription(constrains = ["mainProcess"], stage = "bootFinish", track = "immediate")
class WebViewPoolTask (val application: Application) : BootTask(), Trigger{

    @TaskAction
    fun action(){
        run()
    }

    override fun execute() {
        // When the settings value is null, the pool keeps whatever size and flag it already has.
        WebViewKeys.WEBVIEW_POOL_SETTINGS_SETTING_KEY.value?.let {
            WebViewPool.getInstance().poolMaxSize = it.poolSize
            WebViewPool.getInstance().enablePrewarn = it.enablePrewarmInPool
        }
        // prepare runs whether or not settings were present, and it runs after the limits above
        // are set.
        WebViewPool.getInstance().prepare(application)
    }
}
