/*
 * A dialog anchored to the bottom of the screen that lets the user pick one reason from a list and
 * submit it. create stores a type in the arguments, and onViewCreated reads it back before
 * initViews fills the title, tips text and reason list from it. Only HIDE_ITEM yields content; any
 * other value gives empty text and an empty list. Tapping a row stores that reason and calls
 * enableSubmit. The submit button hands the stored reason to OnSubmitListener and dismisses, but
 * only when the network is available. Listeners are attached through chainable setters before show
 * is called.
 */
package com.ss.android.ugc.live.community.fragments

import android.os.Bundle
import android.support.annotation.IntDef
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog.AppDialogFragment
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.settings.CircleSettings
import com.ss.android.ugc.live.community.widgets.adapter.ReasonAdapter
import com.ss.android.ugc.live.tools.utils.ClickGuard

/**
 * 屏蔽圈子内容的时候专用
 */
class ChooseReasonDialogFragment : AppDialogFragment() {

    /**
     * Limits the create parameter to the listed constants; HIDE_ITEM (1) is the only one.
     */
    @IntDef(Type.HIDE_ITEM)
    @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            const val HIDE_ITEM = 1
        }
    }

    /**
     * Holds -1 until onViewCreated reads "dialog_type" from the arguments, so title, tipsText and
     * reasonList fall to their else branches before that.
     */
    private var dialogType = -1
    private var onCloseListener: OnCloseListener? = null
    private var onSubmitListener: OnSubmitListener? = null
    /**
     * Stays empty until a list item is clicked; enableSubmit uses that empty value to keep the
     * submit button unchanged.
     */
    private var reason: String = ""

    /**
     * Computed on every read, so it reflects dialogType at the moment initViews runs.
     */
    private val title: String
        get() {
            return when (dialogType) {
                Type.HIDE_ITEM -> {
                    ResourceUtils.getString(R.string.cla)
                }
                else -> {
                    ""
                }
            }
        }

    private val tipsText: String
        get() {
            return when (dialogType) {
                Type.HIDE_ITEM -> {
                    ResourceUtils.getString(R.string.clo)
                }
                else -> {
                    ""
                }
            }
        }

    /**
     * Read from CircleSettings on each access; initViews reads it up to three times.
     */
    private val reasonList: List<String>
        get() {
            return when (dialogType) {
                Type.HIDE_ITEM -> {
                    CircleSettings.CIRCLE_HIDE_ITEM_REASONS()
                }
                else -> {
                    emptyList()
                }
            }
        }

    /**
     * Returns early while no reason is chosen; otherwise it enables the submit button and sets
     * full opacity, but only if the button is still disabled.
     */
    fun enableSubmit() {
        if (TextUtils.isEmpty(reason)) {
            return
        }
        if (!requireView().findViewById<Button>(R.id.aeb).isEnabled) {
            requireView().findViewById<Button>(R.id.aeb).isEnabled = true
            requireView().findViewById<Button>(R.id.aeb).alpha = 1.0f
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is configured here because it exists once the dialog has started: full screen
        // width, pinned to the bottom, with the background dimmed to 0.64.
        dialog.window?.run {
            attributes.width = ResourceUtils.getScreenWidth()
            attributes.gravity = Gravity.BOTTOM

            setDimAmount(0.64f)
        }
    }


    /**
     * Returns this so the setters can be chained after create and before show.
     */
    fun setOnCloseListener(onCloseListener: OnCloseListener): ChooseReasonDialogFragment {
        this.onCloseListener = onCloseListener
        return this
    }


    fun setOnSubmitListener(onSubmitListener: OnSubmitListener): ChooseReasonDialogFragment {
        this.onSubmitListener = onSubmitListener
        return this
    }

    interface OnCloseListener {
        fun onClose()
    }

    interface OnSubmitListener {
        fun onSubmit(reason: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mgy)
    }

    /**
     * Does nothing when the activity is null; otherwise it shows the dialog under the tag
     * "choose_reason_dialog".
     */
    fun show(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.apply {
            this@ChooseReasonDialogFragment.show(this, "choose_reason_dialog")
        }
    }

    /**
     * Looks views up through requireView, so it must run only after onCreateView has returned a
     * view.
     */
    private fun initViews(view: View) {
        requireView().findViewById<TextView>(R.id.gzk).text = title

        requireView().findViewById<ImageView>(R.id.fb5)?.setOnClickListener(ViewClickListener {
            // ClickGuard is keyed by the view id (0 when the view is null) and drops quick
            // repeated taps, so onClose fires once before the dismiss.
            if (!ClickGuard.isDoubleClick(it?.id ?: 0)) {
                onCloseListener?.onClose()
                dismiss()
            }
        })

        requireView().findViewById<TextView>(R.id.gzj).text = tipsText

        // With more than six reasons the list is fixed at 328dp and scrolls; for example, eight
        // reasons give the fixed height, while six or fewer keep the layout's own height.
        if (reasonList.size > 6) {
            requireView().findViewById<RecyclerView>(R.id.b9s).apply {
                val layoutParams = this.layoutParams

                layoutParams.height = ResourceUtils.dp2Px(328f)
                this.layoutParams = layoutParams
            }
        }

        requireView().findViewById<RecyclerView>(R.id.b9s).apply {
            this.layoutManager = LinearLayoutManager(this@ChooseReasonDialogFragment.context)
            this.adapter = ReasonAdapter(this, reasonList).apply {
                this.setOnItemClickListener(object : ReasonAdapter.OnItemClickListener {
                    override fun onItemClick(reason: String) {
                        // The reason is stored first because enableSubmit returns early while it
                        // is empty.
                        this@ChooseReasonDialogFragment.reason = reason
                        enableSubmit()
                    }
                })
            }
        }
        requireView().findViewById<Button>(R.id.aeb)?.run {
            this.setOnClickListener(ViewClickListener {
                if (!ClickGuard.isDoubleClick(it?.id ?: 0)) {
                    //提交
                    if (!NetworkUtils.isNetworkAvailable(this@ChooseReasonDialogFragment.context)) {
                        IESUIUtils.displayToast(this@ChooseReasonDialogFragment.context, R.string.k0t)
                    } else {
                        onSubmitListener?.onSubmit(reason)
                        dismiss()
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments are null, dialogType stays -1 and no view is set up.
        arguments?.run {
            dialogType = this.getInt("dialog_type")
            initViews(view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bvr, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun create(@Type type: Int): ChooseReasonDialogFragment {
            return ChooseReasonDialogFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("dialog_type", type)
                }
            }
        }
    }

}
