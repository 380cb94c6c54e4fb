/*
 * A vertical progress bar: a LinearLayout holding one child thumb view whose top margin moves it
 * down by one step per unit of progress. onMeasure derives progressDh, the pixel height of one
 * step, and then repositions the thumb. Setting max recomputes the step, and setting progress
 * moves the thumb. Without a thumb height attribute, the height is taken from the step on a later
 * pre-draw.
 */
package com.ss.android.ugc.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.ss.android.ugc.live.R

class VerticalProgressBar : LinearLayout {

  constructor(context: Context) : super(context) {
    setupChild()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar)
    // index 1: thumb height, index 0: thumb drawable
    thumbSize = a.getDimensionPixelOffset(1, 0)
    thumbDrawable = a.getDrawable(0)
    a.recycle()
    setupChild()
  }

  private lateinit var child: View
  private var thumbDrawable: Drawable? = null
  private fun setupChild() {
    removeAllViews()
    child = View(context)
    child.setBackgroundDrawable(thumbDrawable)
    // -1 is MATCH_PARENT width. A thumbSize of 0 leaves the child zero high until onPreDraw
    // assigns a size.
    addView(child, -1, thumbSize)
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        // This runs before every draw, but only while no thumb height is known does it adopt one
        // step's height, for example 10 px for a 110 px bar with max 10.
        if (thumbSize <= 0) {
          thumbSize = progressDh.toInt()
          updateChild()
        }
        return true
      }

    })
  }

  /**
   * thumb的高度
   */
  @JvmField
  var thumbSize: Int = 0
  /**
   * 以下方法用来设定progressDh
   */
  @JvmField
  var progressDh: Float = 0f

  private fun computeProgressDh() {
    if (measuredHeight > 0) {
      // With a thumb, the free track (height minus thumb) splits into max steps: 110 px, thumb 10
      // and max 10 give 10 px, so progress 10 puts the thumb at the bottom. Without a thumb, the
      // height splits into max + 1 slots.
      progressDh = if (thumbSize > 0) (measuredHeight - thumbSize) * 1f / max
      else measuredHeight / (max + 1f)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    computeProgressDh()
    updateChild()
  }

  fun updateChild() {
    if (progressDh > 0 && thumbSize > 0) {
      // The cast holds because LinearLayout children carry margin-capable layout params.
      val params = child.layoutParams as ViewGroup.MarginLayoutParams
      params.height = thumbSize
      params.topMargin = (progress * progressDh).toInt()
      child.layoutParams = params
      postInvalidate()
    }
  }

  /**
   * 设定max, 最小为1
   */
  var max: Int = 0
    set(value) {
      field = Math.max(1, value)
      computeProgressDh()
    }

  /**
   * 设定progress
   */
  var progress: Int = 0
    set(value) {
      // Clamps into 0..max, so with max 10 a value of 15 becomes 10 and -2 becomes 0.
      field = Math.max(0, Math.min(value, max))
      updateChild()
    }
}
