/*
 * Finds a ViewHolderInjectorProvider for a JediViewHolder and uses it to inject the holder's
 * members. The search goes outward from the holder's host, and the first provider found wins. If
 * the host is a Widget, its own host is searched instead. A Fragment is checked first, then each
 * parent fragment, then its activity and that activity's application. A FragmentActivity is
 * checked first, then its application. If nothing matches, the lookup throws.
 */
package com.ss.android.ugc.core.jedi

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.widget.Widget
import com.ss.android.ugc.core.di.Injectable

object JediViewHolderInjector {
    fun inject(holder: JediViewHolder<out IReceiver, *>) {
        // Holders that are not Injectable return here, so the lookup never runs and cannot throw
        // for them.
        if (holder is Injectable) {
            findInjector(holder).viewHolderInjector().inject(holder)
        }
    }

    private fun findInjector(holder: JediViewHolder<out IReceiver, *>): ViewHolderInjectorProvider {
        val lifecycleOwner = holder.host
        if (lifecycleOwner is ViewHolderInjectorProvider) {
            return lifecycleOwner
        }
        (if (lifecycleOwner is Widget) lifecycleOwner.host else lifecycleOwner)?.let { lf ->
            if (lf is Fragment) {
                var fragment: Fragment? = lf
                // The nearest enclosing fragment wins, so a child fragment's provider shadows its
                // parent's.
                while (fragment != null) {
                    if (fragment is ViewHolderInjectorProvider) {
                        return fragment
                    }
                    fragment = fragment.parentFragment
                }

                lf.activity?.let { activity ->
                    if (activity is ViewHolderInjectorProvider) {
                        return activity
                    }

                    if (activity.application is ViewHolderInjectorProvider) {
                        return activity.application as ViewHolderInjectorProvider
                    }
                }
            }

            if (lf is FragmentActivity) {
                if (lf is ViewHolderInjectorProvider) {
                    return lf
                }

                if (lf.application is ViewHolderInjectorProvider) {
                    return lf.application as ViewHolderInjectorProvider
                }
            }
        }
        // This is reached when no host, fragment, activity or application in the chain provides an
        // injector, including when the host is null.
        throw IllegalArgumentException("No injector was found for " + holder.javaClass.canonicalName)
    }
}
