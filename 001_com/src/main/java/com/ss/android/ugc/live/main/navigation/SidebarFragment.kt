/*
 * Builds the sidebar out of three widgets (head, button area and cell list) run by an
 * HsWidgetManager that shares one DataCenter. onCreateView picks the mode. Given a container, it
 * returns no view and later builds straight into that container; with no container, it inflates
 * fragment_navigation_sidebar. onActivityCreated depends on that choice: it creates the manager on
 * the right root, builds each widget with its injected MembersInjector, loads them in order into
 * one target, and clears the root red point.
 */
package com.ss.android.ugc.live.main.navigation

import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.HsWidgetManager
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.ui.IFragmentVisibleCollector
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.live.main.navigation.widget.NavigationButtonAreaWidget
import com.ss.android.ugc.live.main.navigation.widget.NavigationCellWidget
import com.ss.android.ugc.live.main.navigation.widget.NavigationHeadWidget
import com.ss.android.ugc.live.nav.redpoint.update
import com.ss.android.ugc.live.setting.SettingKeys

import dagger.MembersInjector

import javax.inject.Inject

class SidebarFragment : InjectableFragment() {

    /**
     * Each injector is handed to its widget's constructor so the widget can get its dependencies.
     */
    @Inject lateinit var headInjector: MembersInjector<NavigationHeadWidget>

    @Inject lateinit var middleInjector: MembersInjector<NavigationButtonAreaWidget>

    @Inject lateinit var bottomInjector: MembersInjector<NavigationCellWidget>

    lateinit var mWidgetManager: HsWidgetManager
    lateinit var mDataCenter: DataCenter

    lateinit var mHeadWidget: NavigationHeadWidget
    lateinit var mMiddleWidget: NavigationButtonAreaWidget
    lateinit var mBottomWidget: NavigationCellWidget

    /**
     * This is set to true in onCreateView when a container is supplied. It decides which root
     * onActivityCreated builds on.
     */
    private var useLayoutOpt = false
    lateinit var drawerContainerView: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ALog.d("Sidebar", "$this onCreate")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ALog.d("Sidebar", "$this onActivityCreated")

        ALog.d("Sidebar", "$this useLayoutOpt $useLayoutOpt")

        // Returning here leaves the lateinit widget fields uninitialized, so reading them
        // afterwards throws.
        if (isRemoving) {
            ALog.d("Sidebar", "$this isRemoving, return")
            return
        }
        // In inflate mode, a missing view leaves nowhere to attach the widgets.
        if (!useLayoutOpt && view == null) {
            ALog.d("Sidebar", "$this !useLayoutOpt && view == null")
            return
        }

        if (useLayoutOpt) {
            // Clearing first keeps views from piling up if the container was filled before.
            drawerContainerView.removeAllViews()
            ALog.d("Sidebar", "$this drawerContainerView.removeAllViews()")

            // This zero-height spacer at the top only gets a real height on KitKat, through
            // setFakeStatusBarHeight.
            val statusBarView = View(context)
            statusBarView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0)
            drawerContainerView.addView(statusBarView)

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                StatusBarUtils2.setFakeStatusBarHeight(statusBarView);
            }
            mWidgetManager = HsWidgetManager.of(this@SidebarFragment, drawerContainerView)
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                StatusBarUtils2.setFakeStatusBarHeight(view?.findViewById<View>(R.id.etw));
            }
            mWidgetManager = HsWidgetManager.of(this@SidebarFragment, view);
        }

        mHeadWidget = NavigationHeadWidget(headInjector)
        mMiddleWidget = NavigationButtonAreaWidget(middleInjector)
        mBottomWidget = NavigationCellWidget(bottomInjector)

        // The DataCenter is backed by this fragment's ViewModelProviders and handed to the
        // manager, so every loaded widget shares it.
        mDataCenter = DataCenter.create(ViewModelProviders.of(this), this)
        mWidgetManager.dataCenter = mDataCenter

        val isAsync = SettingKeys.SLIDE_MENU_ASYNC_WIDGET.value

        ALog.d("Sidebar", "$this, load widgets async: $isAsync")

        // In container mode the target is the drawer container's own id; otherwise it is R.id.g_r
        // inside the inflated layout. All three widgets load into it in order: head, middle,
        // bottom.
        val target = if (useLayoutOpt) drawerContainerView.id else R.id.g_r
        mWidgetManager.load(target, mHeadWidget, isAsync)
                .load(target, mMiddleWidget, isAsync)
                .load(target, mBottomWidget, isAsync)
        // Building the sidebar sets the ROOT red point to PointType.Zero.
        update(RedPointKeys.ROOT, PointType.Zero)

        // The fragment is published under FRAG_VIS_LISTENER_COLLECTOR only when it implements
        // IFragmentVisibleCollector.
        if (this is IFragmentVisibleCollector) {
            mDataCenter.put(FRAG_VIS_LISTENER_COLLECTOR, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ALog.d("Sidebar", "$this onCreateView")
        // A non-null container switches on container mode. This method returns null, so the
        // framework gets no view and onActivityCreated fills the container itself.
        if (container != null) {
            useLayoutOpt = true
            drawerContainerView = container

            val clear = SettingKeys.SLIDE_MENU_CLEAR_WHEN_INIT.value
            // Any Throwable from clearing the container is swallowed, so creation goes on
            // regardless.
            try {
                if (clear) {
                    drawerContainerView.removeAllViews()
                }
            } catch (t: Throwable) {
            }

            // 布局优化，不走inflater
            return null

        } else {
            // With no container, the view is inflated through NavigationLayoutInflaterC instead of
            // the inflater passed in.
            val localInflater = NavigationLayoutInflaterC.createInflater(context)
            return localInflater.inflate(com.ss.android.ugc.live.R.layout.fragment_navigation_sidebar,
                    container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun inst(): SidebarFragment {
            return SidebarFragment();
        }

        @JvmField
        var FRAG_VIS_LISTENER_COLLECTOR = "FRAG_VIS_LISTENER_COLLECTOR"
    }

}
