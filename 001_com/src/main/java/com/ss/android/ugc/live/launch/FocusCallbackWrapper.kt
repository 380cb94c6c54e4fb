/*
 * Wraps an existing Window.Callback and hands each call that is overridden here to it unchanged,
 * while also reporting window focus changes to the given block. Only onWindowFocusChanged adds
 * behaviour. It runs the wrapped callback first, then passes the same hasFocus value to block.
 * Every other override returns the wrapped callback's result as is. The callback getter gives
 * callers access to the original callback.
 */
package com.ss.android.ugc.live.launch

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * wrappedCallback is the callback that receives all the forwarded calls, and block is called once
 * for each focus change that reaches this wrapper.
 */
class FocusCallbackWrapper(private val wrappedCallback: Window.Callback, val block: (Boolean) -> Unit) : Window.Callback {
  /**
   * Read-only access to the wrapped callback. Apart from block, the wrapper holds no other state.
   */
  val callback: Window.Callback get() = wrappedCallback

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    wrappedCallback.onWindowFocusChanged(hasFocus)
    // Runs after delegation, so if the wrapped callback throws, block is not called for that
    // change.
    block(hasFocus)
  }

  override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
    return wrappedCallback.dispatchGenericMotionEvent(event)
  }

  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    return wrappedCallback.dispatchKeyEvent(event)
  }

  override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
    return wrappedCallback.dispatchKeyShortcutEvent(event)
  }

  override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
    return wrappedCallback.dispatchPopulateAccessibilityEvent(event)
  }

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    return wrappedCallback.dispatchTouchEvent(event)
  }

  override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
    return wrappedCallback.dispatchTrackballEvent(event)
  }

  override fun onActionModeFinished(mode: ActionMode?) {
    wrappedCallback.onActionModeFinished(mode)
  }

  override fun onActionModeStarted(mode: ActionMode?) {
    wrappedCallback.onActionModeStarted(mode)
  }

  override fun onAttachedToWindow() {
    wrappedCallback.onAttachedToWindow()
  }

  override fun onContentChanged() {
    wrappedCallback.onContentChanged()
  }

  /**
   * Menu and panel calls pass through unchanged, so any handling of featureId is left to the
   * wrapped callback.
   */
  override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
    return wrappedCallback.onCreatePanelMenu(featureId, menu)
  }

  override fun onCreatePanelView(featureId: Int): View? {
    return wrappedCallback.onCreatePanelView(featureId)
  }

  override fun onDetachedFromWindow() {
    wrappedCallback.onDetachedFromWindow()
  }

  override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
    return wrappedCallback.onMenuItemSelected(featureId, item)
  }

  override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
    return wrappedCallback.onMenuOpened(featureId, menu)
  }

  override fun onPanelClosed(featureId: Int, menu: Menu) {
    wrappedCallback.onPanelClosed(featureId, menu)
  }

  override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
    return wrappedCallback.onPreparePanel(featureId, view, menu)
  }

  override fun onSearchRequested(): Boolean {
    return wrappedCallback.onSearchRequested()
  }

  override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
    return wrappedCallback.onSearchRequested(searchEvent)
  }

  override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
    wrappedCallback.onWindowAttributesChanged(attrs)
  }

  /**
   * Creating an action mode is left to the wrapped callback, and a null result from it is returned
   * as is.
   */
  override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
    return wrappedCallback.onWindowStartingActionMode(callback)
  }

  override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
    return wrappedCallback.onWindowStartingActionMode(callback, type)
  }
}
