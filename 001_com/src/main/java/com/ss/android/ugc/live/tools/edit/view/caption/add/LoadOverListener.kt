/*
 * Signals that a loader has finished; CaptionAnimContainer implements it.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.add

interface LoadOverListener {
    fun onLoadOver()
}
