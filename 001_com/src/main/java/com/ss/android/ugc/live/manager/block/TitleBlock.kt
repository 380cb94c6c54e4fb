/*
 * A header row that shows a title given by the caller and calls finish() when the back view is
 * clicked. The title is set in onViewCreated, right after ButterKnife binds the views.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class TitleBlock(private val titleText: String) : InjectableBlock2() {

    @BindView(R2.layout.bor)
    lateinit var back: TextView

    @BindView(R2.id.title)
    lateinit var title: TextView

    @OnClick(R2.id.back)
    fun finishActivity() {
        finish()
    }

    override fun onViewCreated() {
        ButterKnife.bind(this, mView)
        title.text = titleText
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup): View? {
        // Returns null when no inflater is passed, as the nullable parameter allows.
        return inflater?.inflate(R.layout.i35, parent, false)
    }
}
