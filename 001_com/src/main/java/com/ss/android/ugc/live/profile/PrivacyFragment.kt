/*
 * Builds a fragment that shows one title and one hint text, both carried in its arguments bundle
 * under the keys privacy_title and privacy_hint. The companion factories fill that bundle, either
 * from caller strings or from the block-list texts in PrivacySettings, and onCreateView reads the
 * same keys back into two TextViews when the view is inflated.
 */
package com.ss.android.ugc.live.profile

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseFragment
import com.ss.android.ugc.live.setting.PrivacySettings

class PrivacyFragment() : BaseFragment() {
    /**
     * Returns null until onCreateView has run and after the view is destroyed, since getView() is
     * null at those times.
     */
    fun getScrollView():NestedScrollView? {
        return getView()?.findViewById(R.id.gb1)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View?
    {
        var view = inflater.inflate(R.layout.byx, container, false)
        val titleView: TextView = view.findViewById(com.ss.android.ugc.live.R.id.title) as TextView
        // A missing key falls back to the empty-string default, while a null arguments bundle
        // yields null.
        titleView.setText(arguments?.getString("privacy_title", ""))
        var hintView = view.findViewById(R.id.f5n) as TextView
        hintView.setText(arguments?.getString("privacy_hint", ""))
        return view
    }

    companion object {

        @JvmStatic
        fun inst(title: String, hint: String): PrivacyFragment {
            val fragment:PrivacyFragment = PrivacyFragment()
            val bundle = Bundle()
            bundle.putString("privacy_title", title)
            bundle.putString("privacy_hint", hint)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun instBlock(): PrivacyFragment {
            val fragment = PrivacyFragment()
            val bundle = Bundle()
            // The texts are fetched when the fragment is built and stored in the bundle, so
            // onCreateView shows the values from that moment.
            bundle.putString("privacy_title", PrivacySettings.BLOCK_LIST_TEXT().getBlockUserTitle())
            bundle.putString("privacy_hint",
                    PrivacySettings.BLOCK_LIST_TEXT().getBlockUserHint())
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun instBlockByUser(): PrivacyFragment {
            val fragment = PrivacyFragment()
            val bundle = Bundle()
            bundle.putString("privacy_title", PrivacySettings.BLOCK_LIST_TEXT().getBlockedByUserTitle())
            bundle.putString("privacy_hint",
                    PrivacySettings.BLOCK_LIST_TEXT().getBlockedByUserHint())
            fragment.arguments = bundle
            return fragment
        }
    }
}
