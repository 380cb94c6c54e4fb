package com.ss.android.ugc.live.ac.utils.view

import android.view.View

class ViewClickListener(private val listener: (v: View) -> Unit) : View.OnClickListener {
    /**
     * Runs the wrapped lambda. onClick never calls it directly and only hands this listener to the
     * proxy.
     */
    fun invokeListener(v: View) = listener.invoke(v)

    override fun onClick(v: View) {
        // Click dispatch goes through the OperationContext lancet hook.
        OperationContextLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v)
    }

}
