/*
 * Shows a circle's web page by embedding a browser fragment. newInstance stores the order's url
 * under "key_url". On first access, the lazy browser fragment copies that url into its own
 * arguments under "url". onCreateView inflates the host layout and places the browser fragment
 * into its agz container.
 */
package com.ss.android.ugc.live.community.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment
import com.ss.android.ugc.core.model.circle.CircleFeedOrder

/**
 * 加载圈子web页面
 */
class CircleWebFragment : CommunityBaseFragment() {
    companion object {
        fun newInstance(info: CircleFeedOrder): CircleWebFragment {
            return CircleWebFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("key_url", info.url)
                }
            }
        }
    }

    /**
     * Lazy, so the arguments are copied only when first needed, and the same browser instance is
     * reused on later onCreateView calls.
     */
    private val browserFragmentLazy = lazy {
        (IESBrowserFragment() as AbsBrowserFragment).apply {
            arguments = Bundle().apply {
                this@CircleWebFragment.arguments?.let {
                    putString("url", it.getString("key_url"))
                }
            }
        }
    }

    private val absBrowserFragment by browserFragmentLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = CommunityFragmentInflater.createInflater(context)

        val view = inflater.inflate(R.layout.bxd, container, false)

        // commitAllowingStateLoss lets the replace go through even after state was saved, at the
        // risk of this transaction not surviving a restore.
        fragmentManager?.beginTransaction()?.apply {
            this.replace(R.id.agz, absBrowserFragment)
        }?.commitAllowingStateLoss()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
