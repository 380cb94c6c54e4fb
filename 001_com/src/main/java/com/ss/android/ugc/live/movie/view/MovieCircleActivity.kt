/*
 * Hosts the movie circle list screen by supplying a fragment created with its title bar shown.
 */
package com.ss.android.ugc.live.movie.view

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class MovieCircleActivity : SingleFragmentActivity() {

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return MovieCircleFragment.inst(true)
    }
}
