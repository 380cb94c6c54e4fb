/*
 * Wraps another fragment in a layout with a top view, a bottom view and a container, and builds
 * each instance from the fragment it wraps. The factory copies the inner fragment's class name and
 * arguments into the wrapper's own arguments. When the wrapper becomes the primary fragment, it
 * makes the status bar translucent. The bottom view starts out visible only for a logged-in user,
 * and after that it follows the bottom navigation height reported by the shared view model.
 */
package com.ss.android.ugc.live.feed.onedraw.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ScreenUtils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.live.detail.DetailFragments

/**
 * @Directory com.ss.android.ugc.live.feed.onedraw.ui
 */
class OneDrawBottomNavFragment : ContentWrapperFragment() {

    companion object {

        /**
         * Stores the inner fragment's class name both as tagName and under "fragment_name". It
         * merges the inner fragment's arguments into the same bundle, or adds nothing if they are
         * null. Detail fragments are also marked to load immediately.
         */
        fun newInst(subFragment: Fragment): Fragment {
            return OneDrawBottomNavFragment::class.java.newInstance().apply {
                val bundle = Bundle()
                tagName = subFragment::class.java.name
                bundle.putString("fragment_name", tagName)
                subFragment.arguments?.let { bundle.putAll(it) }
                arguments = bundle
                this.subFragment = subFragment
                if (subFragment is DetailFragments) {
                    needLoadImmediately = true
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.bt5
    }

    override fun onSetAsPrimaryFragment() {
        super.onSetAsPrimaryFragment()
        StatusBarUtils2.translateStatusBar(activity?.window, true)
    }

    override fun initView(view: View) {
        topView = view.findViewById(R.id.b3p)
        bottomView = view.findViewById(R.id.b3l)
        container = view.findViewById<FrameLayout>(R.id.ami)

        if (!AppConfig2.IS_I18N) {
            // Outside i18n builds, the top view is 44dp plus the status bar height. For example,
            // at 3x density that is 132 px, and with a 72 px status bar the view is 204 px tall.
            topView.layoutParams.height = (ResourceUtils.dp2Px(44F) + ScreenUtils.getStatusBarHeight(ResourceUtils.getContext()))
        }

        // This sets only the initial state: once the view is created, the bottom navigation height
        // observer can change it.
        bottomView.visibility = if (userCenter.isLogin()) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomNavUiViewModel?.let { viewModel ->
            viewModel.bottomNavHeight?.observe(this, Observer {
                it?.let {
                    // A positive height shows the bottom view and zero hides it. Negative or null
                    // values leave the visibility as it was.
                    if (it > 0) {
                        bottomView.visibility = View.VISIBLE
                    } else if (it == 0) {
                        bottomView.visibility = View.GONE
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
