package com.ss.android.ugc.prefetch

import com.bytedance.ies.prefetch.al
import com.bytedance.ies.prefetch.h
import com.bytedance.ies.prefetch.i
import com.bytedance.ies.prefetch.j
import com.bytedance.ies.prefetch.k
import com.bytedance.ies.prefetch.n
import com.bytedance.ies.prefetch.p
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.thread.ThreadPoolUtil
import com.ss.android.ugc.live.basegraph.SSGraph
import com.ss.android.ugc.prefetchapi.PrefetchManager
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.TreeMap

class PrefetchServiceImpl : PrefetchManager {
    override val networkExecutor: n = NetworkExecutor()
    /**
     * Null until the background init task has applied the config.
     */
    override val prefetch: k?
        get() = if (initSuccess) {
            k
        } else null

    override val prefetchVariables: TreeMap<String, String> = al.emptyStringTreeMap()
    private val uriAdapterList = mutableListOf<p>(
        DefaultUriAdapter(),
        MicroAppUriAdapter()
    )

    @Volatile
    private var initSuccess = false

    override fun switchPrefetch(open: Boolean) {
        i.setEnable(open)
    }


    override fun registerPrefetchVariable(key: String, value: String) {
        prefetchVariables[key] = value
    }

    override fun unregisterPrefetchVariable(key: String) {
        prefetchVariables.remove(key)
    }

    override fun unregisterUriAdapter(adapter: p) {
        uriAdapterList.remove(adapter)
    }

    /**
     * Does nothing before init succeeds; files are reread on the io pool.
     */
    override fun updatePrefetch(channel: List<File>) {
        prefetch?.let {
            ThreadPoolUtil.io().execute(ConfigUpdateTask(it, channel))
        }
    }

    @Synchronized
    override fun initPrefetch(channel: List<File>) {
        // initSuccess is only set at the end of the io task below, not when this block returns.
        if (!initSuccess) {
            val variables = PrefetchSettingKeys.HYBRID_PREFETCH_CONFIG.value
            for (pair in variables.variables) {
                prefetchVariables[pair.key] = pair.value
            }
            // Outside the main process, prefetch needs both enabled and multi_process.
            if (ToolUtils.isMainProcess(SSGraph.depends().context())) {
                i.setEnable(variables.enabled)
            } else {
                i.setEnable(variables.enabled and variables.enableMultiProcess)
            }

            ThreadPoolUtil.io().execute {
                val configList = mutableListOf<String>()
                channel.forEach {
                    // Missing, unreadable or non-whitelisted files are skipped; a read error drops
                    // only that file.
                    if (it.exists() && it.canRead() && isWhiteList(it)) {
                        try {
                            FileReader(it).use {
                                configList.add(it.readText())
                            }
                        } catch (ignore: IOException) {
                            //ignore
                        }
                    }
                }

                val config = k.config()
                config.setWorkerExecutor(ThreadPoolUtil.io())
                    .setNetworkExecutor(networkExecutor)
                    .setLocalStorage(PrefetchLocalStorage(SSGraph.depends().context()))
                    .setConfigProvider(object : j {
                        override fun getConfigString(): List<String> {
                            // The list is fully built before the config is applied.
                            return configList
                        }
                    })
                    .setCacheCapacity(64)
                    .setUrlAdapterList(uriAdapterList)
                    .setMonitor(PrefetchMonitorImpl())
                    .setLogger(PrefetchLogger())
                    .apply()

                // Conditions registered before init are replayed here; once envConfig is set,
                // later ones go to it directly.
                pendingConditionMap.forEach {
                    config.registerCondition(it.key, it.value)
                }
                envConfig = config
                // Set last, so prefetch stays null until the config is applied.
                initSuccess = true
            }
        }
    }

    // An empty channel list lets every channel file through.
    fun isWhiteList(channelFile: File): Boolean {
        val whiteList = PrefetchSettingKeys.HYBRID_PREFETCH_CONFIG.value.channels
        // Each entry is matched as a prefix of the file name.
        return if (whiteList.isNotEmpty()) {
            PrefetchSettingKeys.HYBRID_PREFETCH_CONFIG.value.channels.any { channelFile.name.startsWith(it) }
        } else {
            true
        }
    }

    companion object {
        var envConfig: h? = null
        var pendingConditionMap = mutableMapOf<String, () -> Boolean>()
    }

    override fun registerUriAdapter(adapter: p) {
        uriAdapterList.add(adapter)
    }

    override fun registerCondition(condition: String, predicate: () -> Boolean) {
        // Before init finishes, conditions are queued in pendingConditionMap.
        if (envConfig == null) {
            pendingConditionMap[condition] = predicate
        } else {
            envConfig?.registerCondition(condition, predicate)
        }
    }
}
