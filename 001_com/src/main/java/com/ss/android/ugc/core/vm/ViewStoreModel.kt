/*
 * Keeps pools of detached views keyed by a reuse key and hands them out oldest first. storeView
 * filters, resets and detaches a view before appending it, and both getView overloads take from
 * the front of the same list.
 */
package com.ss.android.ugc.core.vm

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.ss.android.ugc.core.lightblock.LightBlockSettings
import com.ss.android.ugc.core.rxutils.RxViewModel
import java.util.Collections

class ViewStoreModel : RxViewModel() {

    private val viewMap = Collections.synchronizedMap(linkedMapOf<Any, MutableList<View>>())

    /**
     * 取出view
     */
    @Synchronized
    fun getView(viewer: ReusableView): View? {
        val id = viewer.getViewKey()
        // getOrPut leaves an empty list for the key even when nothing has been stored.
        val list = viewMap.getOrPut(id) { mutableListOf() }
        return if (list.size > 0) {
            list.removeAt(0)
        } else {
            null
        }
    }

    /**
     * 获取储存的View数量
     */
    @Synchronized
    fun hasView(id: Any): Int {
        val list = viewMap.getOrPut(id) { mutableListOf() }
        return list.size
    }

    /**
     * 取出viewer对应的view, 前提是已经store回收
     */
    @Synchronized
    fun getView(viewerKey:Any): View? {
        val list = viewMap.getOrPut(viewerKey) { mutableListOf() }
        return if (list.size > 0) {
            list.removeAt(0)
        } else {
            null
        }
    }

    /**
     * 暂存view以供复用
     */
    @Synchronized
    fun storeView(viewer: ReusableView) {
        if (!LightBlockSettings.ENABLE_DETAIL_VIEW_RECYCLE.value || !viewer.enableReuseView()) {
            return
        }
        val view = viewer.getView()
        // A ViewStub means the layout was never inflated, so there is nothing to reuse.
        if (view is ViewStub) return //didn't inflater异常
        try {
            //恢复现场
            viewer.resetView()
        } catch (ignore: Exception) {
        }
        // Detaching lets the view be added to a new parent later, since addView throws on a view
        // that still has a parent.
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
        val id = viewer.getViewKey()
        viewMap.getOrPut(id) { mutableListOf() }.add(view)
    }

}
