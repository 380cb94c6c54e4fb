/*
 * Reads the full text of each channel file that exists and is readable, on the thread running the
 * task. It then passes the texts, in channel order, to the processor's updateConfig.
 */
package com.ss.android.ugc.prefetch

import com.bytedance.ies.prefetch.PrefetchProcessor
import java.io.File
import java.io.FileReader

class ConfigUpdateTask(
    private val registrar: PrefetchProcessor,
    private val channel: List<File>
) : Runnable {
    override fun run() {
        val configList = mutableListOf<String>()
        channel.forEach {
            if (it.exists() && it.canRead()) {
                configList.add(FileReader(it).use { reader -> reader.readText() })
            }
        }
        registrar.updateConfig(configList)
    }

}
