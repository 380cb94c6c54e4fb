/*
 * Result of one recording: its duration, local path, and a vid that is empty by default.
 */
package com.ss.android.ugc.core.audio

data class RecordInfo(val duration: Long, val localPath: String, val vid: String = "")
