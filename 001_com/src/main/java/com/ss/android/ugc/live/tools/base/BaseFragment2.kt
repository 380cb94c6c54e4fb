/*
 * Base fragment that has the dependency graph inject its fields on attach, so subclasses can use
 * them from then on.
 */
package com.ss.android.ugc.live.tools.base

import android.content.Context
import com.bytedance.ies.uikit.base.AbsFragment
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

open class BaseFragment2 : AbsFragment(){

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        EnvUtils.graph().inject(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
