/*
 * Renders one two-text row, with an optional drawable at the end of the second text. After binding
 * it hands the row and both text views to an optional callback so callers can customize them.
 */
package com.ss.android.ugc.live.manager.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class LanguageItemBlock(
    private val text1: String,
    private val endDrawableRes: Int = 0,
    private val text2: String = "",
    private val onItemBound: ((View, TextView, TextView) -> Unit)? = null
) : InjectableBlock2() {

  @BindView(R.id.gmg)
  lateinit var one: TextView

  @BindView(R.id.gmk)
  lateinit var two: TextView


  override fun onViewCreated() {
    ButterKnife.bind(this, mView)
    one.text = text1
    two.text = text2
    // The default of 0 for endDrawableRes shows no end drawable.
    two.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawableRes, 0)
    // Runs last, after text and drawable are applied, so the callback can override them.
    onItemBound?.invoke(mView, one, two)
  }

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
    return inflater.inflate(R.layout.i2c, parent, false)
  }
}
