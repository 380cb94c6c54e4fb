/*
 * Injects dependencies into widgets when they first load. setup() registers a load-state callback
 * on a WidgetManager. Each loaded widget that is Injectable and marked first-loaded gets injected
 * by the nearest WidgetInjectorProvider. findInjector() searches outward from the widget's host. A
 * fragment host is checked first, then its parent fragments, then its activity, then the
 * application. A FragmentActivity host is checked first, then its application.
 */
package com.ss.android.ugc.live.app.inject

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.widget.Widget
import com.bytedance.widget.WidgetManager
import com.ss.android.ugc.core.di.Injectable
import com.ss.android.ugc.core.jedi.WidgetInjectorProvider

object WidgetInjector {

    @JvmStatic
    fun setup(manager: WidgetManager) {
        manager.registerWidgetLoadStateCallback(object : WidgetManager.WidgetLoadStateCallback {
            override fun onWidgetLoaded(widget: Widget) {
                handleWidgetInject(widget)
            }

            override fun onWidgetUnloaded(widget: Widget) {
                super.onWidgetUnloaded(widget)
            }
        })
    }

    fun handleWidgetInject(widget: Widget) {
        if (widget.isFirstLoaded && widget is Injectable) {
            injectWidget(widget)
        }
    }

    private fun injectWidget(widget: Widget) {
        val injector = findInjector(widget)
        injector.widgetInjector().inject(widget)
    }

    private fun findInjector(widget: Widget): WidgetInjectorProvider {
        val host = widget.host
        if (host is Fragment) {
            var candidate: Fragment? = host
            while (candidate != null) {
                if (candidate is WidgetInjectorProvider) {
                    return candidate
                }
                candidate = candidate.parentFragment
            }

            val activity = host.activity
            if (activity is WidgetInjectorProvider) {
                return activity
            }

            val application = activity?.application
            if (application is WidgetInjectorProvider) {
                return application
            }
        }
        if (host is FragmentActivity) {
            if (host is WidgetInjectorProvider) {
                return host
            }
            val application = host.application
            if (application is WidgetInjectorProvider) {
                return application
            }
        }
        // Reached when no provider is found anywhere in the host chain, including hosts that are
        // neither a Fragment nor a FragmentActivity.
        throw IllegalArgumentException("No injector was found for ${widget.javaClass.canonicalName}")
    }
}
