/*
 * Shows a cancellable dialog with two buttons. Each button first dismisses the dialog and then
 * calls onEnable or onReject on the optional listener. With no listener set, clicks only dismiss
 * it.
 */
package com.ss.android.ugc.live.tools.window

import android.content.Context
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.dialog.BaseShareVideoDialog

class PreUploadDialog(context: Context, themeResId: Int) : BaseShareVideoDialog(context, themeResId) {

    var preUploadActionListener: PreUploadActionListener? = null

    interface PreUploadActionListener {
        fun onEnable()
        fun onReject()
    }

    /**
     * After this call, button clicks still dismiss the dialog but notify no one.
     */
    fun removePreUploadActionListener() {
        this.preUploadActionListener = null
    }


    override fun getLayoutId(): Int {
        return R.layout.bo9
    }

    /**
     * The views must be found here before the lateinit fields below are used.
     */
    override fun initViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        startNow = findViewById(R.id.aea)
        reject = findViewById(R.id.ae9)
        startNow.onClick {
            dismiss()
            preUploadActionListener?.onEnable()
        }
        reject.onClick {
            dismiss()
            preUploadActionListener?.onReject()
        }
    }

    lateinit var startNow: TextView

    lateinit var reject: TextView
}
