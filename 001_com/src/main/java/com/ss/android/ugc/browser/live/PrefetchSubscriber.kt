/*
 * Turns offline package folders into lists of *.prefetch.json files for PrefetchManager: a full
 * list on local-info updates, one file per package activation, and a folder scan in the companion
 * for sub-process start-up. The manager is only fetched from Lazy once a list is ready.
 */
package com.ss.android.ugc.browser.live

import android.text.TextUtils

import com.bytedance.ies.geckoclient.model.LocalPackage
import com.ss.android.ugc.browser.live.gecko.GeckoOfflineConfig
import com.ss.android.ugc.prefetchapi.PrefetchManager

import dagger.Lazy

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**@Description  下载预请求模板资源 - 公共库下载的更新订阅者*/
class PrefetchSubscriber(val prefetch: Lazy<PrefetchManager>) : GeckoPackageListener() {
    companion object PrefetchInitializer {
        fun initOnSubProcess(prefetch: Lazy<PrefetchManager>) {
            val privateKeyPath = GeckoOfflineConfig.getInstance().offlineAccessKeyDir()
            //读取目录通道
            val files = mutableListOf<File>()
            // listFiles gives null if the path is not a readable directory, and initPrefetch then
            // gets an empty list.
            val fileList = File(privateKeyPath).listFiles()

            fileList?.forEach {
                // A readable subfolder x yields x/x.prefetch.json, whether or not that file
                // exists.
                if (it.isDirectory and it.canRead()) {
                    files.add(File(it, "${it.name}.prefetch.json"))
                }
            }

            //初始化方法
            prefetch.get().initPrefetch(files)
        }
    }

    private fun prefetchFileName(pkg: LocalPackage) = "${pkg.channel}.prefetch.json"

    /**初始化方法*/
    override fun onLocalInfoUpdate(localPackages: MutableList<LocalPackage>?) {
        super.onLocalInfoUpdate(localPackages)
        // Null or empty input skips initPrefetch.
        if (!localPackages.isNullOrEmpty()) {
            val files = mutableListOf<File>()
            val privateKeyPath = GeckoOfflineConfig.getInstance().offlineAccessKeyDir()

            //添加全局配置文件
            files.add(File(privateKeyPath, "prefetch_config.prefetch.json"))

            // A package with dir d and channel c adds <keyDir>/d/c.prefetch.json; the loop runs
            // over a copy of the list.
            CopyOnWriteArrayList<LocalPackage>(localPackages).forEach {
                //读取目录通道
                if (!TextUtils.isEmpty(it.dir)) {
                    //文件相对路径
                    files.add(File("$privateKeyPath/${it.dir}", prefetchFileName(it)))
                }
            }
            //初始化方法
            prefetch.get().initPrefetch(files)
        }


    }

    /**更新方法*/
    override fun onActivatePackageSuccess(i: Int, localPackage: LocalPackage?) {
        super.onActivatePackageSuccess(i, localPackage)
        if (localPackage != null) {
            //读取文件相对路径
            val files = listOf(File(localPackage.dir, prefetchFileName(localPackage)))
            prefetch.get().updatePrefetch(files)
        }
    }
}
