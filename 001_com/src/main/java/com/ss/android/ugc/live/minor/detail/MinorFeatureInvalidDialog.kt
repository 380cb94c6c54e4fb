/*
 * Shows a dialog whose description is one of three string resources, picked by the public
 * `enterFrom` field. The companion `show*` helpers build the fragment, set `enterFrom` inside
 * `apply`, and only then call `show`. The value is therefore in place before `onViewCreated` reads
 * it. One button just dismisses; the other passes the host activity to
 * `MinorControlPasswordActivity.closeMinor` and then dismisses.
 */
package com.ss.android.ugc.live.minor.detail

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity

class MinorFeatureInvalidDialog : BaseDialogFragment() {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val minorThreeDesc = view.findViewById<TextView>(R.id.gnp)
    // The `when` maps `enterFrom` to a resource: 1 gives `a3` and 2 gives `a2`. 0 and any other
    // value fall back to `a1`.
    minorThreeDesc.text = ResourceUtils.getString(when (enterFrom) {
      1 -> R.string.a3
      2 -> R.string.a2
      else -> R.string.a1
    })

    val cancelTv = view.findViewById<TextView>(R.id.ej_)
    cancelTv?.setOnClickListener(ViewClickListener{
      dismiss()
    })
    val openMinor = view.findViewById<TextView>(R.id.egu)
    openMinor?.setOnClickListener(ViewClickListener{
      MinorControlPasswordActivity.closeMinor(this.activity)
      dismiss()
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // `ColorDrawable(0)` is fully transparent, which replaces the window's default background so
    // only the inflated layout is drawn.
    this.dialog.window.setBackgroundDrawable(ColorDrawable(0))
    // `attachToRoot` is false because the dialog attaches the returned view itself.
    return inflater.inflate(R.layout.q, container, false)
  }

  // 1: opened from the profile, 2: opened from follow, otherwise the default text
  @JvmField
  var enterFrom = 0

  companion object {

    @JvmStatic
    fun show(activity: AppCompatActivity?) {
      // A null activity shows nothing.
      activity?.let {
        // Nothing is set here, so `enterFrom` stays 0 and the default text appears. All three
        // helpers use the same fragment tag.
        MinorFeatureInvalidDialog().apply {
        }.show(it.supportFragmentManager, "MinorFeatureInvalidDialog")
      }
    }

    @JvmStatic
    fun showForProfile(activity: AppCompatActivity?) {
      activity?.let {
        MinorFeatureInvalidDialog().apply {
          enterFrom = 1
        }.show(it.supportFragmentManager, "MinorFeatureInvalidDialog")
      }
    }

    @JvmStatic
    fun showForFollow(activity: AppCompatActivity?) {
      activity?.let {
        MinorFeatureInvalidDialog().apply {
          enterFrom = 2
        }.show(it.supportFragmentManager, "MinorFeatureInvalidDialog")
      }
    }
  }
}
