/*
 * Declares a recorder lifecycle: configure with RecordConfig, set a state listener, start with a
 * Context, then stop.
 */
package com.ss.android.ugc.core.audio

import android.content.Context

 interface Recorder {
    fun startRecord(context: Context)
    fun setRecordStateChangeListener(listener: RecordStateListener)
    fun initRecorderParams(config: RecordConfig)
    fun stop()
}
