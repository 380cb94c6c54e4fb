/*
 * Extends ExpandOrCloseTextView with an animated toggle between a collapsed line count and the
 * full laid-out line count. setMaxLines records the collapsed count, setLines tracks the current
 * count, and change chooses the other state and hands it to animateLines, which measures the
 * target height and animates the view's height to it. needsInit is raised on each draw and
 * consumed by initDefaults on the next setText or setTextSize, which resets the line count and
 * reports through the two Callback listeners whether the text can expand and whether it is
 * expanded.
 */
package com.ss.android.ugc.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.Callback
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.profile.userprofilev2.widget.ExpandOrCloseTextView

class ExpandableTextView : ExpandOrCloseTextView {
    private var expandListener: Callback<Boolean>? = null
    private var expandableListener: Callback<Boolean>? = null
    private var collapsedLines = 0
    private var currentLines = 0
    /**
     * Milliseconds of animation per changed line; default 60, overridable by index 0 of the
     * ExpandableTextView styleable, with the total capped at 300 ms.
     */
    private var durationPerLine: Int = 60
    /**
     * Set true by onDraw and cleared by initDefaults, so initDefaults acts only on text or size
     * changes made after a draw.
     */
    private var needsInit: Boolean = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val a: TypedArray =
                context!!.obtainStyledAttributes(attrs, com.ss.android.ugc.live.R.styleable.ExpandableTextView)
        durationPerLine = a.getInt(0, durationPerLine)
        a.recycle()
    }

    /**
     * Reports the current line count, which changes with each toggle, not only the value passed to
     * setMaxLines.
     */
    override fun getMaxLines(): Int {
        return currentLines
    }

    public override fun getSelectionStart(): Int {
        return 0
    }

    public override fun getSelectionEnd(): Int {
        return 0
    }

    override fun getSuffixTextColor(): Int {
        return R.color.ahq
    }

    override fun getCloseEndIcon(): Drawable {
        return ResourceUtils.getDrawable(com.ss.android.ugc.live.R.drawable.ic_zhankai)
    }

    override fun getExpandEndIcon(): Drawable {
        return ResourceUtils.getDrawable(com.ss.android.ugc.live.R.drawable.ic_shouqi)
    }

    /**
     * If fully expanded (currentLines equals getLineCount) it goes back to collapsedLines,
     * otherwise it expands; e.g. collapsedLines 3, 8-line text, currentLines 3 animates to 8.
     */
    fun change() {
        var realLines =
                if (currentLines == getLineCount()) collapsedLines else getLineCount()

        animateLines(realLines)

        // animateLines has already updated currentLines through setLines, so this reports the new
        // state: true when now fully expanded.
        expandListener?.accept(currentLines == getLineCount())
    }

    @JvmField
    var mExpanding = false

    private fun animateLines(lines: Int) {
        // Toggles are ignored while an animation runs; onAnimationEnd clears the flag.
        if (mExpanding) return

        mExpanding = true

        if (getText() is Spannable) {
            Selection.setSelection(getText() as Spannable, 0, 0)
        }

        val heightChanged: Int = Math.abs(lines - currentLines)


        setLines(lines)


        // Measures with the current width and a very large AT_MOST height so getMeasuredHeight
        // gives the height the new line count needs.
        measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(
                        Int.MAX_VALUE shr 1,
                        View.MeasureSpec.AT_MOST
                )
        )

        val toHeight = getMeasuredHeight()

        val valueAnimator = ValueAnimator.ofInt(height, toHeight)

        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                setHeight(animation.getAnimatedValue() as Int)
            }
        })

        // At 60 ms per line, 3 to 5 lines takes 120 ms, while 3 to 10 lines gives 420 ms, capped
        // at 300 ms.
        valueAnimator.duration = Math.min(durationPerLine.toLong() * heightChanged, 300L)

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mExpanding = false
            }
        })

        valueAnimator.start()
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        collapsedLines = maxLines
        currentLines = maxLines
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        initDefaults()
    }

    /**
     * Non-positive counts are ignored, so a getLineCount of 0 in initDefaults leaves the lines and
     * currentLines as they were.
     */
    override fun setLines(lines: Int) {
        if (lines > 0) {
            super.setLines(lines)
            currentLines = lines
        }
    }

    fun setExpandListener(listener: Callback<Boolean>?) {
        expandListener = listener
    }

    fun setExpandableListener(listener: Callback<Boolean>?) {
        // While needsInit is true this tells the stored listener whether collapsedLines is below
        // getLineCount instead of storing the argument; onDraw relies on this to send the first
        // expandable state.
        if (needsInit) {
            expandableListener?.accept(collapsedLines < getLineCount())
        } else {
            expandableListener = listener
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!needsInit) {
            needsInit = true
            setExpandableListener(expandableListener)
            expandListener?.accept(currentLines == getLineCount())
        }

    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        initDefaults()
    }

    private fun initDefaults() {
        if (needsInit) {
            // Text longer than collapsedLines is cut back and reported as expandable and not
            // expanded; shorter text shows all its lines and is reported as not expandable.
            if (getLineCount() > collapsedLines) {
                setLines(collapsedLines)
                expandableListener?.accept(true)
                expandListener?.accept(false)
            } else {
                setLines(getLineCount())
                expandableListener?.accept(false)
            }
            // Sets the layout height back to WRAP_CONTENT so the parent sizes the view by its
            // content after the line reset.
            getLayoutParams()?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            needsInit = false
        }
    }

    companion object
}
