/*
 * An injected activity that presents the minor-mode entry screen. One button starts
 * `MinorControlActivity` and finishes this screen. The two other buttons that have actions just
 * finish it. Pressing back when this is the task's root activity opens `MainActivity`, so leaving
 * this screen does not leave the task empty.
 */
package com.ss.android.ugc.live.minor.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.main.MainActivity
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher
import com.ss.android.ugc.live.minor.MinorControlActivity
import javax.inject.Inject

class MinorModeActivity : InjectableActivity() {

  companion object {

    @JvmStatic
    fun start(ctx: Context) {
      ctx.startActivity(Intent(ctx, MinorModeActivity::class.java))
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // `super.onBackPressed()` has already finished the activity; `isTaskRoot` checks whether it
    // was the only activity in its task.
    if (isTaskRoot) {
      startActivity(Intent(this, MainActivity::class.java))
    }
  }

  @Inject
  lateinit var userCenter: IUserCenter

  @Inject
  lateinit var ISwitchTab: TabSwitcher

  override fun onCreate(savedInstanceState: Bundle?) {
    // This is assigned before `super.onCreate` so the value is already set when the base class's
    // `onCreate` runs.
    mActivityAnimType = 1
    super.onCreate(savedInstanceState)
    setContentView(R.layout.hce)

    val learnMore = findViewById <TextView>(R.id.ff0)
    learnMore?.setOnClickListener(ViewClickListener {
      finish()
    })

    val statusOpenButton = findViewById <TextView>(R.id.evc)
    statusOpenButton?.setOnClickListener(ViewClickListener {
      MinorControlActivity.start(this)
      // Finishing after the start keeps this screen off the back stack, so back from
      // `MinorControlActivity` does not return here.
      finish()
    })

    val aboutBtn = findViewById<RelativeLayout>(R.id.enx)
    aboutBtn?.setOnClickListener(ViewClickListener {
    })

    val quitBtn = findViewById<RelativeLayout>(R.id.e8h)
    quitBtn?.setOnClickListener(ViewClickListener {
      finish()
    })
  }

}
