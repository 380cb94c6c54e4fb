/*
 * Base class for player function widgets that pulls the fragment, activity and ViewModel factory
 * out of the shared data center when the widget is created. View models resolve against that
 * fragment, so widgets on the same fragment share instances.
 */
package com.ss.android.ugc.live.horizentalplayer.functions

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.android.live.core.utils.ContextUtil
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import com.ss.android.ugc.live.horizentalplayer.utils.PlayerKeys

open class BaseVideoPlayFunctionWidget : BaseWidget() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var fragment: Fragment
    lateinit var activity: FragmentActivity

    /**
     * Scoping to the fragment rather than the activity is what lets sibling widgets see the same
     * view model; a null class throws here.
     */
    override fun <T : ViewModel> getViewModel(clazz: Class<T>?): T {
        return ViewModelProviders.of(fragment, viewModelFactory).get(clazz!!)
    }

    override fun onCreate() {
        super.onCreate()
        // Subclasses must call super.onCreate before touching these fields; each lookup throws if
        // the context, data center or entry is missing.
        activity = ContextUtil.contextToFragmentActivity(this.context)!!
        viewModelFactory = dataCenter?.get<ViewModelProvider.Factory>(PlayerKeys.VIEW_MODEL_FACTORY)!!
        fragment = this.dataCenter?.get<Fragment>(PlayerKeys.FRAGMENT)!!
    }

    // put signal for fullscreen video
    protected fun putFullScreenSignal() {
        dataCenter?.put(PlayerKeys.VDIEO_FULL_SCREEN_SIGNAL, true)
    }

}
