/*
 * Hosts a step-by-step grant flow in one fragment container. onCreate wires the view model's
 * LiveData: each new page is swapped in through transfer with a back-stack entry, and the back and
 * skip flags toggle their views, with null values ignored. Clicks on those views and the system
 * back key are routed to BackPressHandler with different codes.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.BackPressHandler
import com.ss.android.ugc.live.vcdgrant.vm.HsDyGrantViewModel

class HsDyAuthActivity : BaseActivity() {
    lateinit var viewModel: HsDyGrantViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bvb)
        viewModel = ViewModelProviders.of(this).get(HsDyGrantViewModel::class.java)
        viewModel.getNextPage().observe(this, android.arch.lifecycle.Observer { grantScreen ->
            grantScreen?.let { transfer(it, true) }
        })
        viewModel.getShowBack().observe(this, android.arch.lifecycle.Observer { showBack ->
            showBack?.let {
                findViewById<ImageView>(R.id.e6v).visibility = if (it) View.VISIBLE else View.GONE
            }
        })
        viewModel.getShowSkip().observe(this, android.arch.lifecycle.Observer { showSkip ->
            showSkip?.let {
                findViewById<TextView>(R.id.bam).visibility = if (it) View.VISIBLE else View.GONE
            }
        })
        // The first step is committed without a back-stack entry, so popping can return to it but
        // not past it.
        transfer(VcdGrantStepFragment(), false)
        findViewById<ImageView>(R.id.e6v).setOnClickListener(View.OnClickListener {
            BackPressHandler.handleClickPress(this@HsDyAuthActivity, 1)
        })
        findViewById<TextView>(R.id.bam).setOnClickListener(View.OnClickListener {
            BackPressHandler.handleClickPress(this@HsDyAuthActivity, 2)
        })
    }

    override fun onBackPressed() {
        // Default back handling runs only when the handler returns false.
        if (!BackPressHandler.handleClickPress(this, R.id.apl)) {
            super.onBackPressed()
        }
    }

    /**
     * Replaces whatever fills R.id.ejl; the argument must be a Fragment or the cast throws, and
     * the outer catch then drops the transfer.
     */
    fun transfer(fragment: VcdGrantBaseFragment2, addToBack: Boolean) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.ejl, fragment as Fragment)
            if (addToBack) {
                transaction.addToBackStack(fragment.javaClass.name)
            }

            try {
                transaction.commit()
            } catch (e: Exception) {
                transaction.commitAllowingStateLoss()
            }

        } catch (e: Exception){
            //ignore
        }
    }
}
