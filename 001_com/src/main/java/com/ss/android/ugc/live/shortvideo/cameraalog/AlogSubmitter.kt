/*
 * Turns a stack trace into text with one frame per line, and sends non-empty log content to the
 * environment's log service under the tag prefixed with RECORDER_.
 */
package com.ss.android.ugc.live.shortvideo.cameraalog

import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object AlogSubmitter {

    fun getStackTraceToString(stack: Array<StackTraceElement>): String{
        val builder = StringBuilder()
        // Every frame, the last one included, ends with a newline.
        for(s in stack){
            builder.append(s.toString()+"\n")
        }
        return builder.toString()
    }

    fun submitAlog(@TagType tag: String, logContent: String){
        if (logContent.isNotEmpty()) {
            EnvUtils.logService().onALogEvent("RECORDER_$tag", logContent)
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TagType
}
