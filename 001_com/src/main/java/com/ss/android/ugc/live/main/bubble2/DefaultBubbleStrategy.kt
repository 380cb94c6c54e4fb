/*
 * Decides whether the title-nav guide bubble may appear, records when it is shown or clicked, and
 * builds its popup. All history lives in the "nav_bubble" shared preferences under keys made by
 * buildKey from a base name and the guide id. onBubbleShow stores a timestamp under a logged-in or
 * logged-out key, and onTargetClicked sets a clicked flag. shouldShow reads both back: a click
 * hides the bubble for good, and otherwise the guide's showType picks the rule. When minor control
 * is open, the bubble never shows.
 */
package com.ss.android.ugc.live.main.bubble2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.BubblePopup
import com.ss.android.ugc.live.main.bubble.BubbleStrategy
import com.ss.android.ugc.live.main.bubble.MainGuideBubble
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

class DefaultBubbleStrategy : BubbleStrategy {
  /**
   * This strategy handles only the position "bubble_target_title_nav".
   */
  override fun matchStrategy(position: String): Boolean {
    return TextUtils.equals(position, "bubble_target_title_nav")
  }

  override fun onTargetClicked(guide: MainGuideBubble?) {
    guide?.run {
      val helper = SharedPrefHelper.from(GraphProvider.depends().context(), "nav_bubble")
      // Once this flag is written, shouldShow returns false for this guide id from then on.
      helper.putEnd(buildKey("key_clicked", this), true)
    }
  }

  /**
   * Compares year and day-of-year against now in the default time zone. A stored 0, meaning never
   * shown, falls in 1970, so it never counts as today.
   */
  private fun isSameDay(millis: Long): Boolean {
    val lastSelect = Calendar.getInstance(Locale.getDefault())
    lastSelect.timeInMillis = millis

    val today = Calendar.getInstance(Locale.getDefault())
    return lastSelect.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        lastSelect.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
  }

  override fun onBubbleShow(guide: MainGuideBubble?) {
    guide?.run {
      val userCenter = GraphProvider.combinationGraph().provideIUserCenter()
      // Shows are kept apart by login state, so the showType rules can treat each state on its
      // own.
      val key = if (userCenter.isLogin) "key_login_last_show" else "key_unlogin_last_show"
      val helper = SharedPrefHelper.from(GraphProvider.depends().context(), "nav_bubble")
      helper.putEnd(buildKey(key, this), System.currentTimeMillis())
    }
  }

  override fun shouldShow(guide: MainGuideBubble?): Boolean {
    if (guide == null) {
      return false
    }

    val iMinorControlService = GraphProvider.combinationGraph().provideIMinorControlService()

    // The minor-control check comes before any history lookup, so it wins over every showType.
    if (iMinorControlService.currentStatusOpen()) {
      return false
    }

    val helper = SharedPrefHelper.from(GraphProvider.depends().context(), "nav_bubble")
    val clicked = helper.getBoolean(buildKey("key_clicked", guide), false)

    if (clicked) {
      return false
    }

    return when (guide.showType) {
      // shown only if it has never been shown before
      0L -> {
        // Type 0 needs both timestamps unset, so a show in either login state blocks it.
        val unlogin = helper.getLong(buildKey("key_unlogin_last_show", guide), 0) <= 0
        val login = helper.getLong(buildKey("key_login_last_show", guide), 0) <= 0
        unlogin && login
      }
      // logged in: once a day; logged out: only once
      1L -> {
        val userCenter = GraphProvider.combinationGraph().provideIUserCenter()
        return if (userCenter.isLogin) {
          val last = helper.getLong(buildKey("key_login_last_show", guide), 0L)
          // For example, last = 0 gives 1970, not today, so the bubble shows; a show earlier today
          // gives false.
          !isSameDay(last)
        } else {
          helper.getLong(buildKey("key_unlogin_last_show", guide), 0) <= 0
        }
      }
      // logged in: always; logged out: only once
      2L -> {
        val userCenter = GraphProvider.combinationGraph().provideIUserCenter()
        // Logged-in users always pass; logged-out users pass only until the first logged-out show
        // is stored.
        return userCenter.isLogin || helper.getLong(buildKey("key_unlogin_last_show", guide), 0) <= 0
      }
      else -> {
        // Any showType other than 0, 1 or 2 hides the bubble.
        false
      }
    }
  }

  private fun buildKey(key: String, guide: MainGuideBubble): String {
    // For example, "key_clicked" and guide id 5 give "key_clicked_5".
    return "${key}_${guide.id}"
  }

  private fun createBubbleView(context: Context, guide: MainGuideBubble?): View? {
    if (guide == null) {
      return null
    }

    val userCenter = GraphProvider.combinationGraph().provideIUserCenter()
    // The text is fixed by the login state at the moment the popup is built.
    val text = if (userCenter.isLogin) guide.loginText else guide.unLoginText

    val content = LayoutInflater.from(context).inflate(R.layout.bzl, null, false)
    val tvContent = content?.findViewById<TextView>(R.id.aeg)
    tvContent?.text = text

    return content
  }

  override fun getPopupWindowOption(context: Context, guide: MainGuideBubble?, target: View): BubblePopup {
    val bubbleView = createBubbleView(context, guide)

    val userCenter = GraphProvider.combinationGraph().provideIUserCenter()
    // The margin is -2dp in pixels when logged in and +2dp when logged out.
    val offset = (if (userCenter.isLogin) -1f else 1f) * ResourceUtils.dp2Px(2f)

    // The target is held through a WeakReference, and bubbleView may be null when guide is null.
    return BubblePopup.Builder(WeakReference<View>(target), bubbleView)
        .positionRelateToTarget(1)
        .targetAlignPosition(0.5f)
        .contentAbsoluteAlignPosition(ResourceUtils.dp2Px(28f))
        .marginToTarget(offset)
        .focusable(false)
        .outsideTouchable(true)
        .showDuration(10000)
        .build()
  }

  companion object {
  }
}
