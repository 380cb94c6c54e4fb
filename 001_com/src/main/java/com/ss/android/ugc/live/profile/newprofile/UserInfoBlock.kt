/*
 * Inflates the user-info layout, makes its root view swallow clicks, and shares the inner
 * LinearLayout with other blocks through putData under the key "ll_root_user_info" once the view
 * exists.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R

class UserInfoBlock : BaseLightBlock() {

    override fun onViewCreated() {
        super.onViewCreated()
        mView.setOnClickListener(ClickListener)
        putData("ll_root_user_info", mView.findViewById<LinearLayout>(R.id.aze))
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c6a, parent, false)
    }

    // Consumes clicks on the root view so they do not reach views behind it.
    private object ClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
