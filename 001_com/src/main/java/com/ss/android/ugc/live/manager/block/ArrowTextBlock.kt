/*
 * Shows a row of two texts, with text1 in the first TextView and text2 in the second, which is
 * empty by default. After the texts are set, the optional callback receives the root view and both
 * TextViews so the caller can adjust the row.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class ArrowTextBlock(private val text1: String,
                     private val text2: String = "",
                     private val callback: ((View, TextView, TextView) -> Unit)? = null) : InjectableBlock2() {

    @BindView(R2.id.one)
    lateinit var one: TextView

    @BindView(R2.id.two)
    lateinit var two: TextView

    override fun onViewCreated() {
        ButterKnife.bind(this, mView)
        one.text = text1
        two.text = text2
        // Runs after the texts are assigned, so anything the callback sets wins over text1 and
        // text2.
        callback?.invoke(mView, one, two)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View = inflater.inflate(R.layout.i2c, parent, false)
}
