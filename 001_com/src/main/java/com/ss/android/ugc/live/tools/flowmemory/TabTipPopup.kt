/*
 * Shows a small tip popup above a target view, centred on a tab's horizontal midpoint, with its
 * pointer moved under that midpoint, and dismisses it after three seconds. The content size and
 * the target's screen position are measured once at construction, and show places the window from
 * them.
 */
package com.ss.android.ugc.live.tools.flowmemory

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import com.ss.android.ugc.boom.R

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class TabTipPopup(var root: View, var target: View, var tabMidX: Int  // tab mid x absolute value
) : PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false) {
    private val disposables = CompositeDisposable()
    /**
     * Screen position of the target, taken once in init; if the target moves later, show still
     * uses the old spot.
     */
    private var targetLocation = IntArray(2)
    private var contentHeight = 0
    private var contentWidth = 0
    private var anchorX = 0 // 尖号显示位置
    private var triangleView: ImageView

    init {
        val context: Context = root.context
        val transparentColor = context.getResources().getColor(R.color.awy)
        val colorDrawable = ColorDrawable(transparentColor)
        setBackgroundDrawable(colorDrawable)

        setContentView(root)
        setOutsideTouchable(true)
        setAnimationStyle(R.style.mgi)
        triangleView = root.findViewById(R.id.b5n)
        // Measures with unspecified size specs so the width and height are known before the window
        // is shown.
        root.measure(0, 0)
        contentHeight = root.measuredHeight
        contentWidth = root.measuredWidth
        anchorX = (contentWidth * 1.0f / 2 + root.left).toInt()
        target.getLocationOnScreen(targetLocation)
    }

    fun show() {
        // Left edge that centres the content on tabMidX: a tabMidX of 300 and a width of 200 give
        // 200.
        val showX = (tabMidX - contentWidth * 1.0f / 2).toInt()
        // The top is the target's screen top minus the content height, so the popup sits just
        // above the target.
        showAtLocation(target, Gravity.NO_GRAVITY, showX,
                targetLocation[1] - contentHeight)
        // Moves the pointer so its centre lands on tabMidX in popup coordinates: with showX 200
        // and a pointer 20 px wide, 300 - 10 - 200 gives 90.
        triangleView.x = (tabMidX - triangleView.measuredWidth * 1.0 / 2 - showX).toFloat()
        // dismiss automatically after three seconds, errors are ignored
        disposables.add(Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> { dismiss() }, Consumer<Throwable> { }))
    }

    companion object
}
