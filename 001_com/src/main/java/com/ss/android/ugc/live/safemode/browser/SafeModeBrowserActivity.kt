/*
 * Shows a safe-mode browser screen and, after a delay, hands itself to the boot service. In
 * onCreate it inflates its layout and attaches a new SafeModeBrowserFragment with empty arguments.
 * It then starts a one-shot timer of pluginDelay seconds (3 by default in SafeModeConfig). The
 * timer's callback runs on the main thread and passes this activity to stageAnyActivity. Lifecycle
 * overrides report entry and exit through ActivityAgent.onTrace around the superclass calls.
 */
package com.ss.android.ugc.live.safemode.browser

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.live.setting.SettingKeys
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SafeModeBrowserActivity : FragmentActivity() {
  lateinit var fragment: SafeModeBrowserFragment

  /**
   * Each call creates and adds a fresh fragment, so the fragment field holds the latest one.
   */
  fun showWebView() {
    val bundle = Bundle()
    fragment = SafeModeBrowserFragment()

    fragment.arguments = bundle


    supportFragmentManager.beginTransaction().run {
      add(R.id.e_o, fragment)
      commit()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.safemode.browser.SafeModeBrowserActivity", "onCreate", true)
    super.onCreate(savedInstanceState)
    // The layout must be set before showWebView, because the transaction adds the fragment to a
    // container view inside it.
    setContentView(R.layout.c1t)
    showWebView()

    // After the configured delay, hand this activity to the boot service
    val timeOut = SettingKeys.SAFE_MODE_CONFIG.value.pluginDelay
    // The timer emits one tick after timeOut seconds, so a pluginDelay of 0 fires almost
    // immediately. observeOn delivers that tick on the main thread.
    Observable.timer(timeOut.toLong(), TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Long> {
          override fun accept(t: Long?) {
            GraphProvider.combinationGraph().provideBootService().stageAnyActivity(this@SafeModeBrowserActivity)
          }
        })
    ActivityAgent.onTrace("com.ss.android.ugc.live.safemode.browser.SafeModeBrowserActivity", "onCreate", false)
  }

  override fun onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.safemode.browser.SafeModeBrowserActivity", "onResume", true)
    super.onResume()
    ActivityAgent.onTrace("com.ss.android.ugc.live.safemode.browser.SafeModeBrowserActivity", "onResume", false)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.safemode.browser.SafeModeBrowserActivity", "onWindowFocusChanged", true)
    super.onWindowFocusChanged(hasFocus)
  }
}
