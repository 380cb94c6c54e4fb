/*
 * Adapts a Kotlin function that receives the clicked view into an Android click listener.
 */
package com.ss.android.ugc.live.contacts.adapter

import android.view.View

class FunctionClickListener(private val itemClickListener:(v:View)->Unit): View.OnClickListener {

    override fun onClick(v: View) {
        itemClickListener(v)
    }
}
