/*
 * Callback a row uses to pass an action code and its value up to its host.
 */
package com.ss.android.ugc.live.follower.ui

interface SortChangeListener {
  fun notiActionToTop(what: Int, payload: Any?)
}
