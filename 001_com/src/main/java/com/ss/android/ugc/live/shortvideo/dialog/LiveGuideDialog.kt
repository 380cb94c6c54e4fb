/*
 * Shows a guide dialog whose title, body and confirm-button text come from a GuideDialogModel.
 * newInstance copies the model's fields into the fragment arguments. onCreate reads them back, and
 * onViewCreated puts them on the views, wires the listeners and makes the dialog impossible to
 * cancel. On confirm with a network, a non-empty schema is opened and the dialog dismissed, and a
 * click event is logged in both cases. Without a network it only shows a toast. The close image
 * dismisses, and onStart makes the window background transparent.
 */
package com.ss.android.ugc.live.shortvideo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ActionLogger
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog.AppDialogFragment
import com.ss.android.ugc.core.model.updateguide.GuideDialogModel
import com.ss.android.ugc.core.utils.V3Utils

class LiveGuideDialog: AppDialogFragment() {
    /**
     * These lateinit fields are set only when arguments exist, so the dialog must be built with
     * arguments such as those from newInstance, or onViewCreated throws on first read.
     */
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var confirmBtnText: String
    /**
     * An empty schema makes confirm log the event without navigating or dismissing.
     */
    lateinit var confirmSchema: String

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initListener() {
        // This is the view that shows confirmBtnText.
        view!!.findViewById<AutoRTLTextView>(R.id.eal).setOnClickListener { v ->
            if(!NetworkUtils.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.k0t)
            } else {
                if (confirmSchema.isNotEmpty()) {
                    GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, confirmSchema, "")
                    dismiss()
                }
                // Submitted whenever the network is available, even when the schema is empty and
                // nothing opens.
                V3Utils.newEvent()
                    .put("action_type", "live")
                    .submit("pm_guidetext_click")
            }
            // The view click is recorded on every tap, whether or not the network check passed.
            ActionLogger.onViewClick(v, false)
        }
        view!!.findViewById<ImageView>(R.id.f7b).setOnClickListener {
            dismiss()
            ActionLogger.onViewClick(it, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The default also covers a key stored with a null value, so a model with a null title
            // yields an empty title rather than null.
            title = it.getString(EXTRA_TITLE,"")
            content = it.getString(EXTRA_CONTENT,"")
            confirmBtnText = it.getString(EXTRA_CONFIRM_BTN_TEXT,"")
            confirmSchema = it.getString(EXTRA_CONFIRM_SCHEMA,"")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<AutoRTLTextView>(R.id.gzk).text = title
        this.view!!.findViewById<AutoRTLTextView>(R.id.gtp).text = content
        this.view!!.findViewById<AutoRTLTextView>(R.id.eal).text = confirmBtnText
        initListener()
        // Outside touches and cancel calls have no effect, so the two listeners are the only ways
        // to close the dialog.
        dialog!!.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener {
                // Only the back key returns true and is consumed; every other key returns false
                // and is handled normally.
                _, keyCode, _ ->  keyCode == KeyEvent.KEYCODE_BACK // 拦截back事件
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bqu, container, false)
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CONTENT = "extra_content"
        private const val EXTRA_CONFIRM_BTN_TEXT = "extra_confirm_btn_text"
        private const val EXTRA_CONFIRM_SCHEMA = "extra_confirm_schema"

        @JvmStatic
        fun newInstance(guideDialogModel: GuideDialogModel): LiveGuideDialog {
            return LiveGuideDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, guideDialogModel.title)
                    putString(EXTRA_CONTENT, guideDialogModel.content)
                    putString(EXTRA_CONFIRM_BTN_TEXT, guideDialogModel.confirmBtnText)
                    putString(EXTRA_CONFIRM_SCHEMA, guideDialogModel.confirmSchema)
                }
            }
        }
    }
}
