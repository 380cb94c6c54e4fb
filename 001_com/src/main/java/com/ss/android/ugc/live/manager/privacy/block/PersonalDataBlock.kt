/*
 * Shows a row that reuses MessagePermissionBlock's layout, sets its title text, and opens
 * PersonalDataActivity when any part of the row is tapped.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.manager.privacy.PersonalDataActivity

class PersonalDataBlock : LightBlock() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // The inflater is forced non-null here, so a null inflater throws NullPointerException.
        return inflater!!.inflate(R.layout.i2c, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val view = getView()
        val title = view.findViewById<TextView>(R.id.gmg)
        title.text = ResUtil.getString(R.string.d1s)
        // The listener goes on the whole inflated view, not just the title.
        view.onClick {
            startActivity(Intent(activity, PersonalDataActivity::class.java))
        }
    }
}
