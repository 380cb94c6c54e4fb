/*
 * Implements PrefetchManager on top of PrefetchProcessor. initPrefetch runs once. It copies
 * variables from settings and sets the prefetch switch for the current process. On an IO thread it
 * then reads the whitelisted channel files, builds the processor config, registers any buffered
 * conditions, and finally marks init as done. Until that flag is set, prefetch is null,
 * updatePrefetch does nothing, and registerCondition buffers predicates in the companion's pending
 * map.
 */
package com.ss.android.ugc.prefetch

import com.bytedance.ies.prefetch.PrefetchUtils
import com.bytedance.ies.prefetch.PrefetchEnvConfig
import com.bytedance.ies.prefetch.PrefetchSwitch
import com.bytedance.ies.prefetch.ConfigProvider
import com.bytedance.ies.prefetch.PrefetchProcessor
import com.bytedance.ies.prefetch.PrefetchHttpClient
import com.bytedance.ies.prefetch.UrlConverter
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.thread.GlobalThreadPools
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.prefetchapi.PrefetchManager
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.TreeMap

class PrefetchServiceImpl : PrefetchManager {
    override val networkExecutor: PrefetchHttpClient = NetworkExecutor()
    /**
     * This is non-null only after the background init has set initSuccess, which is volatile so
     * other threads see the change.
     */
    override val prefetch: PrefetchProcessor?
        get() = if (initSuccess) {
            PrefetchProcessor
        } else null

    override val prefetchVariables: TreeMap<String, String> = PrefetchUtils.emptyStringTreeMap()
    private val uriAdapterList = mutableListOf<UrlConverter>(
        DefaultUriAdapter(),
        MicroAppUriAdapter()
    )

    @Volatile
    private var initSuccess = false

    override fun switchPrefetch(open: Boolean) {
        PrefetchSwitch.setEnable(open)
    }


    override fun registerPrefetchVariable(key: String, value: String) {
        prefetchVariables[key] = value
    }

    override fun unregisterPrefetchVariable(key: String) {
        prefetchVariables.remove(key)
    }

    override fun unregisterUriAdapter(adapter: UrlConverter) {
        uriAdapterList.remove(adapter)
    }

    override fun updatePrefetch(channel: List<File>) {
        prefetch?.let {
            GlobalThreadPools.io().execute(ConfigUpdateTask(it, channel))
        }
    }

    @Synchronized
    override fun initPrefetch(channel: List<File>) {
        // Both the synchronized lock and this flag guard against repeated init. However, the flag
        // is set only at the end of the background task, so a call that arrives before that task
        // finishes passes this check.
        if (!initSuccess) {
            val variables = PrefetchSettingKeys.HYBRID_PREFETCH_CONFIG.value
            for (pair in variables.variables) {
                prefetchVariables[pair.key] = pair.value
            }
            // A non-main process needs both enabled and enableMultiProcess. For example,
            // enabled=true with multi_process=false turns prefetch off there but leaves it on in
            // the main process.
            if (ToolUtils.isMainProcess(GraphProvider.depends().context())) {
                PrefetchSwitch.setEnable(variables.enabled)
            } else {
                PrefetchSwitch.setEnable(variables.enabled and variables.enableMultiProcess)
            }

            GlobalThreadPools.io().execute {
                val configList = mutableListOf<String>()
                channel.forEach {
                    // Files that are missing, unreadable or not whitelisted are skipped, and so
                    // are files that throw IOException while being read. The config provider
                    // therefore returns only the texts that were read successfully.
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

                val config = PrefetchProcessor.config()
                config.setWorkerExecutor(GlobalThreadPools.io())
                    .setNetworkExecutor(networkExecutor)
                    .setLocalStorage(PrefetchLocalStorage(GraphProvider.depends().context()))
                    .setConfigProvider(object : ConfigProvider {
                        override fun getConfigString(): List<String> {
                            return configList
                        }
                    })
                    .setCacheCapacity(64)
                    .setUrlAdapterList(uriAdapterList)
                    .setMonitor(PrefetchMonitorImpl())
                    .setLogger(PrefetchLogger())
                    .apply()

                // Conditions registered before envConfig existed are replayed onto the new config.
                pendingConditionMap.forEach {
                    config.registerCondition(it.key, it.value)
                }
                // envConfig is assigned before initSuccess is set. That means later
                // registerCondition calls go straight to the config instead of being buffered.
                envConfig = config
                initSuccess = true
            }
        }
    }

    // An empty channel list lets every channel file through.
    fun isWhiteList(channelFile: File): Boolean {
        val whiteList = PrefetchSettingKeys.HYBRID_PREFETCH_CONFIG.value.channels
        return if (whiteList.isNotEmpty()) {
            // This is a prefix match on the file name. For example, the entry feed accepts
            // feed_home.json but rejects my_feed.json.
            PrefetchSettingKeys.HYBRID_PREFETCH_CONFIG.value.channels.any { channelFile.name.startsWith(it) }
        } else {
            true
        }
    }

    companion object {
        var envConfig: PrefetchEnvConfig? = null
        /**
         * Buffered conditions are keyed by name, so registering the same name again before init
         * keeps only the latest predicate.
         */
        var pendingConditionMap = mutableMapOf<String, () -> Boolean>()
    }

    override fun registerUriAdapter(adapter: UrlConverter) {
        uriAdapterList.add(adapter)
    }

    override fun registerCondition(condition: String, predicate: () -> Boolean) {
        if (envConfig == null) {
            pendingConditionMap[condition] = predicate
        } else {
            envConfig?.registerCondition(condition, predicate)
        }
    }
}
