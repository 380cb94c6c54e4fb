/*
 * Hosts a single movie item fragment, chosen by an id taken from the launching intent, and draws
 * the content under a translucent status bar.
 */
package com.ss.android.ugc.live.movie.view

import android.os.Build
import android.view.WindowManager
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.StatusBarUtils2

class MovieItemActivity : SingleFragmentActivity() {

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        // If extra_key_id is missing, the id passed on is 0.
        return MovieItemFragment.inst(intent.getLongExtra("extra_key_id", 0))
    }

    override fun doAfterSetContentView() {
        super.doAfterSetContentView()
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        StatusBarUtils2.translateStatusBar(window, false)
    }
}
