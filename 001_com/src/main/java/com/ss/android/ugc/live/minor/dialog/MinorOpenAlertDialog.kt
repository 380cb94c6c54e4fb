/*
 * Shows a dialog whose title, body and button labels all come from the `MINOR_OPEN_ALERT_INFO`
 * setting. A title or body that is null or empty hides its view. A missing info object leaves both
 * button labels as empty strings. The body text is built by `getContent` and made link-clickable.
 * Confirm passes the host activity to `MinorControlPasswordActivity.openMinor` and dismisses;
 * cancel only dismisses.
 */
package com.ss.android.ugc.live.minor.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity
import com.ss.android.ugc.live.setting.SettingKeys2

class MinorOpenAlertDialog : BaseDialogFragment() {

  /**
   * This is resolved from the dependency graph when the fragment object is constructed, before any
   * view exists.
   */
  private val userCenter: IUserCenter = GraphProvider.combinationGraph().provideIUserCenter()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val minorOpenAlertInfo = SettingKeys2.MINOR_OPEN_ALERT_INFO.value

    val titleTv = view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title)
    // The safe-call chain turns a null info object into a null title, and `isNullOrEmpty` treats
    // that like `""`, so either case hides the title.
    if (minorOpenAlertInfo?.title.isNullOrEmpty()) {
      titleTv?.visibility = View.GONE
    } else {
      titleTv?.visibility = View.VISIBLE
      titleTv.text = minorOpenAlertInfo?.title
    }

    val descTv = view.findViewById<TextView>(R.id.gnp)
    if (minorOpenAlertInfo?.content.isNullOrEmpty()) {
      descTv?.visibility = View.GONE
    } else {
      descTv?.visibility = View.VISIBLE
      descTv.text = getContent(minorOpenAlertInfo, this.activity, true)
      // `LinkMovementMethod` lets clickable spans in the built text receive taps. `highlightColor`
      // sets the color shown while a link is pressed.
      descTv.movementMethod = LinkMovementMethod.getInstance()
      descTv.highlightColor = ResourceUtils.getColor(R.color.awy)
    }

    val openMinor = view.findViewById<TextView>(R.id.ej_)
    // With a null info object, the elvis fallback sets an empty label instead of null.
    openMinor.text = minorOpenAlertInfo?.confirm ?: ""
    openMinor?.setOnClickListener(ViewClickListener{
      MinorControlPasswordActivity.openMinor(this.activity)
      dismiss()
    })
    val cancelTv = view.findViewById<TextView>(R.id.egu)
    cancelTv.text = minorOpenAlertInfo?.cancel ?: ""
    cancelTv?.setOnClickListener(ViewClickListener {
      dismiss()
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    this.dialog.window.setBackgroundDrawable(ColorDrawable(0))
    return inflater.inflate(R.layout.hkj, container, false)
  }

}
