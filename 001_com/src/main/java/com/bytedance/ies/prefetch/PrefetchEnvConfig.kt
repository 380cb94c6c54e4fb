package com.bytedance.ies.prefetch

import java.util.concurrent.Executor

/**
 * Sets up the prefetch engine. Nothing takes effect before apply(), which loads the config files
 * and replaces any earlier setup. The url adapter list is kept by reference, so adapters added
 * to it later are used too.
 */
class PrefetchEnvConfig internal constructor() {
    internal var workerExecutor: Executor? = null
    internal var networkExecutor: PrefetchHttpClient? = null
    internal var localStorage: LocalStorage? = null
    internal var configProvider: ConfigProvider? = null
    internal var cacheCapacity: Int = 32
    internal var urlAdapterList: List<UrlConverter> = emptyList()
    internal var monitor: PrefetchMonitor? = null
    internal var logger: LogSink? = null

    fun setWorkerExecutor(executor: Executor) = apply { workerExecutor = executor }

    fun setNetworkExecutor(executor: PrefetchHttpClient) = apply { networkExecutor = executor }

    fun setLocalStorage(storage: LocalStorage) = apply { localStorage = storage }

    fun setConfigProvider(provider: ConfigProvider) = apply { configProvider = provider }

    fun setCacheCapacity(capacity: Int) = apply { cacheCapacity = capacity }

    fun setUrlAdapterList(list: List<UrlConverter>) = apply { urlAdapterList = list }

    fun setMonitor(prefetchMonitor: PrefetchMonitor) = apply { monitor = prefetchMonitor }

    fun setLogger(sink: LogSink) = apply { logger = sink }

    fun apply(): PrefetchEnvConfig {
        PrefetchEngine.applyConfig(this)
        return this
    }

    /**
     * Names a condition that rules can require; the predicate is asked each time such a rule
     * matches.
     */
    fun registerCondition(condition: String, predicate: () -> Boolean) {
        PrefetchEngine.registerCondition(condition, predicate)
    }
}
