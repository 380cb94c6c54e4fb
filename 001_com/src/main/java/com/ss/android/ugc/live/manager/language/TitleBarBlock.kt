/*
 * A title-bar block that inflates its own layout, binds its views with ButterKnife, shows the
 * given title and finishes the host when the bound control is tapped.
 */
package com.ss.android.ugc.live.manager.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class TitleBarBlock(private val titleText: String) : InjectableBlock2() {

    @BindView(R.layout.bor)
    lateinit var back: TextView

    @BindView(2131497368)
    lateinit var title: TextView

    @OnClick(2131493147)
    fun finishActivity() {
        finish()
    }

    override fun onViewCreated() {
        // Must come before the title is assigned, because title is lateinit and is only filled by
        // this binding.
        ButterKnife.bind(this, mView)
        title.text = titleText
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            inflater.inflate(R.layout.i35, parent, false)

}
