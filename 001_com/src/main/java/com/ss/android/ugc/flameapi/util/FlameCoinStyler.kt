/*
 * Sets the flame coin drawable on an ImageView: rg when the V2 switch reads 1, rh for any other
 * value, and nothing when the view is null.
 */
package com.ss.android.ugc.flameapi.util

import android.widget.ImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.flameapi.switches.FlameSettings

object FlameCoinStyler{
    fun decideFlameCoinStyle(iv:ImageView?){
        iv?.let {
            when(FlameSettings.FLAME_V2_SWITCH.value){
                1->it.setImageResource(R.drawable.rg)
                else->it.setImageResource(R.drawable.rh)
            }
        }
    }
}
