/*
 * Replaces an activity window's Window.Callback with a delegating wrapper that adds three hooks:
 * focus changes, window attribute changes and key events each go to a replaceable listener. Touch
 * and key dispatch are also wrapped in exception handling. attach installs the wrapper on the
 * window and returns it, so callers can then assign focus, windowAttr or keyEvent. All listeners
 * default to no-ops, so leaving any of them unset is allowed. The focus and attribute listeners
 * run after the wrapped callback, whereas the key listener runs before it.
 */
package com.ss.android.ugc.live.launch

import android.app.Activity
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

class WindowCallbackWrapper(private val wrappedCallback: Window.Callback) : Window.Callback {

  /**
   * Listener slots are read on each matching callback. Replacing one takes effect from the next
   * event and drops the previous listener.
   */
  private var focusListener: (Boolean) -> Unit = {}
  private var keyEventListener: (KeyEvent) -> Unit = {}
  private var windowAttrListener: (WindowManager.LayoutParams) -> Unit = {}
  val callback: Window.Callback
    get() = wrappedCallback

  /**
   * Assigning replaces the focus listener rather than adding another one.
   */
  var focus: (Boolean) -> Unit
    get() = focusListener
    set(value) {
      focusListener = value
    }
  var windowAttr: (WindowManager.LayoutParams) -> Unit
    get() = windowAttrListener
    set(value) {
      windowAttrListener = value
    }
  var keyEvent: (KeyEvent) -> Unit
    get() = keyEventListener
    set(value) {
      keyEventListener = value
    }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    return try {
      wrappedCallback.dispatchTouchEvent(event)
    } catch (e: Exception) {
      return false
    }
  }

  override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams) {
    wrappedCallback.onWindowAttributesChanged(attrs)
    // The listener gets the same attrs after the wrapped callback has processed them.
    windowAttrListener(attrs)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    wrappedCallback.onWindowFocusChanged(hasFocus)
    focusListener(hasFocus)
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    return try {
      // The listener sees every key event before the wrapped callback, including events the
      // wrapped callback goes on to consume. If the listener throws, the wrapped dispatch is
      // skipped and false is returned.
      keyEventListener(event)
      wrappedCallback.dispatchKeyEvent(event)
    } catch (e: Throwable) {
      return false
    }
  }

  override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
    return wrappedCallback.dispatchGenericMotionEvent(event)
  }

  override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
    return wrappedCallback.dispatchKeyShortcutEvent(event)
  }

  override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
    return wrappedCallback.dispatchPopulateAccessibilityEvent(event)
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

  override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
    return wrappedCallback.onWindowStartingActionMode(callback)
  }

  override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
    return wrappedCallback.onWindowStartingActionMode(callback, type)
  }

  companion object {
    /**
     * Returns null and changes nothing when the activity has no window or the window has no
     * callback yet. Calling it twice wraps the first wrapper inside a second one, so listeners set
     * on the first keep firing through the inner wrapper.
     */
    @JvmStatic fun attach(activity: Activity): WindowCallbackWrapper? {
      return activity.window?.let { window ->
        window.callback?.let { cb ->
          WindowCallbackWrapper(cb).also {
            // The wrapper is installed only after it is constructed, so it already holds the
            // original callback when the window starts routing calls to it.
            window.callback = it
          }
        }
      }
    }
  }
}
