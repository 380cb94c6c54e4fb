/*
 * Stateless no-op IUpdateTagListener, shared as one instance by callers that ignore the result.
 */
package com.ss.android.ugc.live.tools.photoalbum

import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener

object EmptyUpdateTagListener : IUpdateTagListener {
  override fun onFinally() {
  }

}
