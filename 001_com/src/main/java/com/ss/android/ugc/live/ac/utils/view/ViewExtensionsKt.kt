/*
 * Kotlin extensions for unit conversion, visibility, toasts, click listeners and padding. The
 * conversions on View and on both fragment kinds forward to the Context versions, which do the
 * arithmetic from displayMetrics, so a change there reaches every receiver. The visibility and
 * click helpers on nullable views do nothing when the receiver is null.
 */
package com.ss.android.ugc.live.ac.utils.view

import android.app.Fragment
import android.content.Context
import android.support.annotation.DimenRes
import android.support.annotation.StringRes
import android.view.View

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.ui.BaseFragment

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)

fun View.dimen(@DimenRes resource: Int): Int = context.dimen(resource)

fun View.sp(value: Int): Int = context.sp(value)

fun View.sp(value: Float): Int = context.sp(value)

fun View.px2dip(px: Int): Float = context.px2dip(px)

fun View.px2sp(px: Int): Float = context.px2sp(px)

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/**
 * A null view reports false, because null never equals VISIBLE.
 */
fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}


/**
 * Goes through UIUtils instead of setting visibility directly, and the receiver must not be null.
 */
fun View.setVisibilityGone() {
    UIUtils.setViewVisibility(this, View.GONE)
}

fun View.setVisibilityInVisible() {
    UIUtils.setViewVisibility(this, View.INVISIBLE)
}

fun View.setVisibilityVisible() {
    UIUtils.setViewVisibility(this, View.VISIBLE)
}

/**
 * Multiplies by density and truncates toward zero: at density 2.0, dip(10) gives 20, and at 1.5,
 * dip(1) gives 1 because 1.5 becomes 1.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/**
 * The resource lookup rounds to whole pixels, while dip truncates.
 */
fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)

/**
 * Uses scaledDensity, which also carries the user's font scale, so the result can differ from dip
 * for the same value.
 */
fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun Context.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()

/**
 * The inverse of dip, with no rounding: 15 px at density 2.0 gives 7.5.
 */
fun Context.px2dip(px: Int): Float = px / resources.displayMetrics.density

fun Context.px2sp(px: Int): Float = px / resources.displayMetrics.scaledDensity

/**
 * requireActivity throws IllegalStateException when the fragment is not attached, so call these
 * only while it is attached.
 */
fun android.support.v4.app.Fragment.dip(value: Int): Int = requireActivity().dip(value)

fun android.support.v4.app.Fragment.dip(value: Float): Int = requireActivity().dip(value)

fun android.support.v4.app.Fragment.dimen(@DimenRes resource: Int): Int =
        requireActivity().dimen(resource)

fun android.support.v4.app.Fragment.sp(value: Int): Int = requireActivity().sp(value)

fun android.support.v4.app.Fragment.sp(value: Float): Int = requireActivity().sp(value)

fun android.support.v4.app.Fragment.px2dip(px: Int): Float = requireActivity().px2dip(px)

fun android.support.v4.app.Fragment.px2sp(px: Int): Float = requireActivity().px2sp(px)

fun BaseActivity.toast(message: String) {
    IESUIUtils.displayToast(this, message)
}

fun BaseFragment.toast(message: String) {
    IESUIUtils.displayToast(this.activity, message)
}

/**
 * LightBlock supplies its host activity as the toast context.
 */
fun LightBlock.toast(message: String) {
    IESUIUtils.displayToast(this.getActivity(), message)
}

fun BaseActivity.toast(@StringRes messageId: Int) {
    IESUIUtils.displayToast(this, messageId)
}

fun BaseFragment.toast(@StringRes messageId: Int) {
    IESUIUtils.displayToast(this.activity, messageId)
}

fun LightBlock.toast(@StringRes messageId: Int) {
    IESUIUtils.displayToast(this.getActivity(), messageId)
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.dip(value: Int): Int = activity.dip(value)

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.dip(value: Float): Int = activity.dip(value)

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.dimen(@DimenRes resource: Int): Int = activity.dimen(resource)

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.sp(value: Int): Int = activity.sp(value)

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.sp(value: Float): Int = activity.sp(value)

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.px2dip(px: Int): Float = activity.px2dip(px)

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.px2sp(px: Int): Float = activity.px2sp(px)

/**
 * The lambda is noinline because ViewClickListener stores it. Calling this again replaces the
 * earlier listener, and a null view does nothing.
 */
inline fun View?.onClick(noinline l: (v: View) -> Unit) {
    this?.setOnClickListener(ViewClickListener(l))
}


/**
 * Rewrites all four sides from the current values and changes only the left one. These helpers set
 * absolute left and right, not start and end.
 */
fun View.setPaddingLeft(left: Int) {
    setPadding(left, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(right: Int) {
    setPadding(paddingLeft, paddingTop, right, paddingBottom)
}

fun View.setPaddingBottom(bottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}

/**
 * Keeps the other three sides as they are.
 */
fun View.setPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
