/*
 * Fragment that shows a minor-control tip and lets a tap on one view close minor mode. Callers
 * create it through newInstance, which puts the tip in the arguments. onCreateView inflates the
 * layout, and onViewCreated reads the tip back and wires the click.
 */
package com.ss.android.ugc.live.main.fragment

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseFragment
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity

class MinorControlTipFragment : BaseFragment() {

  private lateinit var tipView: TextView

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    tipView = requireView().findViewById<TextView>(R.id.b1g)
    val tip = arguments?.getString(EXTRA_TIP)
    // A null or empty tip leaves the layout's own text in place.
    if (!TextUtils.isEmpty(tip)) {
      tipView.text = tip
    }
    val easterEggView: AppCompatTextView = requireView().findViewById<AppCompatTextView>(R.id.eh1)
    easterEggView.setOnClickListener {
      val mContext = context
      // The host context is cast to Activity before it is passed to closeMinor.
      MinorControlPasswordActivity.closeMinor(mContext as Activity)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The view is inflated without attaching it, since the fragment manager adds it to the
    // container.
    return inflater.inflate(R.layout.buy, container, false)
  }

  companion object {
    private const val EXTRA_TIP = "extra_tip"

    @JvmStatic
    fun newInstance(tip: String?): MinorControlTipFragment {
      val fragment = MinorControlTipFragment()
      val bundle = Bundle()
      bundle.putString(EXTRA_TIP, tip)
      fragment.arguments = bundle
      return fragment
    }
  }

}
