/*
 * Tops up ViewStoreModel's pool for a layout by queueing asynchronous inflations on
 * AsyncInflaterModel, and each finished view is stored under its inflated resource id.
 */
package com.ss.android.ugc.core.vm

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.ViewGroup

class ViewPreloader(private val inflaterModel:AsyncInflaterModel?, val viewStoreModel: ViewStoreModel?){


    @JvmOverloads
    fun prepare(activity: Activity?, fragment: Fragment, layoutId: Int, viewGroup: ViewGroup?, cnt: Int, info:String? = null) {
        if (cnt > 0 && activity != null && inflaterModel != null && viewStoreModel != null) {
            val hasView = viewStoreModel.hasView(layoutId)
            if (hasView < cnt) {
                if (hasView > cnt) return
                // The range is inclusive: with 1 view stored and cnt 3, three requests are queued,
                // for i = 1, 2 and 3.
                for (i in hasView..cnt) {
                    inflaterModel.inflate(activity, fragment, layoutId, viewGroup, "info $info", { view, layoutId2 ->
                        viewStoreModel.storeView(KeyedReusableView(view, layoutId2))
                    })
                }
            }
        }
    }


}
