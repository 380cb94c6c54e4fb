/*
 * Extends PrimaryFragmentListener with init, taking a page name and LifecycleOwner, and
 * onGoDetail.
 */
package com.ss.android.ugc.live.feed.moc

import android.arch.lifecycle.LifecycleOwner
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener

interface TabTimeMocService : PrimaryFragmentListener {

    fun init(page: String, owner: LifecycleOwner)

    fun onGoDetail()

}
