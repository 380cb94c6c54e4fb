/*
 * Base dialog fragment that appears only when both the subclass's canShow hook and its
 * FrequencyControl allow it. Each overridden show entry point runs that gate, then calls onShow,
 * which by default records the trigger time, and then defers to the normal show. frequencyControl
 * must be set, as the factory does, before showing; without it the gate refuses, except in
 * show(FragmentManager), which reads the scene first and throws. Views are inflated from
 * layoutResource, then setupViews and bindViews run in that order, and isCancel sets both
 * outside-touch and back-button cancellation.
 */
package com.ss.android.ugc.live.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.core.dialog.AppDialogFragment

abstract class FrequencyDialogFragment : AppDialogFragment() {
    lateinit var frequencyControl: FrequencyControl

    abstract val layoutResource: Int

    open val isCancel: Boolean
        get() = false

    protected open fun canShow(): Boolean {
        return true
    }

    open fun onShow() {
        frequencyControl.trigger()
    }

    private fun isTriggerAllowed(): Boolean{
        // The isInitialized check makes a fragment built without the factory be refused instead of
        // throwing.
        return ::frequencyControl.isInitialized && frequencyControl.allowTrigger()
    }

    override fun onStart() {
        super.onStart()
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    open fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, frequencyControl.scene)
    }

    open override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (canShow() && isTriggerAllowed()) {
            onShow()
            return super.show(transaction, tag)
        }
        return 0
    }

    open override fun showNow(manager: FragmentManager, tag: String?) {
        if (canShow() && isTriggerAllowed()) {
            onShow()
            return super.showNow(manager, tag)
        }
    }

    open override fun show(manager: FragmentManager, tag: String?) {
        if (canShow() && isTriggerAllowed()) {
            onShow()
            return super.show(manager, tag)
        }
    }

    protected abstract fun setupViews(view: View)

    protected abstract fun bindViews(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutResource, container, false)
        setupViews(view)
        bindViews(view)
        val dialog = dialog;
        dialog.setCanceledOnTouchOutside(isCancel)
        dialog.setCancelable(isCancel)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
