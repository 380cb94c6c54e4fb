/*
 * Stands in for a real fragment. onCreateView returns an empty FrameLayout whose id is viewId, and
 * the real fragment is added into it later as a child. The arguments read in onCreate supply the
 * delay and the fragment class. replace adds the child when a timer started in onCreateView fires,
 * or as soon as setUserVisibleHint(true) arrives. The fragmentTag lookup keeps it from being added
 * twice.
 */
package com.ss.android.ugc.core.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ss.android.ugc.core.annotation.IgnoreStyleCheck
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.mainThread

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * 这是一个代理的fragment，
 * 在onCreateView中加载一个占位的frameLayout，
 * 然后在onCreate获取fragment_class，延迟后创建对应的fragment，并添加到占位的frameLayout中
 *
 */
open class LazyFragment : BaseFragment() {

    /**
     * initData overwrites this with fragment_delay; Bundle.getLong gives 0 when the key is absent,
     * so 1000 only holds when there are no arguments.
     */
    var delay = 1000L

    /**
     * Each instance takes the current ID and lowers it by one: the first gets Integer.MAX_VALUE,
     * the second Integer.MAX_VALUE - 1.
     */
    var viewId = ID--

    var realFragment: Fragment? = null

    /**
     * Set by initData; replace checks it because setUserVisibleHint may arrive before onCreate.
     */
    lateinit var fragmentClass: Class<Fragment>

    /**
     * Same text as viewId, so a child found under this tag means this placeholder is already
     * filled.
     */
    private val fragmentTag: String
        get() {
            return viewId.toString()
        }

    private fun initData() {
        arguments?.run {
            // The class loader is set before fragment_class is read so the serialized Class can be
            // restored; a missing key makes the cast throw.
            classLoader = LazyFragment.javaClass.classLoader
            delay = getLong("fragment_delay")
            fragmentClass = getSerializable("fragment_class") as Class<Fragment>
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Visible fragments are filled at once, hidden ones after delay milliseconds; the callback
        // runs on the main thread and is dropped if the fragment is no longer added.
        register(Observable.timer(if (userVisibleHint) 0 else delay, TimeUnit.MILLISECONDS)
            .mainThread()
            .filter { isAdded }
            .exec {
                replace()
            })

        val frameLayout = FrameLayout(inflater.context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Must equal the container id that replace adds into.
        frameLayout.id = viewId
        return frameLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible fills the placeholder without waiting for the timer, and the hint is
        // also forwarded to an existing real fragment.
        if (isVisibleToUser) {
            replace()
        }
        realFragment?.userVisibleHint = isVisibleToUser
    }

    protected fun replace() {
        try {
            if (!::fragmentClass.isInitialized) {
                initData()
            }
            // childFragmentManager needs the fragment to be added.
            if (!isAdded) {
                return
            }
            val childFM = childFragmentManager
            // Lets the timer and the visibility hint both call replace without adding a second
            // child.
            if (childFM.findFragmentByTag(fragmentTag) != null) {
                return
            }
            // A fragment given to lazyFragment is reused. Otherwise the class needs a public
            // no-argument constructor, and the new instance receives this fragment's arguments.
            val target = realFragment ?: fragmentClass.newInstance().apply {
                arguments = this@LazyFragment.arguments
            }
            // Committed synchronously so the tag lookup sees the child right away; also allowed
            // after state is saved.
            childFM.beginTransaction().add(viewId, target, fragmentTag).commitNowAllowingStateLoss()
            realFragment = target
        } catch (t: Throwable) {
            throw t
        }

    }

    companion object {
        // 每创建一个实例递减一次，保证viewId唯一
        var ID = Integer.MAX_VALUE


        /**
         * Returns true when both are the same array or sub is null, and false when all is null or
         * shorter than sub. Otherwise each element of sub must equal some element of all. Because
         * of the size check, sub [a, a, a] against all [a, b] gives false, while [a, a] gives
         * true.
         */
        @IgnoreStyleCheck
        fun <T> isHasAllItem(all: Array<T>?, sub: Array<T>?): Boolean {
            if (all === sub) {
                return true
            } else if (sub == null) {
                return true
            } else if (all == null) {
                return false
            } else if (all.size < sub.size) {
                return false
            } else {
                for (ts in sub) {
                    if (!all.contains(ts)) {
                        return false
                    }
                }
                return true
            }
        }

        /**
         * Builds T reflectively, so T needs a public no-argument constructor. The Bundle holds the
         * delay, the fragment's class and a copy of the fragment's own arguments. realFragment is
         * set so that replace adds this exact instance.
         */
        inline fun <reified T : LazyFragment> lazyFragment(delay: Long, fragment: Fragment): LazyFragment {
            return T::class.java.newInstance().apply {
                Bundle().apply {
                    putLong("fragment_delay", delay)
                    putSerializable("fragment_class", fragment.javaClass)
                    fragment.arguments?.let { putAll(it) }
                    arguments = this
                }
                this.realFragment = fragment
            }
         }
    }
}
