/*
 * Callback that gets a recording state as an Int, with a RecordInfo that may be null.
 */
package com.ss.android.ugc.core.audio

interface RecordStateListener {
    public fun onStateChange(state: Int, info: RecordInfo?)
}
