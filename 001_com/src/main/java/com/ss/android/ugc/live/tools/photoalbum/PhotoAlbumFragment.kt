/*
 * A fragment that only inflates the hmy layout; newInstance sets no arguments, and the lifecycle
 * overrides just call the superclass.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.ies.uikit.base.AbsFragment
import com.ss.android.ugc.boom.R

class PhotoAlbumFragment : AbsFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): PhotoAlbumFragment {
            val fragment = PhotoAlbumFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.hmy, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
