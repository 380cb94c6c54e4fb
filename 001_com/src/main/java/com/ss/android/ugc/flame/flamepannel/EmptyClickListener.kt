/*
 * Click listener that does nothing, so a view that uses it takes the tap without any action.
 */
package com.ss.android.ugc.flame.flamepannel

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
