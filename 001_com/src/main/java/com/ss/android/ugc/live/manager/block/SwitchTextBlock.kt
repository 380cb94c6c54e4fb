/*
 * Renders a checkable text row whose label and starting state come from the constructor and whose
 * tap behaviour is the caller's lambda. The lambda gets the view and the block and may return a
 * Disposable that the block registers.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.live.tools.utils.ClickGuard
import io.reactivex.disposables.Disposable

open class SwitchTextBlock(val text: String, val initialChecked: Boolean, val action: (CheckedTextView, SwitchTextBlock) -> Disposable?) : InjectableBlock2() {
    override fun onViewCreated() {
        val textView = getView().findViewById<View>(R.id.e3a) as CheckedTextView
        textView.text = text
        textView.isChecked = initialChecked
        // CheckedTextView does not toggle itself on click, so any change of checked state is up to
        // the action.
        textView.setOnClickListener {
            // Taps that the guard treats as a double click on this id are dropped.
            if (!ClickGuard.isDoubleClick(R.id.e3a)) {
                // Keep the action's subscription tied to this block's lifecycle
                action(it as CheckedTextView, this@SwitchTextBlock)?.apply {
                    register(this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.i29, parent, false)
    }
}
