/*
 * Hosts a privacy policy dialog in an activity that can't be cancelled. Callers open it through
 * the companion's showPrivacyDialog. onCreate then sets the layout and shows the dialog, and the
 * dialog's close listener finishes the activity, so the screen goes away when the dialog closes.
 */
package com.ss.android.ugc.live.manager.privacy

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.ui.BaseActivity

class PrivacyPolicyActivity : BaseActivity() {

    companion object {
        /**
         * Starts the activity from the given Context with a plain explicit intent and no extras.
         */
        fun showPrivacyDialog(context: Context) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPolicyActivity", "onResume", true)
        super.onResume()
        onWindowFocusChanged(true)
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPolicyActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPolicyActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPolicyActivity", "onCreate", true)
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        mActivityAnimType = 1
        super.onCreate(savedInstanceState)
        setContentView(R.layout.br4)
        showDialog()
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPolicyActivity", "onCreate", false)
    }

    fun showDialog() {
        val dialog = PrivacyPolicyDialog()
        // Back presses and outside taps don't dismiss the dialog, so closing goes through the
        // listener set below.
        dialog.setCancelable(false)
        // The manager comes from the dependency graph and is handed to the dialog before it is
        // shown.
        dialog.iPrivacyPolicyManager = GraphProvider.combinationGraph().provideIPrivacyPolicyManager()
        dialog.setDialogCloseListener(object: PrivacyPolicyDialog.DialogCloseListener{
            override fun handleDialogClose(dialog: DialogInterface?) {
                // Ending the activity here keeps an empty screen from staying behind once the
                // dialog is gone.
                finish()
            }
        })
        dialog.show(supportFragmentManager, "privacy")
    }
}
