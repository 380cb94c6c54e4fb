/*
 * Inflates one fixed layout without attaching it to the parent, and adds no binding, data
 * subscription or click handling of its own.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R

class ProfileLinearBlock : BaseLightBlock(){

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.bq5, parent, false)
    }

}
