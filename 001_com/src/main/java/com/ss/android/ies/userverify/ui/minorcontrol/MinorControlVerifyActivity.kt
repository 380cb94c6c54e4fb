/*
 * Hosts minor-control identity verification in one fragment container, R.id.ek1, choosing
 * MinorZhimaVerifyFragment when AlipayInstallChecker.hasAlipayInstalled returns true and
 * MinorManualVerifyFragment otherwise. Whenever an intent with a true "verify" extra arrives, at
 * creation or through onNewIntent, the container's fragment has onVerify called, but only if it is
 * the Zhima fragment. Fragments call addFragment to switch flows by stacking the other fragment on
 * the back stack, and hideSoftInput to close the keyboard.
 */
package com.ss.android.ies.userverify.ui.minorcontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.inputmethod.InputMethodManager
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ies.userverify.ui.zhima.alipay.AlipayInstallChecker
import com.ss.android.ies.userverify.util.isTrue
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity

class MinorControlVerifyActivity : InjectableActivity() {

    /**
     * These are the only type values addFragment recognises; any other number falls through its
     * when block unmatched.
     */
    companion object {
        const val FLAG_VERIFY: Int = 0
        const val FLAG_MANUAL: Int = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.minorcontrol.MinorControlVerifyActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hch)

        // After a configuration change the FragmentManager has already restored the fragment into
        // the container, so the lookup finds it and no duplicate is added.
        var fragment = supportFragmentManager.findFragmentById(R.id.ek1)
        if (fragment == null) {
            fragment = createDefaultFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.ek1, fragment)
            transaction.commit()
        }

        // A MinorManualVerifyFragment makes the safe cast yield null, so a true "verify" extra is
        // ignored in the manual flow.
        if (intent?.extras != null && intent!!.extras.getBoolean("verify").isTrue()) {
            (fragment as? MinorZhimaVerifyFragment)?.onVerify()
        }
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.minorcontrol.MinorControlVerifyActivity", "onCreate", false)
    }

    public override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.minorcontrol.MinorControlVerifyActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.minorcontrol.MinorControlVerifyActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.minorcontrol.MinorControlVerifyActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Uses the fragment already in the container and never creates one, so an empty container
     * makes the verify request a no-op.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val fragment = supportFragmentManager.findFragmentById(R.id.ek1)
        if (intent?.extras != null && intent!!.extras.getBoolean("verify").isTrue()) {
            (fragment as? MinorZhimaVerifyFragment)?.onVerify()
        }
    }

    private fun createDefaultFragment() : Fragment {
        return if (AlipayInstallChecker.hasAlipayInstalled(this)) {
            MinorZhimaVerifyFragment()
        } else {
            MinorManualVerifyFragment()
        }
    }

    /**
     * Nothing happens when the container is empty. Example: with a MinorManualVerifyFragment
     * showing and type FLAG_VERIFY, a new MinorZhimaVerifyFragment is added on top under
     * back-stack name "verify", so Back pops it and reveals the manual fragment still underneath.
     */
    fun addFragment(type: Int) {
        var f = supportFragmentManager.findFragmentById(R.id.ek1)
        if (f != null) {
            // Any other type re-adds the current fragment
            var add = true
            when (type) {
                FLAG_VERIFY -> if (f is MinorZhimaVerifyFragment) {
                    add = false
                } else {
                    f = MinorZhimaVerifyFragment()
                }
                FLAG_MANUAL -> {
                    if (f is MinorManualVerifyFragment) {
                        add = false
                    } else {
                        f = MinorManualVerifyFragment()
                    }
                }
            }
            if (add) {
                val transaction = supportFragmentManager.beginTransaction()
                // Arguments are enter, exit, pop-enter and pop-exit, so popping replays the same
                // pair.
                transaction.setCustomAnimations(R.anim.a6, R.anim.a7, R.anim.a6, R.anim.a7)
                transaction.add(R.id.ek1, f)
                transaction.addToBackStack("verify")
                transaction.commit()
            }
        }
    }

    /**
     * A no-op when no view has focus or the focused view is not attached to a window.
     * HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
     */
    fun hideSoftInput(){
        if (currentFocus != null) {
            if (currentFocus.windowToken != null) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
