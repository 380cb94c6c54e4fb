/*
 * Base widget that gets its context, activity and fragment manager from its host, which must be a
 * Fragment or a FragmentActivity. It also holds Rx subscriptions until clear or onDestroy, and
 * reads typed extras. Extras come first from a fragment host's arguments and then from the
 * activity intent. Each typed getter parses String extras and casts any other value, returning
 * false or zero when the key is missing or the conversion fails.
 */
package com.ss.android.ugc.core.jedi

import android.content.Context
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import com.bytedance.widget.Widget
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseWidget : Widget() {
    /**
     * Throws NullPointerException if read before the widget has a content view.
     */
    val mView: View get() = contentView!!
    val mContext: Context get() = resolveContext()
    val context: Context get() = resolveContext()
    /**
     * Uses getFragmentManagerInternal, which also climbs through Widget hosts, while
     * resolveContext and activity throw for them.
     */
    val fragmentManager: FragmentManager get() = getFragmentManagerInternal()

    // 容纳所有可以主动取消的页面事件
    private val disposables = CompositeDisposable()

    fun register(subscription: Disposable) {
        disposables.add(subscription)
    }

    // 一般在主动结束时，取消所有注册的事件
    fun clear() {
        // CompositeDisposable.clear disposes the held subscriptions but leaves the container
        // usable, so register still works after this call.
        disposables.clear()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        clear()
    }
    
    private fun resolveContext(): Context {
        return when (val host = host) {
            is FragmentActivity -> host
            is Fragment -> host.requireContext()
            else -> throw IllegalStateException()
        }
    }
    
    val activity: FragmentActivity get() {
        return when (val host = host) {
            is Fragment -> host.requireActivity()
            is FragmentActivity -> host
            else -> throw IllegalStateException()
        }
    }

    //region Extras Fetchers
    fun getString(key: String): String? {
        return getExtra(key)?.let { it.toString() }
    }

    fun getBoolean(key: String): Boolean {
        val extra = getExtra(key) ?: return false

        return when (extra) {
            is String -> try {
                // String.toBoolean does not throw; any text other than "true", ignoring case,
                // gives false.
                extra.toBoolean()
            } catch (exception: NumberFormatException) {
                false
            }
            else -> try {
                // Non-string values must already be Boolean; for example, an Integer 1 fails the
                // cast and yields false.
                extra as Boolean
            } catch (exception: ClassCastException) {
                false
            }
        }
    }

    fun getDouble(key: String): Double {
        val extra = getExtra(key) ?: return 0.toDouble()

        return when (extra) {
            is String -> try {
                extra.toDouble()
            } catch (exception: NumberFormatException) {
                0.toDouble()
            }
            else -> try {
                // The cast does not widen: an Integer or Float extra fails it, so a stored 5 reads
                // as 0.0.
                extra as Double
            } catch (exception: ClassCastException) {
                0.toDouble()
            }
        }
    }

    fun getFloat(key: String): Float {
        val extra = getExtra(key) ?: return .0f

        return when (extra) {
            is String -> try {
                extra.toFloat()
            } catch (exception: NumberFormatException) {
                .0f
            }
            else -> try {
                extra as Float
            } catch (exception: ClassCastException) {
                .0f
            }
        }
    }

    fun getInt(key: String): Int {
        val extra = getExtra(key) ?: return 0

        return when (extra) {
            is String -> try {
                // For example, "12" gives 12, while "12.5" or an out-of-range "3000000000" throws
                // NumberFormatException and gives 0.
                extra.toInt()
            } catch (exception: NumberFormatException) {
                0
            }
            else -> try {
                extra as Int
            } catch (exception: ClassCastException) {
                0
            }
        }
    }

    fun getLong(key: String): Long {
        val extra = getExtra(key) ?: return 0

        return when (extra) {
            is String -> try {
                extra.toLong()
            } catch (exception: NumberFormatException) {
                0L
            }
            else -> try {
                extra as Long
            } catch (exception: ClassCastException) {
                0L
            }
        }
    }

    fun getShort(key: String): Short {
        val extra = getExtra(key) ?: return 0

        return when (extra) {
            is String -> try {
                // Text outside -32768..32767, such as "40000", throws NumberFormatException and
                // returns 0.
                extra.toShort()
            } catch (exception: NumberFormatException) {
                0
            }
            else -> try {
                extra as Short
            } catch (exception: ClassCastException) {
                0
            }
        }
    }
    //endregion

    private fun getExtra(key: String): Any? {
        // A value in a fragment host's own arguments returns at once. Otherwise the lookup falls
        // through to the activity's intent extras, which are null when the fragment has no
        // activity.
        val extras = when (val host = host) {
            is Fragment -> {
                host.arguments?.let { bundle ->
                    bundle.get(key)?.let { return it }
                }
                host.activity?.intent?.extras
            }
            is FragmentActivity -> {
                host.intent.extras
            }
            else -> null
        }
        
        return extras?.get(key)
    }
}
