/*
 * Wraps a lambda as a click listener; onClick hands the listener and the view to ViewClickLancet,
 * and invokeBlock runs the lambda.
 */
package com.ss.android.chat.utils

import android.view.View

internal class FunctionClickListener(private val block: (View) -> Unit) : View.OnClickListener {

  override fun onClick(v: View) {
    ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v)
  }

  fun invokeBlock(v: View) {
    block(v)
  }
}
