package com.ss.android.ugc.core.operators.base

/**
 * A ready-made listener that ignores every callback until overridden.
 */
open class ViewEventAdapter : ViewEventListener

/**
 * defalt do nothing
 */
