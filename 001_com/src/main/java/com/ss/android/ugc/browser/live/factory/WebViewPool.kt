/*
 * Keeps a small queue of pre-built web views so a page can get one without waiting for
 * construction. Views are built on the application context inside a MutableContextWrapper,
 * optionally prewarmed with a first loadUrl call, and held through soft references that the
 * garbage collector may clear. requireWebView takes the first live entry, rebinds its wrapper to
 * the caller's context and schedules a refill for the next idle moment of the current looper. When
 * no live entry is left it builds a view directly. onLowMemory drains the queue and destroys every
 * view still reachable.
 */
package com.ss.android.ugc.browser.live.factory

import android.content.ComponentCallbacks
import android.content.Context
import android.content.MutableContextWrapper
import android.content.res.Configuration
import android.os.Looper
import android.os.MessageQueue
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ss.android.ugc.browser.live.view.NestedRoundRectWebView
import com.ss.android.ugc.browser.live.view.SafeWebView
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.Queue

class WebViewPool private constructor() : ComponentCallbacks {

    companion object {
        @JvmField
        val INSTANCE = WebViewPool()

        @JvmStatic
        fun getInstance(): WebViewPool = INSTANCE
    }

    /**
     * Target entry count for fillPool; cleared soft references still count toward it until they
     * are removed.
     */
    var poolMaxSize: Int = 1
    var enablePrewarn: Boolean = true

    private val pool: Queue<SoftReference<SafeWebView>> = LinkedList()

    override fun onLowMemory() {
        while (pool.size != 0) {
            // A reference that was already cleared yields null here, which destroyWebView ignores.
            destroyWebView(pool.remove().get())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    fun preCreate(context: Context) {
        fillPool(context)
    }

    private fun fillPool(context: Context) {
        while (pool.size < poolMaxSize) {
            createWebView(context)
        }
    }

    // Refills the pool once the current looper becomes idle.
    fun prepare(context: Context) {
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                preCreate(context)
                // Returning false unregisters the handler, so each prepare call refills at most
                // once.
                return false
            }
        })
    }

    private fun createWebView(context: Context) {
        var createStart = System.currentTimeMillis()
        // The wrapper lets the view be built before any caller context exists; requireWebView
        // later swaps its base context.
        val webView = NestedRoundRectWebView(MutableContextWrapper(context.applicationContext))
        webView.extInfo.realCreateDuration = System.currentTimeMillis() - createStart
        if (enablePrewarn) {
            var prewarmStart = System.currentTimeMillis()
            // Captured by the client below so that only the first onPageFinished records
            // prewarmDuration.
            var prewarmFlag = true
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Only the first finished load counts as the prewarm.
                    if (prewarmFlag) {
                        webView.extInfo.prewarmDuration = System.currentTimeMillis() - prewarmStart
                        prewarmFlag = false
                    }
                }
            }
            webView.loadUrl("")
            webView.setClearPrewarmHistory(false)
        }
        pool.add(SoftReference(webView))
    }

    private fun destroyWebView(webView: WebView?) {
        webView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
            it.stopLoading()
            with(it.settings) {
                javaScriptEnabled = false
            }
            it.clearHistory()
            it.removeAllViews()
            try {
                it.destroy()
            } catch (ignore: Exception) {
            }
        }
    }

    fun requireWebView(context: Context): SafeWebView {
        while (pool.size > 0) {
            // A cleared reference gives null and the loop moves on, so a queue of only cleared
            // entries empties and falls through to building a new view.
            val webView: SafeWebView? = pool.remove()?.get() ?: continue
            val f =  webView as SafeWebView
            (f.context as MutableContextWrapper).baseContext = context
            prepare(context)
            f.extInfo.hitCache = true
            return f
        }
        prepare(context)
        val start = System.currentTimeMillis()
        val webView = NestedRoundRectWebView(context)
        webView.extInfo.realCreateDuration = System.currentTimeMillis() - start
        // -1 marks a view that was built on demand and never prewarmed.
        webView.extInfo.prewarmDuration = -1L
        webView.extInfo.hitCache = false
        return webView
    }
}
