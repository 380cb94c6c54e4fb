/*
 * A debug switch row that turns LeakChecker on and off. Its state lives in the companion's switch
 * flag, so every instance shares it and it outlasts a recreated block within the process.
 * onViewCreated sets the checkbox from the flag, and each click flips the checkbox, the checker
 * and the flag together.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.aweme.performance.leak.LeakChecker
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2

class DrawLeakCheckerBlock : LightBlock() {

    @BindView(R2.id.switcher)lateinit var checkedTextView:CheckedTextView

    companion object{
        var switch=false
    }

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, mView)
        checkedTextView.setText(R.string.ccu)
        checkedTextView.isChecked = switch
    }

    @OnClick(R2.id.switcher)
    fun onClickSwitcher(){
        if(switch){
            checkedTextView.isChecked = false
            LeakChecker.closeCheck()
        }else{
            checkedTextView.isChecked = true
            LeakChecker.openCheck()
        }
        // The flag is flipped after the branch, because the branch must read the old value.
        switch=!switch
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View = inflater.inflate(R.layout.c26, parent, false)
}
