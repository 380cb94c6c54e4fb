/*
 * Gives a debug row whose tap overwrites the cached tabs entry in the "tabs_cache" preferences, so
 * the app can be checked against a bad cache on its next cold start, then shows a toast.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class FirstLevelCrashBlock : InjectableBlock2() {
    override fun onViewCreated() {
        super.onViewCreated()
        mView.setOnClickListener {
            // Replaces the cached tabs with an int so reading them fails on the next cold start
            val sp = mContext.getSharedPreferences("tabs_cache", 0)
            // Each edit uses commit, which writes synchronously, so the int is stored before the
            // toast appears; mode 0 is MODE_PRIVATE.
            sp.edit().remove("tabs").commit()
            sp.edit().putInt("tabs", 1).commit()
            IESUIUtils.displayToast(context, "模拟成功！下起冷启动后即会crash")
        }
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c23, parent, false)
    }
}
