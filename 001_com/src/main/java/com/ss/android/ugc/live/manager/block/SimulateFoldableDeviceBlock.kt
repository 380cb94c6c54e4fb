/*
 * A debug switch that keeps a flag in shared preferences under simulate_foldable_device, which is
 * false by default. The checkbox is loaded from the preference when the view is created. Each
 * click flips the checkbox and writes the new checked state back, so the stored value follows the
 * checkbox.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.lightblock.InjectableBlock2

/**
 * 模拟屏幕切换的开关
 */
class SimulateFoldableDeviceBlock : InjectableBlock2() {

    @BindView(R2.id.switcher_simulate)lateinit var simulateSwitcher:CheckedTextView

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, mView)
        simulateSwitcher.setText(R.string.d4f)
        simulateSwitcher.isChecked = SharedPrefHelper.from(context).getBoolean("simulate_foldable_device", false)
    }

    @OnClick(R2.id.switcher_simulate)
    fun onClickSwitcher(){
        // The checkbox is toggled first, so the value written below is the new state.
        simulateSwitcher.isChecked = !simulateSwitcher.isChecked
        val sp = SharedPrefHelper.from(context)
        sp.putEnd("simulate_foldable_device", simulateSwitcher.isChecked)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c2d, parent, false)
    }

}
