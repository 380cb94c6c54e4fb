/*
 * Runs asynchronous layout inflations one at a time and hands each inflated view to a
 * caller-supplied block. Work comes from two sources: setting-gated requests kept in an
 * insertion-ordered map keyed by layout id, so a layout that has not started is requested only
 * once, and an unconditional FIFO queue that accepts an optional target parent. exec() starts the
 * next job, and each job's finish callback or exception clears its marker and calls exec() again,
 * which chains the work.
 */
package com.ss.android.ugc.core.vm

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.lightblock.LightBlockSettings
import com.ss.android.ugc.core.rxutils.RxViewModel
import java.util.LinkedList

class AsyncInflaterModel : RxViewModel() {
    lateinit private var inflater: LifecycleAsyncInflater
    lateinit private var parent: ViewGroup
    /**
     * Each entry is removed when it starts, so the same layout id can be added again while its
     * inflation is still running.
     */
    private val pendingBlocks: MutableMap<Int, () -> Unit> = linkedMapOf()
    private var curBlock: (() -> Unit)? = null

    private val taskQueue = LinkedList<() -> Unit>()
    private var curQueueTask: (() -> Unit)? = null

    override fun onCleared() {
        super.onCleared()
        pendingBlocks.clear()
        taskQueue.clear()
    }

    /**
     * A queue task starts only when no map entry or queue task is in flight, but a map entry
     * starts whenever curBlock is null, even while a queue task is running.
     */
    private fun exec() {
        if (curBlock == null) {
            if (pendingBlocks.isNotEmpty()) {
                val key = pendingBlocks.keys.first()
                curBlock = pendingBlocks.remove(key)
                curBlock?.invoke()
            } else if (curQueueTask == null && !taskQueue.isEmpty()) {
                curQueueTask = taskQueue.poll()
                curQueueTask?.invoke()
            }
        }
    }

    @Synchronized
    fun inflate(activity: Activity, fragment: Fragment, layoutId: Int, info: String, block: (View, Int) -> Unit) {
        if (LightBlockSettings.ENABLE_DETAIL_VIEW_ASYNC_INFLATER.value) {
            // The inflater and the fallback FrameLayout parent are created once, from the first
            // activity and fragment passed to either overload.
            if (!this::inflater.isInitialized) {
                inflater = LifecycleAsyncInflater.of(activity, fragment)
                parent = FrameLayout(activity)
            }
            if (pendingBlocks.containsKey(layoutId)) return
            pendingBlocks[layoutId] = {
                try {
                    inflater.inflate(layoutId, parent, object : LifecycleAsyncInflater.InflateCallback {
                        override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                            block(view, resid)
                            // The marker must be cleared before exec(), or the chain stops and
                            // later requests never start.
                            curBlock = null
                            exec()
                        }
                    })
                } catch (e: Exception) {
                    //发生异常不显示了
                    curBlock = null
                    exec()
                }
            }
            exec()
        }
    }

    fun inflate(activity: Activity, fragment: Fragment, layoutId: Int, parentView: ViewGroup?, info: String, block: (View, Int) -> Unit) {
        if (!this::inflater.isInitialized) {
            inflater = LifecycleAsyncInflater.of(activity, fragment)
            parent = FrameLayout(activity)
        }
        val target = parentView ?: parent
        taskQueue.offer {
            try {
                inflater.inflate(layoutId, target, object : LifecycleAsyncInflater.InflateCallback {
                    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                        block(view, resid)
                        curQueueTask = null
                        exec()
                    }
                })
            } catch (e: Exception) {
                //发生异常不显示了
                curQueueTask = null
                exec()
            }
        }
        exec()
    }
}
